// Stand-in for RxHttp (not served by any registry here): an OkHttp CookieJar that keeps cookies in
// memory and, when given an absolute directory, saves them to a file there and reads them back.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File

class CookieStore(directory: File?) : CookieJar {
    private val file: File? = directory?.takeIf { it.isAbsolute }?.let { File(it, "cookies.txt") }
    private val cookies = LinkedHashMap<String, Pair<HttpUrl, Cookie>>()

    init {
        file?.takeIf { it.isFile }?.readLines()?.forEach { line ->
            val tab = line.indexOf('\t')
            if (tab <= 0) return@forEach
            val url = line.substring(0, tab).toHttpUrlOrNull() ?: return@forEach
            val cookie = Cookie.parse(url, line.substring(tab + 1)) ?: return@forEach
            cookies[key(cookie)] = url to cookie
        }
    }

    private fun key(c: Cookie) = c.domain + c.path + "|" + c.name

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (c in cookies) this.cookies[key(c)] = url to c
        save()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        if (cookies.values.removeAll { it.second.expiresAt < now }) save()
        return cookies.values.map { it.second }.filter { it.matches(url) }
    }

    private fun save() {
        val f = file ?: return
        runCatching {
            f.parentFile?.mkdirs()
            f.writeText(cookies.values.filter { it.second.persistent }
                .joinToString("") { it.first.toString() + "\t" + it.second.toString() + "\n" })
        }
    }
}
