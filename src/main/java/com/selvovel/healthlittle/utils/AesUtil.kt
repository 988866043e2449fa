/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV,
 * and carries the ciphertext as single-line Base64. encrypt and decrypt undo each other for the
 * same key and IV, and toHeaderCode feeds a HeaderEntity's string form through encrypt to build a
 * header value. toURLEncoded is a separate helper that form-encodes a string as UTF-8.
 */
package com.selvovel.healthlittle.utils

import android.text.TextUtils
import android.util.Base64

import com.selvovel.healthlittle.entity.HeaderEntity

import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

object AesUtil {

    //算法
    private const val CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding"

    //编码
    const val CODE_TYPE = "UTF-8"

    /**
     * Both constants are turned into UTF-8 bytes; the key must come to 16, 24 or 32 bytes and the
     * IV to exactly 16, or cipher.init throws and the calling method returns null.
     */
    private const val KEY = "YOUR_AES_KEY_16B";
    private const val VIPARA = "YOUR_AES_IV_16BY";

    /**
     * 加密
     * @param cleartext 明文
     * @return
     */
    fun encrypt(cleartext: String): String? {
        // An empty input comes back unchanged rather than as ciphertext, and decrypt passes an
        // empty string through the same way.
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        try {
            val iv = IvParameterSpec(VIPARA.toByteArray(Charset.forName(CODE_TYPE)))
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(128)

            //生成加密密钥的密钥，采用SecretKeySpec类。
            val key = SecretKeySpec(KEY.toByteArray(Charset.forName(CODE_TYPE)), "AES")
            //为加密创建一个密码实例cipher
            val cipher = Cipher.getInstance(CBC_PKCS5_PADDING)
            //使用加密密钥初始化用于加密的密码实例cipher
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            //明文加密
            val encrypted = cipher.doFinal(cleartext.toByteArray(Charset.forName(CODE_TYPE)))
            // NO_WRAP keeps the Base64 on one line, matching the flag decrypt uses when it
            // decodes.
            return String(Base64.encode(encrypted, Base64.NO_WRAP), Charset.forName(CODE_TYPE))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * For example "a&b=c" encodes to "a%26b%3Dc"; if encoding throws, the empty initial value is
     * returned.
     */
    fun toURLEncoded(paramString: String): String {
        var str = ""
        try {
            //将字符串转换为 UTF-8 字节数组
            val utf8Bytes = paramString.toByteArray(Charsets.UTF_8)
            //将字节数组转换为 UTF-8 编码的字符串
            val utf8String = String(utf8Bytes, StandardCharsets.UTF_8)
            //对 UTF-8 字符串进行 URL 编码
            str = URLEncoder.encode(utf8String, "UTF-8")
        } catch (localException: Exception) {
        }
        //请注意，Java 中的 URLEncoder.encode() 方法将空格转换为加号 (+)，而不是百分号编码 (%20)。这与 JavaScript 中的 encodeURIComponent() 方法不同。
        return str
    }

    /**
     * 解密
     * @param encrypted 密文
     * @return
     */
    fun decrypt(encrypted: String): String? {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted
        }
        try {
            var byteMi = encrypted.toByteArray(Charset.forName(CODE_TYPE))
            // Malformed Base64, a different key or IV, or bad padding throws here or in doFinal
            // and ends in null.
            val byteMing: ByteArray = Base64.decode(byteMi, Base64.NO_WRAP)
            val iv = IvParameterSpec(VIPARA.toByteArray(Charset.forName(CODE_TYPE)))
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(128)

            //生成加密密钥的密钥，采用SecretKeySpec类。
            val key = SecretKeySpec(KEY.toByteArray(Charset.forName(CODE_TYPE)), "AES")
            //为解密创建一个密码实例cipher
            val cipher = Cipher.getInstance(CBC_PKCS5_PADDING)
            //使用密钥初始化用于解密的密码实例cipher
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            //解密
            val decrypted = cipher.doFinal(byteMing)
            val decrypted_str = String(decrypted, Charsets.UTF_8)
            return decrypted_str
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     *	获取头部参数
     */
    fun toHeaderCode(token: String?, version: String?): String? {
        val entity = HeaderEntity(token, version)
        val text = entity.toString()
        // encrypt returns null on failure, and that result goes through StrUtil.toStr before being
        // returned.
        return StrUtil.toStr(encrypt(text))
    }

}
