/*
 * Shows a screen with two selector tabs that switch between a prescriptions panel and a products
 * panel, where each row in a panel opens another screen. onCreate inflates the binding, registers
 * the activity as the click listener for both tabs, and attaches a lambda to each row. A tab tap
 * runs onClick, which shows one panel, hides the other and restyles both tabs. Row taps pass
 * integer extras to the target activity, except the second prescription row, which fills in a
 * PrescriptionHelp's mCreateInfo and lets the helper open the next screen.
 */
package com.selvovel.healthlittle.ui.home.medicine.quick

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityQuickDrugBinding
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity

class QuickDrugActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned at the start of onCreate, before any listener is registered, so every handler can
     * use it safely; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityQuickDrugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickDrugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Both tabs share onClick, which tells them apart by view id.
        binding.llSelectPrescriptions.setOnClickListener(this)
        binding.llSelectProducts.setOnClickListener(this)
        binding.rlFinish.setOnClickListener { finish() }
        // The patient-list rows differ only in their extras: -1 with 4 here, -2 with 6 for the
        // third row.
        binding.rlPrescriptionsType1.setOnClickListener {
            val intent = Intent(this,PatientListNotRemoveActivity::class.java)
            intent.putExtra("type",-1)
            intent.putExtra("stateSource",4)
            startActivity(intent)
        }
        binding.rlPrescriptionsType2.setOnClickListener {
            // The mCreateInfo fields are set before openCreatePrescription runs, so the opened
            // flow reads these values and not older ones left on the helper.
            val help = PrescriptionHelp.create()
            val mCreateInfo = help.mCreateInfo
            mCreateInfo.lastid = ""
            mCreateInfo.chat_home = ""
            mCreateInfo.stateSource = 5
            help.openCreatePrescription(this)
        }
        binding.rlPrescriptionsType3.setOnClickListener {
            val intent = Intent(this,PatientListNotRemoveActivity::class.java)
            intent.putExtra("type",-2)
            intent.putExtra("stateSource",6)
            startActivity(intent)
        }

        // Product rows send a "source" extra rather than "stateSource". This row goes through the
        // patient list with type -3, while the next one opens HealthActivity directly.
        binding.rlProductsType1.setOnClickListener {
            val intent = Intent(this,PatientListNotRemoveActivity::class.java)
            intent.putExtra("type",-3)
            intent.putExtra("source",1)
            startActivity(intent)

        }
        binding.rlProductsType2.setOnClickListener {
            val intent = Intent(this,HealthActivity::class.java)
            intent.putExtra("source",2)
            startActivity(intent)

        }
    }

    /**
     * Any id other than the two tabs falls through and leaves the screen unchanged.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.ll_select_prescriptions){
            //处方
            binding.llPrescriptionsLayout.visibility = View.VISIBLE
            binding.llProductsLayout.visibility = View.GONE
            // The two branches mirror each other and must stay in step. The chosen tab gets
            // patient_pre_bule and white text, and the other gets patient_nor_white and c_111111.
            // The chosen tab shows its _un icon and the other tab its _pre icon.
            binding.llSelectPrescriptions.background = ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
            binding.llSelectProducts.background = ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
            binding.imPrescriptions.setImageResource(R.mipmap.fast_item_un)
            binding.imProducts.setImageResource(R.mipmap.fast_item2_pre)
            binding.tvPrescriptions.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvProducts.setTextColor(ContextCompat.getColor(this, R.color.c_111111))
        }else if (view.id == R.id.ll_select_products){
            //产品
            binding.llPrescriptionsLayout.visibility = View.GONE
            binding.llProductsLayout.visibility = View.VISIBLE
            binding.llSelectPrescriptions.background = ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
            binding.llSelectProducts.background = ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
            binding.imPrescriptions.setImageResource(R.mipmap.fast_item_pre)
            binding.imProducts.setImageResource(R.mipmap.fast_item2_un)
            binding.tvPrescriptions.setTextColor(ContextCompat.getColor(this, R.color.c_111111))
            binding.tvProducts.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

}
