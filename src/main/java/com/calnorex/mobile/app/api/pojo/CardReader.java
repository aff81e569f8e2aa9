/*
 * Single-flag Jackson bean; connected is primitive, so a JSON object without the key reads as not
 * connected.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardReader {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
