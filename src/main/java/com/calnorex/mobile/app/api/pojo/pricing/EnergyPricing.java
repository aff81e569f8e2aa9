/*
 * Holds one price entry for an energy type: an id, a price, a priceHT and a currency string. It is
 * filled from JSON, with unknown keys ignored.
 */
package com.calnorex.mobile.app.api.pojo.pricing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.pojo.EnergyType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnergyPricing {

    private String id;

    private EnergyType energyType;
    /**
     * Both prices are boxed Double, so an absent value is null, and unboxing it without a check
     * throws NullPointerException.
     */
    private Double price;
    private Double priceHT;
    private String currency;

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPriceHT() {
        return priceHT;
    }

    public void setPriceHT(Double priceHT) {
        this.priceHT = priceHT;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
