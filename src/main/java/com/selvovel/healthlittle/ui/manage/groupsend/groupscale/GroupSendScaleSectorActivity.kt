/*
 * Lets the user pick which scale items, passed in as a JSON list, to send, keeping a running total
 * price and selected count, then hands the selection on to GroupSendScalePlayActivity. onCreate
 * reads the intent extras, parses the list and binds it to ScaleconAdapter. Item taps flip each
 * bean's flag and recount the total. The submit handler gathers the flagged beans, re-serializes
 * them and forwards them with the carried extras. A separate toggle switches page between 0 and 1.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.groupscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleconAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendSectorScaleBinding
import com.selvovel.healthlittle.entity.Defaultscale

class GroupSendScaleSectorActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityGroupSendSectorScaleBinding
    /**
     * Parsed from the "json" extra. Each bean's flag marks it as selected, and the adapter, the
     * item listener and submit all read these same bean objects.
     */
    private var selectionlist: List<Defaultscale.DataBean.MeasureBean?>? = null
    private var scaleconAdapter: ScaleconAdapter? = null
    private var price: String? = null
    /**
     * Only 0 or 1 comes from the toggle: 0 shows the off icon and 1 shows xuan. The value is
     * forwarded on submit.
     */
    private var page = 0
    private var select_all = 0
    private var appoint_id: String? = null
    private var from: String? = null
    private var agency = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendSectorScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")
        from = intent.getStringExtra("from")
        agency = intent.getIntExtra("agency", 1)
        val json = intent.getStringExtra("json")
        // The TypeToken keeps the generic element type, so Gson builds MeasureBean objects rather
        // than generic maps.
        selectionlist = Gson().fromJson<List<Defaultscale.DataBean.MeasureBean?>?>(
            json,
            object : TypeToken<List<Defaultscale.DataBean.MeasureBean?>?>() {}.getType()
        )
        binding.head.setText("量表")
        binding.rlFinish.setVisibility(View.VISIBLE)
        binding.rlFinish.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.llShowState.setOnClickListener(this)
        binding.recyclerview.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        scaleconAdapter = ScaleconAdapter(R.layout.scaleconfir_item, selectionlist)
        binding.recyclerview.setAdapter(scaleconAdapter)
        // Flipping flag mutates the shared bean in place, so the adapter's rebinding and the later
        // submit both see the change.
        scaleconAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            selectionlist!![position]!!.flag = !selectionlist!![position]!!.flag
            scaleconAdapter?.notifyDataSetChanged()
            // Recount the selected scales and their total price
            var total = 0
            var size = 0
            // For example, flagged items priced 30 and 50 give total 80 and size 2, so the button
            // reads with (2).
            for (i in selectionlist!!.indices) {
                if (selectionlist!![i]!!.flag) {
                    size++
                    total += selectionlist!![i]!!.price
                }
            }
            binding.tvMoney.setText("" + total)
            // With nothing selected, only the color changes and the early return leaves the
            // button's previous label text in place.
            if (size == 0) {
                binding.tvSubmit.setBackgroundColor(-0x666667)
                return@OnItemClickListener
            }
            binding.tvSubmit.setBackgroundColor(-0xd97c02)
            binding.tvSubmit.setText("确认(" + size + ")")
        })
        price = intent.getStringExtra("price")
        page = intent.getIntExtra("page", 0)
        if (page == 0) {
            binding.imState.setImageResource(R.mipmap.off)
        } else if (page == 1) {
            binding.imState.setImageResource(R.mipmap.xuan)
        }
        // The starting total comes from the "price" extra rather than from summing flags, and the
        // label count below uses the whole list size.
        binding.tvMoney.setText(price)
        // This is an exact text match, so only the literal "0" takes the first branch, and any
        // other text, including empty, takes the else.
        if (binding.tvMoney.getText().toString() == "0") {
            binding.tvSubmit.setBackgroundColor(-0x666667)
        } else {
            binding.tvSubmit.setBackgroundColor(-0xd97c02)
            binding.tvSubmit.setText("确认(" + selectionlist?.size + ")")
        }
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.tv_submit) {
            val selectlist: MutableList<Defaultscale.DataBean.MeasureBean?> = ArrayList<Defaultscale.DataBean.MeasureBean?>()
            for (measureBean: Defaultscale.DataBean.MeasureBean? in selectionlist!!) {
                if (measureBean!!.flag) {
                    selectlist.add(measureBean)
                }
            }
            // Submitting with nothing flagged does nothing.
            if (selectlist.size == 0) {
                return
            }
            val numberList: MutableList<String?> = ArrayList<String?>()
            for (i in selectlist.indices) {
                if (selectlist[i]!!.measure_type == 1) {
                    numberList.add(selectlist[i]!!.measure_id)
                }
            }
            val json = Gson().toJson(selectlist)
            // Sends the displayed text, so it reflects the last recount, or the incoming extra if
            // no item was tapped.
            val price = binding.tvMoney.getText().toString()
            val intent = Intent(this, GroupSendScalePlayActivity::class.java)
            intent.putExtra("price", price)
            intent.putExtra("page", page)
            intent.putExtra("json", json)
            intent.putExtra("from", from)
            intent.putExtra("select_all", select_all)
            intent.putExtra("appoint_id", appoint_id)
            intent.putExtra("agency", agency)
            startActivity(intent)
        } else if (v.getId() == R.id.ll_show_state) {
            // Only updates local state and the icon; the new value takes effect when it is passed
            // on at submit.
            if (page == 0) {
                page = 1
                binding.imState.setImageResource(R.mipmap.xuan)
            } else {
                page = 0
                binding.imState.setImageResource(R.mipmap.off)
            }
        } else if (v.getId() == R.id.rl_finish) {
            finish()
        }
    }
}
