package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.pojo.AccessController;

/**
 * An object allowing the correspondence between agregated data from Local database
 * and communications with the peripheral.
 */

public class ConnectedAccessController {

    LocalAccessControllerEntry localEntry;
    AccessController accessController;

    /**
     * Stores both references as given, with no null check; neither can be replaced after
     * construction.
     */
    public ConnectedAccessController(LocalAccessControllerEntry localEntry, AccessController accessController) {
        this.localEntry = localEntry;
        this.accessController = accessController;
    }
}
