/*
 * Shows a read-only doctor profile built only from string extras on the launching intent. onCreate
 * fills fixed views with name, photo, title, work unit, specialty and profile text, turning a
 * numeric title code into a label. The header back area is shown, and clicking it reaches onClick,
 * which closes the screen.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import util.ImageLoader

class InfoActivity:BaseActivity(), View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.healthlittle_activity_home_personalcenter_info)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        findViewById<TextView>(R.id.head).setText("医生简介")
        // The back area is made visible here and routed to onClick, which finishes the activity.
        findViewById<RelativeLayout>(R.id.rl_finish).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        // getStringExtra returns null for any missing key, and these nullable values go to
        // ImageLoader and setText unchanged.
        val name: String? = intent.getStringExtra("name")
        val image: String? = intent.getStringExtra("image")
        val title: String? = intent.getStringExtra("title")
        val work: String? = intent.getStringExtra("work_unit")
        val begood: String? = intent.getStringExtra("goodat")
        val files: String? = intent.getStringExtra("profile")
        ImageLoader.load(this,image, findViewById<ImageView>(R.id.dc_image),true)
        findViewById<TextView>(R.id.dc_name).setText(name)
        // Only the codes "1" to "7" are mapped; for example "3" selects the third label. Any other
        // value, including null, matches no branch and leaves dc_occupation as the layout defined
        // it.
        when (title) {
            "1" -> { // 1.住院医师 2.主治医师 3.副主任医师 4.主任医师
                findViewById<TextView>(R.id.dc_occupation).setText("住院医师")
            }
            "2" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("主治医师")
            }
            "3" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("副主任医师")
            }
            "4" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("主任医师")
            }
            "5" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("国家心理治疗师")
            }
            "6" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("国家二级心理咨询师")
            }
            "7" -> {
                findViewById<TextView>(R.id.dc_occupation).setText("国家三级心理咨询师")
            }
        }
        findViewById<TextView>(R.id.dc_work).setText(work)
        findViewById<TextView>(R.id.dc_begood).setText(begood)
        findViewById<TextView>(R.id.profile).setText(files)
    }

    override fun onClick(v: View) {
        // rl_finish is the only id handled; clicks from any other view do nothing.
        when(v.id){
            R.id.rl_finish->{
                finish()
            }
        }
    }
}
