/*
 * Receives a call from AppConnectivityManager after each connectivity or station-connection state
 * change.
 */
package com.calnorex.mobile.app.network;

public interface ConnectivityObserver {
    void onConnectivityChange();
}
