package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payment-service setup intent returned when a new card still needs a 3-D Secure check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetupIntent {

    private String clientSecret;

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
