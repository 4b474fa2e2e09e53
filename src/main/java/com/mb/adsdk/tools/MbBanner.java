/*
 * Builds a banner for one slot. The constructor requests the slot's entries and starts loading
 * right away. showBanner takes the next entry and passes it to that network's loader:
 * BannerAdLoader for Pangolin, BannerAdHelper for Translate, BannerAd for GroMore. A loader that
 * fails calls reloadBanner through MbListener, which records the error and tries the next entry.
 * Once the list is used up, the last recorded error goes to the listener. isDestroy releases
 * whichever loaders were created.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.BannerAd;
import com.mb.adsdk.BannerAdHelper;
import com.mb.adsdk.BannerAdLoader;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;

public class MbBanner {

    /**
     * Only grows, so each entry is tried at most once per instance.
     */
    private int postion = 0;//加载的位置
    private Activity activity;
    private String adsId, userId;
    private List<AdModelResponse.AdvsBean> adModelList;
    private AdModelResponse.AdvsBean adModel;
    private BannerAd gromoreBanner;
    private BannerAdLoader mbTTBanner;
    private BannerAdHelper gdtBanner;
    /**
     * Error from the latest failed attempt, sent to the listener once every entry has been tried.
     * Before any failure it is 0 and null.
     */
    private int errorCode;
    private String errorMsg;
    private int width;
    private MbBannerListener mbBannerListener;

    public MbBanner(Activity activity, String adsId, String userId, int width, MbBannerListener mbBannerListener) {
        this.activity = activity;
        this.width = width;
        this.adsId = adsId;
        this.userId = userId;
        this.mbBannerListener = mbBannerListener;
        // With an empty adsId the listener gets code 1 before the constructor returns, and no
        // request is sent.
        if (TextUtils.isEmpty(adsId)) {
            mbBannerListener.onAdError(1, "广告id为空");
            return;
        }
        new ApiClient(activity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse modelResponse) {
                // An empty or null list reports 401 without calling showBanner, so showBanner
                // starts only with at least one entry.
                adModelList = modelResponse.getAdvs();
                if (adModelList != null && !adModelList.isEmpty())
                    showBanner();
                else
                    mbBannerListener.onAdError(401, "无数据");
            }

            @Override
            public void failed(String code, String msg) {
                mbBannerListener.onAdError(1, msg);

            }
        });
    }

    /**
     * 重新调用广告，最后会报出自己的错误
     */
    private void reloadBanner(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        showBanner();
    }

    /**
     * 展示广告
     */
    private void showBanner() {
        // With two entries that both fail, the second failure overwrites the first. The third call
        // finds postion 2 >= 2 and reports the second error.
        if (postion >= adModelList.size()) {
            mbBannerListener.onAdError(errorCode, errorMsg);
            return;
        }
        adModel = adModelList.get(postion);
        postion++;
        // Each platform branch first checks that its SDK class is present. If it is missing,
        // reloadBanner records code 0 and moves to the next entry.
        if (adModel.getPlat() == AdEnum.Pangolin.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName)) {
                reloadBanner(0, "没有穿山甲集成广告");
                return;
            } else {
                // The loader is created only after TtInit confirms TTAdSdk is ready. An init
                // failure moves on like a load failure.
                MbAdSdk.TtInit(new MbInitListener() {
                    @Override
                    public void success(String data) {
                        mbTTBanner = new BannerAdLoader(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                            @Override
                            public void fail(int code, String msg) {
                                reloadBanner(code, msg);
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        reloadBanner(code, msg);

                    }
                });
            }
        } else if (adModel.getPlat() == AdEnum.Translate.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) {
                reloadBanner(0, "没有优量汇集成广告");
                return;
            } else {
                // Starts the SDK on demand when MbInit's config did not already do so, using the
                // flag MbAdSdk sets.
                if (!MbAdSdk.gdtInit) MbAdSdk.GdtInit();
                gdtBanner = new BannerAdHelper(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                    @Override
                    public void fail(int code, String msg) {
                        reloadBanner(code, msg);
                    }
                });
            }
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName)) {
                reloadBanner(0, "没有gromore集成广告");
                return;
            } else {
                if (!MbAdSdk.gromoreInit) MbAdSdk.GromoreInit();
                gromoreBanner = new BannerAd(activity, adsId, adModel, userId, width, mbBannerListener, new MbListener() {
                    @Override
                    public void fail(int code, String msg) {
                        reloadBanner(code, msg);
                    }
                });
            }

        } else {
            // An unknown platform code records code 0 and tries the next entry.
            reloadBanner(0, "不支持类型");
        }
    }

    /**
     * Destroys the native banner objects and drops the references. The GroMore config callback is
     * unregistered only while its bannerAd is still present. A second call finds every field null
     * and does nothing.
     */
    public void isDestroy() {
        if (mbTTBanner != null) {
            if (mbTTBanner.expressAd != null) {
                mbTTBanner.expressAd.destroy();
                mbTTBanner.expressAd = null;
            }
            mbTTBanner = null;
        }
        if (gdtBanner != null) {
            if (gdtBanner.bannerView != null)
                gdtBanner.bannerView.destroy();
            gdtBanner = null;
        }
        if (gromoreBanner != null) {
            if (gromoreBanner.bannerAd != null) {
                if (gromoreBanner.configCallback != null)
                    GMMediationAdSdk.unregisterConfigCallback(gromoreBanner.configCallback);
                gromoreBanner.bannerAd.destroy();
                gromoreBanner.bannerAd = null;
            }
            gromoreBanner = null;
        }
    }

}
