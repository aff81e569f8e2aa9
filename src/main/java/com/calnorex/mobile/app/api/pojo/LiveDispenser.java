/*
 * Jackson-mapped live view of one dispenser: its id, its station's id, the current refill, and
 * receptacles keyed by string. Unknown JSON keys are ignored.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveDispenser {

    private String neropId;
    private LiveRefill refiller;
    /**
     * Receptacles arrive as a map keyed by string rather than as a positional list, and the field
     * is null when absent from the JSON.
     */
    private Map<String, Receptacle> receptacles;
    private String stationNeropId;


    public LiveDispenser(){}


    public String getStationNeropId() {
        return stationNeropId;
    }

    public void setStationNeropId(String stationNeropId) {
        this.stationNeropId = stationNeropId;
    }

    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public LiveRefill getRefiller() {
        return refiller;
    }

    public void setRefiller(LiveRefill refiller) {
        this.refiller = refiller;
    }

    public Map<String, Receptacle> getReceptacles() {
        return receptacles;
    }

    public void setReceptacles(Map<String, Receptacle> receptacles) {
        this.receptacles = receptacles;
    }





}
