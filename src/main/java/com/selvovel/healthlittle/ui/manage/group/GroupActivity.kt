/*
 * Shows patient groups in two lists, fixed groups in rc1 and user groups in rc2, and reloads both
 * from the server each time onResumeAgain runs. groupCount posts an encrypted form and shows a
 * loading dialog while it waits, then builds fresh adapters from the response and wires their row
 * clicks to open a detail screen with title and id extras. A user group can be deleted after a
 * confirmation dialog, and its row is then removed locally without a reload. The isAdd flag links
 * the create button to the next reload, which then scrolls to the bottom of the page.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 描述: 分组
 */
class GroupActivity : BaseActivity() {

    /**
     * Both adapters are rebuilt on every successful load, so a listener set on an older adapter is
     * dropped along with that adapter.
     */
    private var mPatientClassNoAdapter: PatientClassNoAdapter? = null
    private var mPatientClassYesAdapter: PatientClassYesAdapter? = null
    /**
     * True only between a tap on the create button and the next reload; row clicks reset it so
     * that returning from a detail screen does not scroll.
     */
    private var isAdd = false
    private lateinit var binding: ActivityGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        val activity = this
        binding.titleBar.builder(activity).setTitle("分组管理", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
        binding.run {
            rc1.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rc2.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            create.setOnClickListener {
                isAdd = true
                // isAdd is set before navigating so the reload that runs when this screen resumes
                // receives true.
                AppManager.sAppManager.startActivity(CreateGroupActivity::class.java)
            }
        }
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // The current isAdd value is passed in, so the decision to scroll is fixed when the load
        // starts.
        groupCount(isAdd)
    }

