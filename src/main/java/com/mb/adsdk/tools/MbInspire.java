/*
 * Loads and shows a rewarded video ad for an ad slot and turns a completed view into a reward
 * count for the listener. A constructor stores its arguments and generates a showId shared by
 * every load attempt and reward request. initAd then fetches the config, keeping its source list
 * and reward settings in adModelResponse. loadInspire walks that list as a waterfall: a failing
 * source calls reloadInpire, which records the error and tries the next entry. A source that
 * grants a reward calls rewardInspire, which derives the amount from ecpm and the server's reward
 * settings. It optionally confirms the amount with the server through getReward before calling
 * onAdReward.
 */
package com.mb.adsdk.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.Gson;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.TtInspire;
import com.mb.adsdk.AdMobInspire;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbRewardListener;
import com.mb.adsdk.RewardVideoAdHelper;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdModelResponse;
import com.mb.adsdk.networks.response.AdRewardNumberResponse;
import com.mb.adsdk.RewardVideoAd;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 激励视频广告
 */
public class MbInspire {
    private TtInspire mbTTSpire;
    private RewardVideoAdHelper gdtInspire;
    private AdMobInspire adMobSpire;
    /**
     * getReward and rewardInspire send this entry's advId, so reward requests refer to the most
     * recently picked source.
     */
    private AdModelResponse.AdvsBean adModel;
    /**
     * The full server config, holding the source list plus the reward settings; it is set when the
     * config request succeeds.
     */
    private AdModelResponse adModelResponse;
    private String adsId, showId;
    private Map<String, String> extra;
    private String userId;

    private int postion = 0;    //当前的广告对象列表的下标
    private int errorCode;      //当前广告拉取错误码
    private String errorMsg;    //当前广告拉取错误信息

    private Activity activity;
    private MbInspireListener mbInspireListener;
    private RewardVideoAd gromoreInspire;

    /**
     * Only the GroMore ad is destroyed and has its config callback unregistered; the other two
     * holders just have their references cleared.
     */
    public void isDestroy() {
        if (mbTTSpire != null) {
            if (mbTTSpire.ttRewardVideoAd != null) {
                mbTTSpire.ttRewardVideoAd = null;
            }
            mbTTSpire = null;
        }
        if (gdtInspire != null) {
            if (gdtInspire.rewardVideoAd != null) {
                gdtInspire.rewardVideoAd = null;
            }
            gdtInspire = null;
        }
        if (gromoreInspire != null) {
            if (gromoreInspire.rewardAd != null) {
                if (gromoreInspire.configCallback != null) {
                    GMMediationAdSdk.unregisterConfigCallback(gromoreInspire.configCallback);
                }
                gromoreInspire.rewardAd.destroy();
                gromoreInspire.rewardAd = null;
            }
            gromoreInspire = null;
        }
    }

    public void showInspire() {
        // Each holder is checked on its own: the Pangolin ad needs only a non-null object, the
        // Translate ad must also pass isValid(), and the GroMore ad must pass isReady().
        if (mbTTSpire != null && activity != null) {
            if (mbTTSpire.ttRewardVideoAd != null) {
                mbTTSpire.ttRewardVideoAd.showRewardVideoAd(activity);
            }
        }
        if (gdtInspire != null && activity != null) {
            if (gdtInspire.rewardVideoAd != null && gdtInspire.rewardVideoAd.isValid()) {
                gdtInspire.rewardVideoAd.showAD(activity);
            }
        }
        if (gromoreInspire != null && activity != null) {
            if (gromoreInspire.rewardAd != null && gromoreInspire.rewardAd.isReady()) {
                gromoreInspire.rewardAd.showRewardAd(activity);
            }
        }
    }

    /**
     * 创建激励广告
     *
     * @param activity          广告上下文
     * @param adsId             广告位置
     * @param mbInspireListener 广告返回
     */
    public MbInspire(Activity activity, String adsId, String userId, MbInspireListener mbInspireListener) {
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        // One showId per instance, so every waterfall attempt and every reward request of this
        // object carries the same id.
        showId = AdUtils.generateRequestId();
        initAd();
    }

    /**
     * 创建激励广告
     *
     * @param activity          广告上下文
     * @param adsId             广告位置
     * @param extra             扩展参数
     * @param mbInspireListener 广告返回
     */
    public MbInspire(Activity activity, String adsId, String userId, Map<String, String> extra, MbInspireListener mbInspireListener) {
        // Only this constructor sets extra; with the other constructor it stays null, and that
        // null is passed to every loader and reward request.
        this.extra = extra;
        this.adsId = adsId;
        this.userId = userId;
        this.activity = activity;
        this.mbInspireListener = mbInspireListener;
        showId = AdUtils.generateRequestId();
        initAd();
    }

