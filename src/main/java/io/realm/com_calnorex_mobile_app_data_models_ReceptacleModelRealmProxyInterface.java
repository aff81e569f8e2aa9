/*
 * Gives Realm accessor pairs for a receptacle's availability, state and energy strings and its
 * isCepApproved flag. The interface declares no id field.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxyInterface {
    String realmGet$availability();
    void realmSet$availability(String value);
    String realmGet$state();
    void realmSet$state(String value);
    String realmGet$energy();
    void realmSet$energy(String value);
    boolean realmGet$isCepApproved();
    void realmSet$isCepApproved(boolean value);
}
