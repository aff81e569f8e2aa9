/*
 * Jackson bean with neropId, name and label strings and a list of Gate. gates is null when the
 * JSON lacks it, unlike Dispenser, whose receptacles start as an empty list.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A Bluetooth access controller of a station and the gates it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessController {

    private String neropId;
    private String name;
    private String label;
    private List<Gate> gates;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Gate> getGates() {
        return gates;
    }

    public void setGates(List<Gate> gates) {
        this.gates = gates;
    }
}
