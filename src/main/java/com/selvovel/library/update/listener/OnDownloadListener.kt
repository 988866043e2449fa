package com.selvovel.library.update.listener

import java.io.File

/**
 * Progress of an apk download; every call arrives on the main thread.
 */
interface OnDownloadListener {
    fun start()

    fun downloading(max: Int, progress: Int)

    fun done(apk: File)

    fun cancel()

    fun error(e: Throwable)
}
