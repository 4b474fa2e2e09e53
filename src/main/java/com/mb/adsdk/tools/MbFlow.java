/*
 * Loads a feed ad of a given width by trying, in server order, the ad sources returned by
 * ApiClient for one ad-slot id. The constructor sends the request, and a non-empty list starts
 * showFlow. showFlow picks the entry at postion, advances it and builds the Pangolin, GDT or
 * GroMore loader that matches the entry's platform code. Every failure path calls reloadFlow,
 * which saves the error and moves to the next entry. After the last entry the saved error is
 * reported through the listener. isDestroy tears down whichever loaders were assigned.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.FlowAdHelper;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.NativeExpressAd;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.FlowAdLoader;

import java.util.List;

public class MbFlow {

    private Activity activity;
    private int width;
    /**
     * Each loader field holds the most recent loader of its platform; isDestroy reads these
     * fields, so they stay set after a later entry is tried.
     */
    private FlowAdLoader mbTTFlow;
    private FlowAdHelper gdtFlow;
    private NativeExpressAd gromoreFlow;
    private List<AdModelResponse.AdvsBean> advsBeans;

    private MbFlowListener mbFlowListener;
    private String adsId, userId;


    private AdModelResponse.AdvsBean adModel;

    /**
     * Position of the next entry in advsBeans; incremented on every attempt, never reset.
     */
    private int postion = 0;

    /**
     * Code and message of the most recent failure; the listener gets them only once every entry
     * has been tried.
     */
    private int errorCode;
    private String errorMsg;

    /**
     * Each loader is checked for null first, so this is harmless when nothing was loaded or when
     * called twice.
     */
    public void isDestroy() {
        if (mbTTFlow != null) {
            if (mbTTFlow.expressAd != null) {
                mbTTFlow.expressAd.destroy();
                mbTTFlow.expressAd = null;
            }
            mbTTFlow = null;
        }

        if (gdtFlow != null) {
            if (gdtFlow.adView != null) {
                gdtFlow.adView.destroy();
            }
            if (gdtFlow.nativeExpressAd != null) {
                gdtFlow.nativeExpressAd = null;
            }
            gdtFlow = null;
        }

        if (gromoreFlow != null) {
            if (gromoreFlow.nativeAd != null) {
                gromoreFlow.nativeAd.destroy();
                gromoreFlow.nativeAd = null;
            }

            if (gromoreFlow.unifiedAd != null) {
                // The GroMore config callback is unregistered from GMMediationAdSdk before the
                // unified ad is destroyed and the reference cleared.
                if (gromoreFlow.configCallback != null) {
                    GMMediationAdSdk.unregisterConfigCallback(gromoreFlow.configCallback);
                }
                gromoreFlow.unifiedAd.destroy();
                gromoreFlow.unifiedAd = null;
            }
            gromoreFlow = null;
        }
    }

    public MbFlow(Activity mActivity, String adsId, String userId, int w, MbFlowListener mbFlowListener) {
        this.activity = mActivity;
        this.width = w;
        this.mbFlowListener = mbFlowListener;
        this.adsId = adsId;
        this.userId = userId;

        // An empty id reports code 1 and returns before any network request or loader is created.
        if (TextUtils.isEmpty(adsId)) {
            mbFlowListener.onAdError(1, "广告id为空");
            return;
        }

        System.out.println("gormore信息流请求");

        new ApiClient(mActivity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void failed(String error, String message) {
                mbFlowListener.onAdError(1, message);
            }

            @Override
            public void success(AdModelResponse data) {
                advsBeans = data.getAdvs();
                // An empty or null list reports 401 directly; showFlow is only reached with at
                // least one entry.
                if (advsBeans == null || advsBeans.isEmpty()) {
                    //无数据请求
                    mbFlowListener.onAdError(401, "无数据");
                } else {
                    //请求接口成功
                    showFlow();
                }
            }
        });

    }

    /**
     * Saves the error before retrying so the final report carries the last failure, not the first.
     */
    private void reloadFlow(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        showFlow();
    }

    private void showFlow() {
        // Example: with two entries where the first has no SDK classes and the second fails with
        // code 5, the third call finds postion 2 and reports code 5.
        if (postion >= advsBeans.size()) {
            mbFlowListener.onAdError(errorCode, errorMsg);
            return;
        }

        adModel = advsBeans.get(postion);
        // Incremented before the loader starts, so asynchronous fail callbacks continue with the
        // following entry.
        postion++;

        if (adModel.getPlat() == AdEnum.Pangolin.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName)) {
                reloadFlow(0, "没有穿山甲集成广告");
                return;
            }

            //TT
            MbAdSdk.TtInit(new MbInitListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadFlow(code, msg);
                }

                @Override
                public void success(String s) {
                    mbTTFlow = new FlowAdLoader(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                        @Override
                        public void fail(int er, String em) {
                            reloadFlow(er, em);
                        }
                    });
                }
            });

        } else if (adModel.getPlat() == AdEnum.Translate.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) {
                reloadFlow(0, "没有优量汇集成广告");
                return;
            }

            //广点通
            if (!MbAdSdk.gdtInit) {
                MbAdSdk.GdtInit();
            }
            gdtFlow = new FlowAdHelper(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                @Override
                public void fail(int er, String em) {
                    reloadFlow(er, em);
                }
            });
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName)) {
                reloadFlow(0, "没有gromore集成广告");
                return;
            }

            //GroMore
            if (!MbAdSdk.gromoreInit) {
                MbAdSdk.GromoreInit();
            }
            gromoreFlow = new NativeExpressAd(activity, adsId, adModel, userId, width, mbFlowListener, new MbListener() {
                @Override
                public void fail(int er, String em) {
                    reloadFlow(er, em);
                }
            });

        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {

            if (!AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {
                reloadFlow(0, "没有快手集成广告");
                return;
            }

            if (!MbAdSdk.kuaisInit) {
                MbAdSdk.KuaiSInit();
            }

        } else {
            // Any platform code not matched above is skipped with code 0.
            reloadFlow(0, "不支持广告");
        }

    }


}
