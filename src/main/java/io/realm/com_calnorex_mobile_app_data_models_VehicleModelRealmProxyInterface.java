/*
 * Gives Realm accessor pairs for a vehicle record. It holds an id, a name, an immatriculation
 * string, a fleet flag, and links to its vehicle model record and owning account.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.AccountModel;
import com.calnorex.mobile.app.data.models.VehicleModelModel;

public interface com_calnorex_mobile_app_data_models_VehicleModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$immatriculation();
    void realmSet$immatriculation(String value);
    boolean realmGet$isFleetVehicle();
    void realmSet$isFleetVehicle(boolean value);
    /**
     * The vehicle model link points to a vehicle model record with brand, name, energies and tank
     * volume, which this record reuses.
     */
    VehicleModelModel realmGet$vehicleModel();
    void realmSet$vehicleModel(VehicleModelModel value);
    AccountModel realmGet$account();
    void realmSet$account(AccountModel value);
}
