/*
 * Lets the user pick which scales to send to a group and hands the choice to
 * GroupSendScalePlayActivity. onCreate reads the extras, parses the "json" extra into
 * selectionlist and binds that list to a ScaleconAdapter. Tapping a row flips that item's flag and
 * recomputes the total price and the selected count shown on screen. Submitting collects the
 * flagged items, serializes them back to JSON and forwards them with the displayed price, the page
 * toggle and the extras received here.
 */
package com.selvovel.healthlittle.ui.management.groupsend.groupscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleconAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendSectorScaleBinding
import com.selvovel.healthlittle.entity.Defaultscale
import typeref.TypeCapture
import java.util.ArrayList

/**
 * 群发量表选择页面
 */
class GroupSendScaleSectorActivity : BaseActivity() , View.OnClickListener {
    private var scaleconAdapter : ScaleconAdapter ?= null
    /**
     * Filled once in onCreate from the "json" extra and shared by the adapter and both click
     * paths; every handler dereferences it with !!, so it must have parsed to a non-null list
     * before any click.
     */
    private var selectionlist : List<Defaultscale.DataBean.MeasureBean> ?= null

    private var price           : String?   = null
    /**
     * Two-state toggle, 0 or 1, seeded from the "page" extra and flipped by ll_show_state; its
     * current value is forwarded on submit.
     */
    private var page            = 0
    private var select_all      : Int       = 0
    private var appoint_id      : String ?  = null
    private var from            : String?   = null
    private var agency          : Int       = 1

    private lateinit var binding : ActivityGroupSendSectorScaleBinding
    override fun onClick(v: View) {
        when (v.id){
            // 确认，跳转到下一页
            R.id.tv_submit -> {
                //获取已选中的量表
                val selectionlist2: MutableList<Defaultscale.DataBean.MeasureBean> = mutableListOf<Defaultscale.DataBean.MeasureBean>()
                // Keeps only the rows whose flag is set, in list order.
                for (i in selectionlist!!.indices) if (selectionlist!![i].flag) selectionlist2.add(selectionlist!![i])
                // With nothing selected the tap does nothing and no navigation happens.
                if (selectionlist2.size == 0) return
                val measure_ids: MutableList<Int> = ArrayList()
                for (i in selectionlist2.indices){
                    if (selectionlist2[i].measure_type == 1) measure_ids.add(selectionlist2[i].measure_id)
                }
                // The next screen receives only the selected items, and the price comes from the
                // displayed total rather than from the price field.
                val json = Gson().toJson(selectionlist2)
                val price:String = binding.tvMoney.text.toString()
                val intent = Intent(this@GroupSendScaleSectorActivity, GroupSendScalePlayActivity::class.java)
                intent.putExtra("price", price)
                intent.putExtra("page", page)
                intent.putExtra("json", json)
                intent.putExtra("from", from)
                intent.putExtra("select_all", select_all)
                intent.putExtra("appoint_id", appoint_id)
                intent.putExtra("agency", agency)
                startActivity(intent)
            }

            // 切换 page 状态
            R.id.ll_show_state -> {
                if (page == 0){
                    page = 1
                    binding.imState.setImageResource(R.mipmap.xuan)
                }else{
                    page = 0
                    binding.imState.setImageResource(R.mipmap.off)
                }
            }

            // 返回
            R.id.rl_finish -> {
                this@GroupSendScaleSectorActivity.finish()
            }
        }

    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendSectorScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        select_all = this.intent.getIntExtra("select_all", 0)
        appoint_id = this.intent.getStringExtra("appoint_id")
        from = this.intent.getStringExtra("from")
        agency = this.intent.getIntExtra("agency", 1)

        //接收传递的量表数据
        val json = this.intent.getStringExtra("json")
        selectionlist = Gson().fromJson(json, object :
            TypeCapture<List<Defaultscale.DataBean.MeasureBean>>() {}.getType())
        // 标题设置为 “量表”
        binding.head.text = "量表"
        binding.rlFinish.visibility = View.VISIBLE
        binding.rlFinish.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.llShowState.setOnClickListener(this)

        // 创建列表
        binding.recyclerview.layoutManager = LinearLayoutManager(this ,LinearLayoutManager.VERTICAL ,false)
        scaleconAdapter = ScaleconAdapter(R.layout.scaleconfir_item ,selectionlist)
        binding.recyclerview.adapter =scaleconAdapter
        if (scaleconAdapter != null) {
            // The total is recomputed over the whole list on every tap instead of being adjusted
            // by the tapped row, so it always matches the current flags.
            scaleconAdapter?.setOnItemClickListener { _, _, position ->
                selectionlist!![position].flag = !selectionlist!![position].flag
                scaleconAdapter?.notifyDataSetChanged()
                // For example, with items priced 10, 20 and 5, flagging the first two gives
                // money_temp 30 and tv_num_temp 2, so the screen shows 30 and 确认(2).
                var money_temp = 0
                var tv_num_temp = 0

                for (i in selectionlist!!.indices){
                    if (selectionlist!![i].flag){
                        tv_num_temp += 1
                        money_temp += selectionlist!![i].price
                    }
                }

                binding.tvMoney.text = money_temp.toString()

                // Grey marks an empty selection and blue a non-empty one; only the blue branch
                // updates the button text.
                if (tv_num_temp == 0){
                    binding.tvSubmit.setBackgroundColor(0xff999999.toInt())
                }else{
                    binding.tvSubmit.setBackgroundColor(0xff2683fe.toInt())
                    binding.tvSubmit.text = "确认($tv_num_temp)"
                }
            }
        }
        // Restores the total and the page toggle from the caller; only the values 0 and 1 change
        // the icon.
        price = this.intent.getStringExtra("price")
        page = this.intent.getIntExtra("page", 0)
        if (page == 0){
            binding.imState.setImageResource(R.mipmap.off)
        }else if (page == 1){
            binding.imState.setImageResource(R.mipmap.xuan)
        }
        binding.tvMoney.text = price
        // The starting state depends on whether the received price text is exactly "0"; otherwise
        // the button count is the size of the whole received list, not a count of flagged items.
        if (binding.tvMoney.text.toString() == "0"){
            binding.tvSubmit.setBackgroundColor(0xff999999.toInt())
        }else{
            binding.tvSubmit.setBackgroundColor(0xff2683fe.toInt())
            binding.tvSubmit.text = "确认(" + selectionlist?.size + ")"
        }
    }


}
