/*
 * Declares the Realm accessor pair for a stored url string.
 */
package io.realm;

public interface com_calnorex_mobile_app_api_pojo_FileModelRealmProxyInterface {
    String realmGet$url();
    void realmSet$url(String value);
}
