/*
 * Stores one refill history detail in Realm: a string id and three optional Float readings, soc,
 * pressure and dispenser pressure. toPojo copies the three readings into a new
 * StationRefillHistoryDetails.
 */
package com.calnorex.mobile.app.data.models.history;

import com.calnorex.mobile.app.api.pojo.history.StationRefillHistoryDetails;

import io.realm.RealmObject;

import javax.annotation.Nullable;

public class StationRefillHistoryDetailsModel extends RealmObject {
    private String id;
    /**
     * A boxed Float lets each reading be absent. A missing value stays null and is passed on to
     * the POJO as null, not turned into zero.
     */
    @Nullable private Float soc;
    @Nullable private Float pressure;
    @Nullable private Float dispenserPressure;

    //Getters, setters

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    public Float getSoc() {
        return soc;
    }

    public void setSoc(@Nullable Float soc) {
        this.soc = soc;
    }

    @Nullable
    public Float getPressure() {
        return pressure;
    }

    public void setPressure(@Nullable Float pressure) {
        this.pressure = pressure;
    }

    @Nullable
    public Float getDispenserPressure() {
        return dispenserPressure;
    }

    public void setDispenserPressure(@Nullable Float dispenserPressure) {
        this.dispenserPressure = dispenserPressure;
    }

    // Convert to StationRefillHistoryDetails POJO
    public StationRefillHistoryDetails toPojo() {
        // The POJO is built fresh on each call, so changing it does not write back to the stored
        // object.
        StationRefillHistoryDetails pojo = new StationRefillHistoryDetails();
        pojo.setSoc(soc);
        pojo.setPressure(pressure);
        pojo.setDispenserPressure(dispenserPressure);

        return pojo;
    }
}
