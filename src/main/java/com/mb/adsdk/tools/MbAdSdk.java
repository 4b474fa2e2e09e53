/*
 * Sets up the ad SDK and keeps its settings in static fields that other classes read. MbInit
 * checks the required ids and stores the settings and device details. It then gets an aid (through
 * ZXManager when that class is on the classpath) and requests the platform config through
 * ApiClient. adInit walks that config, records each platform's app id, starts the matching network
 * SDKs and reports the aid to the listener. MbBanner later calls GdtInit, GromoreInit and TtInit
 * on demand, so MbInit must run first: those methods use mbContext and the ids it leaves behind.
 */
package com.mb.adsdk.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mb.adsdk.AdPlatformConfig;
import com.mb.adsdk.ApiCallback;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.enums.AdEnum;
import com.mb.adsdk.interfaces.MbInitListener;
import com.mb.adsdk.interfaces.MbOaidListener;
import com.mb.adsdk.networks.ApiClient;
import com.mb.adsdk.networks.response.AdPlatResponse;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDListener;
import com.zx.sdk.api.ZXManager;

public class MbAdSdk {

    /**
     * Platform app ids, empty until adInit fills them from the config. mbTtid is written by both
     * Pangolin and GroMore entries, so the later entry in the list wins.
     */
    private static String mbGdtId = "", mbKuaiSId = "",
            mbKjId = "",
            mbTtid = "",//穿山甲的ID
            mbAppName = "";//应用名称
    /**
     * gdtInit and gromoreInit turn true only after the matching init call. MbBanner reads them to
     * decide whether it must start that SDK itself.
     */
    public static Boolean gromoreInit = false, gdtInit = false, kjInit = false, kuaisInit = false, mbIsLog = false, mbDebug = false;

    //sdk的初始化参数
    public static String uuid = "",
            mbAppId = "",//广告ID
            mAid = "",//扎堆的ID
            mbVersionId = "",
            mImei = "",
            androidId = "",
            macAddress = "",
            netType = "",
            operatorName = "",
            mAppVersion = "",
            mChannelId = "",
            mOaid= "";
    /**
     * Set by MbInit and used by every later init method and by getInitAid, so those must not run
     * before MbInit.
     */
    private static Context mbContext;
    /**
     * Kept in a static field because the async callbacks in getInitAid report through it rather
     * than through a parameter.
     */
    private static MbInitListener mbInitListener;


    /**
     * 初始化
     *
     * @param context          上下文
     * @param appId            appid
     * @param versionId        版本id
     * @param changelId        渠道id
     * @param aid              扎堆id
     * @param oaid             oaid
     * @param mbDebug          是否debug
     * @param mbIsLog          是否打印log
     * @param mbInitListener   初始化监听
     */
    public static void MbInit(Context context, String appId, String versionId,
                              String changelId, String aid, String oaid,Boolean mbDebug, Boolean mbIsLog, MbInitListener mbInitListener) {
        // The listener is called here without a null check, so callers must pass one. When any of
        // the three ids is empty, nothing is stored and init stops with code 0.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(versionId) || TextUtils.isEmpty(changelId)) {
            mbInitListener.fail(0, "appid,versionId,changelId,为空");
            return;
        }
        // The settings are stored before the debug switch and the network calls because the code
        // after this reads them.
        mbContext = context;
        MbAdSdk.mbDebug = mbDebug;
        mbAppId = appId;
        MbAdSdk.mbIsLog = mbIsLog;
        mbVersionId = versionId;
        mChannelId = changelId;

        // In debug mode every AdPlatformConfig endpoint is rebuilt on a test base URL. Each
        // endpoint is baseUrl plus a fixed path, so a new endpoint must be added here too.
        if (mbDebug) {
            AdPlatformConfig.baseUrl = "http://203.0.113.10:3203/api";
            AdPlatformConfig.appUrl = AdPlatformConfig.baseUrl + "/ad/app";
            AdPlatformConfig.advUrl = AdPlatformConfig.baseUrl + "/ad/adv";
            AdPlatformConfig.adsUrl = AdPlatformConfig.baseUrl + "/ad/ads";
            AdPlatformConfig.advActionUrl = AdPlatformConfig.baseUrl + "/ad/adv_action";
            AdPlatformConfig.advRewardUrl = AdPlatformConfig.baseUrl + "/ad/adv_reward";
            AdPlatformConfig.reqtUrl = AdPlatformConfig.baseUrl + "/edun/reqt";
            AdPlatformConfig.deviceRegisterUrl = AdPlatformConfig.baseUrl + "/device/register";
        }
        mImei = DeviceUtils.getImei(context);                 // 设备唯一标识
        if (!TextUtils.isEmpty(mImei)) {
            // An IMEI starting with "00000" is cleared and reported as empty, the same as no IMEI.
            if (mImei.startsWith("00000")) {
                mImei = "";
            }
        }
        androidId = DeviceUtils.getAndroidID(context);
        macAddress = DeviceUtils.getMac(context);             // MAC地址
        netType = DeviceUtils.getMobileConnectedType(context);// 网络类型
        operatorName = DeviceUtils.getSimOperatorName(context);//运营商

