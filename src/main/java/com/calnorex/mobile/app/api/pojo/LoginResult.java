/*
 * Jackson maps the login reply into a session id and the station's price list, and ignores any
 * other keys.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of the station-local login.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResult {

    private String sessionId;
    /**
     * Null if the reply carries no pricings key.
     */
    private List<Pricing> pricings;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<Pricing> getPricings() {
        return pricings;
    }

    public void setPricings(List<Pricing> pricings) {
        this.pricings = pricings;
    }
}
