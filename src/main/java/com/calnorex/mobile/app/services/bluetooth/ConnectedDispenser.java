/*
 * Mutable pair linking a dispenser's local database entry with the DispenserState exchanged with
 * the peripheral. Both parts can be read or replaced through the accessors, and the class adds no
 * logic of its own.
 */
package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.pojo.DispenserState;

/**
 * An object allowing the correspondence between agregated data from Local database
 * and communications with the peripheral.
 */

public class ConnectedDispenser {

    LocalDispenserEntry localEntry;
    DispenserState dispenserState;

    public ConnectedDispenser(LocalDispenserEntry localEntry, DispenserState dispenserState) {
        this.localEntry = localEntry;
        this.dispenserState = dispenserState;
    }

    public LocalDispenserEntry getLocalEntry() {
        return localEntry;
    }

    public void setLocalEntry(LocalDispenserEntry localEntry) {
        this.localEntry = localEntry;
    }

    public DispenserState getDispenserState() {
        return dispenserState;
    }

    public void setDispenserState(DispenserState dispenserState) {
        this.dispenserState = dispenserState;
    }
}
