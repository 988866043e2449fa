/*
 * Runs the patient-management screen. Each row or tab opens another screen, some with "from",
 * "type" or "title" extras that pick that screen's mode. When the view is created, and on every
 * main refresh event, it requests patient counts, and PatientCountCollector writes them into the
 * count labels. The EventBus subscription and the binding share one lifetime, from onCreateView to
 * onDestroyView, so refreshes only run while views exist.
 */
package com.selvovel.healthlittle.ui.management

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import util.ActivityLauncher
import util.StringUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmentContactBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.PatientManageEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.ui.home.scale.DGaugeActivity
import com.selvovel.healthlittle.ui.management.Invitational.PatientInvitationActivity
import com.selvovel.healthlittle.ui.management.blacklist.BlackUserActivity
import com.selvovel.healthlittle.ui.management.fenzu.AgencyActivity
import com.selvovel.healthlittle.ui.management.fenzu.ContactActivity
import com.selvovel.healthlittle.ui.management.fenzu.HospitalizationActivity
import com.selvovel.healthlittle.ui.management.fenzu.MedicarePatientsActivity
import com.selvovel.healthlittle.ui.management.fenzu.OtherActivity
import com.selvovel.healthlittle.ui.management.fenzu.OutpatientClinicActivity
import com.selvovel.healthlittle.ui.management.fenzu.UnverifiedActivity
import com.selvovel.healthlittle.ui.management.groupsend.GroupSendActivity
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * 管理页面
 */
class ManagementFragment: BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentContactBinding? = null

    /**
     * Throws if read outside the view lifetime. This includes reads by PatientCountCollector,
     * which goes through this accessor.
     */
    val binding: FragmentContactBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //        接收刷新
        registerEventBus()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, paired with the registration in onCreateView, stops events from
        // calling initData once the views are gone.
        unregisterEventBus()
        _binding = null
    }

    /**
     * Delivered on the main thread. Only MAIN_ENEVT_CODE triggers a reload, and every other event
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Event) {
//        home页刷新
        if (event.code == Event.MAIN_ENEVT_CODE) {
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initImmersionBar()
//点击监听
        binding.rlSearch.setOnClickListener(this)
        binding.searchHint.setText("请输入姓名搜索")
        binding.tab1.setOnClickListener(this)
        binding.tab2.setOnClickListener(this)
        binding.tab3.setOnClickListener(this)
        binding.tab4.setOnClickListener(this)
        binding.rlBuy.setOnClickListener(this)

        binding.rlAdd.setOnClickListener(this)

        binding.rlClinic.setOnClickListener(this)

        binding.rlHospitalization.setOnClickListener(this)

        binding.rlOther.setOnClickListener(this)

        binding.rlUser.setOnClickListener(this)

        binding.rlAgency1.setOnClickListener(this)

        // This row uses its own lambda, so the shared onClick needs no branch for it.
        binding.rlMedicarePatients.setOnClickListener {
            AppManager.getInstance().jumpActivity(MedicarePatientsActivity::class.java)
        }

//        经纪人入口：仅 is_dis 为 1 时显示
        if (User.getInstance().is_dis != 1) {
            // Any is_dis other than 1 hides the agency row. Its listener stays registered but
            // cannot fire while the row is GONE.
            binding.rlAgency1.setVisibility(View.GONE)
        } else {
            binding.rlAgency1.setVisibility(View.VISIBLE)
        }
        // This is the first load. Later reloads come only from events.
        initData()
    }

    /**
     * 点击监听
     */
    override fun onClick(v: View) {
        // Views are matched by id. An id without a branch does nothing.
        when (v.id) {
            R.id.rl_search -> {// 搜索
                // activity is null once the fragment is detached, and then the click is ignored.
                activity?.let {
                    val intent = Intent(it, ContactActivity::class.java)
                    // The search screen is ContactActivity reused, set apart by the "title" and
                    // "type" extras.
                    intent.putExtra("title", "搜索患者")
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }
            }
            R.id.tab1 -> { // 发起邀约
                ActivityLauncher.start(PatientInvitationActivity::class.java)
            }
            R.id.tab2 -> { // 群发消息
                ActivityLauncher.start(GroupSendActivity::class.java)
            }
            R.id.tab3 -> { // 量表调查
                activity?.let {
                    val intent = Intent(it, DGaugeActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }
            }
            R.id.tab4 -> {  // 黑名单
                ActivityLauncher.start(BlackUserActivity::class.java)
            }
            R.id.rl_buy -> { // 处方购药患者
                // Only a user with a non-empty title can open prescription patients. Everyone else
                // gets a tip and stays on this screen.
                if(StringUtils.isNotEmpty(User.getInstance().title)){
//                    是医生才有处方权限
                    activity?.let {
                        val intent = Intent(it, OtherActivity::class.java)
                        // OtherActivity serves three rows, told apart only by "from": 9 here, 8
                        // for rl_add and 4 for rl_other.
                        intent.putExtra("from", 9)
                        startActivity(intent)
                    }
                } else {
                    MsgTips.show("暂无医生处方权限")
                }
            }
            R.id.rl_add -> { // 待添加机构
                activity?.let {
                    val intent = Intent(it, OtherActivity::class.java)
                    intent.putExtra("from", 8)
                    startActivity(intent)
                }
            }
            R.id.rl_clinic -> { // 门诊患者
                ActivityLauncher.start(OutpatientClinicActivity::class.java)
            }
            R.id.rl_hospitalization -> { // 住院患者
                ActivityLauncher.start(HospitalizationActivity::class.java)
            }
            R.id.rl_other -> { // 其他
                activity?.let {
                    val intent = Intent(it, OtherActivity::class.java)
                    intent.putExtra("from", 4)
                    startActivity(intent)
                }
            }
            R.id.rl_user -> { // 未验证
                ActivityLauncher.start(UnverifiedActivity::class.java)
            }
            R.id.rl_agency1 -> { // 经纪人
                ActivityLauncher.start(AgencyActivity::class.java)
            }
        }
    }

    // ================= 数据加载 =================
    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Because the request runs in the view lifecycle's scope, it is cancelled when the view is
        // destroyed, before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            // onStart shows the dialog before the request. onCompletion dismisses it on success,
            // error or cancellation. catch handles request errors by showing a dialog, but errors
            // thrown inside the collector are not caught by it.
            RxHttp.c(ApiUrlConfig.patientManageUrl())
                .toFlow<PatientManageEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { showThrowableHttpDialog(it) }
                .collect(PatientCountCollector(this@ManagementFragment))
        }
    }
}
