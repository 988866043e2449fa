/*
 * Builds an encrypted POST body. Form fields are gathered into a map and serialized to JSON with
 * Gson, then AesUtil encrypts and URL-encodes them, and the result is sent as application/json.
 * With no fields, or when a step yields an empty string, the ordinary form body from FormParam is
 * returned instead.
 */
package com.selvovel.healthlittle.base

import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.selvovel.healthlittle.utils.AesUtil
import com.selvovel.healthlittle.utils.StrUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.entity.KeyValuePair
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

class PostEncryptFormParam(url: String) : FormParam(url, Method.POST) {

    override fun getRequestBody(): RequestBody {
        val bodyParam: List<KeyValuePair>? = bodyParam
        if (bodyParam == null || bodyParam.isEmpty()) {
            return super.getRequestBody()
        }
        // A key repeated in bodyParam keeps only its last value: id=1 followed by id=2 sends
        // {"id":2}.
        val param = HashMap<String?, Any?>()
        // Json post请求，自定义加密
        for (pair in bodyParam) {
            param[pair.key] = pair.value
        }
        // 生成json字符串
        val json = Gson().toJson(param)
        // Only field names are logged, never their values.
        Log.d("I/RxHttp", "encrypt body fields: ${param.keys}")
        if (StrUtil.isEmpty(json)) {
            Toast.makeText(BaseApplication.getInstance(), "数据加密错误:3000", Toast.LENGTH_LONG).show()
        } else {
            val encryptData = AesUtil.encrypt(json)
            if (!StrUtil.isEmpty(encryptData)) {
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                return OkHttpCompat.create(mediaType, AesUtil.toURLEncoded(encryptData!!));
            } else {
                Toast.makeText(BaseApplication.getInstance(), "数据加密错误:4000", Toast.LENGTH_LONG).show()
            }
        }
        // Reached only after a failure toast, so the request then goes out as a plain, unencrypted
        // form.
        return super.getRequestBody()
    }
}
