/*
 * Loads one banner express ad for a slot code and connects its callbacks to the host's listeners.
 * The constructor copies the ids out of the AdvsBean, builds a single-ad slot from the code number
 * and starts the load. The anonymous listener either passes a failure to adListener, or keeps the
 * first ad, attaches a BannerInteractionListener and a BannerDislikeCallback that both share this
 * loader, renders it and hands its view to the banner listener. The public id fields and the shown
 * flag are read and written later by the interaction listener.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

public class BannerAdLoader {
  /**
   * Set only when a load succeeds, so it stays null before then or after a failed load.
   */
  public TTNativeExpressAd expressAd;
  public TTAdNative adNative;
  /**
   * Set to true by BannerInteractionListener on the first show, so the Show event goes to
   * ApiClient once per loader.
   */
  public boolean shown = false;
  public String adsId;
  public String userId;
  public String advId;
  public String codeNo;

  public BannerAdLoader(
      final Activity activity,
      final String adsId,
      AdModelResponse.AdvsBean advs,
      final String userId,
      int width,
      final MbBannerListener listener,
      MbListener adListener) {
    this.adsId = adsId;
    this.userId = userId;
    this.advId = advs.getAdvId();
    this.codeNo = advs.getCodeNo();
    adNative = TTAdSdk.getAdManager().createAdNative(activity);
    AdSlot adSlot =
        new AdSlot.Builder()
            .setCodeId(advs.getCodeNo())
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, 0)
            .build();
    adNative.loadBannerExpressAd(
        adSlot,
        new TTAdNative.NativeExpressAdListener() {
          @Override
          public void onError(int code, String msg) {
            // The int SDK code is turned into a string for ApiClient together with the Error type
            // code, while adListener still gets the original int and message.
            new ApiClient(
                    activity,
                    adsId,
                    advs.getAdvId(),
                    userId,
                    AdTypeEnum.Error.getCode(),
                    String.valueOf(code),
                    msg);
            adListener.fail(code, msg);
          }

          @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // An empty result is a failure with code 0 sent to adListener, and the banner
            // listener gets nothing.
            if (list.isEmpty()) {
              adListener.fail(0, "无数据");
              return;
            } else {
              // Only the first ad is used, which matches the slot's ad count of one.
              expressAd = list.get(0);
              // The handlers are attached before render() is called, so the shared loader state is
              // in place for any callback that render triggers.
              expressAd.setExpressInteractionListener(
                  new BannerInteractionListener(BannerAdLoader.this, activity, listener));
              expressAd.setDislikeCallback(
                  activity, new BannerDislikeCallback(BannerAdLoader.this, listener, expressAd));
              expressAd.render();
              // The host receives the express view right after render() is requested, inside this
              // same load callback.
              listener.onAdLoad(expressAd.getExpressAdView());
            }
          }
        });
  }
}
