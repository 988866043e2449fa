package com.selvovel.healthlittle.base

import android.content.Context
import android.net.ConnectivityManager

import com.google.gson.JsonSyntaxException
import com.selvovel.healthlittle.dialog.msg.MsgTips

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.TimeoutCancellationException

import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * Branch order matters: TimeoutCancellationException is also a CancellationException, so the
 * timeout branch must come before the cancellation branch, or a coroutine timeout would show an
 * empty tip.
 */
fun showMessage(context: Context?, exception: Throwable) {
    val showMessage: String
    if (exception is UnknownHostException) {
        showMessage =
            if (isNetworkConnected(BaseApplication.getInstance()).not()) {
                "当前无网络，请检查你的网络设置"
            } else {
                "网络连接不可用，请稍后重试！"
            }
    } else if (exception is SocketTimeoutException || exception is TimeoutException || exception is TimeoutCancellationException) {
        showMessage = "连接超时,请稍后再试"
    } else if (exception is ConnectException) {
        showMessage = "网络不给力，请稍候重试！"
    } else if (exception is HttpStatusCodeException) {
        var code = "-1"
        showMessage = try {
            code = exception.statusCode
            "请求异常状态码: $code"
        } catch (e1: Exception) {
            "请求异常"
        }
    } else if (exception is JsonSyntaxException) {
        showMessage = "数据解析失败,请检查数据是否正确"
    } else if (exception is CancellationException) {
        // A cancelled request still calls showNormalTip, but with an empty string.
        showMessage = ""
    }else {
        showMessage = exception.toString()
    }
    MsgTips.showNormalTip(showMessage)
}

//判断是否有网络
private fun isNetworkConnected(context: Context): Boolean {
    // Returns false if there is no active network or if the service lookup throws.
    try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        if (ni != null) {
            return ni.isAvailable
        }
    } catch (e: Exception) {
        return false
    }
    return false
}

/**
 * it 主要网络请求异常
 */
fun netWorkThrowable(it: Throwable): String{
    // Any throwable other than these three network kinds gives an empty string, so callers can
    // test for emptiness.
    var messageStr = ""
    if (it is UnknownHostException) {
        messageStr = if (!isNetworkConnected(BaseApplication.getInstance())) {
            "当前无网络，请检查网络后重试!"
        } else {
            "DNS解析失败，请检查网络后重试!"
        }
    } else if ((it is SocketTimeoutException || it is TimeoutException || it is TimeoutCancellationException)) {
        messageStr = "连接超时，请检查网络后重试!"
    } else if (it is ConnectException) {
        messageStr = "当前网络异常，请检查网络后重试!"
    }
    return messageStr
}
