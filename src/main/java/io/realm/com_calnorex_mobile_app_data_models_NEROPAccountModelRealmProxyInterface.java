/*
 * Realm reads and writes an account record through these pairs. The record holds a string id, an
 * authority id, an integer authority type, two certificate strings and a list of roaming
 * certificate records.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel;

public interface com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$authorityId();
    void realmSet$authorityId(String value);
    int realmGet$authorityType();
    void realmSet$authorityType(int value);
    String realmGet$certificate();
    void realmSet$certificate(String value);
    String realmGet$authorityCertificate();
    void realmSet$authorityCertificate(String value);
    /**
     * This is a RealmList of roaming certificate objects, so each certificate is a separate linked
     * record with its own id, not a string inside this record.
     */
    RealmList<NEROPRoamingCertificateModel> realmGet$roamingCertificates();
    void realmSet$roamingCertificates(RealmList<NEROPRoamingCertificateModel> value);
}
