/*
 * Models a response holding a list of ad entries plus reward settings, where each AdvsBean carries
 * one entry's ids, material, platform number, type and link. All accessors read or write fields
 * directly, so the only logic is in the defaults. rewardType starts at 1, while rewardNumber and
 * reward start at 0. The entry constructor fills advId, material and url with empty strings.
 */
package com.mb.adsdk.networks.response;

import java.io.Serializable;
import java.util.List;

public class AdModelResponse implements Serializable {
    /**
     * Null until setAdvs is called; the list is stored and returned by reference, not copied.
     */
    private List<AdvsBean> advs;
    private int reward;
    private String rewardName;
    /**
     * Stays 1 unless setRewardType overwrites it, so a source that never supplies this value still
     * yields 1.
     */
    private int rewardType = 1;// default
    private int rewardNumber = 0;

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    public int getReward() {
        return reward;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setAdvs(List<AdvsBean> advs) {
        this.advs = advs;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public static class AdvsBean {
        private String advId;
        private String codeNo;
        private String material;
        private int plat;
        private String type;// 广告类型
        private String url;// 跳转连接

        /**
         * Starting these three at empty strings means an entry never given them reads back as
         * empty rather than null; codeNo and type get no such default and stay null, and plat
         * stays 0.
         */
        public AdvsBean() {
            this.advId = "";
            this.material = "";
            this.url = "";
        }

        public String getAdvId() {
            return advId;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public String getMaterial() {
            return material;
        }

        public int getPlat() {
            return plat;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAdvId(String advId) {
            this.advId = advId;
        }

        public void setCodeNo(String codeNo) {
            this.codeNo = codeNo;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setPlat(int plat) {
            this.plat = plat;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
