/*
 * Jackson-mapped value holder pairing a VehicleDescription with four Float readings, each read and
 * written only through its getter and setter; JSON properties the class does not declare are
 * skipped instead of failing the read.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Vehicle readings during a refill. The numbers are boxed and stay null when not reported.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleInfos {

    /**
     * Nested object read through VehicleDescription's own mapping; left null when the JSON has no
     * description property.
     */
    private VehicleDescription description;
    /**
     * Boxed like the other readings, so getQuantity can return null, and a caller unboxing it to
     * float has to check for null first.
     */
    private Float quantity;
    private Float pressure;
    private Float soc;
    private Float temperature;

    public VehicleDescription getDescription() {
        return description;
    }

    public void setDescription(VehicleDescription description) {
        this.description = description;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getPressure() {
        return pressure;
    }

    public void setPressure(Float pressure) {
        this.pressure = pressure;
    }

    public Float getSoc() {
        return soc;
    }

    public void setSoc(Float soc) {
        this.soc = soc;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }
}
