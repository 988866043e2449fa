/*
 * Shows the measure items passed in as JSON, lets the user toggle which are selected, keeps a
 * running count and price total, and forwards the chosen items to PayScaleActivity. onCreate
 * parses the "json" extra into selectionlist, which the adapter and both click handlers share.
 * Item clicks flip a flag and recompute the total shown in tvMoney, and submit reads that text
 * back as the price to pass on. The page value is read from the intent, toggled by ll_show_state
 * and forwarded unchanged. When any selected item has measure_type 1, a confirmation dialog comes
 * before navigation.
 */
package com.selvovel.healthlittle.ui.home.scale

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleconAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityScaleconfirmationBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class SelectScaleListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityScaleconfirmationBinding
    private var scaleconAdapter: ScaleconAdapter? = null
    /**
     * The adapter is built from this same list, so flag changes made here appear after
     * notifyDataSetChanged.
     */
    private var selectionlist: List<Defaultscale.DataBean.MeasureBean>? = null
    /**
     * Only 0 or 1 are produced here; it picks the state icon and is passed on as the "page" extra.
     */
    private var page = 0
    private var price: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScaleconfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            initImmersionBar()
            titleBar.builder(this@SelectScaleListActivity)
                .setTitle("量表", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
            val json = intent.getStringExtra("json")
            selectionlist = Gson().fromJson(
                json,
                object : TypeToken<List<Defaultscale.DataBean.MeasureBean>>() {}.type
            )
            tvSubmit.setOnClickListener(this@SelectScaleListActivity)
            llShowState.setOnClickListener(this@SelectScaleListActivity)
            recyclerview.layoutManager = LinearLayoutManager(this@SelectScaleListActivity)
            scaleconAdapter = ScaleconAdapter(R.layout.scaleconfir_item, selectionlist)
            recyclerview.adapter = scaleconAdapter
            // Every click recounts the whole list rather than adjusting by one item, e.g. two
            // flagged items priced 30 and 50 give m = 2, p = 80 and the button reads 确认(2).
            scaleconAdapter!!.setOnItemClickListener { _, _, i ->
                selectionlist!![i].flag = !selectionlist!![i].flag
                scaleconAdapter?.notifyDataSetChanged()
                // m: number of selected scales, p: their total price
                var m = 0
                var p = 0
                for (j in selectionlist!!.indices) {
                    if (selectionlist!![j].flag) {
                        m = m + 1
                        p = p + selectionlist!![j].price
                    }
                }
                // This text becomes the "price" extra on submit, so it must track the current
                // selection.
                tvMoney.text = "" + p
                if (m == 0) {
                    tvSubmit.setBackgroundColor(-0x666667)
                } else {
                    tvSubmit.setBackgroundColor(-0xd97c02)
                    tvSubmit.text = "确认($m)"
                }
            }
            // Until the first item click, the shown total comes from the intent rather than from
            // the flags.
            price = intent.getStringExtra("price")
            page = intent.getIntExtra("page", 0)
            if (page == 0) {
                imState.setImageResource(R.mipmap.off)
            } else if (page == 1) {
                imState.setImageResource(R.mipmap.xuan)
            }
            tvMoney.text = price
            // The check compares the displayed text to "0", so a missing price extra shows empty
            // text and takes the else branch.
            if (binding.tvMoney.text.toString() == "0") {
                tvSubmit.setBackgroundColor(-0x666667)
            } else {
                tvSubmit.setBackgroundColor(-0xd97c02)
                tvSubmit.text = "确认(" + selectionlist?.size + ")"
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            // Collects the flagged items in list order; with none flagged, submit does nothing.
            R.id.tv_submit -> {
                val measureBeans: MutableList<Defaultscale.DataBean.MeasureBean> =
                    ArrayList<Defaultscale.DataBean.MeasureBean>()
                for (i in selectionlist!!.indices) {
                    if (selectionlist!![i].flag) {
                        measureBeans.add(selectionlist!![i])
                    }
                }
                if (measureBeans.size == 0) {
                    return
                }
                val strings: MutableList<String> = ArrayList()
                // Only items with measure_type 1 are counted, and that count is what the dialog
                // title reports.
                for (j in measureBeans.indices) {
                    if (measureBeans[j].measure_type == 1) strings.add(measureBeans[j].measure_id)
                }
                // The forwarded JSON holds just the selected items, each with its flag still set.
                val json = Gson().toJson(measureBeans)
                val stringExtra = binding.tvMoney.text.toString()
                // With no type-1 items among those selected, navigation starts at once without a
                // dialog.
                if (strings.size == 0) {
                    val intent = Intent(this, PayScaleActivity::class.java)
                    intent.putExtra("price", stringExtra)
                    intent.putExtra("page", page)
                    intent.putExtra("json", json)
                    startActivity(intent)
                    return
                }
                // Choosing 取消 closes the dialog and leaves the user on this screen with the
                // selection intact.
                CommonDialog(this)
                    .builder()
                    .setTitle("本次检测包含了" + strings.size + "个他评量表,由您根据对检测者的观察,或询问检测者的感受进行填写。是否继续开具？")
                    .setPositiveButton("继续") { v1: View? ->
                        val intent = Intent(this, PayScaleActivity::class.java)
                        intent.putExtra("price", stringExtra)
                        intent.putExtra("page", page)
                        intent.putExtra("json", json)
                        startActivity(intent)
                    }
                    .setNegativeButton("取消") { v1: View? -> }.show()
                return
            }
            // Each tap flips page between 0 and 1 and updates the matching icon.
            R.id.ll_show_state -> if (page == 0) {
                page = 1
                binding.imState.setImageResource(R.mipmap.xuan)
            } else {
                page = 0
                binding.imState.setImageResource(R.mipmap.off)
            }
        }
    }
}
