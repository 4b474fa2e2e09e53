/*
 * Fetches an ordered list of ad sources for one ad-slot id through ApiClient, then tries them one
 * after another until one can load a draw ad. The constructor starts the request, and its success
 * callback calls showDraw. showDraw takes the entry at postion, advances postion and hands the
 * entry to the loader for its platform. Any failure (platform classes absent, SDK init failing or
 * a loader reporting fail) goes through reloadDraw, which records the error and tries the next
 * entry. When the list runs out, the last recorded error goes to the listener.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.GdtDraw;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.DrawAdLoader;

import java.util.List;

public class MbDraw {

    private Activity activity;
    private int width, height;
    private DrawAdLoader mbTTDraw;
    private GdtDraw gdtCustom;


    private String adsId, userId;

    private List<AdModelResponse.AdvsBean> adModelList;
    private AdModelResponse.AdvsBean advsBean;
    private MbDrawListener mbDrawListener;
    /**
     * Index of the next entry in adModelList to try; it only grows, so each entry is attempted at
     * most once per instance.
     */
    private int postion = 0;
    /**
     * Last failure stored by reloadDraw; the listener receives it only after the list is
     * exhausted.
     */
    private int errorCode;
    private String errorMsg;

    /**
     * Only the Pangolin loader is released here.
     */
    public void isDestroy() {
        if (mbTTDraw != null) {
            if (mbTTDraw.expressAd != null) {
                mbTTDraw.expressAd.destroy();
                mbTTDraw.expressAd = null;
            }
            mbTTDraw = null;
        }
    }

    public MbDraw(Activity mActivity, String adsId, String userId, int w, int h, MbDrawListener mbDrawListener) {
        this.activity = mActivity;
        this.width = w;
        this.height = h;
        this.adsId = adsId;
        this.userId = userId;
        this.mbDrawListener = mbDrawListener;

        // A null or empty id ends construction with code 1, before any request is made.
        if (TextUtils.isEmpty(adsId)) {
            mbDrawListener.onAdError(1, "广告id为空");
            return;
        }

        new ApiClient(mActivity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void failed(String error, String message) {
                mbDrawListener.onAdError(1, message);
            }

            @Override
            public void success(AdModelResponse data) {
                adModelList = data.getAdvs();
                // A null or empty list reports 401 without entering the fallback chain, so
                // showDraw always starts on a non-empty list.
                if (adModelList == null || adModelList.isEmpty()) {
                    //无数据请求
                    mbDrawListener.onAdError(401, "无数据");
                } else {
                    //请求接口成功
                    showDraw();
                }
            }
        });
    }


    /**
     * Failures detected synchronously (missing classes, unknown platform) recurse into showDraw,
     * one stack level per skipped entry.
     */
    private void reloadDraw(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showDraw();
    }

    private void showDraw() {

        // Example: with three entries that all fail, postion is 3 after the third attempt, and
        // this call reports the third failure's code and message.
        if (postion >= adModelList.size()) {
            mbDrawListener.onAdError(errorCode, errorMsg);
            return;
        }
        advsBean = adModelList.get(postion);
        // Advanced before loading, so a fail callback from this entry moves on to the next one
        // instead of retrying it.
        postion++;

        if (advsBean.getPlat() == AdEnum.Pangolin.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName)) {
                reloadDraw(0, "没有穿山甲集成广告");
                return;
            }

            //TT
            MbAdSdk.TtInit(new MbInitListener() {
                @Override
                public void fail(int er, String em) {
                    reloadDraw(er, em);
                }

                @Override
                public void success(String s) {
                    mbTTDraw = new DrawAdLoader(activity, adsId, advsBean, userId, width, height, mbDrawListener, new MbListener() {
                        @Override
                        public void fail(int er, String em) {
                            reloadDraw(er, em);
                        }
                    });
                }
            });

        } else if (advsBean.getPlat() == AdEnum.Translate.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) {
                reloadDraw(0, "没有优量汇集成广告");
                return;
            }

            //广点通
            if (!MbAdSdk.gdtInit) {
                // The shared flag keeps GDT init to one call. The loader below is created right
                // away, without waiting for any init callback.
                MbAdSdk.GdtInit();
            }
            gdtCustom = new GdtDraw(activity, adsId, advsBean, userId, mbDrawListener, new MbListener() {
                @Override
                public void fail(int er, String em) {
                    reloadDraw(er, em);
                }
            });

        } else if (advsBean.getPlat() == AdEnum.KuaiS.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {
                reloadDraw(0, "没有快手集成广告");
                return;
            }

            if (!MbAdSdk.kuaisInit) {
                MbAdSdk.KuaiSInit();
            }

        } else {
            // Unknown platform codes are skipped with code 0, like a failed entry.
            reloadDraw(0, "不支持广告类型");
        }
    }

}
