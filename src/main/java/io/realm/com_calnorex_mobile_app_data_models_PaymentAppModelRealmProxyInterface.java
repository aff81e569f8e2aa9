/*
 * Realm reads and writes a payment app record through these pairs. The record holds an id and an
 * app name. For each of the two mobile platforms it also holds an app id, a store link and a
 * latest-version string.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$appName();
    void realmSet$appName(String value);
    String realmGet$appIdApple();
    void realmSet$appIdApple(String value);
    String realmGet$appIdAndroid();
    void realmSet$appIdAndroid(String value);
    String realmGet$storeLinkAndroid();
    void realmSet$storeLinkAndroid(String value);
    String realmGet$storeLinkApple();
    void realmSet$storeLinkApple(String value);
    /**
     * Versions are plain strings, so Realm keeps them exactly as they were set.
     */
    String realmGet$lastVersionAndroid();
    void realmSet$lastVersionAndroid(String value);
    String realmGet$lastVersionApple();
    void realmSet$lastVersionApple(String value);
}
