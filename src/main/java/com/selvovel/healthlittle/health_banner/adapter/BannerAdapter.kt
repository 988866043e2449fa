/*
 * Feeds a RecyclerView banner carousel. Each banner model becomes a full-size, center-cropped
 * ImageView: its picture is loaded with Glide, and a click opens a destination chosen by
 * jump_type. When there is more than one banner, the adapter reports mIncreaseCount extra items,
 * and every adapter position is mapped back to an index in beans through
 * BannerUtils.getRealPosition before binding. Clicks are reported through BuryPointToService and
 * act only when UserUtil.isReal passes for the held Context, which is also used to start the
 * Activities.
 */
package com.selvovel.healthlittle.health_banner.adapter

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.entity.BannerEntity
import com.selvovel.healthlittle.health_banner.util.BannerUtils
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.activities.BannerActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * beans is not modified by this class; its size drives both the real item count and the reported
 * item count.
 */
class BannerAdapter(private val beans: List<BannerEntity.BannerModel>, private val mContext: Context) : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

    /**
     * Extra positions added to the real count when there are at least two banners; the value 2
     * also makes the boolean passed to BannerUtils.getRealPosition true.
     */
    private var mIncreaseCount = 2

    init {
        notifyDataSetChanged()
    }

    /**
     * Every page is a bare ImageView that fills the parent and is center-cropped, so no layout is
     * inflated and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(imageView)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        // position may include the extra items reported by getItemCount, so it is converted before
        // it is used to index beans.
        val index = getRealPosition(position)
        val bean: BannerEntity.BannerModel = beans[index]
        // Banners without a picture get neither an image load nor a click listener.
        if (!StrUtil.isEmpty(bean.picture)) {
            GlideUtils.ImageLoader(mContext, bean.picture, holder.imageView, false)
            holder.imageView.setOnClickListener {
                // Clicks do nothing unless UserUtil.isReal returns true for this Context. The
                // tracking call below runs for every jump_type before routing; unmatched types do
                // nothing beyond it.
                if (UserUtil.isReal(mContext)) {
                    //轮播图
                    BuryPointToService.pushBuryPoint("1", bean.jump_id, 0)
                    when (bean.jump_type) {
                        1 -> { //药品详情
                            val intent = Intent(mContext, DrugInfoActivity::class.java)
                            // The login token is appended only when the URL does not already carry
                            // one, and the version parameter is always appended after it: jump_url
                            // "a?x=1" becomes "a?x=1&token=<token>&Version=3.5".
                            val url = if (!bean.jump_url.contains("&token=")) {
                                bean.jump_url + "&token=" + LoginManager.sManager.token
                            } else bean.jump_url
                            // The share URL is passed only when share_start == 1; otherwise the
                            // extra is an empty string.
                            val shareUrl = if (bean.share_start == 1) bean.share_url else ""
                            intent.putExtra("url", url + "&Version=3.5")
                            intent.putExtra("urlShare", shareUrl)
                            intent.putExtra("name", "药品详情")
                            intent.putExtra("content", StrUtil.toStr(bean.share_content))
                            mContext.startActivity(intent)
                        }
                        // These types open BannerActivity with a WebCommonData built from the
                        // banner; unlike types 4 and 5, its type field is left unset.
                        2, 3, 8 -> {
                            val webCommonData = WebCommonData()
                            webCommonData.id = bean.jump_id
                            webCommonData.url = bean.jump_url
                            webCommonData.title = bean.name
                            webCommonData.agency = 1
                            webCommonData.source = 1
                            webCommonData.setIsShare(bean.share_start)
                            webCommonData.shareUrl = bean.share_url
                            webCommonData.shareContent = bean.share_content
                            val intent = Intent(mContext, BannerActivity::class.java)
                            // The cast selects the Parcelable overload of putExtra.
                            intent.putExtra("WebCommonData", webCommonData as Parcelable)
                            mContext.startActivity(intent)
                        }
                        4, 5 -> {
                            val webCommonData = WebCommonData()
                            webCommonData.id = bean.jump_id
                            webCommonData.url = bean.jump_url
                            webCommonData.title = bean.name
                            // Only this branch copies jump_type into the data passed on.
                            webCommonData.type = bean.jump_type
                            webCommonData.agency = 1
                            webCommonData.source = 1
                            webCommonData.setIsShare(bean.share_start)
                            webCommonData.shareUrl = bean.share_url
                            webCommonData.shareContent = bean.share_content
                            val intent = Intent(mContext, HealthDetailsActivity::class.java)
                            intent.putExtra("WebCommonData", webCommonData as Parcelable)
                            mContext.startActivity(intent)
                        }
                        6 -> { //活动列表
                            // Started through ArmsUtils rather than mContext, with no extras; the
                            // same holds for types 11 and 14.
                            ArmsUtils.startActivity(ActivitiesListActivity::class.java)
                        }
                        7 -> { //活动详情
                            val intent = Intent(mContext, ActivitiesInfoActivity::class.java)
                            intent.putExtra("url", bean.jump_url)
                            intent.putExtra("title", bean.name)
                            mContext.startActivity(intent)
                        }
                        11 -> { //跳转功能设置
                            ArmsUtils.startActivity(ServiceSetActivity::class.java)
                        }
                        14 -> { //跳转分润功能设置
                            ArmsUtils.startActivity(IncomeSeListActivity::class.java)
                        }
                        15 -> { //跳转小程序
                            // The mini-program request is built and sent only inside the
                            // checkWxApi callback, using the API object that the callback
                            // supplies.
                            WXShareUtil.checkWxApi {
                                val req = WXLaunchMiniProgram.Req()
                                req.userName = bean.userName // 填小程序原始id
                                req.path = bean.path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = bean.miniprogramType // 可选打开 开发版，体验版和正式版
                                it.sendReq(req)
                            }
                        }
                        16 -> {
                            val intent = Intent(mContext, HealthActivity::class.java)
                            intent.putExtra("jump_id", bean.jump_id)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * With two or more banners the count is padded by mIncreaseCount, so 3 banners and the default
     * 2 give 5 items; with 0 or 1 banner the real count is returned unchanged.
     */
    override fun getItemCount(): Int = if (getRealCount() > 1) {
        getRealCount() + mIncreaseCount
    } else getRealCount()

    fun getRealCount(): Int = beans.size

    /**
     * Delegates the mapping to BannerUtils and tells it whether mIncreaseCount is exactly 2.
     * onBindViewHolder indexes beans with the result, so it must lie in 0 until getRealCount().
     */
    fun getRealPosition(position: Int): Int {
        val count: Int = getRealCount()
        return BannerUtils.getRealPosition(mIncreaseCount == 2, position, count)
    }

    /**
     * Changes both the padding in getItemCount and the flag passed to BannerUtils.getRealPosition.
     */
    fun setIncreaseCount(increaseCount: Int) {
        mIncreaseCount = increaseCount
    }

    /**
     * Holds the ImageView that onCreateViewHolder creates as the whole item view.
     */
    inner class BannerHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
