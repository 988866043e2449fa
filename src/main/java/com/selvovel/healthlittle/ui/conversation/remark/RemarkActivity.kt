/*
 * Shows a peer's doctor remarks and lets the user delete them or add new ones, talking to the
 * server through encrypted RxHttp form posts collected as flows. onCreate reads the peer, agency,
 * name and image from the launching intent and sets up the header and a vertical list. The resume
 * hook resets count and calls getRemakeData, which refills listData, rebuilds the adapter and
 * shows or hides the empty view and counter. A confirmed delete posts the item's ids, removes it
 * from listData and lowers the shared count that drives the counter text.
 */
package com.selvovel.healthlittle.ui.conversation.remark

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PatientAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityRemarkBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.Bzlist
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class RemarkActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before any view is touched, so every later method assumes it is initialised.
     */
    lateinit var binding: ActivityRemarkBinding
    /**
     * Remark total taken from the server response and lowered by one on each successful delete;
     * zero hides the counter.
     */
    var count = 0
    var patientAdapter: PatientAdapter? = null
    private var mStrPeer:String=""
    /**
     * One list instance is kept and handed to every new adapter, so delete positions index
     * straight into it.
     */
    var listData: ArrayList<Bzlist.DataBean.Bean> =ArrayList()
    /**
     * Falls back to 1 when the intent has no "agency" extra; it is sent with the fetch and
     * forwarded to the create screen.
     */
    var agency = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this).setTitle("电子档案", TitleBarLayout.POSITION.MIDDLE).show()

        GlideUtils.ImageLoader(this, intent.getStringExtra("image"), binding.sessionIcon, true)
        binding.sessionCenter.text = "${intent.getStringExtra("name")}"
        binding.patientBt.setOnClickListener(this@RemarkActivity)
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null, so the field stays non-null.
        mStrPeer = "${intent.getStringExtra("peer")}"
        agency = intent.getIntExtra("agency", 1)
        binding.patientRecy.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // Resetting first means an empty or failed reload leaves count at 0, which hides the
        // counter.
        count = 0
        getRemakeData(mStrPeer)
    }


    fun getRemakeData(patient_unionid: String) {
        lifecycleScope.launch {
                // onStart shows the loading dialog and onCompletion hides it on success or
                // failure. catch turns an error into a dialog, so collect only runs for a response
                // that arrived.
                RxHttp.postEncryptForm(Api.APP_GET_CASE)
                    .add("patient_unionid", patient_unionid)
                    .add("agency", agency.toString())
                    .toFlow<Bzlist>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch {
                        showThrowableHttpDialog(it)
                    }
                    .collect {
                        if (isSuccess(it) == 1) {

                            // A null data block or an empty list only shows the empty view;
                            // listData and the current adapter are left as they were.
                            if (it.data == null || it.data.list.size==0){
                                binding.isempty.visibility=View.VISIBLE
                            }else{
                                binding.isempty.visibility=View.GONE
                                // Clearing before addAll replaces the contents instead of
                                // appending to the previous load.
                                listData.clear()

                                listData.addAll(it.data.list)
                                patientAdapter?.notifyDataSetChanged()
                                count = it.data.count
                                // Every successful load builds a fresh adapter over the same
                                // listData and registers the delete listener on it again.
                                patientAdapter = PatientAdapter(R.layout.patient_item, listData)
                                binding.patientRecy.adapter = patientAdapter


                                // Ask for confirmation, then delete the remark at the clicked position
                                patientAdapter?.setOnItemChildClickListener {


                                        // position is the adapter position at the moment of the
                                        // click and is used to pick both ids from listData.
                                        _, view, position ->
                                    CommonDialog(this@RemarkActivity).builder()
                                        .setTitle("是否删除该条备注？")
                                        .setPositiveButton(
                                            "删除"
                                        ) {

                                            lifecycleScope.launch {
                                                // The row leaves listData only after the server
                                                // reports success, so a failed delete keeps the row
                                                // on screen.
                                                RxHttp.postEncryptForm(Api.APP_DEL_CASE)
                                                    .add("patient_unionid", listData[position].patient_unionid)
                                                    .add("id", listData[position].id).toFlow<BaseEntity>()
                                                    .onStart {
                                                        Loading.showLoad()
                                                    }
                                                    .onCompletion {
                                                        Loading.hideLoad()
                                                    }
                                                    .catch {
                                                        showThrowableHttpDialog(it)
                                                    }.collect {
                                                        if (isSuccess(it) == 1) {

                                                            listData.removeAt(position)
                                                            patientAdapter?.notifyDataSetChanged()

                                                            // Example: with count 3, a delete leaves 2 and the
                                                            // text reads "2条医生备注". This branch changes only the
                                                            // text, never the counter's visibility.
                                                            count -= 1
                                                            if (count > 0) {
                                                                binding.tvConut.text =
                                                                    count.toString() + "条医生备注"
                                                            } else {
                                                                binding.tvConut.text = "0条医生备注"
                                                            }


                                                        }
                                                    }

                                            }


                                        }
                                        .setNegativeButton(
                                            "取消"
                                        ) {

                                        }
                                        .show()


                                }


                            }
                          


                            // Runs after any successful response, including the empty case. For
                            // example, count 5 shows "5条医生备注", while 0 hides the counter.
                            if (count != 0) {
                                binding.tvConut.visibility = View.VISIBLE
                                binding.tvConut.text = count.toString() + "条医生备注"
                            } else {
                                binding.tvConut.visibility = View.GONE
                            }

                        }
                    }

        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
            R.id.patient_bt -> {
                // The peer is sent under the key "id", together with the same agency value.
                val intent = Intent(this, CreateRemarkActivity::class.java)
                intent.putExtra("id", mStrPeer)
                intent.putExtra("agency", agency)

                startActivity(intent)

            }
        }
    }
}
