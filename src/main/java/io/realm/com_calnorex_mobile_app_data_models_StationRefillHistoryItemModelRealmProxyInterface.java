package io.realm;

import com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel;

import java.util.Date;

/**
 * Gives Realm accessor pairs for one refill history item of a station: an id, a date, a quantity,
 * a linked energy type, and a start and end date.
 */
public interface com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    Date realmGet$date();
    void realmSet$date(Date value);
    /**
     * The quantity here is a double, while the refill history model stores its quantity as a
     * float.
     */
    double realmGet$quantity();
    void realmSet$quantity(double value);
    EnergyTypeModel realmGet$energyType();
    void realmSet$energyType(EnergyTypeModel value);
    Date realmGet$start();
    void realmSet$start(Date value);
    Date realmGet$end();
    void realmSet$end(Date value);
}
