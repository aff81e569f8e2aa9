/*
 * Jackson-mapped state of one dispenser, built either by deserialisation or from a Dispenser. It
 * plugs into EnergyProvider's availability logic by supplying its id and receptacle list.
 * setReceptacles keeps a second list, holding the receptacles whose nozzle position is above zero,
 * alongside the full list. Queue figures and the local station mode are stored as given.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calnorex.mobile.app.services.bluetooth.LocalStationMode;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DispenserState extends EnergyProvider {
    private String name;
    private String neropId;
    private Capabilities capabilities;

    /**
     * Mapped from the JSON key "isStartDematerialized".
     */
    @JsonProperty("isStartDematerialized")
    private boolean startDematerialized;

    private List<Receptacle> receptacles = new ArrayList<>();
    /**
     * Rebuilt by every setReceptacles call and holds the same Receptacle instances as receptacles.
     * It is also refreshed when EnergyProvider's account filter calls setReceptacles.
     */
    private List<Receptacle> receptaclesUp = new ArrayList<>();

    private int vehicleCount;
    private int waiting;

    /**
     * Defaults to LocalStationMode.none.
     */
    private LocalStationMode localMode = LocalStationMode.none;


    public DispenserState(){

    }

    /**
     * Assigns the receptacles field directly instead of calling setReceptacles, so receptaclesUp
     * stays empty until setReceptacles is called.
     */
    public DispenserState(Dispenser input) {
        this.neropId = input.getNeropId();
        this.name = input.getName();
        this.receptacles = input.getReceptacles();
        this.capabilities = input.getCapabilities();
    }

    private int position;
    private int nbrVehicleBefore;

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public String getNeropId() {
        return neropId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Capabilities capabilities) {
        this.capabilities = capabilities;
    }


    public boolean isStartDematerialized() {
        return startDematerialized;
    }

    // The given value is ignored; the field keeps its current value.
    public void setStartDematerialized(boolean startDematerialized) {
    }

    @Override
    public List<Receptacle> getReceptacles() {
        return receptacles;
    }


    public void setReceptacles(List<Receptacle> receptacles) {

        // Cleared first so no entries survive from the previous list. A null argument leaves
        // receptaclesUp empty and stores null in receptacles.
        this.receptaclesUp.clear();

        if(receptacles!=null) {
            for (Receptacle r : receptacles) {
                if (r.getNozzlePosition() > 0) {
                    this.receptaclesUp.add(r);
                }
            }
        }
        this.receptacles = receptacles;
    }



    public List<Receptacle> getReceptaclesUp() {
        return receptaclesUp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNbrVehicleBefore() {
        return nbrVehicleBefore;
    }

    public void setNbrVehicleBefore(int nbrVehicleBefore) {
        this.nbrVehicleBefore = nbrVehicleBefore;
    }

    public LocalStationMode getLocalMode() {
        return localMode;
    }

    public void setLocalMode(LocalStationMode localMode) {
        this.localMode = localMode;
    }
}
