/*
 * Gives Realm accessor pairs for a roaming certificate record with a string id, a roaming provider
 * name and the certificate text.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$roamingProvider();
    void realmSet$roamingProvider(String value);
    String realmGet$certificate();
    void realmSet$certificate(String value);
}
