/*
 * Sends requests to the platform server. Each constructor fills an AdRequest, with the common app
 * and device fields from newRequest plus its own fields, and hands it to send. send posts the
 * request as JSON on OkHttp's thread pool and returns at once, so building an ApiClient is the
 * whole call and the object keeps no state. With a callback, send checks the HTTP status and the
 * body's code, converts data to the requested type and delivers success or failed on the main
 * thread. Action reports pass no callback, and their answers are discarded.
 */
package com.mb.adsdk.networks;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.ThreadUtils;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.networks.response.AdPlatResponse;
import com.mb.adsdk.tools.MbAdSdk;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the platform server: the AdRequest is posted as JSON and the server answers
 * {"code":0,"msg":"...","data":...}. A callback gets data (or the failure) on the main thread;
 * reports have none.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client and one Gson are shared by every request, so all calls share OkHttp's connection
     * pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * 应用的广告平台配置
     */
    public ApiClient(Context context, ApiCallback<AdPlatResponse> callback) {
        // No slot or user is sent; the whole data object is parsed into AdPlatResponse.
        send(AdPlatformConfig.appUrl, newRequest(), AdPlatResponse.class, callback);
    }

    /**
     * 广告位的广告列表
     */
    public ApiClient(Context context, String adsId, String userId, ApiCallback<AdModelResponse> callback) {
        AdRequest request = newRequest();
        request.setAdsId(adsId);
        // The user id always travels as clientId, here and in newRequest's four-argument form.
        request.setClientId(userId);
        send(AdPlatformConfig.adsUrl, request, AdModelResponse.class, callback);
    }

    /**
     * 展示、点击上报
     */
    public ApiClient(Context context, String adsId, String advId, String codeNo, String userId, String type) {
        // Show and click reports carry the code id but no price fields; errors use the next
        // constructor instead.
        AdRequest request = newRequest(adsId, advId, userId, type);
        request.setCodeNo(codeNo);
        send(AdPlatformConfig.advActionUrl, request, null, null);
    }

    /**
     * 错误上报
     */
    public ApiClient(Context context, String adsId, String advId, String userId, String type, String errorCode, String errorMsg) {
        AdRequest request = newRequest(adsId, advId, userId, type);
        request.setCode(errorCode);
        request.setMessage(errorMsg);
        send(AdPlatformConfig.advActionUrl, request, null, null);
    }

    /**
     * 带价格的展示上报
     */
    public ApiClient(Context context, String adsId, String advId, String userId, String showId, String type,
                     String biddingType, String ecpm, String ritId, String requestId) {
        // ritId goes into codeNo and requestId into reqId, the same fields the plain report and
        // the reward request fill.
        AdRequest request = newRequest(adsId, advId, userId, type);
        request.setShowId(showId);
        request.setBiddingType(biddingType);
        request.setEcpm(ecpm);
        request.setCodeNo(ritId);
        request.setReqId(requestId);
        send(AdPlatformConfig.advActionUrl, request, null, null);
    }

    /**
     * 激励视频奖励请求; the callback gets the answer's data as JSON text.
     */
    public ApiClient(Context context, String adsId, String advId, String requestId, String userId, String ecpm,
                     Map<String, String> extra, String showId, String type, ApiCallback callback) {
        AdRequest request = newRequest(adsId, advId, userId, type);
        request.setReqId(requestId);
        request.setEcpm(ecpm);
        request.setExtra(extra);
        request.setShowId(showId);
        // String.class makes send hand over data as raw JSON text: {"code":0,"data":{"a":1}} gives
        // the string {"a":1}, and a missing data field gives "null".
        send(AdPlatformConfig.advRewardUrl, request, String.class, callback);
    }

    /**
     * Shared base for action and reward requests; type is an AdTypeEnum code or one of
     * AdPlatformConfig's reward types.
     */
    private static AdRequest newRequest(String adsId, String advId, String userId, String type) {
        AdRequest request = newRequest();
        request.setAdsId(adsId);
        request.setAdvId(advId);
        request.setClientId(userId);
        request.setType(type);
        return request;
    }

    /**
     * A request with the app's ids and the device fields that MbInit stored.
     */
    private static AdRequest newRequest() {
        // The values are read from MbAdSdk's statics when the request is built, so a request made
        // before MbInit has stored them carries whatever those statics hold; Gson's default drops
        // null fields from the JSON.
        AdRequest request = new AdRequest();
        request.setAppId(MbAdSdk.mbAppId);
        request.setVersionId(MbAdSdk.mbVersionId);
        request.setChannelId(MbAdSdk.mChannelId);
        request.setVersion(AdPlatformConfig.version);
        request.setAppVersion(MbAdSdk.mAppVersion);
        request.setAid(MbAdSdk.mAid);
        request.setOaid(MbAdSdk.mOaid);
        request.setImei(MbAdSdk.mImei);
        request.setDeviceId(MbAdSdk.androidId);
        request.setMac(MbAdSdk.macAddress);
        request.setNetType(MbAdSdk.netType);
        request.setCarrier(MbAdSdk.operatorName);
        request.setOs("android");
        request.setOsVersion(Build.VERSION.RELEASE);
        request.setDeviceBrand(Build.BRAND);
        request.setModel(Build.MODEL);
        // Client time in milliseconds since the epoch, taken when the request is built.
        request.setTimestamp(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    private static void send(String url, AdRequest adRequest, final Class<?> dataType, final ApiCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(gson.toJson(adRequest), JSON))
                .build();
        // enqueue returns immediately; both callbacks below run on an OkHttp worker thread, never
        // on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MbAdSdk.mbIsLog)
                    System.out.println("请求失败：" + url + "," + e.getMessage());
                // A network failure reaches the callback as code "0"; with no callback, failed
                // just returns.
                failed(callback, "0", "请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Reports have no callback; closing the unread response frees its connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        // On a non-2xx status the HTTP status becomes the failure code, so a 500
                        // response gives "500".
                        failed(callback, String.valueOf(response.code()), "请求失败");
                        return;
                    }
                    // Any parse problem below, such as a non-JSON body or a missing or non-numeric
                    // code, throws into the catch and reaches the callback as code "0".
                    JsonObject body = gson.fromJson(response.body().string(), JsonObject.class);
                    int code = body.get("code").getAsInt();
                    if (code != 0) {
                        // A server code other than 0 is passed on as text, with msg when present
                        // and an empty string otherwise; {"code":7,"msg":"x"} gives
                        // failed("7","x").
                        failed(callback, String.valueOf(code), body.has("msg") ? body.get("msg").getAsString() : "");
                        return;
                    }
                    JsonElement data = body.get("data");
                    // For any class other than String, data is parsed with Gson, and a missing
                    // data field yields null.
                    final Object result = dataType == String.class ? String.valueOf(data) : gson.fromJson(data, dataType);
                    // The switch to the main thread happens only after parsing has succeeded, so
                    // each request reaches its callback once, either here or through failed.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(result);
                        }
                    });
                } catch (Exception e) {
                    failed(callback, "0", "返回格式错误");
                } finally {
                    // Runs on every path, the early returns included, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures are posted to the main thread just like successes; a null callback makes this a
     * no-op, which is how reports ignore errors.
     */
    private static void failed(final ApiCallback callback, final String code, final String msg) {
        if (callback == null) return;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.failed(code, msg);
            }
        });
    }
}
