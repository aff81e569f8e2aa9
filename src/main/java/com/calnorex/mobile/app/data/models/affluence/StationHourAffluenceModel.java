/*
 * One hourly affluence entry, stored by Realm inside a StationDayAffluenceModel list. Hour and
 * percent are plain ints with no bounds check.
 */
package com.calnorex.mobile.app.data.models.affluence;

import io.realm.RealmObject;

public class StationHourAffluenceModel extends RealmObject {
    private int hour;

    private int percent;


    // Getters, Setters

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
