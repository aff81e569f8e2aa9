/*
 * Jackson-mapped reply holding an authorization, a key and three customer and payment values, all
 * plain strings. Unknown keys are skipped.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the payment-method validation. A null key means no 3-D Secure step is needed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidatePayment3DS {

    /**
     * A missing key leaves its field null, and no value here is checked or changed.
     */
    private String authorization;
    private String key;
    private String customer;
    /**
     * customerSecret and paymentSecret are separate values, and the getters return them exactly as
     * received.
     */
    private String customerSecret;
    private String paymentSecret;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerSecret() {
        return customerSecret;
    }

    public void setCustomerSecret(String customerSecret) {
        this.customerSecret = customerSecret;
    }

    public String getPaymentSecret() {
        return paymentSecret;
    }

    public void setPaymentSecret(String paymentSecret) {
        this.paymentSecret = paymentSecret;
    }
}
