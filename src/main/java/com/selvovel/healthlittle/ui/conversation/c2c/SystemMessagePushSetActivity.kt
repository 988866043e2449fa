/*
 * Shows the list of push and mute settings loaded from the server. onCreate sets up the title bar
 * and a vertical list, then launches a coroutine tied to the activity lifecycle. That coroutine
 * posts an encrypted form to Api.PUSH_SET and reads the reply as a PushSetEnety flow. A loading
 * dialog wraps the request, and failures are shown in an error dialog. Only a reply whose
 * isSuccess value is 1 and which carries data gets a SetPushAdapter; otherwise the list stays
 * empty.
 */
package com.selvovel.healthlittle.ui.conversation.c2c

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SetPushAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySetPushBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.PushSetEnety
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class SystemMessagePushSetActivity : BaseActivity() {

    lateinit var binding : ActivitySetPushBinding

    /**
     * Stays null until a successful reply with data arrives.
     */
    var setPushAdapter : SetPushAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySetPushBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("静音提醒设置", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        binding.recycler.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        // lifecycleScope cancels the request if the activity is destroyed before it completes.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.PUSH_SET)
                .toFlow<PushSetEnety>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion runs on success, failure or cancellation, so the loading dialog
                    // is always hidden.
                    Loading.hideLoad()
                }
                .catch { e ->

                    showThrowableHttpDialog(e)

                }
                .collect{
                    val code= it.isSuccess()
                    // Any value other than 1 is dropped without a message, and the list keeps no
                    // adapter.
                    if (code == 1){
                        if (it.data != null){
                            // The adapter is created once per successful reply and is given the
                            // reply's data list directly.
                            setPushAdapter = SetPushAdapter(R.layout.item_set_push,it.data)
                            binding.recycler.adapter = setPushAdapter
                        }

                    }
                }
        }
    }
}