    /**
     * 获取分组
     */
    private fun groupCount(isA: Boolean) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupCount)
                    .toFlow<GroupData>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                // When the result is not 1 or data is null, nothing is changed, and both lists
                // keep what they showed before.
                if (it.isSuccess() == 1 && it.data != null) {
                    if (it.data!!.no != null && it.data!!.no!!.isNotEmpty()) {
                        //固有分组
                        mPatientClassNoAdapter = PatientClassNoAdapter(R.layout.item_patient_no_class, it.data!!.no!!)
                        binding.rc1.adapter = mPatientClassNoAdapter
                        // The clicked position indexes into this adapter's own list, which is the
                        // no list from this response.
                        mPatientClassNoAdapter?.setOnItemChildClickListener { _, _, position ->
                            isAdd = false
                            val item = mPatientClassNoAdapter!!.getItem(position)!!
                            val intent = Intent(this@GroupActivity, NotModifiedGroupInfoActivity::class.java)
                            intent.putExtra("title", StrUtil.toStr(item.name))
                            intent.putExtra("id", StrUtil.toStr(item.id))
                            // is_add is forwarded as an Int, unlike title and id, which pass
                            // through StrUtil.toStr as strings.
                            intent.putExtra("is_add", item.is_add)
                            startActivity(intent)
                        }
                    }

                    // Unlike the fixed groups, rc2 is cleared when the user group list is null or
                    // empty.
                    if (it.data!!.yes != null && it.data!!.yes!!.isNotEmpty()) {
                        //用户分组
                        mPatientClassYesAdapter = PatientClassYesAdapter(R.layout.item_patient_class, it.data!!.yes!!)
                        binding.rc2.adapter = mPatientClassYesAdapter
                        // Only btn2 and root are registered as clickable children, so any id other
                        // than root here is the delete button.
                        mPatientClassYesAdapter?.setOnItemChildClickListener { _, view, position ->
                            val item = mPatientClassYesAdapter!!.getItem(position)!!
                            when (view.id) {
                                R.id.root -> {
                                    isAdd = false
                                    val intent = Intent(this@GroupActivity, CanModifiedGroupInfoActivity::class.java)
                                    intent.putExtra("title", StrUtil.toStr(item.name))
                                    intent.putExtra("id", StrUtil.toStr(item.id))
                                    startActivity(intent)
                                }
                                else -> {
                                    //删除
                                    DialogIns()
                                            .setTitle("删除该分组后，原有患者将不再属于该分组")
                                            .setRightListener {
                                                // The delete request runs in lifecycleScope, so it
                                                // is cancelled if the activity is destroyed before
                                                // it completes.
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.groupDel)
                                                            .add("id", item.id)
                                                            .toFlow<BaseEntity>()
                                                            .onStart { Loading.showLoad() }
                                                            .onCompletion { Loading.hideLoad() }
                                                            .catch { showThrowableHttpDialog(it) }
                                                            .collect {
                                                        if (it.isSuccess() == 1) {
                                                            // Removes the row by the position captured at the
                                                            // tap; the server list is not fetched again, so the
                                                            // fixed-group counts stay as last loaded.
                                                            mPatientClassYesAdapter?.remove(position)
                                                            MsgTips.showNormalTip(it.msg)
                                                        }
                                                    }
                                                }
                                            }
                                            .show(supportFragmentManager)
                                }
                            }
                        }
                    } else {
                        mPatientClassYesAdapter = null
                        binding.rc2.adapter = null
                    }
                    // Example: after creating a group, isA is true, the page scrolls down to the
                    // user groups and the flag is cleared; a normal resume passes false and keeps
                    // the scroll position.
                    if (isA) {
                        // Posting defers the scroll until after the new adapters have been laid
                        // out, so the scroll covers their full height.
                        binding.nv.post { binding.nv.fullScroll(View.FOCUS_DOWN) }
                        isAdd = false
                    }
                }
            }
        }
    }

    /**
     * Fixed-group rows show the name and the count in parentheses, for example a num of "5" is
     * shown as "(5)", and report clicks on R.id.rv to the item child click listener.
     */
    class PatientClassNoAdapter(layoutResId: Int, data: List<GroupData.Bean>) : BaseQuickAdapter<GroupData.Bean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupData.Bean) {
            helper.setText(R.id.tv, StrUtil.toStr(item.name))
                    .setText(R.id.num, "(${StrUtil.toStr(item.num)})")

            val line = helper.getView<View>(R.id.line)
            // Hides the divider on the first row so that the list does not start with a line.
            if (helper.adapterPosition == 0) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
            helper.addOnClickListener(R.id.rv)
        }
    }

    /**
     * User-group rows set root to the full display width inside the horizontal scroll view hv, so
     * any other content in hv, such as btn2, sits off-screen until the row is scrolled sideways.
     */
    class PatientClassYesAdapter(layoutResId: Int, data: List<GroupData.Bean>) : BaseQuickAdapter<GroupData.Bean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupData.Bean) {
            helper.setText(R.id.tv, StrUtil.toStr(item.name))
                    .setText(R.id.num, "(${StrUtil.toStr(item.num)})")

            val root = helper.getView<RelativeLayout>(R.id.root)
            val hv = helper.getView<HorizontalScrollView>(R.id.hv)
            val line = helper.getView<View>(R.id.line)

            // Both the row body and btn2 go to the same child click listener, which tells them
            // apart by view id.
            helper.addOnClickListener(R.id.btn2).addOnClickListener(R.id.root)

            try {
                val resources: Resources = mContext.resources
                val dm: DisplayMetrics = resources.displayMetrics
                // The LinearLayout.LayoutParams type means root's parent must be a LinearLayout;
                // if this throws, the exception is swallowed and root keeps the width from its
                // layout file.
                root.layoutParams = LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
            }
            // Recycled holders can keep an earlier horizontal offset, so each bind scrolls hv back
            // to the left edge.
            hv.fullScroll(ScrollView.FOCUS_LEFT)
            if (helper.adapterPosition == 0) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Response body for groupCount: data.no fills the fixed list and data.yes fills the user list,
     * and either may be null.
     */
    class GroupData : BaseEntity() {
        var data: DataBean? = null

        class DataBean {
            var no: List<Bean>? = null
            var yes: List<Bean>? = null
        }

        /**
         * The string fields default to empty rather than null, so they can be bound without null
         * checks.
         */
        class Bean {
            var hasLines = false
            var is_add = 0
            var name = ""
            var num = ""
            var id = ""
            var notModified = true
        }
    }
}
