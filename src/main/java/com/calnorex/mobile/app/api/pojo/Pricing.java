/*
 * Jackson-mapped price entry for one energy type: billing method, unit price, currency, and
 * maximum quantity and locked amount as floats. DispenserGroup keeps only entries whose energy
 * type name is among the account's allowed energies.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.constants.BillingMethod;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pricing {

    BillingMethod billingMethod;
    /**
     * Its name is the value the DispenserGroup pricing filter matches against.
     */
    EnergyType energyType;
    /**
     * Float fields absent from the JSON stay 0.
     */
    float maximumQuantity;
    float maximumLockedAmount;
    float price;
    String currency;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BillingMethod getBillingMethod() {
        return billingMethod;
    }

    public void setBillingMethod(BillingMethod billingMethod) {
        this.billingMethod = billingMethod;
    }

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    public float getMaximumQuantity() {
        return maximumQuantity;
    }

    public void setMaximumQuantity(float maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public float getMaximumLockedAmount() {
        return maximumLockedAmount;
    }

    public void setMaximumLockedAmount(float maximumLockedAmount) {
        this.maximumLockedAmount = maximumLockedAmount;
    }
}
