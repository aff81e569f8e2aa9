/*
 * Message kinds, each paired with a fixed integer code read through getType.
 */
package com.calnorex.mobile.app;

public enum MessageTypes {
    stationUpdate(1),
    refillUpdate(10);

    private final int type;
    MessageTypes(int type) {
        this.type = type;
    }

    public final int getType() { return  this.type; }
}
