/*
 * Shows the details of one prescription. On creation it reads an id from the launching intent,
 * sets up the title bar and a vertical list, and then requests the prescription details from the
 * server. On a successful response it shows the description text and splits the diagnosis into up
 * to five numbered lines. It then copies each medicine item's quantity into a field chosen by its
 * type, and hands the items to a new adapter. mData is the list behind that adapter, and it is
 * cleared and refilled on every successful response.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.details

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPrescriptionInfoBinding
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccessState
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

/**
 * 处方单
 */
class PrescriptionInfoActivity : BaseActivity() {

    /**
     * Inflated in onCreate before detailInfo runs, because the response callback writes into these
     * views.
     */
    private lateinit var binding: ActivityPrescriptionInfoBinding
    /**
     * Replaced by a fresh adapter on every successful load instead of being updated in place.
     */
    private var newMedAdapter: NewMedAdapter? = null

    /**
     * Backing list shared with the adapter. Only detailInfo fills it, always after clearing it
     * first.
     */
    private val mData: MutableList<DetailPrescriptionEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window resize when the soft keyboard opens, instead of the keyboard covering
        // the content.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = ActivityPrescriptionInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // The id is sent unchanged as the "id" form field of the details request.
        val id = intent.getStringExtra("id").toString()
        val mLayoutManager2 = LinearLayoutManager(this)
        mLayoutManager2.orientation = LinearLayoutManager.VERTICAL
        mLayoutManager2.isSmoothScrollbarEnabled = true
        binding.rcList.layoutManager = mLayoutManager2

        // The left title button hides any open keyboard before closing the screen.
        binding.titleBar.builder(this).setOnLeftClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(this)
            finish()
        }.show()
        binding.titleBar.setTitle("处方详情", TitleBarLayout.POSITION.MIDDLE)

        // Called last so that the binding and the list's layout manager are ready when the
        // response arrives.
        detailInfo(id)
    }


    private fun detailInfo(id: String){
        // Encrypted form post carrying the prescription id, with fixed values for continued (0)
        // and agency (1).
        val factory: CallFactory = RxHttp.postEncryptForm(Api.prescriptionDetails)
            .add("id", id)
            .add("continued", "0")
            .add("agency","1")
        // Wraps the reflected Java type of DetailPrescriptionDataEntity so the response body is
        // parsed into that entity.
        val parser: Parser<DetailPrescriptionDataEntity> =
            SmartParser.wrap(typeOf<DetailPrescriptionDataEntity>().javaType)

        // The lambda gets the parsed entity. A response that is not in a success state leaves the
        // screen untouched.
        post(factory.toFlow(parser)) {
            if(it.isSuccessState()){
                it.data?.apply {

                    binding.tvvvv.text = StrUtil.toStr(prescription_desc)
                    // The diagnosis can be null or empty. In that case doingFinish changes
                    // nothing.
                    doingFinish(diagnosis)

                    // Cleared before refilling, so a repeated response does not duplicate items.
                    mData.clear()
                    prescription?.apply {
                        for (i in prescription!!.indices) {// 按类型设置数量  用于适配页面 UI
                            // Items of any other type get neither field set.
                            when (prescription!![i].type) {
                                // For example, a type 0 item with num 3 gets fixed_total 3, while
                                // a type 1 item with num 3 gets adjusted_total 3.
                                0 -> prescription!![i].fixed_total = prescription!![i].num
                                1 -> prescription!![i].adjusted_total = prescription!![i].num
                            }
                        }
                    }

                    prescription?.let { it1 ->
                        mData.addAll(it1)
                    }

                    newMedAdapter = NewMedAdapter(R.layout.item_newmed, mData)
                    // Stops the list from taking part in nested scrolling with a scrolling parent.
                    binding.rcList.isNestedScrollingEnabled = false
                    binding.rcList.adapter = newMedAdapter
                }
            }
        }
    }

    /**
     * Fills up to five title rows from the diagnosis text, prefixing each with a circled number,
     * and hides the unused rows.
     */
    private fun doingFinish (diagnosis:String?) {
        if (!StrUtil.isEmpty(diagnosis)) {
            // Without a full-width semicolon, the whole text goes into the first row.
            if (!diagnosis!!.contains("；")) {
                binding.title1.text = "① $diagnosis"

                binding.title1.visibility = View.VISIBLE
                binding.title2.visibility = View.GONE
                binding.title3.visibility = View.GONE
                binding.title4.visibility = View.GONE
                binding.title5.visibility = View.GONE
            } else {
                // Splits on the full-width semicolon and drops empty pieces. For example, "A；B；"
                // splits into A, B and an empty piece, which leaves A and B. That shows "① A" and
                // "② B" and hides rows three to five.
                val str = diagnosis.split("；").toTypedArray()
                val dList: MutableList<String> = ArrayList()
                for (i in str.indices) {
                    if (!StrUtil.isEmpty(str[i]))
                         dList.add(str[i])
                }
                // Only counts from 1 to 5 have a branch. Zero pieces or more than five leave the
                // rows as they already are.
                when (dList.size) {
                    1 -> {
                        binding.title1.text = "① " + dList[0]

                        binding.title1.visibility = View.VISIBLE
                        binding.title2.visibility = View.GONE
                        binding.title3.visibility = View.GONE
                        binding.title4.visibility = View.GONE
                        binding.title5.visibility = View.GONE
                    }
                    2 -> {
                        binding.title1.text = "① " + dList[0]
                        binding.title2.text = "② " + dList[1]

                        binding.title1.visibility = View.VISIBLE
                        binding.title2.visibility = View.VISIBLE
                        binding.title3.visibility = View.GONE
                        binding.title4.visibility = View.GONE
                        binding.title5.visibility = View.GONE
                    }
                    3 -> {
                        binding.title1.text = "① " + dList[0]
                        binding.title2.text = "② " + dList[1]
                        binding.title3.text = "③ " + dList[2]

                        binding.title1.visibility = View.VISIBLE
                        binding.title2.visibility = View.VISIBLE
                        binding.title3.visibility = View.VISIBLE
                        binding.title4.visibility = View.GONE
                        binding.title5.visibility = View.GONE
                    }
                    4 -> {
                        binding.title1.text = "① " + dList[0]
                        binding.title2.text = "② " + dList[1]
                        binding.title3.text = "③ " + dList[2]
                        binding.title4.text = "④ " + dList[3]

                        binding.title1.visibility = View.VISIBLE
                        binding.title2.visibility = View.VISIBLE
                        binding.title3.visibility = View.VISIBLE
                        binding.title4.visibility = View.VISIBLE
                        binding.title5.visibility = View.GONE
                    }
                    5 -> {
                        binding.title1.text = "① " + dList[0]
                        binding.title2.text = "② " + dList[1]
                        binding.title3.text = "③ " + dList[2]
                        binding.title4.text = "④ " + dList[3]
                        binding.title5.text = "⑤ " + dList[4]

                        binding.title1.visibility = View.VISIBLE
                        binding.title2.visibility = View.VISIBLE
                        binding.title3.visibility = View.VISIBLE
                        binding.title4.visibility = View.VISIBLE
                        binding.title5.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
