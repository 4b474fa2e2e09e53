/*
 * Encrypts text with AES under a key the caller passes in and returns it Base64-encoded, through
 * one lazily created shared instance.
 */
package com.mb.adsdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    // 使用单例模式
    public static CipherHelper instance;

    /**
     * Synchronized so that two first callers cannot each create their own instance.
     */
    public static synchronized CipherHelper getInstance() {
        if (instance == null) {
            instance = new CipherHelper();
        }
        return instance;
    }

    /**
     * AES with a 16-character key (AES-128, ECB, PKCS5 padding); the result is Base64 without
     * line breaks.
     */
    public String encrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes long; any
        // other length makes init throw, and the exception reaches the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }
}
