/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns the ciphertext as single-line Base64. It is reached through a lazily created shared
 * instance that holds no state.
 */
package com.mb.adsdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    // 使用单例模式
    public static RsaEncryptor instance;

    public RsaEncryptor() {
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized RsaEncryptor getInstance() {
        if (instance == null) {
            instance = new RsaEncryptor();
        }
        return instance;
    }

    // 使用RSA公钥加密
    public String encryptWithPublicKey(String publicKeyBase64, String data) {
        try {
            byte[] publicKeyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            // The Base64 text must decode to an X.509 public key encoding; otherwise
            // generatePublic throws and the result is an empty string.
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The padding caps the input: a 2048-bit key accepts at most 256 - 11 = 245 UTF-8
            // bytes, and longer data throws, which also yields an empty string.
            byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            // 处理加密异常
            return "";
        }
    }
}
