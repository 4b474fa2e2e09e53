/*
 * Loads one mediated banner through the GM mediation SDK and gives its view to the caller. The
 * constructor stores the slot data and listeners. It then calls loadAd at once if the SDK
 * configuration has already loaded, or registers configCallback so that loadAd runs when the
 * configuration arrives. loadAd creates the GMBannerAd, attaches its event listener and starts the
 * load. On success the view goes to MbBannerListener.onAdLoad; on failure an ApiClient is built
 * with the error code and MbListener.fail gets the code and message.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class BannerAd {
    public Activity activity;
    public String userId;
    public AdModelResponse.AdvsBean advBean;
    public String adsId;
    public int imageWidth;
    public View bannerView;
    public GMBannerAd bannerAd;
    public MbBannerListener bannerListener;
    public MbListener adListener;
    /**
     * Latches to true on the first onAdShow, so the show ApiClient and the caller's onAdShow
     * happen at most once for this instance, even if the SDK reports several impressions.
     */
    public boolean shown = false;

    /**
     * Every field must be assigned before the configuration check, because loadAd can run straight
     * from here and reads all of them.
     */
    public BannerAd(Activity context, String adsId, AdModelResponse.AdvsBean advBean, String userId, int widthDP, MbBannerListener listener, MbListener adListener) {

        this.activity = context;
        this.advBean = advBean;
        this.imageWidth = widthDP;
        this.adsId = adsId;
        this.userId = userId;
        this.bannerListener = listener;
        this.adListener = adListener;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            //设置配置监听
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor registers it.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    /**
     * Each call replaces bannerAd with a new GMBannerAd for advBean's code number, so any earlier
     * ad object is dropped.
     */
    public final void loadAd() {
        bannerAd = new GMBannerAd(activity, advBean.getCodeNo());
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // The dismissed view is fetched from bannerAd when the ad closes, not taken from
                // bannerView.
                bannerListener.onAdDismiss(bannerAd.getBannerView());
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {
                // Click events pass both the advert id and the code number of advBean, together
                // with the click type code.
                new ApiClient(activity, adsId, advBean.getAdvId(), advBean.getCodeNo(), userId, AdTypeEnum.Click.getCode());
            }

            @Override
            public void onAdShow() {
                if(!shown){
                    shown=true;
                    GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                    // The show ApiClient takes the displayed ad's eCPM info: bidding type as a
                    // string, pre-eCPM, network rit id and request id, with an empty string in the
                    // fifth position.
                    new ApiClient(activity, adsId, advBean.getAdvId(), userId, "", AdTypeEnum.Show.getCode(), String.valueOf(showEcpm.getReqBiddingType()), showEcpm.getPreEcpm(), showEcpm.getAdNetworkRitId(), showEcpm.getRequestId());
                    bannerListener.onAdShow();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                adListener.fail(adError.code, adError.message);
            }
        });

        //设置广告参数
        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6) //banner尺寸类型
                    .setImageAdSize(imageWidth, 0)
                .setAllowShowCloseBtn(true) //关闭按钮的开关
                .build();
        // The slot built above asks for width imageWidth with height 0 and enables the close
        // button. Load results come back through this callback, and display events through the
        // listener set earlier.
        bannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                List<GMAdEcpmInfo> multiBiddingEcpm = bannerAd.getMultiBiddingEcpm();

                // getMultiBiddingEcpm can return null, so the loop is guarded.
                if (multiBiddingEcpm != null) {
                    for (GMAdEcpmInfo ecpmInfo : multiBiddingEcpm) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("多阶+client相关信息").append(" AdNetworkPlatformId").append(ecpmInfo.getAdNetworkPlatformId());
                        sb.append("  AdNetworkRitId:").append(ecpmInfo.getAdNetworkRitId());
                        sb.append("  ReqBiddingType:").append(ecpmInfo.getReqBiddingType());
                        sb.append("  PreEcpm:").append(ecpmInfo.getPreEcpm());
                        sb.append("  LevelTag:").append(ecpmInfo.getLevelTag());
                        sb.append("  ErrorMsg:").append(ecpmInfo.getErrorMsg());
                        String tempTips = sb.toString();
                    }
                }

                // The view is kept in bannerView, the one the caller gets.
                if (bannerAd != null) {
                    bannerView = bannerAd.getBannerView();
                    bannerListener.onAdLoad(bannerView);
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The ApiClient gets the error code as a string, while MbListener.fail gets the
                // raw int. No view reaches the caller on this path.
                new ApiClient(activity,adsId, advBean.getAdvId(),userId, AdTypeEnum.Error.getCode(), String.valueOf(adError.code), adError.message);
                adListener.fail(adError.code ,adError.message);
            }
        });
    }
}
