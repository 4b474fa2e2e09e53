/*
 * Holds the SDK's static settings: the version string sent with every request, the platform
 * endpoints, the reward request types and the class names probed to tell whether a network SDK is
 * linked into the app.
 */
package com.mb.adsdk;

/**
 * The platform server's endpoints, each baseUrl plus its path, and the class names that tell
 * whether a network's SDK is in the host app.
 */
public class AdPlatformConfig {
    public static String version = "1.0.0";

    public static String baseUrl = "https://adapi.example.com/api";
    /**
     * Each url is concatenated once, when the class initializes, so assigning baseUrl later leaves
     * these unchanged and each url must be set on its own.
     */
    public static String appUrl = baseUrl + "/ad/app";
    public static String advUrl = baseUrl + "/ad/adv";
    public static String adsUrl = baseUrl + "/ad/ads";
    public static String advActionUrl = baseUrl + "/ad/adv_action";
    public static String advRewardUrl = baseUrl + "/ad/adv_reward";
    public static String reqtUrl = baseUrl + "/edun/reqt";
    public static String deviceRegisterUrl = baseUrl + "/device/register";

    //激励视频奖励上报 / 奖励数量请求的类型
    public static String typeReward = "4";
    /**
     * Plain strings like AdTypeEnum's codes, continuing after Error's "3".
     */
    public static String typeRewardNumber = "5";

    //穿山甲
    public static String pangolinClassName = "com.bytedance.sdk.openadsdk.TTAdSdk";
    //优量汇
    public static String gdtClassName = "com.qq.e.comm.managers.GDTAdSdk";
    //GroMore
    public static String gromoreClassName = "com.bytedance.msdk.api.v2.GMMediationAdSdk";
    //快手
    public static String kuaiSClassName = "com.kwad.sdk.api.KsAdSDK";
    //扎堆
    public static String aidClassName = "com.zx.sdk.api.ZXManager";
}
