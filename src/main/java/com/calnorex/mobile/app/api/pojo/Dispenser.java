/*
 * Extends EnergyProvider with the dispenser's own name, label, neropId, Bluetooth readiness,
 * Capabilities and receptacles. It overrides getNeropId and the receptacle accessors, so code
 * holding an EnergyProvider reads the values stored in this class.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A dispenser of a station, as the cloud sends it in the station's dispensers list. Availability
 * comes from the JSON "availability" key through EnergyProvider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dispenser extends EnergyProvider {

    private String name;
    private String label;
    private String neropId;
    /**
     * A primitive flag, so it reads as false when the JSON omits it.
     */
    private boolean bluetoothReady;
    /**
     * Null when the JSON has no capabilities object, so a call such as getCapabilities().isStart()
     * must check for null first.
     */
    private Capabilities capabilities;
    /**
     * Starts as an empty list, so getReceptacles returns a list for a JSON without receptacles; an
     * explicit null in the JSON, or setReceptacles(null), replaces it with null.
     */
    private List<Receptacle> receptacles = new ArrayList<>();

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

    @Override
    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public boolean isBluetoothReady() {
        return bluetoothReady;
    }

    public void setBluetoothReady(boolean bluetoothReady) {
        this.bluetoothReady = bluetoothReady;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    @Override
    public List<Receptacle> getReceptacles() {
        return receptacles;
    }

    @Override
    public void setReceptacles(List<Receptacle> receptacles) {
        this.receptacles = receptacles;
    }
}
