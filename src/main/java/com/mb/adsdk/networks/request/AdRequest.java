/*
 * Holds the values for one outgoing request as a plain mutable bean. Every field is a String
 * except extra, which is a String-to-String map. Each field has a getter and setter that read or
 * assign it directly, with no checks, copies or defaults. Callers fill the object field by field,
 * and anything reading it back through the getters sees exactly what was set. Because the class
 * implements Serializable, the whole object can go through Java serialization, which also needs
 * the map instance in extra to be serializable.
 */
package com.mb.adsdk.networks.request;

import java.io.Serializable;
import java.util.Map;

public class AdRequest implements Serializable {
    /**
     * Every field starts as null, so a field that was never set reads back as null, not as an
     * empty string.
     */
    private String type;

    private String appId;
    private String channel;
    private String channelId;
    private String version;

    private String adsId;
    private String advId;

    private String clientId;
    private String oaid;

    private String netType;
    private String carrier;
    private String os;
    private String osVersion;

    /**
     * nonce and sign are plain strings like the rest, and nothing in this class computes or checks
     * them, so getSign returns exactly what setSign received.
     */
    private String nonce;
    private String sign;

    private String versionId;
    private String deviceId;
    private String deviceBrand;
    private String model;
    private String token;
    private String transId;

    private String method;
    /**
     * timestamp is kept as text, not a number, so no unit or format is enforced here; the caller
     * decides how it is written.
     */
    private String timestamp;
    private String reqId;
    private String code;
    private String codeNo;

    private String showId;
    private String biddingType;
    private String imei;
    private String aid;
    private String key;
    private String message;
    private String appVersion;
    /**
     * ecpm is also held as text, so any numeric parsing is left to whoever reads it, and a
     * malformed value is stored without complaint.
     */
    private String ecpm;
    private String mac;

    /**
     * Holds optional key-value pairs beyond the fixed fields, and stays null until setExtra is
     * called.
     */
    private Map<String, String> extra;

    public String getAdsId() {
        return adsId;
    }

    public String getAdvId() {
        return advId;
    }

    public String getAid() {
        return aid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBiddingType() {
        return biddingType;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCode() {
        return code;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * Returns the same map object that was set, so changes a caller makes through it also change
     * this request.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    public String getImei() {
        return imei;
    }

    public String getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public String getModel() {
        return model;
    }

    public String getNetType() {
        return netType;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getReqId() {
        return reqId;
    }

    public String getShowId() {
        return showId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBiddingType(String biddingType) {
        this.biddingType = biddingType;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * Stores the caller's map by reference, not as a copy, so later edits to that map show up
     * here; passing null clears it.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
