/*
 * Reads device and network details on Android (Android ID, IMEI, SIM operator name, Wi-Fi MAC
 * address and connection type) and returns each as a string. Most lookups cache their result in
 * static fields shared by every caller, so after a usable result later calls skip the system
 * query. Those fields are not synchronized, so concurrent first calls may each run the lookup.
 * getMac picks one of three private MAC readers by API level. Failures are mostly swallowed and
 * turned into an empty string, null or a fixed label rather than thrown.
 */
package com.mb.adsdk.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Cache for getAndroidID; only a non-empty value is reused, so a null or empty result is
     * fetched again on the next call.
     */
    private static String androidId;
    /**
     * Set once the READ_PHONE_STATE check has passed; from then on getImei returns the cached imei
     * without asking the system again, even if that lookup failed.
     */
    private static boolean isLoadImei;
    /**
     * Starts empty, and getSimOperatorName treats empty as not yet loaded, so an empty operator
     * name is looked up again on every call.
     */
    private static String operatorName = "";
    private static String imei;
    /**
     * Cache for getMac; it can end up null when getMacDefault or getMacAddress yields null, which
     * getMac also treats as not loaded.
     */
    private static String mac = "";

    /**
     * 获取androidID
     *
     * @param context 上下文
     * @return androidID字符串
     */
    public static String getAndroidID(Context context) {
        if (!TextUtils.isEmpty(androidId))
            return androidId;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The raw result is cached even when null, but the isEmpty check above ignores null or
        // empty values, so only a real id is reused.
        androidId = id;
        return id;
    }

    /**
     * 获取IMEI号，必须要有READ_PHONE_STATE权限才能生效
     *
     * @param context 上下文
     * @return IMEI字符串
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A cached null is turned into an empty string here, so callers never get null once
        // loading has happened.
        if (isLoadImei)
            return imei == null ? "" : imei;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        try {
            // Without the permission nothing is cached and isLoadImei stays false, so each later
            // call repeats this check and returns an empty string.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // The flag is set before getDeviceId runs, so if that call throws, the catch
                // leaves imei null and every later call returns an empty string without retrying.
                isLoadImei = true;
                imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (!TextUtils.isEmpty(imei))
                    builder.append(imei);
            }
        } catch (Exception e) {
        }
        // The builder starts empty and gets imei only when it is non-empty, so the result is
        // either the IMEI or an empty string, never null.
        return builder.toString();
    }

    /**
     * 获取运营商名称
     *
     * @param context 上下文
     * @return 运营商名称
     */
    @SuppressLint("MissingPermission")
    public static String getSimOperatorName(Context context) {
        if (!TextUtils.isEmpty(operatorName))
            return operatorName;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        try {
            String simOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
            if (!TextUtils.isEmpty(simOperatorName))
                builder.append(simOperatorName);
            // Cached only inside the try; an empty name leaves operatorName empty, which the check
            // at the top treats as uncached.
            operatorName = builder.toString();
        } catch (Exception e) {
            // Any failure, such as a null TelephonyManager, yields an empty string and leaves the
            // cache untouched.
            return "";
        }
        return builder.toString();
    }

    /**
     * 获取Mac地址
     *
     * @param context 上下文
     * @return MAC地址字符串
     */
    public static String getMac(Context context) {
        // With no context, whatever is cached is returned, which is the initial empty string when
        // nothing has loaded yet.
        if (context == null)
            return mac;
        if (TextUtils.isEmpty(mac)) {
            // Branches by API level: below 23 it asks WifiManager, at 23 and 24 it reads the wlan0
            // file, and above that it scans network interfaces. Because the middle branch includes
            // 24, the last branch only runs for level 25 and up.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 23) {
                mac = getMacDefault(context);
            } else if (sdkInt >= 23 && sdkInt <= 24) {
                mac = getMacAddress();
            } else if (sdkInt >= 24) {
                mac = getMacFromHardware();
            }
            // A null or empty result is stored but not reused, since the isEmpty check above runs
            // the lookup again on the next call.
            return mac;
        }
        return mac;
    }

    /**
     * Reads the wlan0 address by running a shell cat command and returns the first output line
     * trimmed. It returns null when the output has no line, and an empty string when exec or
     * reading throws an IOException.
     */
    private static String getMacAddress() {
        String result = "";
        InputStream inputStream = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            inputStream = process.getInputStream();
            LineNumberReader reader = new LineNumberReader(new InputStreamReader(inputStream));
            String line = "";
            // If the first readLine returns null, the loop repeats and the null check returns
            // null, so empty output does not fall through to the empty default.
            do {
                if (line == null)
                    return null;
                line = reader.readLine();
            } while (line == null);
            // trim drops any whitespace around the address text.
            result = line.trim();
        } catch (IOException e) {
        } finally {
            // destroy also closes the process's streams.
            if (process != null)
                process.destroy();
        }
        return result;
    }

    @SuppressLint("MissingPermission")
    private static String getMacDefault(Context context) {
        if (context == null)
            return "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = null;
        try {
            connectionInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null, not an empty string, when no connection info is available, and getMac then
        // stores that null.
        if (connectionInfo == null)
            return null;
        String macAddress = connectionInfo.getMacAddress();
        // Uppercased with a fixed English locale so the hex letters do not change under
        // locale-specific case rules; for example, ab:cd becomes AB:CD.
        if (!TextUtils.isEmpty(macAddress))
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        return macAddress;
    }

    private static String getMacFromHardware() {
        try {
            // Walks every interface looking for one named wlan0, ignoring case; the nested loops
            // serve only this search and end on the first match.
            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (true) {
                while (true) {
                    NetworkInterface networkInterface;
                    do {
                        if (!iterator.hasNext())
                            return "02:00:00:00:00:00";
                        networkInterface = iterator.next();
                    } while (!networkInterface.getName().equalsIgnoreCase("wlan0"));
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null)
                        return "";
                    StringBuilder builder = new StringBuilder();
                    for (byte value : hardwareAddress) {
                        // Each byte becomes two uppercase hex digits and a colon, and Formatter
                        // prints a negative byte as its unsigned value. For example, bytes 0xAB
                        // and 0x01 build AB:01: and the trim below gives AB:01.
                        builder.append(String.format("%02X:", value));
                    }
                    if (builder.length() > 0)
                        builder.deleteCharAt(builder.length() - 1);
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            // Any exception during the scan, including a SocketException from listing the
            // interfaces, yields an empty string.
            return "";
        }
    }

    /**
     * 获取移动互联网类型信息
     *
     * @param context 上下文
     */
    @SuppressLint("MissingPermission")
    public static String getMobileConnectedType(Context context) {
        // Starts as Unknown, which is returned for a null context, for no active or connected
        // network, and when the lookup throws.
        String type = "Unknown";
        if (context == null)
            return type;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // Wi-Fi and Ethernet are checked before cellular, and each returns at once.
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "WIFI";
                    return type;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    type = "Ethernet";
                    return type;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Cellular subtypes map to a generation label: for example, NETWORK_TYPE_HSPAP
                    // gives 3G, IWLAN is grouped with LTE as 4G, and NETWORK_TYPE_NR gives 5G.
                    switch (activeNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            // An unknown subtype breaks out to the shared return with Unspecified
                            // rather than returning directly.
                            type = "Unspecified";
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "2G";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return "3G";
                        case TelephonyManager.NETWORK_TYPE_LTE://4G
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return "4G";
                        case TelephonyManager.NETWORK_TYPE_NR: //5G
                            return "5G";
                        default:
                            // Subtypes not listed fall back to matching the subtype name. Should
                            // the name be null, the equalsIgnoreCase call throws, the catch skips
                            // it, and the method returns Unknown.
                            String subtypeName = activeNetworkInfo.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                //中国移动 联通 电信 三种3G制式
                                return "3G";
                            } else {
                                type = "Unspecified";
                            }
                            break;
                    }
                } else {
                    // Any other connected network type that is not Wi-Fi, Ethernet or cellular is
                    // reported as Unspecified.
                    type = "Unspecified";
                }
            }
        } catch (Exception e) {
        }
        return type;
    }
}
