/*
 * Shows the user's quick-reply phrases. They can drag them into a new order and save it, delete
 * one with a long press, or open the editor to add one. The activity and its adapter share the
 * same `list`. `getList` fills that list from the server each time the screen resumes, drag moves
 * swap its entries, and deletes remove from it. `isFinish` tracks sort mode and changes what the
 * right title button does. Sorting and deleting both need `wordsAdapter`, which only exists after
 * a load succeeds and returns at least one phrase.
 */
package com.selvovel.healthlittle.ui.conversation.shortwords

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ShortWordsAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityShortWordsBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.WordsEntity
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.toFlow
import java.util.Collections

class ShortWordsActivity : BaseActivity() {


    private lateinit var binding: ActivityShortWordsBinding
    /**
     * Backing list handed to the adapter by reference, so changes here show up in the RecyclerView
     * once the adapter is notified. Its order is exactly the order the sort request sends.
     */
    private val list: ArrayList<WordsEntity.DataBean.ListBean> = ArrayList()


    /**
     * True while sort mode is on. In that mode the right button saves instead of entering sort
     * mode, and long-press delete does nothing.
     */
    private var isFinish = false

    /**
     * Stays null until a load returns at least one phrase. Each such load replaces it with a new
     * instance.
     */
    private var wordsAdapter: ShortWordsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortWordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this).setTitle("管理快捷回复", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("排序", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener(View.OnClickListener {
                // Posts MAIN_WORKS_CODE to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(Event(Event.MAIN_WORKS_CODE))
                finish()


            }).setOnRightClickListener {
                // With no phrases or no adapter yet there is nothing to reorder, so the tap is
                // ignored.
                if (list.size == 0) {
                    return@setOnRightClickListener
                }
                if (wordsAdapter == null) {
                    return@setOnRightClickListener
                }
                // The right title works as a toggle: the first tap enters sort mode, the second
                // tap saves the order.
                if (!isFinish) {
                    //排序
                    binding.titleBar.setTitle("完成", TitleBarLayout.POSITION.RIGHT)
                    wordsAdapter?.pushItem(true)
                    isFinish = true
                    // The add button is hidden while sorting.
                    binding.submit.visibility = View.GONE
                } else {
                    //提交排序结果


                    val ids = arrayListToString(list)
                    // Ids can only be empty when the list is empty. In that case no request is
                    // sent, and the screen stays in sort mode with the button still reading 完成.
                    if (!StrUtil.isEmpty(ids)) {
                        lifecycleScope.launch {
                            RxHttp.postEncryptForm(Api.APP_stickPhrase)
                                .add("reply_id", ids).toFlow<BaseEntity>()
                                .onStart { Loading.showLoad() }
                                .onCompletion { Loading.hideLoad() }
                                .catch { showThrowableHttpDialog(it) }.collect {
                                    // Sort mode only ends inside the tip callback after a
                                    // successful response. On failure, the screen keeps `isFinish`
                                    // true so the user can tap to save again.
                                    if (it.isSuccess() == 1) {
                                        MsgTips.showNormalTip(it.msg) {
                                            binding.titleBar.setTitle(
                                                "排序",
                                                TitleBarLayout.POSITION.RIGHT
                                            ).setRightTitleColor(R.color.c_333333)
                                            wordsAdapter?.pushItem(false)
                                            isFinish = false

                                            // When sort mode ends, the add button is checked
                                            // against a fixed 20, not the `number_max` from the
                                            // server. With 19 items it shows again; with 20 it
                                            // stays hidden.
                                            if (list.size >= 20) {
                                                binding.submit.visibility = View.GONE
                                            } else {
                                                binding.submit.visibility = View.VISIBLE
                                            }

                                        }
                                    }
                                }
                        }
                    }
                }
            }
            .show()

        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )

        binding.rc.layoutManager = layoutManager
        binding.submit.setOnClickListener(View.OnClickListener {
            ArmsUtils.startActivity(EditorWordsActivity::class.java)
        })

        // Long press does not start a drag here. Reordering goes through the move listener below,
        // and long press is used for delete.
        binding.rc.setLongPressDragEnabled(false)
        binding.rc.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder,
                                    targetHolder: RecyclerView.ViewHolder): Boolean {

                try {
                    // Each call swaps the two holders' current positions in the list first, then
                    // tells the adapter. This keeps the data and the rows in the same order; for
                    // example, moving from 0 to 1 swaps entries 0 and 1.
                    val fromPosition = srcHolder.bindingAdapterPosition
                    val toPosition = targetHolder.bindingAdapterPosition
                    Collections.swap(list, fromPosition, toPosition)
                    wordsAdapter?.notifyItemMoved(fromPosition, toPosition)

                } catch (e: Exception) {
                }
                // Returning true accepts the move, so the drag can keep going.
                return true
            }

            override fun onItemDismiss(viewHolder: RecyclerView.ViewHolder?) {
                TODO("Not yet implemented")
            }

        })

    }

    /**
     * Reloads the whole list every time BaseActivity calls this hook.
     */
    override fun onResumeAgain(resumeHint: Boolean) {
        getList()
    }

    /**
     * Joins the ids of the given items with commas.
     *
     * @param t
     * @return
     */
    fun arrayListToString(t: ArrayList<WordsEntity.DataBean.ListBean>): String {
        // The `isFirst` flag puts commas only between ids. Items with ids 7, 3, 9 give "7,3,9",
        // and an empty list gives "".
        val builder = StringBuilder()
        var isFirst = true
        for (obj in t) {
            if (isFirst) {
                isFirst = false
            } else {
                builder.append(",")
            }
            builder.append(obj.id)
        }
        return builder.toString()
    }


    /**
     * Clears the rows, then fetches the phrases and rebuilds the title, the empty view, the add
     * button, the adapter and its long-press delete handler from the response.
     */
    private fun getList() {
        // The list is cleared before the request starts, so if the request fails the screen shows
        // no rows.
        list.clear()
        wordsAdapter?.notifyDataSetChanged()

        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_phraseList).toFlow<WordsEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // A null `data`, a null list or an empty list all show the empty view. The
                        // title shows 0 over `number_max`, or nothing after the slash when `data`
                        // is null.
                        if (it.data == null || it.data.list == null || it.data.list.size == 0) {
                            binding.titleBar.setTitle(
                                "管理快捷回复0/${it.data?.number_max ?: ""}",
                                TitleBarLayout.POSITION.MIDDLE
                            )
                            binding.rc.visibility = View.GONE
                            binding.empty.visibility = View.VISIBLE
                            binding.submit.visibility = View.VISIBLE
                        } else {
                            list.addAll(it.data.list)
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            binding.titleBar.setTitle(
                                "管理快捷回复${it.data.number}/${it.data.number_max}",
                                TitleBarLayout.POSITION.MIDDLE
                            )

                            // The add button is hidden once the count reaches the server limit;
                            // for example, 20 of 20 hides it and 19 of 20 shows it.
                            if (it.data.number >= it.data.number_max) {
                                binding.submit.visibility = View.GONE
                            } else {
                                binding.submit.visibility = View.VISIBLE
                            }
                            // The new adapter wraps the same `list` instance, so later swaps and
                            // removals act on the adapter's data directly.
                            wordsAdapter = ShortWordsAdapter(R.layout.item_words, list, binding.rc)
                            binding.rc.adapter = wordsAdapter
                            wordsAdapter?.setOnItemLongClickListener { adapter, view, position ->
                                if (!isFinish) {
                                    CommonDialog(this@ShortWordsActivity).builder()
                                        .setTitle("是否删除此条快捷语?")
                                        .setPositiveButton("删除") { _ ->
                                            if (!ClickUtil.shake()) {
                                                return@setPositiveButton
                                            }
                                            lifecycleScope.launch {
                                                RxHttp.postEncryptForm(Api.APP_delPhrase)
                                                    .add("reply_id", list[position].id)
                                                    .toFlow<BaseEntity>()
                                                    .onStart { Loading.showLoad() }
                                                    .onCompletion { Loading.hideLoad() }
                                                    .catch { showThrowableHttpDialog(it) }
                                                    .collect { result ->
                                                        if (result.isSuccess() == 1) {
                                                            MsgTips.showNormalTip(result.msg) {


                                                                try {

                                                                    // The size is read before removing the item. A size
                                                                    // of 1 means the list is about to become empty, so
                                                                    // the empty view is shown. A size equal to
                                                                    // `number_max` from the load response means a slot
                                                                    // is opening up, so the add button returns; for
                                                                    // example, 20 of 20 becomes 19.
                                                                    val size = list.size
                                                                    if (size == 1) {
                                                                        binding.rc.visibility =
                                                                            View.GONE
                                                                        binding.empty.visibility =
                                                                            View.VISIBLE
                                                                    } else if (size == it.data.number_max) {
                                                                        binding.submit.visibility =
                                                                            View.VISIBLE
                                                                    }

                                                                    list.removeAt(position)

                                                                    // The title count comes from the list size after
                                                                    // removal, not from the server's `number`.
                                                                    binding.titleBar.setTitle(
                                                                        "管理快捷回复${list.size}/${it.data.number_max}",
                                                                        TitleBarLayout.POSITION.MIDDLE
                                                                    )

                                                                    // A full refresh is used here because rows after the
                                                                    // removed one move to new positions.
                                                                    wordsAdapter?.notifyDataSetChanged()
                                                                } catch (e: Exception) {
                                                                }

                                                            }
                                                        }
                                                    }
                                            }
                                        }
                                        .setNegativeButton("取消") {}.show()
                                    // Both paths return false, whether or not the dialog was
                                    // shown.
                                    return@setOnItemLongClickListener false
                                }
                                return@setOnItemLongClickListener false
                            }
                        }
                    }
                }
        }

    }


}
