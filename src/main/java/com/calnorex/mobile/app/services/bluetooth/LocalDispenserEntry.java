/*
 * Joins a Dispenser record with its latest bluetooth sighting. After construction only the
 * DiscoveredDispenser can be replaced, through setDiscoveredDispenser, while the Dispenser stays
 * fixed.
 */
package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.pojo.Dispenser;

/**
 * a dispenser discovered by local bluetooth and stored in local database
 */

public class LocalDispenserEntry {

    Dispenser dispenser;
    DiscoveredDispenser discoveredDispenser;

    public LocalDispenserEntry(DiscoveredDispenser discoveredDispenser, Dispenser dispenser) {
        this.dispenser = dispenser;
        this.discoveredDispenser = discoveredDispenser;
    }

    public Dispenser getDispenser() {
        return dispenser;
    }

    public DiscoveredDispenser getDiscoveredDispenser() {
        return discoveredDispenser;
    }

    public void setDiscoveredDispenser(DiscoveredDispenser discoveredDispenser) {
        this.discoveredDispenser = discoveredDispenser;
    }
}
