/*
 * Turns request data into a JSON string and encrypts text with AES under KEY, returning Base64
 * without line breaks. The tests decrypt with the same key to check request bodies. Any cipher or
 * encoding failure becomes an unchecked IllegalStateException.
 */
package com.learn.sxzjpx.utils;

import android.util.Base64;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AesUtil {
    public static final String KEY = "sxzjpx@2018#aes!";

    public static String valueJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
