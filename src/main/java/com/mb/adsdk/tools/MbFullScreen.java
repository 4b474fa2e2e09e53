/*
 * Loads a full-screen ad by trying, in order, the ad sources the server returns for one ad-slot
 * id, and lets the caller show it later. The constructor requests the list through ApiClient, and
 * on success loadFullScreen walks it with postion. For each entry it builds the Pangolin, GDT or
 * GroMore loader for that platform, and every failure goes through reloadFullScreen to the next
 * entry. When the entries run out, the last stored error reaches MbInsertListener. showFullScreen
 * displays whatever a loader has filled, and isDestroy releases the loaders.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.mb.adsdk.TtFullScreen;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.FullScreenAdHelper;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.InterstitialAd;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class MbFullScreen {

    private Activity activity;

    /**
     * Each loader field keeps the last loader built for its platform; showFullScreen and isDestroy
     * inspect all three.
     */
    private TtFullScreen mbTTFullScreen;
    private FullScreenAdHelper gdtFullScreen;
    private InterstitialAd gromoreInsertFull;

    private MbInsertListener mbInsertListener;

    private String adsId, userId;
    private AdModelResponse.AdvsBean adModel;
    private List<AdModelResponse.AdvsBean> advsBeans;

    /**
     * Next index into advsBeans; raised on every attempt so no entry is tried twice.
     */
    private int postion = 0;
    /**
     * Most recent failure, stored by reloadFullScreen and reported once the list is exhausted.
     */
    private int errorCode;
    private String errorMsg;

    /**
     * Null checks make this a no-op for loaders never created and allow repeated calls.
     */
    public void isDestroy() {
        if (mbTTFullScreen != null) {
            if (mbTTFullScreen.ttFullScreenVideoAd != null) {
                mbTTFullScreen.ttFullScreenVideoAd = null;
            }
            mbTTFullScreen = null;
        }

        if (gdtFullScreen != null) {
            if (gdtFullScreen.interstitialAd != null) {
                gdtFullScreen.interstitialAd.destroy();
            }
            gdtFullScreen = null;
        }

        if (gromoreInsertFull != null) {
            if (gromoreInsertFull.interstitialAd != null) {
                // For GroMore, the config callback is unregistered from GMMediationAdSdk before
                // the interstitial is destroyed.
                if (gromoreInsertFull.configCallback != null) {
                    GMMediationAdSdk.unregisterConfigCallback(gromoreInsertFull.configCallback);
                }
                gromoreInsertFull.interstitialAd.destroy();
                gromoreInsertFull.interstitialAd = null;
            }
            gromoreInsertFull = null;
        }
    }

    /**
     * Has an effect only once a loader has filled its ad field. Called earlier, every null check
     * skips and nothing is shown. Each of the three loaders is checked in turn, so every non-null
     * loaded ad is shown.
     */
    public void showFullScreen() {

        if (mbTTFullScreen != null && activity != null) {
            if (mbTTFullScreen.ttFullScreenVideoAd != null) {
                mbTTFullScreen.ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        }

        if (gdtFullScreen != null && activity != null) {
            if (gdtFullScreen.interstitialAd != null) {
                gdtFullScreen.interstitialAd.showFullScreenAD(activity);
            }
        }

        if (gromoreInsertFull != null && activity != null) {
            // GroMore additionally requires isReady, so an ad that is still loading is not shown.
            if (gromoreInsertFull.interstitialAd != null && gromoreInsertFull.interstitialAd.isReady()) {
                gromoreInsertFull.interstitialAd.showAd(activity);
            }
        }
    }

    public MbFullScreen(Activity mActivity, String adsId, String userId, MbInsertListener mbInsertListener) {
        this.activity = mActivity;
        this.adsId = adsId;
        this.userId = userId;
        this.mbInsertListener = mbInsertListener;

        // An empty id reports code 1 and stops; no request is sent.
        if (TextUtils.isEmpty(adsId)) {
            mbInsertListener.onAdError(1, "广告id为空");
            return;
        }

        new ApiClient(mActivity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void failed(String error, String message) {
                mbInsertListener.onAdError(1, message);
            }

            @Override
            public void success(AdModelResponse data) {
                advsBeans = data.getAdvs();
                // A null or empty list reports 401 without trying any source.
                if (advsBeans == null || advsBeans.isEmpty()) {
                    //无数据请求
                    mbInsertListener.onAdError(401, "无数据");
                } else {
                    //请求接口成功
                    loadFullScreen();
                }
            }
        });
    }

    private void loadFullScreen() {

        // Example: if the only entry's classes are missing, the recursive call finds postion 1
        // equal to the size and reports code 0 with that message.
        if (postion >= advsBeans.size()) {
            mbInsertListener.onAdError(errorCode, errorMsg);
            return;
        }
        adModel = advsBeans.get(postion);
        // Moved forward before loading, so a later fail callback picks the next entry.
        postion++;

        if (adModel.getPlat() == AdEnum.Pangolin.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName)) {
                reloadFullScreen(0, "没有穿山甲集成广告");
                return;
            }

            // The Pangolin loader is created only after the init success callback; an init failure
            // advances the chain.
            MbAdSdk.TtInit(new MbInitListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadFullScreen(code, msg);
                }

                @Override
                public void success(String s) {
                    mbTTFullScreen = new TtFullScreen(activity, adsId, adModel, userId, mbInsertListener, new MbListener() {
                        @Override
                        public void fail(int er, String em) {
                            reloadFullScreen(er, em);
                        }
                    });
                }
            });

        } else if (adModel.getPlat() == AdEnum.Translate.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) {
                reloadFullScreen(0, "没有优量汇集成广告");
                return;
            }

            //广点通
            if (!MbAdSdk.gdtInit) {
                MbAdSdk.GdtInit();
            }
            gdtFullScreen = new FullScreenAdHelper(activity, adsId, adModel, userId, mbInsertListener, new MbListener() {
                @Override
                public void fail(int er, String em) {
                    reloadFullScreen(er, em);
                }
            });
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName)) {
                reloadFullScreen(0, "没有gromore集成广告");
                return;
            }

            //GroMore
            if (!MbAdSdk.gromoreInit) {
                MbAdSdk.GromoreInit();
            }
            gromoreInsertFull = new InterstitialAd(activity, adsId, adModel, userId, mbInsertListener, new MbListener() {
                @Override
                public void fail(int er, String em) {
                    reloadFullScreen(er, em);
                }
            });

        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {
                reloadFullScreen(0, "没有快手集成广告");
                return;
            }

            if (!MbAdSdk.kuaisInit) {
                MbAdSdk.KuaiSInit();
            }

        }
    }

    /**
     * Stores the failure, then retries with the next entry. Synchronous failures nest one call per
     * skipped entry.
     */
    private void reloadFullScreen(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        loadFullScreen();
    }


}
