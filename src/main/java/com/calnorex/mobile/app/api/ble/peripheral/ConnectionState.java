/*
 * Steps of a central connection, each tied to a fixed integer raw value from 0 to 10 so a state
 * can be stored or sent as a number and read back with byRawValue.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

/**
 * State of a central connection context
 */

enum ConnectionState {
    none(0),
    token(1),
    tokenSended(2),
    tokenChallengeSended(3),
    challengeSended(4),         //    -->  Challenge flow
    challengeResponseSended(5),
    challengeFailed(6),
    authorizeSended(7),
    authorizeFailed(8),
    secureTokenSended(9),
    ready(10);

    private int rawValue;

    ConnectionState(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    /**
     * Linear search over all values; returns null instead of throwing when no state has the given
     * raw value, so callers must check the result.
     */
    public static ConnectionState byRawValue(int rawValue) {
        for (ConnectionState cs : values()) {
            if (rawValue == cs.getRawValue()) return cs;
        }
        return null;
    }
}
