/*
 * Gives Realm accessor pairs for a station's wifi settings: an SSID, a password string and a
 * hidden-network flag.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_WifiStationModelRealmProxyInterface {
    String realmGet$ssid();
    void realmSet$ssid(String value);
    String realmGet$password();
    void realmSet$password(String value);
    boolean realmGet$hidden();
    void realmSet$hidden(boolean value);
}
