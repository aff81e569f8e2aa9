/*
 * Single-field response bean: Jackson fills key through setKey and drops other JSON keys, leaving
 * key null when the response lacks it.
 */
package com.calnorex.mobile.app.api.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The payment service publishable key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentKeyResult {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
