/*
 * Lists service records handed over through the static records field and, when one is tapped,
 * opens the screen that matches the type extra this activity was started with. onCreate reads the
 * launch extras into fields, sets up the status bar, title bar and vertical RecyclerView, then
 * calls initAdapter, whose click lambda turns the tapped record plus those fields into extras for
 * the next activity. Callers must assign records before starting this activity, because it is read
 * once in onCreate and again on every tap.
 */
package com.selvovel.healthlittle.ui.conversation.chat.historyinfo

import adapters.ChatRecordAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.ChatServerList
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class ChatRecordActivity : BaseActivity() {
    companion object{
        /**
         * Static and shared across instances, so the list stays until something reassigns it; a
         * null value gives an empty adapter, and every tap branch dereferences it with !!.
         */
        @JvmField
        var records: List<ChatServerList.DataBean>? = null
    }

    /**
     * Selects the tap branch in initAdapter; the default 4 matches none of 5, -3, 2, 3 or 1, so a
     * launch without a type extra opens GroupChatActivity.
     */
    private var recordType: Int = 0
    private var unionId: String? = null
    private var lastId: String = ""
    private var prescriptionId: String = ""
    private var isHealthcare: String = ""

    private lateinit var adapter: ChatRecordAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatrecord)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        recordType = intent.getIntExtra("type", 4)
        unionId = intent.getStringExtra("unionid")
        // toString() on a missing extra yields the text "null", so lastId and the two fields below
        // are never Kotlin null.
        lastId = intent.getStringExtra("id").toString()
        try {
            prescriptionId = intent.getStringExtra("prescriptionId").toString()
            isHealthcare = intent.getStringExtra("ishealthcare").toString()
        }catch (e:Exception){ }
        val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
        titleBar.bind(this)
            .setTitle("服务列表", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { view ->
                finish()
            }
            .build()

        val recyclerView =findViewById<RecyclerView>(R.id.chat_servicerecord)
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        initAdapter(records)
    }

    private fun initAdapter(data: List<ChatServerList.DataBean>?) {
        adapter = ChatRecordAdapter(R.layout.item_record, records)
        // The lambda receives a position that indexes records; each branch builds its extras from
        // that record and the fields read in onCreate.
        adapter.O { adapter, view1, position ->
            when (recordType) {
                5 -> {
                    val createInfo = CreateInfo().apply {
                        // inquiry_conduct is false only when status is "1" and psy_counsel_id is
                        // not "26"; for example, status "1" with id "26" gives true, and status
                        // "1" with id "3" gives false.
                        inquiry_conduct = records!![position].status != "1" || records!![position].psy_counsel_id == "26"
                        id=prescriptionId
                        type = 9
                        relationid = ""
                        unionid = unionId
                        patientId = lastId
                        // chat_home comes from the first record of the list, not the tapped one,
                        // so the list must be non-empty.
                        chat_home = data!![0].chat_id
                        isPrescription = isHealthcare
                        agency = records!![position].agency
                    }
                    val intent = Intent(this, CreatePrescriptionActivity::class.java)
                    intent.putExtra("createInfo", createInfo)
                    intent.putExtra("xufangFrom","开药记录来源")
                    startActivity(intent)
                    // Branches 5, 3 and the default close this screen after launching, while -3, 2
                    // and 1 leave it on the back stack.
                    try {
                        finish()
                    }catch (e:Exception){

                    }
                }
                -3 -> {
                    val intent = Intent(this, HealthActivity::class.java)
                    intent.putExtra("from","Quick")
                    // getIntent() is called explicitly because the local intent shadows the
                    // property; appending "" turns a missing chat_home into the text "null".
                    intent.putExtra("chat_home",getIntent().getStringExtra("chat_home") + "")
                    intent.putExtra("user",getIntent().getStringExtra("user"))
                    intent.putExtra("agency",records!![position].agency)
                    startActivity(intent)
                }
                2 -> {
                    val createInfo = CreateInfo().apply {
                        inquiry_conduct = records!![position].status != "1" || records!![position].psy_counsel_id == "26"
                        type = 6
                        unionid = unionId
                        chat_home = records!![position].chat_id
                        patientId = lastId
                        agency = records!![position].agency
                    }
                    val intent = Intent(this, CreatePrescriptionActivity::class.java)
                    intent.putExtra("createInfo", createInfo)
                    startActivity(intent)
                }
                3 -> {
                    val chat_home = records!![position].chat_id
                    // Here intent still refers to the launch Intent, since the local val below is
                    // declared afterwards.
                    val isMtr = intent.getBooleanExtra("isMtr", false)
                    val intent = Intent(this, XuFangActivity::class.java)
                    intent.putExtra("UnionidId", unionId)
                    intent.putExtra("type", 6)
                    intent.putExtra("relationid", "")
                    intent.putExtra("lastid", lastId)
                    intent.putExtra("chat_home",chat_home)
                    intent.putExtra("isMtr", isMtr)
                    intent.putExtra("agency", records!![position].agency)
                    startActivity(intent)
                    try {
                        finish()
                    }catch (e:Exception){

                    }
                }
                1 -> {
                   val intent=Intent(this,ChatHistoryActivity::class.java)
                    intent.putExtra("id",records!![position].id)
                    intent.putExtra("url",records!![position].headimgurl)
                    startActivity(intent)
                }
                else -> {
                    val chatInfo = ChatInfo()
                    chatInfo.senderId = records!![position].chat_id
                    // Concatenating "" makes doctorName the record id as text, or "null" when id
                    // is null.
                    chatInfo.doctorName = records!![position].id + ""
                    chatInfo.agency = records!![position].agency
                    val intent = Intent(this, GroupChatActivity::class.java)
                    intent.putExtra("chatInfo", chatInfo)
                    startActivity(intent)
                    try {
                        finish()
                    }catch (e:Exception){

                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.chat_servicerecord).setAdapter(adapter)
    }
}
