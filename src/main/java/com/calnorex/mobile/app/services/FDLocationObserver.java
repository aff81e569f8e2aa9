/*
 * Callbacks that FDLocationService fires: hasUpdatedLocation after each position change, and
 * notifyLocationUpdate after the station list is refreshed.
 */
package com.calnorex.mobile.app.services;

public interface FDLocationObserver {
    public void hasUpdatedLocation();

    public void notifyLocationUpdate();
}
