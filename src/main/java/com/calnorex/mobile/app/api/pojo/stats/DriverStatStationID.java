/*
 * Identifies a station in driver statistics by its neropId and its name. Both are plain strings
 * that are null when absent.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatStationID {

    private String neropId;
    private String name;

    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
