/*
 * Jackson-mapped fleet holding a name and a driverSelection flag; unknown JSON keys are ignored.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Fleet {

    private String name;
    private boolean driverSelection;

    public Fleet(){

    }

    public boolean isDriverSelection() {
        return driverSelection;
    }

    public void setDriverSelection(boolean driverSelection) {
        this.driverSelection = driverSelection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



}
