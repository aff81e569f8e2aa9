/*
 * Gives Realm accessor pairs for a service provider record identified by a public id string. It
 * holds a name, a support phone number and a link to an entity record.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.EntityModel;

public interface com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface {
    String realmGet$publicId();
    void realmSet$publicId(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$supportPhone();
    void realmSet$supportPhone(String value);
    EntityModel realmGet$entity();
    void realmSet$entity(EntityModel value);
}
