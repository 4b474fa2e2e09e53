/*
 * Static helpers with no shared state: dp and px conversion, request id and hash generation, a
 * class-presence probe, and flattening a JSON object into a query string.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class AdUtils {

    //dp转px
    public static int dpToPx(Activity context, float dp) {
        try {
            // Adding 0.5 before truncating rounds to the nearest value: 10 dp at density 2.75
            // gives 27.5 + 0.5, which becomes 28. Any exception, such as one from a null activity,
            // yields 0.
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }
    //px转dp
        public static int pxToDp(Activity context, float px) {
        try {
            // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which truncates
            // to 10.
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (px / density + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String generateRequestId() {
        // The result is the 32 hex digits of a random UUID, a dash, then the current epoch
        // milliseconds.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis());
        return uuid + "-" + timestamp;
    }


    public static boolean isClassAvailable(String className) {
        try {
            // Returns true when Class.forName can load the named class; a ClassNotFoundException
            // prints its trace and gives false.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            // Hashes the bytes of str in the platform default charset.
            md.update(str.getBytes());
            digest = md.digest();
            StringBuffer hexString = new StringBuffer(""); // 16进制数字字符串
            for (int i = 0; i < digest.length; i++) {
                // Bytes are signed, so adding 256 maps -1 to 255. Values under 16 get a leading 0,
                // so 10 becomes 0a, each byte gives exactly two hex digits and the result is 32
                // characters.
                int b = digest[i];
                if (b < 0)
                    b += 256;
                if (b < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only if the runtime has no MD5 provider, in which case null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public static String generateEncryptedUuid() {
        try {
            String uuid = UUID.randomUUID().toString();
            CipherHelper cipherHelper = CipherHelper.getInstance();
            // Encrypts a fresh random UUID with CipherHelper and the fixed key string shown; any
            // exception gives an empty string instead.
            return cipherHelper.encrypt("PLACEHOLDER_KEY_", uuid);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String mapToQueryString(String json) {
        // Numbers keep the text they were written with, so 1 gives 1 and not 1.0.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
        // Gson reads an untyped Map whose pairs keep the JSON field order. Nested objects or
        // arrays appear in their toString form, and values are appended without URL encoding.
        Map map = gson.fromJson(json, Map.class);
        String queryString = "";
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // The first pair gets no leading ampersand: {"a":1,"b":"x"} becomes a=1&b=x, and an
            // empty object gives an empty string.
            if (TextUtils.isEmpty(queryString)) {
                queryString += key + "=" + value ;
            } else {
                queryString += "&" + key + "=" + value ;
            }
        }
        return queryString;
    }

}
