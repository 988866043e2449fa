/*
 * Downloads an apk over HTTP on a worker thread into the external cache directory, or the internal
 * one when there is none, and reports start, progress, done, error and cancel to an
 * OnDownloadListener, each posted to the main looper. Builder collects the URL, version name and
 * flags, and build() also sets Constant.AUTHORITIES, which the install step reads. The downloading
 * flag is set by download() and cleared on done, error or cancel, so a manager runs one download
 * at a time. cancel() aborts the OkHttp call kept in call, and the worker then skips its own done
 * or error report for that call.
 */
package com.selvovel.library.update.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.selvovel.library.R
import com.selvovel.library.update.config.Constant
import com.selvovel.library.update.listener.OnDownloadListener
import com.selvovel.library.update.util.ApkUtil
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a new apk with OkHttp into the app's cache and reports progress to the listener on the
 * main thread; with jumpInstallPage it opens the installer when done. Built by Builder.
 */
class DownloadManager private constructor(private val builder: Builder) {

    /**
     * Listener calls and toasts are posted here so they run on the main thread, while the transfer
     * runs on a worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var downloading = false

    @Volatile
    private var call: Call? = null

    class Builder(internal val context: Context) {
        internal var apkUrl: String = ""
        internal var smallIcon: Int = 0
        internal var showNewerToast = false
        internal var apkVersionCode: Int = 0
        internal var apkVersionName: String = ""
        internal var jumpInstallPage = true
        internal var showNotification = true
        internal var showBgdToast = true
        internal var listener: OnDownloadListener? = null

        fun apkUrl(apkUrl: String?): Builder = apply { this.apkUrl = apkUrl ?: "" }
        fun smallIcon(smallIcon: Int): Builder = apply { this.smallIcon = smallIcon }
        fun showNewerToast(show: Boolean): Builder = apply { this.showNewerToast = show }
        fun apkVersionCode(code: Int): Builder = apply { this.apkVersionCode = code }
        fun apkVersionName(name: String?): Builder = apply { this.apkVersionName = name ?: "" }
        fun jumpInstallPage(jump: Boolean): Builder = apply { this.jumpInstallPage = jump }
        fun showNotification(show: Boolean): Builder = apply { this.showNotification = show }
        fun showBgdToast(show: Boolean): Builder = apply { this.showBgdToast = show }
        fun onDownloadListener(listener: OnDownloadListener?): Builder = apply { this.listener = listener }

        fun build(): DownloadManager {
            // The constructor is private, so every manager passes through here and the authority
            // is set before the install step reads it with !!.
            Constant.AUTHORITIES = context.packageName + ".fileprovider"
            return DownloadManager(this)
        }
    }

    fun download() {
        // A second call while a download runs only shows a toast when showBgdToast is set, and
        // starts nothing.
        if (downloading) {
            if (builder.showBgdToast) toast(R.string.background_downloading)
            return
        }
        downloading = true
        val context = builder.context.applicationContext
        val dir = context.externalCacheDir ?: context.cacheDir
        val apk = File(dir, "update_" + builder.apkVersionName + Constant.APK_SUFFIX)
        // Posted before the worker starts, so start() is queued ahead of any progress post.
        handler.post { builder.listener?.start() }
        Thread {
            var current: Call? = null
            try {
                val request = Request.Builder().url(builder.apkUrl).build()
                val c = OkHttpClient().newCall(request)
                current = c
                // Stored before execute() so that cancel() can abort the request while the worker
                // is blocked on it.
                call = c
                c.execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                    val body = response.body ?: throw IllegalStateException("empty body")
                    // contentLength() is -1 when the server sends no length; the progress posts
                    // below handle that case.
                    val max = body.contentLength().toInt()
                    var progress = 0
                    body.byteStream().use { input ->
                        apk.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                progress += read
                                // Each post gets its own copy, because the lambda runs later while
                                // progress keeps growing: after chunks of 8192 and 4000 bytes the
                                // posts report 8192, then 12192. With an unknown length, max is
                                // reported equal to progress.
                                val p = progress
                                handler.post { builder.listener?.downloading(if (max > 0) max else p, p) }
                            }
                        }
                    }
                }
                handler.post {
                    // cancel() may come after the last chunk; then done and the install are
                    // skipped.
                    if (c.isCanceled()) return@post
                    downloading = false
                    builder.listener?.done(apk)
                    if (builder.jumpInstallPage) {
                        try {
                            // An install failure is swallowed, and done() has already been called
                            // by then.
                            ApkUtil.installApk(context, Constant.AUTHORITIES!!, apk)
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Throwable) {
                // A canceled call makes execute or read throw; nothing is reported here because
                // cancel() has already posted the listener's cancel.
                if (current?.isCanceled() == true) return@Thread
                handler.post {
                    downloading = false
                    toast(R.string.download_error)
                    builder.listener?.error(e)
                }
            }
        }.start()
    }

    fun cancel() {
        call?.cancel()
        // Cleared at once so that a new download() may start, while the old worker stays silent
        // because its call is canceled.
        downloading = false
        handler.post { builder.listener?.cancel() }
    }

    private fun toast(res: Int) {
        try {
            Toast.makeText(builder.context, res, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }
}
