/*
 * Realm-persisted description of a payment app offered at a station, keyed by id. It holds a name,
 * plus a store link, an app id and a latest version for each of the two mobile platforms. toPojo
 * turns the stored row into a new StationPaymentApp, a plain object from the API layer.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.StationPaymentApp;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PaymentAppModel extends RealmObject {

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
     * Realm primary key, unique among stored payment apps.
     */
    @PrimaryKey
    String id;
    /**
     * The per-platform values come in Apple/Android pairs, and each is a plain string whose format
     * this class does not enforce.
     */
    private String appName;
    private String appIdApple;
    private String appIdAndroid;
    private String storeLinkApple;
    private String lastVersionApple;
    private String storeLinkAndroid;
    private String lastVersionAndroid;


    /**
     * Copies all eight stored fields one-to-one into a new StationPaymentApp with no null checks,
     * so a value missing in storage arrives as null in the result; the order of the setter calls
     * does not matter.
     */
    public StationPaymentApp toPojo() {
        StationPaymentApp stationPaymentApp = new StationPaymentApp();
        stationPaymentApp.setAppIdAndroid(appIdAndroid);
        stationPaymentApp.setAppName(appName);
        stationPaymentApp.setId(id);
        stationPaymentApp.setAppIdApple(appIdApple);
        stationPaymentApp.setLastVersionApple(lastVersionApple);
        stationPaymentApp.setLastVersionAndroid(lastVersionAndroid);
        stationPaymentApp.setStoreLinkAndroid(storeLinkAndroid);
        stationPaymentApp.setStoreLinkApple(storeLinkApple);

        return stationPaymentApp;
    }
}
