/*
 * Builds the service settings menu: onCreate sets up the title bar and posts an encrypted form
 * request to Api.SERVICE_LIST. It then binds the returned entries' names into the list and hides
 * the divider under the last row. A tap routes on the entry's string id to one of the settings
 * screens, passing the id, or other fields for some ids, as extras. A null or empty response list
 * shows an error tip and builds no rows.
 */
package com.selvovel.healthlittle.ui.home.service

import android.content.Intent
import android.os.Bundle
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServerSetBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ServiceSetEntity
import com.selvovel.healthlittle.ui.home.service.set.HelpActivity
import com.selvovel.healthlittle.ui.home.service.set.ImgTextActivity
import com.selvovel.healthlittle.ui.home.service.set.OpenDrugActivity
import com.selvovel.healthlittle.ui.home.service.set.PhysicalActivity
import com.selvovel.healthlittle.ui.home.service.set.PrivateActivity
import com.selvovel.healthlittle.ui.home.service.set.PsychologyActivity
import com.selvovel.healthlittle.ui.home.service.set.QuckActivity
import com.selvovel.healthlittle.ui.home.service.set.TelActivity
import com.selvovel.healthlittle.ui.home.service.set.TreatmentSetActivity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import com.selvovel.healthlittle.ui.home.service.set.VideoActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PhysicalRoleActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PictureRoleActivity
import com.selvovel.healthlittle.ui.home.service.set.role.VideoRoleActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import rxhttp.RxHttp
import rxhttp.toFlow

class ServiceSetActivity : BaseActivity() {

    private lateinit var binding: ActivityServerSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServerSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("服务设置", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener{
                finish()
            }.show()

        // Unlike ServiceRecordActivity, this request is sent without the "flag" parameter.
        post(RxHttp.postEncryptForm(Api.SERVICE_LIST)
            .toFlow<ServiceSetEntity>()){
            // Null and empty lists take separate branches but show the same tip, so the user sees
            // no difference between the two cases.
            if (it.data != null) {
                if (it.data.isNotEmpty()) {
                    binding.rc.setLayout(R.layout.item_service_list)
                        .setItems(it.data) { holder, item ->
                            holder.setText(R.id.name, item.name)
                            // hide the divider on the last item
                            if (binding.rc.cAdapter?.data?.size != null
                                && binding.rc.cAdapter?.data?.size == holder.bindingAdapterPosition + 1) {
                                holder.setVisible(R.id.line, false)
                            }
                        }
                    // The click listener is attached only if setItems left an adapter in place.
                    // Position i indexes the response list captured by this callback, which is the
                    // same list handed to setItems.
                    binding.rc.cAdapter?.setOnItemClickListener { _, _, i ->
                            when(it.data[i].id){
                                "-1"->{//药价
                                    // This entry opens UnmActivity with no extras, unlike the
                                    // other branches.
                                    startActivity(Intent(this,UnmActivity::class.java))
                                }
                                "16"->{//实体
                                    startActivity(Intent(this,PhysicalActivity::class.java).apply {
                                        // Because the branch matched on the id, the "id" extra
                                        // sent here is always "16". The same holds for each branch
                                        // below that forwards the id.
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "20"->{//中药
                                    startActivity(Intent(this,OpenDrugActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "22"->{//私方
                                    startActivity(Intent(this,PrivateActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "26"->{//快捷回复
                                    startActivity(Intent(this,QuckActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "27"->{//图文
                                    startActivity(Intent(this,ImgTextActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "28"->{//电话
                                    startActivity(Intent(this,TelActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "29"->{//视频
                                    startActivity(Intent(this,VideoActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "30"->{//帮助文档
                                    startActivity(Intent(this,HelpActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "32"->{//患者素材
                                    startActivity(Intent(this,PictureRoleActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "33"->{//患者素材实体
                                    startActivity(Intent(this,PhysicalRoleActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "34"->{//患者视频素材
                                    startActivity(Intent(this,VideoRoleActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "35"->{//心理
                                    startActivity(Intent(this,PsychologyActivity::class.java).apply {
                                        putExtra("id",it.data[i].id)
                                    })
                                }
                                "39"->{//个性化诊治
                                    startActivity(Intent(this,TreatmentSetActivity::class.java).apply {
                                        // This branch sends the entry's fsjg field under "fsjg"
                                        // and no id, so the opened screen receives nothing under
                                        // "id".
                                        putExtra("fsjg",it.data[i].fsjg)
                                    })
                                }
                                "999"->{//挂号
                                    // HospitalActivity is used without an import, so it resolves
                                    // from this same package.
                                    startActivity(Intent(this,HospitalActivity::class.java).apply {
                                        // Only this branch passes two extras: the id, and the
                                        // entry's name under "name".
                                        putExtra("id",it.data[i].id)
                                        putExtra("name",it.data[i].name)
                                    })
                                }
                            }
                        }
                } else {
                    // Reached when the server returns an empty list; no rows are bound by this
                    // call.
                    MsgTips.showNormalTip("返回数组大小错误")
                }
            } else {
                MsgTips.showNormalTip("返回数组大小错误")
            }

        }
    }
}