    /**
     * Reports the reward to the server and calls onAdReward only when that request succeeds; a
     * failed request gives onAdError with code 1. rewardName falls back to "" when the server gave
     * none.
     */
    private void getReward(String requestId, String ecpm, String type, int rewardNumber) {
        // rewardName is read before the request and captured by the callback, so the reported name
        // is the one in the config at call time.
        String rewardName = TextUtils.isEmpty(adModelResponse.getRewardName()) ? "" : adModelResponse.getRewardName();
        // The response body is not inspected; success alone triggers the reward, using the
        // rewardNumber the caller computed.
        new ApiClient(activity, adsId, adModel.getAdvId(),
                requestId, userId, ecpm, extra, showId, type, new ApiCallback() {
            @Override
            public void failed(String code, String msg) {
                mbInspireListener.onAdError(1, msg);
            }

            @Override
            public void success(Object result) {
                mbInspireListener.onAdReward(rewardName, rewardNumber);
            }
        });
    }

    private void initAd() {
        // An empty adsId reports code 1 and returns before any request, so adModelResponse stays
        // null and showInspire finds no holder.
        if (TextUtils.isEmpty(adsId)) {
            mbInspireListener.onAdError(1, "广告id为空");
            return;
        }
        new ApiClient(activity, adsId, userId, new ApiCallback<AdModelResponse>() {
            @Override
            public void failed(String code, String msg) {
                // Any server failure is mapped to code 1, keeping only the message.
                mbInspireListener.onAdError(1, msg);
            }

            @Override
            public void success(AdModelResponse result) {
                adModelResponse = result;
                // A null response, a null list or an empty list each report 401 without trying any
                // source.
                if (adModelResponse != null && adModelResponse.getAdvs() != null && !adModelResponse.getAdvs().isEmpty()) {
                    loadInspire();
                } else {
                    mbInspireListener.onAdError(401, "无数据");
                }
            }
        });
    }

