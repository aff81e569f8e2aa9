/*
 * Groups a RealmList of StationHourAffluenceModel entries under an int day number. Each entry
 * pairs an hour with a percentage, so one day's hourly figures are stored and loaded together in
 * Realm.
 */
package com.calnorex.mobile.app.data.models.affluence;

import io.realm.RealmList;
import io.realm.RealmObject;

public class StationDayAffluenceModel extends RealmObject {
    private int day;
    private RealmList<StationHourAffluenceModel> kpis;

    // Getters, Setters

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public RealmList<StationHourAffluenceModel> getKpis() {
        return kpis;
    }

    public void setKpis(RealmList<StationHourAffluenceModel> kpis) {
        this.kpis = kpis;
    }

}
