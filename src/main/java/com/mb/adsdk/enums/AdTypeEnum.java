/*
 * Action report types: each constant carries a display title and the code string that goes out in
 * AdRequest's type field.
 */
package com.mb.adsdk.enums;

/**
 * The type of an action report (AdRequest.type).
 */
public enum AdTypeEnum {
    Show("展示", "1"),
    Click("点击", "2"),
    Error("错误", "3");

    private String title;
    private String code;

    AdTypeEnum(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
