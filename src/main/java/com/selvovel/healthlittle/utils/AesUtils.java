/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, using a key and IV built
 * from the UTF-8 bytes of the fixed constants and Base64 without line breaks as the text form.
 * decrypt reverses encrypt. HeaderDecrypt runs encrypt on a HeaderEntity built from JSON data and
 * a token, and reports failure with a toast. toURLEncoded is a separate helper for form-encoding a
 * string.
 */
package com.selvovel.healthlittle.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.HeaderEntity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {



    private static final String KEY = "AES_KEY_16_BYTES";
    public static final String VIPARA = "AES_IV__16_BYTES";
    public static final String CODE_TYPE = "UTF-8";

    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    /**
     * Null or empty input is returned as is, and any failure returns null. PKCS5 padding rounds
     * the ciphertext up to a whole 16-byte block, so 5 input bytes give 16 bytes and 24 Base64
     * characters.
     */
    public static String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes(CODE_TYPE));
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128);
            byte[] enCodeFormat = KEY.getBytes(CODE_TYPE);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] byteContent = content.getBytes(CODE_TYPE);
            byte[] result = cipher.doFinal(byteContent);

            byte[] base64Encoded = Base64.encode(result, Base64.NO_WRAP) ;
            return new String(base64Encoded, CODE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String toURLEncoded(String paramString) {
        try {
            // The default-charset bytes are read back as UTF-8, then URLEncoder turns spaces into
            // "+" and other unsafe characters into %XX. A null argument or any exception yields
            // "".
            String str = new String(paramString.getBytes(), StandardCharsets.UTF_8);
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "";
    }

    /**
     * Input must be Base64 of a ciphertext made with the same key and IV. Malformed Base64 or bad
     * padding is caught and gives null.
     */
    public static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            byte[] data = content.getBytes(CODE_TYPE);
            byte[] decode = Base64.decode(data, Base64.NO_WRAP);
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes(CODE_TYPE));
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128);
            byte[] enCodeFormat = KEY.getBytes(CODE_TYPE);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(decode);
            // The plaintext bytes are decoded with the platform default charset.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String HeaderDecrypt(String jsonData, String token) {
        // Despite its name this method encrypts. Any result that isEmpty rejects, including the
        // null from a failed encrypt, shows a toast on the application context and returns "".
        String jsonAes = encrypt(new HeaderEntity(jsonData, token).toString());
        if (!AbStrUtil.isEmpty(jsonAes))
            return jsonAes;
        Toast.makeText(BaseApplication.instance, "数据加密失败", Toast.LENGTH_LONG).show();
        return "";
    }



}
