/*
 * Checks that each request built by RequestParamsFactory targets the expected URL. Each must carry
 * its JSON body in the param parameter, encrypted with AES under AesUtil.KEY and Base64 encoded.
 * The stored user and client ids feed the requests that need them.
 */
package com.learn.sxzjpx;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.util.Base64;

import com.learn.sxzjpx.utils.AesUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsFactoryTest {

    private static void assertRequest(String uri, String json, RequestParams params) throws Exception {
        assertEquals(uri, params.getUri());
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesUtil.KEY.getBytes("UTF-8"), "AES"));
        // Reverses AesUtil.encrypt: Base64 decode with default flags, decrypt, read the bytes as
        // UTF-8, then compare the whole text.
        assertEquals(json, new String(cipher.doFinal(Base64.decode(params.getStringParameter("param"), 0)), "UTF-8"));
    }

    @Test
    public void requestsCarryEncryptedJson() throws Exception {
        // commit writes synchronously, so the ids are in place before the requests read them
        // through MyApplication.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                .putString("user_id", "u7").putString("client_id", "c9").commit();
        assertRequest(HttpUrl.URL_LOGIN, "{\"password\":\"pw\",\"username\":\"张三\"}", RequestParamsFactory.getLogin("张三", "pw"));
        assertRequest(HttpUrl.URL_USER_STATUS, "{\"user_id\":\"u7\",\"client_id\":\"c9\"}", RequestParamsFactory.getUserStatus());
        // Strings are compared whole, so the key order in each expected JSON is part of the check.
        assertRequest(HttpUrl.URL_VERSION, "{\"user_id\":\"u7\",\"version\":\"1.1\",\"device\":\"2\"}", RequestParamsFactory.getVersion());
        assertRequest(HttpUrl.URL_EXCEPTION, "{\"exception\":\"crash\",\"device\":\"2\"}", RequestParamsFactory.getException("crash"));
    }
}
