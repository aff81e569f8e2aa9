/*
 * Mutable bean of device and build facts, with one private field, getter and setter per property,
 * and a toString that prints all ten fields in declaration order.
 */
package com.calnorex.mobile.app;

/**
 * Facts about the device and the app build, filled once by CalnoRexApp.fillDeviceInfos and sent
 * with many requests. Jackson serialises it through the getters.
 */
public class DeviceInfos {

    /**
     * Every String property stays null until its setter is called.
     */
    private String maker;
    private String os;
    private String model;
    private String versionOS;
    private String deviceId;
    private String appId;
    private String appVersion;
    /**
     * A primitive int, so it is 0 until setBuildVersion runs, and Jackson sends it as 0 rather
     * than omitting it.
     */
    private int buildVersion;
    /**
     * A BCP 47 tag such as "fr-FR" from API 21 on, the Locale's toString form before.
     */
    private String locale;
    private String timeZone;

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Jackson derives the key from the getter: getVersionOS gives versionOS, and getOs gives os.
     */
    public String getVersionOS() {
        return versionOS;
    }

    public void setVersionOS(String versionOS) {
        this.versionOS = versionOS;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(int buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. maker=null, and deviceId appears in full in the
        // result.
        return "DeviceInfos{maker=" + maker + ", os=" + os + ", model=" + model + ", versionOS=" + versionOS
                + ", deviceId=" + deviceId + ", appId=" + appId + ", appVersion=" + appVersion
                + ", buildVersion=" + buildVersion + ", locale=" + locale + ", timeZone=" + timeZone + "}";
    }
}
