/*
 * Realm reads and writes one refill record through these pairs. The record holds a time span, a
 * quantity and an energy type, and it links to the station, vehicle and account involved. It also
 * keeps flat copies of station and vehicle details, billing data, and snapshots of the station's
 * state at the start and end of the refill. Each getter has a matching setter, and each link
 * returns another Realm model object.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.AccountModel;
import com.calnorex.mobile.app.data.models.StationModel;
import com.calnorex.mobile.app.data.models.VehicleModel;
import com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$groupId();
    void realmSet$groupId(String value);
    Date realmGet$start();
    void realmSet$start(Date value);
    Date realmGet$end();
    void realmSet$end(Date value);
    /**
     * Quantity is a primitive float, so it is zero when never set. The charge amount further down
     * is a boxed Float and can be null.
     */
    float realmGet$quantity();
    void realmSet$quantity(float value);
    String realmGet$energyType();
    void realmSet$energyType(String value);
    StationModel realmGet$station();
    void realmSet$station(StationModel value);
    VehicleModel realmGet$vehicle();
    void realmSet$vehicle(VehicleModel value);
    AccountModel realmGet$account();
    void realmSet$account(AccountModel value);
    /**
     * The vehicle model key, brand and name are separate strings next to the vehicle link, so they
     * can be read without following that link.
     */
    String realmGet$vehicleModelKey();
    void realmSet$vehicleModelKey(String value);
    String realmGet$vehicleModelMarque();
    void realmSet$vehicleModelMarque(String value);
    String realmGet$vehicleModelName();
    void realmSet$vehicleModelName(String value);
    /**
     * The station name, public id, creation date and city are stored flat here, next to the
     * station link above.
     */
    String realmGet$stationName();
    void realmSet$stationName(String value);
    String realmGet$stationPublicId();
    void realmSet$stationPublicId(String value);
    Date realmGet$stationCreatedAt();
    void realmSet$stationCreatedAt(Date value);
    String realmGet$stationCity();
    void realmSet$stationCity(String value);
    /**
     * The bill id, charge amount, currency and bill type describe billing for this refill and are
     * all nullable reference types.
     */
    String realmGet$billId();
    void realmSet$billId(String value);
    Float realmGet$chargeAmount();
    void realmSet$chargeAmount(Float value);
    String realmGet$chargeCurrency();
    void realmSet$chargeCurrency(String value);
    /**
     * The start and end states are both details records of the same type, one taken when the
     * refill starts and one when it ends.
     */
    StationRefillHistoryDetailsModel realmGet$startState();
    void realmSet$startState(StationRefillHistoryDetailsModel value);
    StationRefillHistoryDetailsModel realmGet$endState();
    void realmSet$endState(StationRefillHistoryDetailsModel value);
    String realmGet$billType();
    void realmSet$billType(String value);
}
