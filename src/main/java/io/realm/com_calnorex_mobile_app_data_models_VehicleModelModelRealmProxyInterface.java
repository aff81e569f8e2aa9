/*
 * Gives Realm accessor pairs for a vehicle model record keyed by a string. It holds a brand, a
 * name, a main energy, a list of alternative energy strings and a nullable tank volume.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String value);
    String realmGet$brand();
    void realmSet$brand(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$mainEnergy();
    void realmSet$mainEnergy(String value);
    /**
     * Alternative energies are a RealmList of strings, while the main energy is a single string.
     */
    RealmList<String> realmGet$alternativeEnergies();
    void realmSet$alternativeEnergies(RealmList<String> value);
    Integer realmGet$tankVolume();
    void realmSet$tankVolume(Integer value);
}
