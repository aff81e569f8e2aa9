/*
 * Realm-persisted saved payment method keyed by id, holding type, brand, country, the last4
 * string, an expiry month and year, and a flag marking the default method. It only has getters and
 * setters and, unlike the sibling models, has no conversion to a pojo.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PaymentMethodModel extends RealmObject {

    @PrimaryKey
    String id;
    String type;
    String brand;
    String country;
    String last4;
    /**
     * Boxed Integer, so an unknown expiry can be stored as null; callers that unbox into int must
     * check for null first.
     */
    Integer expMonth;
    Integer expYear;
    /**
     * Boxed Boolean: getDefaultPaymentMethod may return null, and using that result directly in an
     * if condition would throw a NullPointerException.
     */
    Boolean defaultPaymentMethod;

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
