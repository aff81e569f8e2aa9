/*
 * Price breakdown read from JSON as float amounts plus a currency string, with unknown properties
 * skipped. A missing numeric key leaves its field at 0. Being float, values are binary
 * approximations, so adding several amounts can drift by small fractions.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Charge {

    float amount;
    String currency;
    /**
     * The JSON key is amountht in lowercase, not the camel-case field name.
     */
    @JsonProperty("amountht")
    float amountHT;
    float taxe;
    /**
     * The JSON key is unitprice in lowercase, so a unitPrice key in the input would not bind here.
     */
    @JsonProperty("unitprice")
    float unitPrice;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getAmountHT() {
        return amountHT;
    }

    public void setAmountHT(float amountHT) {
        this.amountHT = amountHT;
    }

    public float getTaxe() {
        return taxe;
    }

    public void setTaxe(float taxe) {
        this.taxe = taxe;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }
}
