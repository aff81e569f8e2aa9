/*
 * Holds one per-station statistic row: a count, total and average quantity, average duration, and
 * the station identity read from _id.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatStationContainer {

    /**
     * count defaults to 0 when absent, while the Float fields stay null and need a null check
     * before unboxing.
     */
    private int count;
    private Float quantity;
    private Float quantityAvg;

    /**
     * The JSON _id is an object whose station field holds the id and name, so the name is reached
     * through getId().getStation().getName().
     */
    @JsonProperty("_id")
    private DriverStatStation id;

    private Float durationAvg;

    public DriverStatStation getId() {
        return id;
    }

    public void setId(DriverStatStation id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getQuantityAvg() {
        return quantityAvg;
    }

    public void setQuantityAvg(Float quantityAvg) {
        this.quantityAvg = quantityAvg;
    }

    public Float getDurationAvg() {
        return durationAvg;
    }

    public void setDurationAvg(Float durationAvg) {
        this.durationAvg = durationAvg;
    }
}