        //获取版本名称
        PackageManager manager = context.getPackageManager();
        // Looks up the host app's own package to read its version name; a lookup failure is only
        // printed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mAppVersion = packageInfo.versionName; // 获取宿主APP的版本名称
        // aid and oaid are replaced only by non-empty arguments, so an empty argument keeps the
        // value already in the field.
        if (!TextUtils.isEmpty(aid))
            mAid = aid;
        if (!TextUtils.isEmpty(oaid))
            mOaid = oaid;
        // Assigned before either async path starts, because their callbacks read the static field.
        MbAdSdk.mbInitListener = mbInitListener;
        // With the ZX class present, getInitAid may fetch an aid first. Without it, the config is
        // requested at once with whatever mAid holds.
        if (AdUtils.isClassAvailable(AdPlatformConfig.aidClassName)) {
            //初始aid
            getInitAid();
        } else {
            // success hands the platform config to adInit. failed ends init with code 0 and the
            // server message, and the string code is dropped.
            new ApiClient(context, new ApiCallback<AdPlatResponse>() {
                @Override
                public void success(AdPlatResponse adPlatResponse) {
                    adInit(adPlatResponse, MbAdSdk.mbInitListener);
                }

                @Override
                public void failed(String code, String msg) {
                    MbAdSdk.mbInitListener.fail(0, msg);
                }
            });
        }
    }

    /**
     * 初始化gdt
     */
    public static void GdtInit() {
        // When the class is missing this returns quietly and gdtInit stays false.
        if (!AdUtils.isClassAvailable(AdPlatformConfig.gdtClassName)) return;
        GDTAdSdk.init(mbContext, mbGdtId);
        gdtInit = true;
    }

    /**
     * 初始化gromore
     */
    public static void GromoreInit() {
        // Needs both an id from adInit and the GroMore class. Otherwise nothing runs and
        // gromoreInit stays false.
        if (!TextUtils.isEmpty(mbTtid) && AdUtils.isClassAvailable(AdPlatformConfig.gromoreClassName)) {
            GMAdConfig config = new GMAdConfig.Builder()
                    .setAppId(mbTtid)
                    .setAppName(mbAppName)
                    .setDebug(mbDebug)
                    .setPublisherDid(DeviceUtils.getAndroidID(mbContext))
                    .setOpenAdnTest(false)
                    .setPangleOption(
                            new GMPangleOption.Builder()
                                    .setIsPaid(false)
                                    .setTitleBarTheme(1)//标题的主题样式,默认为白色主题，可选深色主题
                                    .setAllowShowNotify(true)  //是否允许sdk展示通知栏提示
                                    .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                    .setDirectDownloadNetworkType()  //允许直接下载的网络状态集合
                                    .setIsUseTextureView(false)
                                    .setNeedClearTaskReset()
                                    .setKeywords("")
                                    .build()
                    ).setPrivacyConfig(
                            new GMPrivacyConfig() {
                                @Override
                                public String getAndroidId() {
                                    return DeviceUtils.getAndroidID(mbContext);
                                }

                                @Override
                                public boolean isCanUseAndroidId() {
                                    return false;
                                }

                                @Override
                                public boolean isCanUsePhoneState() {
                                    return true;
                                }
                            }
                    ).build();
            // gromoreInit is set right after initialize is called, with no check of the result.
            GMMediationAdSdk.initialize(mbContext, config);
            gromoreInit = true;
        }
    }

    /**
     * 初始化ks
     */
    public static void KuaiSInit() {
        if (AdUtils.isClassAvailable(AdPlatformConfig.kuaiSClassName)) {

        }
    }

    /**
     * 初始化tt
     */
    public static void TtInit(MbInitListener mbInitListener) {
        // The listener gets success("") in three cases: the Pangolin class is missing, TTAdSdk is
        // already initialized, or the TTAdSdk init callback succeeds. Only the init callback can
        // report a failure.
        if (AdUtils.isClassAvailable(AdPlatformConfig.pangolinClassName)) {
            if (!TTAdSdk.isInitSuccess()) {
                TTAdSdk.init(mbContext, ttConfig(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        mbInitListener.success("");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        mbInitListener.fail(code, msg);
                    }
                });
            } else {
                mbInitListener.success("");
            }
        } else {
            mbInitListener.success("");
        }
    }

    /**
     * 广告初始化
     */
    private static void adInit(AdPlatResponse platModel, MbInitListener mbInitListener) {
        // The name is stored before the loop because GromoreInit, called inside it, reads
        // mbAppName.
        mbAppName = platModel.getName();
        // Entries are handled in list order. For [GroMore id A, Pangolin id B], GromoreInit runs
        // with A, then mbTtid becomes B and the TtInit after the loop uses B.
        for (AdPlatResponse.PlatsBean bean : platModel.getPlats()) {
            // A Pangolin entry only records its id; TTAdSdk is started once, after the loop.
            if (bean.getPlat() == AdEnum.Pangolin.getCode()) {
                mbTtid = bean.getAdAppId();

            } else if (bean.getPlat() == AdEnum.Translate.getCode()) {
                mbGdtId = bean.getAdAppId();
                GdtInit();

            } else if (bean.getPlat() == AdEnum.KuaiS.getCode()) {
                mbKuaiSId = bean.getAdAppId();
                KuaiSInit();

            } else if (bean.getPlat() == AdEnum.GroMore.getCode()) {
                mbTtid = bean.getAdAppId();
                GromoreInit();

            } else if (bean.getPlat() == AdEnum.AdMob.getCode()) {

            }
        }
        // TtInit runs when a Pangolin or GroMore entry set mbTtid. On success the caller receives
        // mAid, not the empty string that TtInit passes.
        if (!TextUtils.isEmpty(mbTtid)) {
            TtInit(new MbInitListener() {
                @Override
                public void success(String data) {
                    mbInitListener.success(mAid);
                }

                @Override
                public void fail(int code, String msg) {
                    mbInitListener.fail(code, msg);
                }
            });
        } else
            mbInitListener.success(mAid);
    }



    /**
     * Returns the stored mAid when there is one. Otherwise it asks ZXManager, and the fetched
     * "appAid" (null when the key is absent) goes only to this listener, not into mAid.
     */
    public static void getAid(Context context, MbOaidListener mbOaidListener) {
        if (!TextUtils.isEmpty(mAid)) {
            mbOaidListener.success(mAid);
        } else {
            ZXManager.init(context);
            //设置开启权限获取弹框
            ZXManager.allowPermissionDialog(false);
            //传入监听回调
            ZXManager.getZXID(new ZXIDListener() {
                @Override
                public void onSuccess(ZXID zxid) {
                    mbOaidListener.success(zxid.getAids().optString("appAid", null));
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    mbOaidListener.fail(errorCode, errorMessage);

                }
            });
        }
    }


    /**
     * 获取扎堆id 并做初始化
     */
    private static void getInitAid() {
        // An aid given to MbInit skips ZXManager and goes straight to the config request.
        if (!TextUtils.isEmpty(mAid)) {
            new ApiClient(mbContext, new ApiCallback<AdPlatResponse>() {
                @Override
                public void success(AdPlatResponse adPlatResponse) {
                    adInit(adPlatResponse, mbInitListener);
                }

                @Override
                public void failed(String code, String msg) {
                    mbInitListener.fail(0, msg);
                }
            });
        } else {
            ZXManager.init(mbContext);
            //设置开启权限获取弹框
            ZXManager.allowPermissionDialog(false);
            //传入监听回调
            ZXManager.getZXID(new ZXIDListener() {
                @Override
                public void onSuccess(ZXID zxid) {
                    // If mAid was filled while ZXManager was working, this callback returns at
                    // once. The existing aid is not overwritten and no second config request
                    // starts.
                    if (!TextUtils.isEmpty(mAid)) return;
                    // optString yields null when "appAid" is absent, so mAid and the aid later
                    // passed to success can be null.
                    mAid = zxid.getAids().optString("appAid", null);
                    new ApiClient(mbContext, new ApiCallback<AdPlatResponse>() {
                        @Override
                        public void success(AdPlatResponse adPlatResponse) {
                            adInit(adPlatResponse, mbInitListener);
                        }

                        @Override
                        public void failed(String code, String msg) {
                            mbInitListener.fail(0, msg);
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // A ZXManager failure ends init with its code and message; no config is
                    // requested.
                    mbInitListener.fail(errorCode, errorMessage);

                }
            });
        }
    }


    /**
     * 获取sdk版本号
     */
    public static String getVersion() {
        return AdPlatformConfig.version;
    }

    /**
     * Reads mbTtid and mbDebug at call time, so it gives a usable app id only after adInit has set
     * mbTtid.
     */
    private static TTAdConfig ttConfig() {
        return new TTAdConfig.Builder()
                .appId(mbTtid)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(mbDebug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }


}
