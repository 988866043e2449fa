/*
 * Lists service-record categories as seven tabs. It hides tabs 2, 5 and 7 when the current user's
 * title is empty. Each tab opens CounsellActivity with a category id, an int status and a display
 * title, and the back area closes the screen.
 */
package com.selvovel.healthlittle.ui.home.service.record.old

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.User

import util.StringUtils

class Record1Activity:BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.record1_layout)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(
            true
        ).statusBarColor(R.color.white).init()
        findViewById<TextView>(R.id.head).text="服务记录"
        findViewById<RelativeLayout>(R.id.rl_finish).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        // All seven tabs and the back area share one listener, which onClick dispatches by view
        // id.
        findViewById<RelativeLayout>(R.id.rl_tab1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab3).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab4).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab5).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab6).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_tab7).setOnClickListener(this)

        // Only the empty branch acts: a user with a non-empty title sees all seven tabs.
        if (StringUtils.isNotEmpty(User.getInstance().title)){

        }else{
            findViewById<RelativeLayout>(R.id.rl_tab2).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_tab5).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_tab7).visibility=View.GONE
        }
    }


    override fun onClick(v: View) {
        // One intent is built for each click and filled by the matching branch; the back branch
        // finishes without using it.
        val intent = Intent(this,CounsellActivity::class.java)
        when(v.id){
            R.id.rl_finish->{
                finish()
            }
            R.id.rl_tab1->{
                //心理体检
                intent.putExtra("id","16")
                intent.putExtra("status",0)
                intent.putExtra("title","心理体检")
                startActivity(intent)
            }
            R.id.rl_tab2->{
                //私人医生
                intent.putExtra("id","22")
                // Tabs 2 and 6 both send status 5, so only their id and title differ.
                intent.putExtra("status",5)
                intent.putExtra("title","私人医生")
                startActivity(intent)
            }
            R.id.rl_tab3->{
                //心理咨询
                intent.putExtra("id","18")
                intent.putExtra("status",2)
                intent.putExtra("title","心理咨询")
                startActivity(intent)
            }
            R.id.rl_tab4->{
                //电话倾诉
                intent.putExtra("id","19")
                intent.putExtra("status",3)
                intent.putExtra("title","电话倾诉")
                startActivity(intent)
            }
            R.id.rl_tab5->{
                //复诊开药
                intent.putExtra("id","20")
                intent.putExtra("status",4)
                intent.putExtra("title","复诊开药")
                startActivity(intent)
            }
            R.id.rl_tab6->{
                //诊所面诊
                intent.putExtra("id","21")
                intent.putExtra("status",5)
                intent.putExtra("title","诊所面诊")
                startActivity(intent)
            }
            R.id.rl_tab7->{
                //单次问诊
                intent.putExtra("id","17")
                intent.putExtra("status",1)
                intent.putExtra("title","单次问诊")
                startActivity(intent)
            }

        }
    }
}
