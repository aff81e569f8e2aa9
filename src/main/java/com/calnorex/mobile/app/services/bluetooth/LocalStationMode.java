package com.calnorex.mobile.app.services.bluetooth;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Mode of the local station, serialized as its ordinal.
 */

public enum  LocalStationMode {
    /**
     * Default mode
     */
    none,
    /**
     * Local Station have detected other Station in it's surrounding.
     */
    around,
    /**
     * Local station has identified a local high level component.
     */
    localized,
    /**
     * User is looking actively for a particular Dispenser
     */
    viewing,
    /**
     * Local station is connected to high level components.
     */
    connected,
    /**
     * Local station was connected to a high level station and left its range.
     */
    lost;

    /**
     * Serialized as the ordinal, so reordering or inserting constants changes the JSON values. For
     * example, connected is 4 and lost is 5.
     */
    @JsonValue
    public int toValue() {
        return ordinal();
    }
}
