/*
 * Models a response with an id, a name, a sys string and a list of PlatsBean entries, each pairing
 * an adAppId and a name with an int plat. Every accessor reads or writes its field directly with
 * no defaults, so unset strings and the list are null and plat is 0.
 */
package com.mb.adsdk.networks.response;

import java.io.Serializable;
import java.util.List;

public class AdPlatResponse implements Serializable {
    private String id;
    private String name;
    private String sys;
    /**
     * Stored and returned by reference and null until set, so iterating it before setPlats is
     * called throws a NullPointerException.
     */
    private List<PlatsBean> plats;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PlatsBean> getPlats() {
        return plats;
    }

    public String getSys() {
        return sys;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlats(List<PlatsBean> plats) {
        this.plats = plats;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public static class PlatsBean implements Serializable {
        private String adAppId;
        private String name;
        private int plat;

        public String getAdAppId() {
            return adAppId;
        }

        public String getName() {
            return name;
        }

        public int getPlat() {
            return plat;
        }

        public void setAdAppId(String adAppId) {
            this.adAppId = adAppId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlat(int plat) {
            this.plat = plat;
        }
    }
}
