/*
 * Loads one page of home videos with an encrypted form post that carries pageNum, and writes the
 * result straight into the fragment's views and fields. Page 1 builds a new adapter and click
 * listener, and later pages append to the existing adapter. An empty result hides the video
 * section on page 1 and turns off load-more on any page. Errors are swallowed silently, and
 * fragment.page changes only on a success result.
 */
package com.selvovel.healthlittle.ui.home

import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HomeVideoAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.HomeVideoEntity
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class VideoListLoader(
    private val pageNum: Int,
    private val fragment: HomeFragment
) {

    suspend fun load() {
        RxHttp.postEncryptForm(Api.videoList)
            .add("page", pageNum)
            .toFlow<HomeVideoEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { }
            .collect { res ->
                if (isSuccess(res) == 1) {
                    // The page is recorded before the data check, so an empty success response
                    // still moves fragment.page to pageNum.
                    fragment.page = pageNum
                    if (res.data != null && res.data!!.isNotEmpty()) {
                        fragment.binding.video.visibility = View.VISIBLE
                        // Example: pageNum 1 replaces any earlier list with a new adapter, while
                        // pageNum 3 appends to the current adapter; if that adapter is still null,
                        // the safe call adds nothing.
                        if (fragment.page == 1) {
                            fragment.mVideoAdapter = HomeVideoAdapter(R.layout.item_home_video, res.data?.toMutableList())
                            fragment.binding.rVideo.adapter = fragment.mVideoAdapter
                            // The listener is attached only when the adapter is created, and
                            // appended pages reuse it.
                            fragment.mVideoAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                val data = fragment.mVideoAdapter?.getItem(position)
                                // Items with empty content are skipped, so no click is recorded
                                // and no player opens.
                                if (data != null && !StrUtil.isEmpty(data.content)) {
                                    BuryPointToService.clickRecord(data.id)
                                    MainEventImpl.mainListener?.onPlayer(data.content, StrUtil.toStr(data.title))
                                }
                            }
                        } else {
                            fragment.mVideoAdapter?.addData(res.data!!)
                        }
                    } else {
                        // A later page that comes back empty leaves earlier videos visible.
                        if (fragment.page == 1) {
                            fragment.binding.video.visibility = View.GONE
                        }
                        fragment.binding.smartRefreshLayout.setEnableLoadMore(false)
                    }
                }
            }
    }
}
