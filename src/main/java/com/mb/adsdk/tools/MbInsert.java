/*
 * Loads one interstitial or full-screen ad for an ad slot by walking a server-supplied list of ad
 * sources in order. The constructor requests that list through ApiClient. On success, loadInsert
 * takes the entry at postion, checks that the matching platform SDK class is present, initializes
 * that SDK if needed and builds the platform's holder object. Each holder gets an MbListener whose
 * fail callback goes to reloadInsert, which stores the error and moves to the next entry, so
 * sources are tried until one does not fail or the list runs out. showInsert then displays from
 * whichever holder has an ad object, and isDestroy releases them.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.mb.adsdk.TtFullScreen;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.AdMobInsert;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.InterstitialAdHelper;
import com.mb.adsdk.InterstitialAd;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class MbInsert {
    private InterstitialAdHelper gdtInsert;
    private TtFullScreen mbTTFullScreen;
    private AdMobInsert adMobInsert;
    /**
     * The list entry currently being tried; the platform callbacks read this field when they run,
     * not a value captured when they were created.
     */
    private AdModelResponse.AdvsBean adModel;
    /**
     * Ordered ad sources from the server response; stays null when adsId is empty or the config
     * request fails.
     */
    private List<AdModelResponse.AdvsBean> advsBeans;
    private int postion = 0;    //当前的广告对象列表 advsBeans 的下标
    private int errorCode;      //当前广告拉取错误码
    private String errorMsg;    //当前广告拉取错误信息
    private Activity activity;
    private String adsId;
    private String userId;
    private MbInsertListener mbInsertListener;
    private InterstitialAd gromoreInsertFull;

    /**
     * 广告销毁
     */
    public void isDestroy() {
        // The Pangolin ad object only has its reference cleared, whereas the Translate and GroMore
        // ad objects have destroy() called on them.
        if (mbTTFullScreen != null) {
            if (mbTTFullScreen.ttFullScreenVideoAd != null) {
                mbTTFullScreen.ttFullScreenVideoAd = null;
            }
            mbTTFullScreen = null;
        }
        if (gdtInsert != null) {
            if (gdtInsert.interstitialAd != null) {
                gdtInsert.interstitialAd.destroy();
            }
            gdtInsert = null;
        }
        if (gromoreInsertFull != null) {
            if (gromoreInsertFull.interstitialAd != null) {
                if (gromoreInsertFull.configCallback != null) {
                    // The GroMore config callback is unregistered before the ad is destroyed, so
                    // the SDK no longer holds it once the holder is dropped.
                    GMMediationAdSdk.unregisterConfigCallback(gromoreInsertFull.configCallback);
                }
                gromoreInsertFull.interstitialAd.destroy();
                gromoreInsertFull.interstitialAd = null;
            }
            gromoreInsertFull = null;
        }
    }

    /**
     * 加载插全屏广告，先和服务器交互，取回广告列表，加载对应广告
     *
     * @param activity        加载广告页面
     * @param adsId           广告位
     * @param mbInsertListener 广告回调
     */
    public MbInsert(Activity activity, String adsId, String userId, final MbInsertListener mbInsertListener) {
        this.activity = activity;
        this.adsId = adsId;
        this.userId = userId;
        this.mbInsertListener = mbInsertListener;
        // An empty or null adsId fails fast with code 1 and makes no network request, leaving
        // advsBeans null and every holder unset, so showInsert has nothing to show.
        if (TextUtils.isEmpty(adsId)) {
            mbInsertListener.onAdError(1, "广告id为空");
            return;
        }

        new ApiClient(activity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void failed(String code, String msg) {
                mbInsertListener.onAdError(1, msg);
            }

            @Override
            public void success(AdModelResponse result) {
                advsBeans = result.getAdvs();
                // A null or empty list is reported as 401 and no source is tried.
                if (advsBeans != null && !advsBeans.isEmpty()) {
                    loadInsert();
                } else {
                    mbInsertListener.onAdError(401, "无数据");
                }
            }
        });
    }

    private void loadInsert() {
        // postion is advanced before the source loads, so a later fail callback resumes at the
        // next entry. Example with three entries that all fail: entries 0, 1 and 2 are tried,
        // postion reaches 3, and the listener receives the third failure's code and message.
        if (postion < advsBeans.size()) {
            adModel = advsBeans.get(postion);
            postion++;
        } else {
            // errorCode and errorMsg are always set by reloadInsert before this branch runs,
            // because the first call to loadInsert happens only with a non-empty list.
            mbInsertListener.onAdError(errorCode, errorMsg);
            return;
        }
        if (adModel.getPlat() == AdEnum.Pangolin.getCode()) {      //穿山甲
            // A platform whose SDK classes are not on the classpath is skipped with code 0 instead
            // of being loaded.
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName);
            if (!classAvailable) {
                reloadInsert(0, "没有穿山甲集成广告");
                return;
            }
            // TtInit reports back through a callback. The holder is created only once
            // initialization succeeds, and an init failure advances to the next source just like a
            // load failure.
            MbAdSdk.TtInit(new MbInitListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInsert(code, msg);
                }

                @Override
                public void success(String s) {
                    mbTTFullScreen = new TtFullScreen(activity, adsId, adModel, userId, mbInsertListener, new MbListener() {
                        @Override
                        public void fail(int code, String msg) {
                            reloadInsert(code, msg);
                        }
                    });
                }
            });
        } else if (adModel.getPlat() == AdEnum.Translate.getCode()) {       //腾讯
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName);
            if (!classAvailable) {
                reloadInsert(0, "没有优量汇集成广告");
                return;
            }
            // The Translate SDK is initialized only while MbAdSdk.gdtInit is false, and the helper
            // is built right afterwards without waiting on any callback.
            if (!MbAdSdk.gdtInit) {
                MbAdSdk.GdtInit();
            }
            gdtInsert = new InterstitialAdHelper(activity, adsId, adModel, userId, mbInsertListener, new MbListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInsert(code, msg);
                }
            });
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) { //聚合
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName);
            if (!classAvailable) {
                reloadInsert(0, "没有gromore集成广告");
                return;
            }
            if (!MbAdSdk.gromoreInit) {
                MbAdSdk.GromoreInit();
            }
            gromoreInsertFull = new InterstitialAd(activity, adsId, adModel, userId,
                    mbInsertListener, new MbListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInsert(code, msg);
                }
            });
        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {      //快手
            if (!AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {
                reloadInsert(0, "没有快手集成广告");
                return;
            }
            if (!MbAdSdk.kuaisInit) {
                MbAdSdk.KuaiSInit();
            }
        } else if (adModel.getPlat() == AdEnum.AdMob.getCode()) {      //admob
        }

    }

    /**
     * Each call consumes one list entry, so the recursion through loadInsert ends after at most
     * advsBeans.size() failures.
     */
    private void reloadInsert(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        loadInsert();
    }

    /**
     * 插全屏广告展示
     */
    public void showInsert() {
        // Each holder is checked separately and shown only when its ad object is non-null; the
        // GroMore ad must also report isReady().
        if (mbTTFullScreen != null && activity != null) {
            if (mbTTFullScreen.ttFullScreenVideoAd != null) {
                mbTTFullScreen.ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        }
        if (gdtInsert != null && activity != null) {
            if (gdtInsert.interstitialAd != null) {
                gdtInsert.interstitialAd.show(activity);
            }
        }
        if (gromoreInsertFull != null && activity != null) {
            if (gromoreInsertFull.interstitialAd != null && gromoreInsertFull.interstitialAd.isReady()) {
                gromoreInsertFull.interstitialAd.showAd(activity);
            }
        }
    }
}
