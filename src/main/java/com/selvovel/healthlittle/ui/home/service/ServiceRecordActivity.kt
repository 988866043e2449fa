/*
 * Lists service records: onCreate sets up the title bar and posts an encrypted form request to
 * Api.SERVICE_LIST with flag 1. When the response carries a non-empty list, each entry's name is
 * bound into a RecyclerView row. Tapping a row opens ItemServiceActivity with that entry's id and
 * name as the "id" and "title" extras. A null list and an empty list both show the same error tip
 * and bind no rows.
 */
package com.selvovel.healthlittle.ui.home.service

import android.content.Intent
import android.os.Bundle
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityNewServiceRecordBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ServiceSetEntity
import com.selvovel.healthlittle.ui.home.service.record.ItemServiceActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import rxhttp.RxHttp
import rxhttp.toFlow

class ServiceRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityNewServiceRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewServiceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("服务记录", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener{
                finish()
            }.show()

        // The flag parameter set to 1 is the only difference from the request that
        // ServiceSetActivity sends to the same endpoint.
        post(RxHttp.postEncryptForm(Api.SERVICE_LIST)
            .add("flag",1)
            .toFlow<ServiceSetEntity>()){
            if (it.data != null) {
                if (it.data.isNotEmpty()) {
                    binding.rv.setLayout(R.layout.item_service_list)
                        .setItems(it.data) { holder, item ->
                            holder.setText(R.id.name, item.name)
                        }
                    // The listener is attached after setItems has set up the adapter. Position i
                    // indexes the same response list that was bound, so each tapped row matches
                    // its entry.
                    binding.rv.cAdapter?.setOnItemClickListener { _, _, i ->
                            startActivity(Intent(this,ItemServiceActivity::class.java).apply {
                                putExtra("id",it.data[i].id)
                                putExtra("title",it.data[i].name)
                            })
                        }
                } else {
                    MsgTips.showNormalTip("返回数组大小错误")
                }
            } else {
                MsgTips.showNormalTip("返回数组大小错误")
            }

        }
    }
}
