/*
 * Shows a profile fetched from ApiPaths.APP_DOCTOR, with six service tabs that each get a price or
 * a "未开通" label, and swaps a detail panel when a tab is tapped. onCreate wires every clickable
 * view to onClick and then calls fetchPersonal. fetchPersonal posts the request, parses the reply
 * as PersonalEntity, stores it in entity and fills the header and price labels. onClick reads that
 * shared entity, so until a successful fetch stores it, every branch except closing the screen
 * does nothing. A loading dialog opens when the request starts, and HideLoadingAction closes it
 * when the request ends.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.PersonalEntity

import utils.ImageLoader
import utils.ResponseUtils

import widget.LoadingDialog
import widget.ToastUtils

import rxhttp.toParser

import adapter.CountelListAdapter

import http.ApiPaths
import http.ResultCode

import rxhttp.RxHttp

import handler.ErrorHandler

/**
 * The activity is the click listener for all eight clickable views, so every tap is dispatched by
 * view id in onClick.
 */
class PersonalCenterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Last successful profile response; stays null if the request fails, returns a non-success
     * code or has null data, and every tab and info click checks it first.
     */
    private var entity: PersonalEntity? = null
    /**
     * Adapter for the dc_rc list; it is replaced with a new instance each time the left2 tab is
     * opened with a non-empty list.
     */
    private var adapter: CountelListAdapter? = null

    /**
     * Sets up the window and views first and only then starts the network request, so the views
     * that fetchPersonal writes to already exist when its result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal)
        // Status bar uses dark font on a white bar, and fitsSystemWindows keeps the layout from
        // drawing underneath it.
        ImmersionBar.with(this)
            .statusBarDarkFont(true,0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // The back area, the info row and the six service tabs (left1, center1, right1 on the
        // first row; left2, center2, right2 on the second) all route to onClick.
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.dc_info).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.left1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.center1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.right1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.left2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.center2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.right2).setOnClickListener(this)
        // Only the layout manager is set here; dc_rc gets an adapter later, in the left2 branch of
        // onClick, and stays empty until then.
        findViewById<RecyclerView>(R.id.dc_rc).apply {
            layoutManager = LinearLayoutManager(this@PersonalCenterActivity, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is off, so the list does not pass its scroll gestures on to a
            // scrolling parent.
            isNestedScrollingEnabled = false
        }
        // Runs once per onCreate; nothing in this class fetches again, so the labels and entity
        // reflect this single request.
        fetchPersonal()
    }

    /**
     * Launches the request with four callbacks in the order block, onError, onStart, onFinally.
     * The dialog opens in onStart and is closed by HideLoadingAction in onFinally, whether the
     * block succeeds, returns early or throws.
     */
    private fun fetchPersonal() {
        // request, error, start and finally callbacks
        rxLifeScope.launch({
            // Encrypted form POST whose body is parsed into PersonalEntity by
            // PersonalEntityTypeToken; await suspends until the reply is parsed or an error is
            // raised into the onError callback.
            val response = RxHttp.postEncryptForm(ApiPaths.APP_DOCTOR).toParser(PersonalEntityTypeToken()).await()
            // A reply whose code is not the success code is ignored silently: no toast, no UI
            // update, and entity keeps its previous value.
            if (ResponseUtils.getCode(response) == ResultCode.successCode()) {
                // A success code with null data is treated as a failure; the toast appears,
                // return@launch leaves only the coroutine block, and the finally callback still
                // hides the dialog.
                if (response.data == null) {
                    ToastUtils.show(this@PersonalCenterActivity, "获取信息失败")
                    return@launch
                }
                // Stored before any view is filled, so taps that arrive after this point see the
                // new data.
                entity = response
                ImageLoader.load(this@PersonalCenterActivity, response.data.image, findViewById<ImageView>(R.id.dc_image),true)
                findViewById<TextView>(R.id.dc_name).text = response.data.name.toString()
                // Maps the title code to a display string. For example, "3" shows "副主任医师". Any
                // value outside "1" to "7" matches no branch and leaves dc_occupation with its
                // layout text.
                when(response.data.title){
                    "1" -> findViewById<TextView>(R.id.dc_occupation).text = "住院医师"
                    "2" -> findViewById<TextView>(R.id.dc_occupation).text = "主治医师"
                    "3" -> findViewById<TextView>(R.id.dc_occupation).text = "副主任医师"
                    "4" -> findViewById<TextView>(R.id.dc_occupation).text = "主任医师"
                    "5" -> findViewById<TextView>(R.id.dc_occupation).text = "国家心理治疗师"
                    "6" -> findViewById<TextView>(R.id.dc_occupation).text = "国家二级心理咨询师"
                    "7" -> findViewById<TextView>(R.id.dc_occupation).text = "国家三级心理咨询师"
                }
                findViewById<TextView>(R.id.dc_work).text = response.data.work_unit.toString()
                findViewById<TextView>(R.id.dc_begood).text = "擅长:${response.data.goodat}"
                // Each service follows the same rule: a flag equal to 1 shows that service's
                // price, and any other value, including null, shows "未开通" in color_EF2F2F. For
                // example, physical_open = 0 gives price_left1 the "未开通" label.
                if (entity?.data?.physical_open == 1){
                    findViewById<TextView>(R.id.price_left1).text = response.data.xl_physical.toString()
                }else{
                    findViewById<TextView>(R.id.price_left1).text = "未开通"
                    findViewById<TextView>(R.id.price_left1).setTextColor(resources.getColor(R.color.color_EF2F2F))
                }
                if (entity?.data?.zxwz_open == 1){
                    // Concatenating with "" turns image_price into text; center1's tab also shows
                    // this value as dc_one.
                    findViewById<TextView>(R.id.price_center1).text = response.data.image_price + ""
                }else{
                    findViewById<TextView>(R.id.price_center1).text = "未开通"
                    findViewById<TextView>(R.id.price_center1).setTextColor(resources.getColor(R.color.color_EF2F2F))
                }
                // price_right1 shows the prescribe value when prescribe_open is 1.
                if (entity?.data?.prescribe_open == 1){
                    findViewById<TextView>(R.id.price_right1).text = response.data.prescribe.toString()
                }else{
                    findViewById<TextView>(R.id.price_right1).text = "未开通"
                    findViewById<TextView>(R.id.price_right1).setTextColor(resources.getColor(R.color.color_EF2F2F))
                }
                // price_left2 shows xl_countel, and left2's panel is unlocked by the same
                // countel_open flag.
                if (entity?.data?.countel_open == 1){
                    findViewById<TextView>(R.id.price_left2).text = response.data.xl_countel.toString()
                }else{
                    findViewById<TextView>(R.id.price_left2).text = "未开通"
                    findViewById<TextView>(R.id.price_left2).setTextColor(resources.getColor(R.color.color_EF2F2F))
                }
                // price_right2 shows month_one under srys_open. No price label is set here for
                // center2, whose panel is controlled by phone_open in onClick.
                if (entity?.data?.srys_open == 1){
                    findViewById<TextView>(R.id.price_right2).text = response.data.month_one.toString()
                }else{
                    findViewById<TextView>(R.id.price_right2).text = "未开通"
                    findViewById<TextView>(R.id.price_right2).setTextColor(resources.getColor(R.color.color_EF2F2F))
                }
            }
        }, {
            // Any exception from the request or parsing goes to ErrorHandler; entity is not
            // touched, so tabs stay inert after a failed first load.
            ErrorHandler.handle(this, it)
        }, {
            // onStart callback: the dialog is shown before the request is sent and is paired with
            // HideLoadingAction in the finally slot.
            LoadingDialog.show(this, "请求中...")
        }, HideLoadingAction)
    }

    /**
     * Service tabs act as a radio group. The tapped tab, if its service flag is 1, shows its own
     * ll_serverN and openN panels, gets btn_shape while the other five get btn_shape_c, and hides
     * all other panels. If the flag is not 1, the tap does nothing and the previous selection
     * stays. The extras income, tel_income and dc_rc/v_line are visible only for right2, center2
     * and left2 respectively.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Closes the screen; this works even before the profile has loaded.
            R.id.rl_finish -> {
                finish()
            }

            // Opens InfoActivity with six profile fields as string extras; nothing happens until a
            // profile has been loaded.
            R.id.dc_info -> {
                if (entity == null) {
                    return
                }
                val intent = Intent(this, InfoActivity::class.java)
                // Each value goes through a string template, so a null field reaches InfoActivity
                // as the text "null" rather than a missing extra.
                intent.putExtra("name", "${entity?.data?.name}")
                intent.putExtra("image", "${entity?.data?.image}")
                intent.putExtra("title", "${entity?.data?.title}")
                intent.putExtra("work_unit", "${entity?.data?.work_unit}")
                intent.putExtra("goodat", "${entity?.data?.goodat}")
                intent.putExtra("profile", "${entity?.data?.profile}")
                startActivity(intent)
            }

            // First tab. Panel 1 is shown and all the extra sections are hidden.
            R.id.left1 -> {
               if (entity == null) {
                   return
               }
               // The early return above guarantees entity is non-null here, so !! cannot fail on
               // entity itself.
               if (entity!!.data.physical_open == 1){
                   findViewById<LinearLayout>(R.id.ll_server1).visibility = View.VISIBLE
                   findViewById<LinearLayout>(R.id.ll_server2).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.ll_server3).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.ll_server4).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.ll_server5).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.ll_server6).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.open1).visibility = View.VISIBLE
                   findViewById<LinearLayout>(R.id.open2).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.open3).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.open4).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.open5).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.open6).visibility = View.GONE
                   // Selected style for this tab, unselected style for the other five; every
                   // branch repeats this pattern with its own tab highlighted.
                   findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape)
                   findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape_c)
                   findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape_c)
                   findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape_c)
                   findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape_c)
                   findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape_c)
                   findViewById<LinearLayout>(R.id.income).visibility = View.GONE
                   findViewById<LinearLayout>(R.id.tel_income).visibility = View.GONE
                   // Hides the consultation list and its divider, which only the left2 tab shows.
                   findViewById<RecyclerView>(R.id.dc_rc).visibility = View.GONE
                   findViewById<View>(R.id.v_line).visibility = View.GONE
               }
            }

            // Uses safe calls instead of an early return; a null entity makes the comparison null
            // == 1, which is false, so the tap is also a no-op.
            R.id.center1 -> {
                if (entity?.data?.zxwz_open == 1){
                    findViewById<LinearLayout>(R.id.ll_server1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server2).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_server3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open2).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.open3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape)
                    findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.income).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tel_income).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.dc_rc).visibility = View.GONE
                    findViewById<View>(R.id.v_line).visibility = View.GONE
                    // Fills the four price rows of panel 2 from image_price and month_one to
                    // month_three. The template renders a null value as "null".
                    findViewById<TextView>(R.id.dc_one).text = "${entity?.data?.image_price}"
                    findViewById<TextView>(R.id.dc_two).text = "${entity?.data?.month_one}"
                    findViewById<TextView>(R.id.dc_there).text = "${entity?.data?.month_two}"
                    findViewById<TextView>(R.id.dc_four).text = "${entity?.data?.month_three}"
                }
            }

            // Third tab, unlocked by prescribe_open and showing panel 3 with no extra sections.
            R.id.right1 -> {
                if (entity == null) {
                    return
                }
                if (entity!!.data.prescribe_open == 1){
                    findViewById<LinearLayout>(R.id.ll_server1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server3).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_server4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open3).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.open4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape)
                    findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.income).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tel_income).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.dc_rc).visibility = View.GONE
                    findViewById<View>(R.id.v_line).visibility = View.GONE
                }
            }

            // Fourth tab; it is the only one that shows the dc_rc list and its v_line divider.
            R.id.left2 -> {
                if (entity == null) {
                    return
                }
                // Flag check uses countel_open, the same flag that chose price_left2's text in
                // fetchPersonal.
                if (entity!!.data.countel_open == 1){
                    findViewById<LinearLayout>(R.id.ll_server1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server4).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_server5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open4).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.open5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape)
                    findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.income).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tel_income).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.dc_rc).visibility = View.VISIBLE
                    findViewById<View>(R.id.v_line).visibility = View.VISIBLE
                    val list = entity?.data?.countel_list
                    // An adapter is built only for a non-null, non-empty list. Otherwise dc_rc
                    // becomes visible but keeps whatever adapter it had, or none on the first
                    // visit.
                    if (list != null && list.size != 0){
                        val mList = entity?.data?.countel_list
                        // Creates a fresh CountelListAdapter with item_order_tel rows on every
                        // qualifying tap, so re-entering this tab rebinds the current list.
                        adapter = CountelListAdapter(R.layout.item_order_tel,mList)
                        findViewById<RecyclerView>(R.id.dc_rc).adapter = adapter
                    }
                }
            }

            // Fifth tab, unlocked by phone_open; it also shows the tel_income section.
            R.id.center2 -> {
                if (entity?.data?.phone_open == 1){
                    findViewById<LinearLayout>(R.id.ll_server1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server5).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_server6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open5).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.open6).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape)
                    findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.income).visibility = View.GONE
                    // tel_income is visible only in this branch; every other tab hides it.
                    findViewById<LinearLayout>(R.id.tel_income).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.dc_rc).visibility = View.GONE
                    findViewById<View>(R.id.v_line).visibility = View.GONE
                }
            }

            // Sixth tab, unlocked by srys_open, the same flag that gave price_right2 its month_one
            // price.
            R.id.right2 -> {
                if (entity?.data?.srys_open == 1){
                    findViewById<LinearLayout>(R.id.ll_server1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_server6).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.open1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.open6).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.left1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right1).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.left2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.center2).setBackgroundResource(R.drawable.btn_shape_c)
                    findViewById<LinearLayout>(R.id.right2).setBackgroundResource(R.drawable.btn_shape)
                    // income is visible only in this branch; every other tab hides it.
                    findViewById<LinearLayout>(R.id.income).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tel_income).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.dc_rc).visibility = View.GONE
                    findViewById<View>(R.id.v_line).visibility = View.GONE
                }
            }

        }
    }
}
