/*
 * Gives Realm accessor pairs for version information. It holds the last and minimal version
 * strings, the last and minimal build strings, an about text and a store link, all kept as plain
 * strings.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface {
    String realmGet$lastVersion();
    void realmSet$lastVersion(String value);
    String realmGet$minimalVersion();
    void realmSet$minimalVersion(String value);
    String realmGet$lastBuild();
    void realmSet$lastBuild(String value);
    String realmGet$minimalBuild();
    void realmSet$minimalBuild(String value);
    String realmGet$about();
    void realmSet$about(String value);
    String realmGet$storelink();
    void realmSet$storelink(String value);
}
