/*
 * Loads a splash ad through GMSplashAd for a slot code, shows it at once, and reports outcomes
 * both to ApiClient and to the host. The constructor creates the ad, attaches the show, click and
 * dismiss listener first, then builds a splash slot from the given image size and starts the load.
 * On success the splash listener gets onAdLoad and the ad is shown straight into the supplied
 * container. Load failure, a missing ad and timeout each go to the generic MbListener with their
 * own code. The shown flag limits the Show call to one per loader.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class SplashAdLoader {
  public GMSplashAd splashAd;
  /**
   * A per-loader guard, so the bidding details of a show are sent to ApiClient only once.
   */
  public boolean shown = false;

  public SplashAdLoader(
      final Activity activity,
      final String adsId,
      final AdModelResponse.AdvsBean advs,
      final String userId,
      int width,
      int height,
      FrameLayout container,
      final MbSplashListener splashListener,
      final MbListener listener) {
    splashAd = new GMSplashAd(activity, advs.getCodeNo());
    // The listener is set before loadAd, so events from showAd, which is called inside the load
    // callback, have somewhere to go.
    splashAd.setAdSplashListener(
        new GMSplashAdListener() {
          @Override
          public void onAdShow() {
            // The host is told on every show; only the ApiClient call below is guarded.
            splashListener.onAdShow();
            if (!shown) {
              shown = true;
              // The show's eCPM info supplies the bidding type (sent as a string), the pre-eCPM,
              // the AdNetworkRitId and the request id that follow the Show type code.
              GMAdEcpmInfo mainGMAdEcpmInfo = splashAd.getShowEcpm();
              new ApiClient(
                      activity,
                      adsId,
                      advs.getAdvId(),
                      userId,
                      "",
                      AdTypeEnum.Show.getCode(),
                      String.valueOf(mainGMAdEcpmInfo.getReqBiddingType()),
                      mainGMAdEcpmInfo.getPreEcpm(),
                      mainGMAdEcpmInfo.getAdNetworkRitId(),
                      mainGMAdEcpmInfo.getRequestId());
            }
          }

          @Override
          public void onAdDismiss() {
            splashListener.onAdDismiss();
          }

          // A skip reaches the host exactly like a normal dismiss, so the host cannot tell the two
          // apart.
          @Override
          public void onAdSkip() {
            splashListener.onAdDismiss();
          }

          @Override
          public void onAdShowFail(@NonNull AdError adError) {
            splashListener.onAdError(adError.code, adError.message);
          }

          @Override
          public void onAdClicked() {
            new ApiClient(
                    activity,
                    adsId,
                    advs.getAdvId(),
                    advs.getCodeNo(),
                    userId,
                    AdTypeEnum.Click.getCode());
          }
        });

    GMAdSlotSplash adSlotSplash =
        new GMAdSlotSplash.Builder()
            .setImageAdSize(width, height)
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1)
            .setTimeOut(4000)
            .build();

    splashAd.loadAd(
        adSlotSplash,
        new GMSplashAdLoadCallback() {
          @Override
          public void onSplashAdLoadFail(@NonNull AdError adError) {
            // The failure goes to ApiClient as an Error event first, then the host gets the same
            // code and message.
            new ApiClient(
                    activity,
                    adsId,
                    advs.getAdvId(),
                    userId,
                    AdTypeEnum.Error.getCode(),
                    String.valueOf(adError.code),
                    adError.message);
            listener.fail(adError.code, adError.message);
          }

          @Override
          public void onSplashAdLoadSuccess() {
            if (null != splashAd) {
              List<GMAdEcpmInfo> allAdEcpms = splashAd.getMultiBiddingEcpm();
              if (allAdEcpms != null) {
                for (GMAdEcpmInfo ecpmInfo : allAdEcpms) {
                  // Bidding details per network; the text is built but not used.
                  String str =
                      "多阶+client相关信息 AdNetworkPlatformId"
                          + ecpmInfo.getAdNetworkPlatformId()
                          + "  AdNetworkRitId:"
                          + ecpmInfo.getAdNetworkRitId()
                          + "  ReqBiddingType:"
                          + ecpmInfo.getReqBiddingType()
                          + "  PreEcpm:"
                          + ecpmInfo.getPreEcpm()
                          + "  LevelTag:"
                          + ecpmInfo.getLevelTag()
                          + "  ErrorMsg:"
                          + ecpmInfo.getErrorMsg();
                }
              }
              // The host is told the ad loaded just before showAd puts it into the container, so
              // the container must be ready by the time loading succeeds.
              splashListener.onAdLoad();
              splashAd.showAd(container);
            } else {
              // Code 0 marks a missing ad object here, and code 1 below marks the load timeout, so
              // the host can tell the two cases apart.
              listener.fail(0, "加载超时");
            }
          }

          @Override
          public void onAdLoadTimeout() {
            listener.fail(1, "广告开屏gromore加载超时");
          }
        });
  }
}
