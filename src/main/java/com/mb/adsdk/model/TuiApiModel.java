/*
 * Parsed answer to an ad request: a code and desc, plus a data block with an image url, a landing
 * url and the urls to call for exposure and click reports.
 */
package com.mb.adsdk.model;

import java.io.Serializable;

/**
 * A TuiA ad answer: code "0" with desc and the ad's urls in data.
 */
public class TuiApiModel implements Serializable {
    private String code;
    private String desc;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only, so its values can only come from deserialization; any url missing from the
     * answer stays null.
     */
    public static class DataBean implements Serializable {
        private String imageUrl;
        private String activityUrl;
        private String reportExposureUrl;
        private String reportClickUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getReportExposureUrl() {
            return reportExposureUrl;
        }

        public String getReportClickUrl() {
            return reportClickUrl;
        }
    }
}
