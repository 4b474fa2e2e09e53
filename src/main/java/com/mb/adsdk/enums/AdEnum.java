/*
 * Describes each ad source as a constant carrying a display title, a numeric code and a short
 * subtitle key, and getSubTitleKey maps a code back to that key.
 */
package com.mb.adsdk.enums;

public enum AdEnum {
    Pangolin("穿山甲",1,"csj"),
    Translate("优量汇",2,"ylh"),
    KuaiS("快手",3,"ks"),
    TuiA("推啊",4,"ta"),
    AdMob("AdMob",5,"google广告"),
    CAT("变现猫",6,"cat"),
    KJ("铠甲",7,"kj"),
    GroMore("GroMore",8,"gromore"),
    TopOn("TopOn",9,"topOn");

    private String title;
    private String subTitle;
    private int code;

    /**
     * Arguments come as title, code, subTitle, not in field order.
     */
    AdEnum(String title, int code,String subTitle) {
        this.code = code;
        this.title = title;
        this.subTitle = subTitle;
    }
    /**
     * Scans in declaration order and returns the first match, so an unknown code such as 0 or 10
     * gives an empty string, not null.
     */
    public static String getSubTitleKey(int code){
        for(AdEnum plat : AdEnum.values()){
            if(plat.getCode() == code){
                return plat.getSubTitle();
            }
        }
        return "";
    }

    public int getCode() {
        return code;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters change the shared constant for every user, and a repeated code makes getSubTitleKey
     * return the earlier constant's key.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