    private void loadInspire() {
        // postion moves past the entry before it loads, so a fail callback resumes with the next
        // one. When the list is used up, the last recorded failure is reported; for example, with
        // two entries that both fail, the listener gets the second entry's code and message.
        if (postion < adModelResponse.getAdvs().size()) {
            adModel = adModelResponse.getAdvs().get(postion);
            postion++;
        } else {
            mbInspireListener.onAdError(errorCode, errorMsg);
            return;
        }
        if (adModel.getPlat() == AdEnum.Pangolin.getCode()) {       //穿山甲
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName);
            if (!classAvailable) {
                reloadInpire(0, "没有穿山甲集成广告");
                return;
            }
            // The holder is built only after TtInit succeeds; an init failure counts like a load
            // failure and moves on to the next entry.
            MbAdSdk.TtInit(new MbInitListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInpire(code, msg);
                }

                @Override
                public void success(String s) {
                    mbTTSpire = new TtInspire(activity, adsId, adModel, userId, extra, showId, mbInspireListener, new MbRewardListener() {
                        @Override
                        public void fail(int code, String msg) {
                            reloadInpire(code, msg);
                        }

                        // All three rewarding platforms route their reward callback to
                        // rewardInspire, so the reward rules there apply the same way to each.
                        @Override
                        public void reward(String requestId, String ecpm, String type) {
                            rewardInspire(requestId, ecpm, type);
                        }
                    });
                }
            });
        } else if (adModel.getPlat() == AdEnum.Translate.getCode()) {       //腾讯
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName);
            if (!classAvailable) {
                reloadInpire(0, "没有优量汇集成广告");
                return;
            }
            // The Translate SDK is initialized only while MbAdSdk.gdtInit is false, and the helper
            // is created right afterwards without a callback.
            if (!MbAdSdk.gdtInit) {
                MbAdSdk.GdtInit();
            }
            gdtInspire = new RewardVideoAdHelper(activity, adsId, adModel, userId, extra, showId, mbInspireListener, new MbRewardListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInpire(code, msg);
                }

                @Override
                public void reward(String requestId, String ecpm, String type) {
                    rewardInspire(requestId, ecpm, type);
                }
            });
        } else if (adModel.getPlat() == AdEnum.GroMore.getCode()) { //聚合
            boolean classAvailable = AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName);
            if (!classAvailable) {
                reloadInpire(0, "没有gromore集成广告");
                return;
            }
            if (!MbAdSdk.gromoreInit) {
                MbAdSdk.GromoreInit();
            }
            gromoreInspire = new RewardVideoAd(activity, adsId, adModel, userId, extra, showId, mbInspireListener, new MbRewardListener() {
                @Override
                public void fail(int code, String msg) {
                    reloadInpire(code, msg);
                }

                @Override
                public void reward(String requestId, String ecpm, String type) {
                    rewardInspire(requestId, ecpm, type);
                }
            });
        } else if (adModel.getPlat() == AdEnum.KuaiS.getCode()) {      //快手
            if (!AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {
                reloadInpire(0, "没有快手集成广告");
                return;
            }
            if (!MbAdSdk.kuaisInit) {
                MbAdSdk.KuaiSInit();
            }
        } else if (adModel.getPlat() == AdEnum.AdMob.getCode()) {      //admob

        }

    }

    /**
     * Each call uses up one list entry, so the recursion through loadInspire stops after at most
     * getAdvs().size() failures.
     */
    private void reloadInpire(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        loadInspire();
    }

    /**
     * ecpm must be a decimal string, because new BigDecimal throws NumberFormatException
     * otherwise. A getReward() value of 2 sends the reward through server confirmation before
     * onAdReward; any other value calls onAdReward directly.
     */
    private void rewardInspire(String requestId, String ecpm, String type) {
        if (MbAdSdk.mbIsLog)
            System.out.println("激励视频ecpm：" + ecpm);
        String rewardName = TextUtils.isEmpty(adModelResponse.getRewardName()) ? "" : adModelResponse.getRewardName();
        // compareTo is used rather than equals so that both "0" and "0.00" count as zero, because
        // BigDecimal equals also compares scale.
        if (new BigDecimal(ecpm).compareTo(BigDecimal.ZERO) == 0) {
            // With zero ecpm and rewardType 2, the count comes from a separate typeRewardNumber
            // request instead of from the config.
            if (adModelResponse.getRewardType() == 2) {
                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理1");
                new ApiClient(activity, adsId, adModel.getAdvId(),
                        requestId, userId, ecpm, extra, showId, AdPlatformConfig.typeRewardNumber, new ApiCallback() {
                    @Override
                    public void failed(String code, String msg) {
                        mbInspireListener.onAdError(1, msg);
                    }

                    @Override
                    public void success(Object result) {
                        // The string form of the success payload is parsed as JSON into
                        // AdRewardNumberResponse, and its rewardNumber replaces the configured
                        // one.
                        AdRewardNumberResponse adRewardNumberResponse = new Gson().fromJson(result.toString(), AdRewardNumberResponse.class);
                        if (adModelResponse.getReward() == 2) {
                            getReward(requestId, ecpm, AdPlatformConfig.typeReward, adRewardNumberResponse.getRewardNumber());
                        } else {
                            mbInspireListener.onAdReward(rewardName, adRewardNumberResponse.getRewardNumber());
                        }
                    }
                });
            } else {
                if (MbAdSdk.mbIsLog)
                    System.out.println("激励视频===0处理2");
                // Zero ecpm with any other rewardType uses the configured rewardNumber unchanged.
                if (adModelResponse.getReward() == 2) {
                    getReward(requestId, ecpm, AdPlatformConfig.typeReward, adModelResponse.getRewardNumber());
                } else {
                    mbInspireListener.onAdReward(rewardName, adModelResponse.getRewardNumber());
                }
            }
        } else {
            int rewardNumber;
            // rewardType 1 gives a fixed count. Any other type scales rewardNumber by ecpm as
            // rewardNumber / 100 * ecpm / 100, truncated by intValue(). For example, rewardNumber
            // 50 and ecpm "300" give 0.5 * 300 / 100 = 1.5, so the count is 1. Both divisions are
            // by 100 and always terminate, so BigDecimal.divide without a MathContext does not
            // throw here.
            if (adModelResponse.getRewardType() == 1) {
                rewardNumber = adModelResponse.getRewardNumber();
            } else {
                // 按 ecpm 折算奖励数量，结果为 0 时至少给 1
                rewardNumber = new BigDecimal(adModelResponse.getRewardNumber()).divide(new BigDecimal(100))
                        .multiply(new BigDecimal(ecpm)).divide(new BigDecimal(100)).intValue();
                // Example: rewardNumber 10 and ecpm "5" give 0.1 * 5 / 100 = 0.005, which
                // truncates to 0 and is raised to 1.
                rewardNumber = rewardNumber == 0 ? 1 : rewardNumber;
            }
            // The same getReward() setting as in the zero-ecpm branches decides between server
            // confirmation and a direct onAdReward.
            if (adModelResponse.getReward() == 2) {
                getReward(requestId, ecpm, AdPlatformConfig.typeReward, rewardNumber);
            } else {
                mbInspireListener.onAdReward(rewardName, rewardNumber);
            }
        }
    }
}
