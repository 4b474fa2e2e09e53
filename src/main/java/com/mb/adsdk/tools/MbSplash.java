/*
 * Fetches a slot's ordered entry list from the server, then walks it with a cursor. Each entry is
 * checked for a supported platform and a linked network SDK, that SDK is initialized on first use,
 * and a loader is built with the host's container and listener plus an MbListener that records the
 * failure and moves on. Only after every entry has failed does the host get onAdError, carrying
 * the last recorded code and message. Load, show and dismiss events go from the loaders straight
 * to the host's listener.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.SplashAdHelper;
import com.mb.adsdk.SplashAdLoader;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;

import java.util.List;

/**
 * Shows one splash ad for a slot in the host's layout, trying each server entry in order until one
 * network loads. The constructor starts the request immediately.
 */
public class MbSplash {

    /**
     * Index of the next entry to try; it is advanced before the loader is built, so a failure
     * callback always moves on to a later entry.
     */
    private int postion = 0;//加载的位置
    private Activity activity;
    private String adsId, userId;
    private FrameLayout container;
    private int width, height;
    private List<AdModelResponse.AdvsBean> adModelList;
    private AdModelResponse.AdvsBean adModel;
    private SplashAdHelper gdtSplash;
    private SplashAdLoader gromoreSplash;
    private int errorCode;
    private String errorMsg;
    private MbSplashListener mbSplashListener;

    public MbSplash(Activity activity, String adsId, String userId, FrameLayout container, int width, int height, MbSplashListener mbSplashListener) {
        this.activity = activity;
        this.adsId = adsId;
        this.userId = userId;
        this.container = container;
        this.width = width;
        this.height = height;
        this.mbSplashListener = mbSplashListener;
        // A null or empty slot id fails at once with code 1, and no server request is made.
        if (TextUtils.isEmpty(adsId)) {
            mbSplashListener.onAdError(1, "广告id为空");
            return;
        }
        new ApiClient(activity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void success(AdModelResponse modelResponse) {
                adModelList = modelResponse.getAdvs();
                // A null or empty list ends with code 401 before any entry is tried.
                if (adModelList != null && !adModelList.isEmpty())
                    showSplash();
                else
                    mbSplashListener.onAdError(401, "无数据");
            }

            @Override
            public void failed(String code, String msg) {
                // The server's text code is dropped; the host always gets 1, with the server's
                // message.
                mbSplashListener.onAdError(1, msg);
            }
        });
    }

    /**
     * Records the failure and tries the next entry.
     */
    private void reloadSplash(int code, String msg) {
        // Overwritten on each failure, so only the most recent one is ever reported.
        errorCode = code;
        errorMsg = msg;
        showSplash();
    }

    private void showSplash() {
        // Only reached after at least one failure has been recorded. For two entries where the
        // first lacks its SDK and the second's loader fails with 5, postion becomes 2 and the host
        // gets code 5 with that message.
        if (postion >= adModelList.size()) {
            mbSplashListener.onAdError(errorCode, errorMsg);
            return;
        }
        adModel = adModelList.get(postion);
        postion++;
        // Each attempt gets its own MbListener, bound to reloadSplash.
        MbListener next = new MbListener() {
            @Override
            public void fail(int code, String msg) {
                reloadSplash(code, msg);
            }
        };
        if (adModel.getPlat() == AdEnum.Translate.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) {
                // Skipping an entry calls showSplash again right away, so a run of unusable
                // entries is walked within one call stack.
                reloadSplash(0, "没有优量汇集成广告");
                return;
            }
            // The network SDK is initialized lazily, when an entry for it is first reached.
            if (!MbAdSdk.gdtInit) MbAdSdk.GdtInit();
            gdtSplash = new SplashAdHelper(activity, adsId, adModel, userId, container, mbSplashListener, next);
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) {
            if (!AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName)) {
                reloadSplash(0, "没有gromore集成广告");
                return;
            }
            if (!MbAdSdk.gromoreInit) MbAdSdk.GromoreInit();
            gromoreSplash = new SplashAdLoader(activity, adsId, adModel, userId, width, height, container, mbSplashListener, next);
        } else {
            // Any platform code other than these two is skipped with code 0.
            reloadSplash(0, "不支持类型");
        }
    }
}
