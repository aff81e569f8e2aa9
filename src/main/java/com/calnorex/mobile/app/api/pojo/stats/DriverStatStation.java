/*
 * Wraps the station identity found under a statistic's _id key, as DriverStatStationContainer uses
 * it.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatStation {

    private DriverStatStationID station;

    public DriverStatStationID getStation() {
        return station;
    }

    public void setStation(DriverStatStationID station) {
        this.station = station;
    }
}
