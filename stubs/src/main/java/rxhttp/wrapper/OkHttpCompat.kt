// Stand-in for RxHttp (not served by any registry here): OkHttp helper used by PostEncryptFormParam.
package rxhttp.wrapper

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object OkHttpCompat {
    @JvmStatic
    fun create(contentType: MediaType?, content: String): RequestBody = content.toRequestBody(contentType)
}
