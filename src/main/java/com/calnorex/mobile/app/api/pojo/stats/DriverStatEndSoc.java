package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One bucket of the state of charge at refill end (byEndSoc) distribution: _id is the bucket's lower bound, count the number of refills
 * in it and quantity their total. count reads 0 when missing, quantity stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatEndSoc {

    @JsonProperty("_id")
    private Float id;
    private int count;
    private Float quantity;

    public Float getId() {
        return id;
    }

    public void setId(Float id) {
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
}
