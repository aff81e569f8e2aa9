/*
 * Gives Realm accessor pairs for an operator record: a string id, a name, a logo URL and a link to
 * an entity record that Realm stores as its own object.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.EntityModel;

public interface com_calnorex_mobile_app_data_models_OperatorModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$logoUrl();
    void realmSet$logoUrl(String value);
    EntityModel realmGet$entity();
    void realmSet$entity(EntityModel value);
}
