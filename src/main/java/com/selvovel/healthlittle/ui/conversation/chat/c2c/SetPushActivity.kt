/*
 * Requests the user's push and mute settings from the server as soon as the screen opens and lists
 * them in a RecyclerView. loadPushSettings shows a loading dialog while the request runs, ties the
 * subscription to the activity lifecycle and passes the parsed PushSetEnety to
 * handlePushSetResult. That method either installs a PushSetAdapter or toasts the server message.
 */
package com.selvovel.healthlittle.ui.conversation.chat.c2c

import adapter.PushSetAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiPaths
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.PushSetEnety
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import dialog.LoadingDialog
import dialog.ToastUtils
import http.HttpClient
import io.reactivex.rxjava3.disposables.Disposable
import rx.RxLifecycle

class SetPushActivity : AppCompatActivity() {

    var adapter: PushSetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_push)

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()

        findViewById<TitleBarLayout>(R.id.title_bar).apply {
            setActivity(this@SetPushActivity)
                .setTitle("静音提醒设置", TitleBarLayout.POSITION.MIDDLE)
                .setLeftClickListener { v -> finishOnClick(v) }
                .build()
        }
        // The layout manager is set before the request starts, so the list can render as soon as
        // an adapter is attached.
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        loadPushSettings()
    }

    /**
     * doFinally hides the dialog on success, failure or disposal alike, so it does not stay on
     * screen after the request ends.
     */
    fun loadPushSettings() {
        HttpClient.get(ApiPaths.PUSH_SETTINGS)
            .asClass(PushSetEnety::class.java)
            .doOnSubscribe { d -> showLoading(d) }
            .doFinally { hideLoading() }
            .to(RxLifecycle.bind(this))
            .subscribe(
                { handlePushSetResult(it) },
                { error -> error.toString() }
            )
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun showLoading(d: Disposable) {
        LoadingDialog.show(this)
    }

    private fun hideLoading() {
        LoadingDialog.dismiss()
    }

    /**
     * A null result does nothing, a success code with null data leaves the list empty, and any
     * other code shows the server's msg; each successful call builds a fresh adapter.
     */
    private fun handlePushSetResult(result: PushSetEnety?) {
        result?.let {
            if (it.code == ResultCode.ResultStatus.getSuccessCode()) {
                it.data?.let { data ->
                    adapter = PushSetAdapter(R.layout.item_set_push, data)
                    findViewById<RecyclerView>(R.id.recycler).adapter = adapter
                }
            } else {
                ToastUtils.show(this, it.msg, null)
            }
        }
    }
}
