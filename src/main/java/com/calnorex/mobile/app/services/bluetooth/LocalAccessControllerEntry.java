/*
 * Joins an AccessController record with a DiscoveredAccessController. The record is fixed after
 * construction, while the discovered side has a setter, so a newer sighting can replace it.
 */
package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.pojo.AccessController;

/**
 * an access controller discovered by local bluetooth and stored in local database
 */

public class LocalAccessControllerEntry {
    AccessController accessController;
    DiscoveredAccessController discoveredAccessController;

    public LocalAccessControllerEntry(DiscoveredAccessController discoveredAccessController, AccessController accessController) {
        this.accessController = accessController;
        this.discoveredAccessController = discoveredAccessController;
    }

    public AccessController getAccessController() {
        return accessController;
    }

    public DiscoveredAccessController getDiscoveredAccessController() {
        return discoveredAccessController;
    }

    /**
     * Replaces only the sighting; the linked AccessController stays the same.
     */
    public void setDiscoveredAccessController(DiscoveredAccessController discoveredAccessController) {
        this.discoveredAccessController = discoveredAccessController;
    }
}
