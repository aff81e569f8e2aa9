/*
 * Describes a mobile payment app a station accepts. Jackson binds it from each item of the
 * station's paymentApps JSON array, with separate store identifiers, store links and latest
 * version strings for Apple and Android. toModel copies all eight fields one-to-one into a
 * PaymentAppModel for the data layer, without conversion or validation, so null values pass
 * through unchanged.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.data.models.PaymentAppModel;

/**
 * Unknown keys in an app object are ignored instead of failing the whole station parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationPaymentApp {
    private String appName;
    private String appIdApple;
    private String appIdAndroid;
    private String storeLinkApple;
    private String lastVersionApple;
    private String storeLinkAndroid;
    private String lastVersionAndroid;
    /**
     * Although declared last, id is copied by toModel like the other fields; any field added to
     * this class must also be copied in toModel, or the model will not have it.
     */
    private String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIdApple() {
        return appIdApple;
    }

    public void setAppIdApple(String appIdApple) {
        this.appIdApple = appIdApple;
    }

    public String getAppIdAndroid() {
        return appIdAndroid;
    }

    public void setAppIdAndroid(String appIdAndroid) {
        this.appIdAndroid = appIdAndroid;
    }

    public String getStoreLinkApple() {
        return storeLinkApple;
    }

    public void setStoreLinkApple(String storeLinkApple) {
        this.storeLinkApple = storeLinkApple;
    }

    public String getLastVersionApple() {
        return lastVersionApple;
    }

    public void setLastVersionApple(String lastVersionApple) {
        this.lastVersionApple = lastVersionApple;
    }

    public String getStoreLinkAndroid() {
        return storeLinkAndroid;
    }

    public void setStoreLinkAndroid(String storeLinkAndroid) {
        this.storeLinkAndroid = storeLinkAndroid;
    }

    public String getLastVersionAndroid() {
        return lastVersionAndroid;
    }

    public void setLastVersionAndroid(String lastVersionAndroid) {
        this.lastVersionAndroid = lastVersionAndroid;
    }

    /**
     * Builds a new model on each call, and this object keeps no reference to it, so later setter
     * calls here do not change a model already returned.
     */
    public PaymentAppModel toModel(){
        PaymentAppModel app = new PaymentAppModel();
        app.setAppIdAndroid(getAppIdAndroid());
        app.setAppName(getAppName());
        app.setAppIdApple(getAppIdApple());
        app.setLastVersionApple(getLastVersionApple());
        app.setLastVersionAndroid(getLastVersionAndroid());
        app.setStoreLinkApple(getStoreLinkApple());
        app.setStoreLinkAndroid(getStoreLinkAndroid());
        app.setId(getId());
        return app;
    }
}
