/*
 * Callback that is invoked when the network connection is lost.
 */
package com.calnorex.mobile.app.api;

public interface NetworkAvailabilityObserver {
    void networkLost();
}
