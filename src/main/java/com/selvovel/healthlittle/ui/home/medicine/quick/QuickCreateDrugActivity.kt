/*
 * Shows two switchable panels, one for prescriptions and one for products, and starts the
 * follow-up screen behind each row in them. onCreate sets the layout and status bar, then wires
 * the listeners. The two tab headers share onClick, which shows one panel, hides the other and
 * swaps backgrounds, icons and text colours so only one header looks selected. Each row has its
 * own private launcher. Three of them start ContactActivity with the same title and a different
 * "type" value. One sends a prepared CreateInfo to CreatePrescriptionActivity, and one opens
 * HealthActivity. The activity keeps no state of its own beyond the view tree.
 */
package com.selvovel.healthlittle.ui.home.medicine.quick

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.management.fenzu.ContactActivity
import util.ActivityUtils

/**
 * 快捷开药方Activity
 */
class QuickCreateDrugActivity : BaseActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healthlittle_quick_create_drug)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // Both tab headers use the activity itself as listener, so their clicks go through the id
        // switch in onClick, while each row below gets its own lambda.
        findViewById<LinearLayout>(R.id.ll_select_prescriptions).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_select_products).setOnClickListener(this)

        // closeActivity ignores the clicked view and only calls finish, which ends this screen and
        // returns to the one beneath it.
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener { view -> closeActivity(view) }

        // The three patient-picker rows differ only in the "type" extra they send: -1, -2 or -3.
        findViewById<RelativeLayout>(R.id.rl_prescriptions_type1).setOnClickListener { view -> openPatientPicker1(view) }

        findViewById<RelativeLayout>(R.id.rl_prescriptions_type2).setOnClickListener { view -> openCreatePrescription(view) }

        findViewById<RelativeLayout>(R.id.rl_prescriptions_type3).setOnClickListener { view -> openPatientPicker2(view) }

        findViewById<RelativeLayout>(R.id.rl_products_type1).setOnClickListener { view -> openPatientPicker3(view) }

        findViewById<RelativeLayout>(R.id.rl_products_type2).setOnClickListener { view -> openHealthActivity(view) }
    }

    /**
     * 关闭Activity
     */
    private fun closeActivity(v: View) {
        finish()
    }

    /**
     * 患者选择器（type -1）
     */
    private fun openPatientPicker1(v: View){
        // ContactActivity gets the same "title" text from every picker here, so the integer under
        // the "type" key is the only extra that tells these three entries apart.
        val int=Intent(this,ContactActivity::class.java)
        int.putExtra("title","选择患者")
        int.putExtra("type",-1)
        startActivity(int)
    }

    /**
     * 新建处方Activity
     */
    private fun openCreatePrescription(v: View){
        val int=Intent(this,CreatePrescriptionActivity::class.java)
        // Intent.putExtra accepts an object only if it is Serializable or Parcelable, so
        // CreateInfo must be one of these for this call to compile. The receiver reads it back
        // under the "createInfo" key.
        val createInfo=CreateInfo()
        // The prescription screen is opened with type 5, an empty patientId and chat_home, and
        // inquiry_conduct set to true; no patient is chosen at this point.
        createInfo.type=5
        createInfo.patientId=""
        createInfo.chat_home=""
        createInfo.inquiry_conduct=true
        int.putExtra("createInfo",createInfo)
        startActivity(int)
    }

    /**
     * 患者选择器（type -2）
     */
    private fun openPatientPicker2(v: View){
        val int=Intent(this,ContactActivity::class.java)
        int.putExtra("title","选择患者")
        // Same as the first picker except that "type" is -2.
        int.putExtra("type",-2)
        startActivity(int)
    }

    /**
     * 患者选择器（type -3）
     */
    private fun openPatientPicker3(v: View){
        val int=Intent(this,ContactActivity::class.java)
        int.putExtra("title","选择患者")
        // Same as the first picker except that "type" is -3.
        int.putExtra("type",-3)
        startActivity(int)
    }

    /**
     * 打开HealthActivity
     */
    private fun openHealthActivity(v: View){
        // Unlike the other launchers, this one goes through ActivityUtils with only the target
        // class and attaches no extras.
        ActivityUtils.startActivity(HealthActivity::class.java)
    }

    override fun onClick(v: View) {
        // Any click from a view other than the two tab headers falls into the empty else branch
        // and changes nothing.
        when (v.getId()) {
            R.id.ll_select_prescriptions -> {
                // findViewById returns null when the id is not in the current layout. Each update
                // is therefore guarded and skipped rather than throwing, and the view is looked up
                // a second time for the actual change.
                if (findViewById<LinearLayout>(R.id.ll_prescriptions_layout) != null) {
                    findViewById<LinearLayout>(R.id.ll_prescriptions_layout).visibility=View.VISIBLE
                }
                if (findViewById<LinearLayout>(R.id.ll_products_layout) != null) {
                    findViewById<LinearLayout>(R.id.ll_products_layout).visibility=View.GONE
                }

                if (findViewById<LinearLayout>(R.id.ll_select_prescriptions) != null) {
                    // In this branch the prescriptions header gets the "tabper" background and the
                    // products header gets the "tabsel" one; the products branch swaps the pair.
                    findViewById<LinearLayout>(R.id.ll_select_prescriptions).setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_healthlittle_green_tabper
                        )
                    )
                }
                if (findViewById<LinearLayout>(R.id.ll_select_products) != null) {
                    findViewById<LinearLayout>(R.id.ll_select_products).setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_healthlittle_green_tabsel
                        )
                    )
                }

                // The icons follow the same swap: "per_sel" with "pro_nosel" here, and "per_nosel"
                // with "pro_sel" in the other branch.
                if (findViewById<ImageView>(R.id.im_prescriptions) != null) {
                    findViewById<ImageView>(R.id.im_prescriptions).setImageResource(R.drawable.healthlittle_icon_per_sel)
                }
                if (findViewById<ImageView>(R.id.im_products) != null) {
                    findViewById<ImageView>(R.id.im_products).setImageResource(R.drawable.healthlittle_icon_pro_nosel)
                }

                if (findViewById<TextView>(R.id.tv_prescriptions) != null) {
                    // The header of the shown panel gets white text and the other gets
                    // color_82BD88, the reverse of the other branch.
                    findViewById<TextView>(R.id.tv_prescriptions).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                }
                if (findViewById<TextView>(R.id.tv_products) != null) {
                    findViewById<TextView>(R.id.tv_products).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_82BD88
                        )
                    )
                }
            }
            // This branch mirrors the prescriptions one step for step, so any new header element
            // must be updated in both branches to keep them consistent.
            R.id.ll_select_products -> {
                if (findViewById<LinearLayout>(R.id.ll_prescriptions_layout) != null) {
                    findViewById<LinearLayout>(R.id.ll_prescriptions_layout).visibility=View.GONE
                }
                if (findViewById<LinearLayout>(R.id.ll_products_layout) != null) {
                    findViewById<LinearLayout>(R.id.ll_products_layout).visibility=View.VISIBLE
                }

                if (findViewById<LinearLayout>(R.id.ll_select_prescriptions) != null) {
                    findViewById<LinearLayout>(R.id.ll_select_prescriptions).setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_healthlittle_green_tabsel
                        )
                    )
                }
                if (findViewById<LinearLayout>(R.id.ll_select_products) != null) {
                    findViewById<LinearLayout>(R.id.ll_select_products).setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_healthlittle_green_tabper
                        )
                    )
                }

                if (findViewById<ImageView>(R.id.im_prescriptions) != null) {
                    findViewById<ImageView>(R.id.im_prescriptions).setImageResource(R.drawable.healthlittle_icon_per_nosel)
                }
                if (findViewById<ImageView>(R.id.im_products) != null) {
                    findViewById<ImageView>(R.id.im_products).setImageResource(R.drawable.healthlittle_icon_pro_sel)
                }

                if (findViewById<TextView>(R.id.tv_prescriptions) != null) {
                    findViewById<TextView>(R.id.tv_prescriptions).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_82BD88
                        )
                    )
                }
                if (findViewById<TextView>(R.id.tv_products) != null) {
                    findViewById<TextView>(R.id.tv_products).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                }
            }
            else -> {
            }
        }
    }
}
