/*
 * Saved payment method of the account as read from JSON: an id, its type, card details and whether
 * it is the default. Unknown keys are skipped.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethod {

    private String id;
    private String type;
    private String brand;
    private String country;
    /**
     * Only the last four digits are held, and as text, so leading zeros are kept.
     */
    private String last4;
    /**
     * These are wrapper types, so a missing expiry month or year stays null rather than 0. Callers
     * must check for null before unboxing.
     */
    private Integer expMonth;
    private Integer expYear;
    /**
     * This is a Boolean object, so null (key absent) is different from false. Unboxing a null
     * value throws NullPointerException.
     */
    private Boolean defaultPaymentMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(Integer expMonth) {
        this.expMonth = expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public void setExpYear(Integer expYear) {
        this.expYear = expYear;
    }

    public Boolean getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    public void setDefaultPaymentMethod(Boolean defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }
}
