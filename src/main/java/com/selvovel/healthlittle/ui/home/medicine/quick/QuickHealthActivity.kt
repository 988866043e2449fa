/*
 * Shows a products-only screen with a titled bar whose left button closes the activity, plus two
 * rows. Each row launches the same target with the same extras as the matching products row in
 * QuickDrugActivity.
 */
package com.selvovel.healthlittle.ui.home.medicine.quick

import android.content.Intent
import android.os.Bundle
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityQuickHealthBinding
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class QuickHealthActivity : BaseActivity() {
    private lateinit var binding: ActivityQuickHealthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("快速推荐", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()
        // Sends type -3 and source 1 to the patient list, the same as QuickDrugActivity's first
        // product row. Change both together so the two entry points behave alike.
        binding.rlProductsType1.setOnClickListener {
            val intent = Intent(this,PatientListNotRemoveActivity::class.java)
            intent.putExtra("type",-3)
            intent.putExtra("source",1)
            startActivity(intent)

        }
        // Skips the patient list and opens HealthActivity with source 2.
        binding.rlProductsType2.setOnClickListener {
            val intent = Intent(this,HealthActivity::class.java)
            intent.putExtra("source",2)
            startActivity(intent)

        }
    }

}
