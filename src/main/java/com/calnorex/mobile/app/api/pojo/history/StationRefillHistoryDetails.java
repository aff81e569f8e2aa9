/*
 * Holds the optional soc, pressure and dispenser pressure readings for one refill history entry.
 */
package com.calnorex.mobile.app.api.pojo.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationRefillHistoryDetails {

    /**
     * All three readings are boxed Float, so a missing JSON value stays null. Callers must check
     * for null before unboxing to float, or they get a NullPointerException.
     */
    @Nullable
    private Float soc;

    @Nullable
    private Float pressure;

    @Nullable
    private Float dispenserPressure;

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
}
