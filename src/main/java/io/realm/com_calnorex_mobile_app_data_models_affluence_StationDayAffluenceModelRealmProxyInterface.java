/*
 * Gives Realm accessor pairs for one day of station attendance: an integer day and a RealmList of
 * hourly attendance records for that day.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel;

public interface com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface {
    int realmGet$day();
    void realmSet$day(int value);
    RealmList<StationHourAffluenceModel> realmGet$kpis();
    void realmSet$kpis(RealmList<StationHourAffluenceModel> value);
}
