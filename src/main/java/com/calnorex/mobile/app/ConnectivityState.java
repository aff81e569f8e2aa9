/*
 * Records how the device is connected (network kinds, Wi-Fi SSID, the nearby station and the
 * communication mode) plus the progress of four connection stages. Jackson binds it while ignoring
 * unknown properties, and it also writes a computed canReachStation property. Each stage starts at
 * WAIT, and the station counts as reachable only once the network, station and session stages are
 * all READY.
 */
package com.calnorex.mobile.app;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calnorex.mobile.app.api.constants.StationCommuncationMode;
import com.calnorex.mobile.app.api.constants.StationConnectionState;
import com.calnorex.mobile.app.api.pojo.Station;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectivityState {
    /**
     * Each transport flag is stored on its own; the setters do not keep them consistent with each
     * other or with onNetwork.
     */
    private boolean onNetwork = false;
    private boolean onCellular = false;
    private boolean onWifi = false;
    private boolean onBLE = false;
    private boolean onAdhocNetwork = false;
    private boolean onStation = false;
    private String ssid = null;
    private Station localStation;

    /**
     * The stage fields start at WAIT rather than null, so the READY checks below see a real value
     * unless a setter passes null.
     */
    private StationConnectionState searchingState = StationConnectionState.WAIT;
    private StationConnectionState networkState = StationConnectionState.WAIT;
    private StationConnectionState stationState = StationConnectionState.WAIT;
    private StationConnectionState sessionState = StationConnectionState.WAIT;

    /**
     * Unlike the stages, the mode has no default and stays null until set.
     */
    private StationCommuncationMode communcationMode;

    public boolean isOnNetwork() {
        return onNetwork;
    }

    public void setOnNetwork(boolean onNetwork) {
        this.onNetwork = onNetwork;
    }

    public boolean isOnCellular() {
        return onCellular;
    }

    public void setOnCellular(boolean onCellular) {
        this.onCellular = onCellular;
    }


    public boolean isOnWifi() {
        return onWifi;
    }

    public void setOnWifi(boolean onWifi) {
        this.onWifi = onWifi;
    }


    public boolean isOnBLE() {
        return onBLE;
    }

    public void setOnBLE(boolean onBLE) {
        this.onBLE = onBLE;
    }

    public boolean isOnAdhocNetwork() {
        return onAdhocNetwork;
    }

    public void setOnAdhocNetwork(boolean onAdhocNetwork) {
        this.onAdhocNetwork = onAdhocNetwork;
    }

    public boolean isOnStation() {
        return onStation;
    }

    public void setOnStation(boolean onStation) {
        this.onStation = onStation;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public StationConnectionState getNetworkState() {
        return networkState;
    }

    public void setNetworkState(StationConnectionState networkState) {
        this.networkState = networkState;
    }

    public StationConnectionState getStationState() {
        return stationState;
    }

    public void setStationState(StationConnectionState stationState) {
        this.stationState = stationState;
    }

    public StationConnectionState getSessionState() {
        return sessionState;
    }

    public void setSessionState(StationConnectionState sessionState) {
        this.sessionState = sessionState;
    }

    public Station getLocalStation() {
        return localStation;
    }

    public void setLocalStation(Station localStation) {
        this.localStation = localStation;
    }

    public StationConnectionState getSearchingState() {
        return searchingState;
    }

    public void setSearchingState(StationConnectionState searchingState) {
        this.searchingState = searchingState;
    }

    public StationCommuncationMode getCommuncationMode() {
        return communcationMode;
    }

    public void setCommuncationMode(StationCommuncationMode communcationMode) {
        this.communcationMode = communcationMode;
    }

    /**
     * The annotation makes Jackson write this result as "canReachStation" even though the method
     * name does not follow getter naming.
     */
    @JsonProperty( "canReachStation" )
    public boolean canReachStation(){
        // Calling equals on the READY constant means a null stage counts as not ready instead of
        // throwing. The searching stage is not tested. For example, network READY, station READY
        // and session WAIT give false.
        return StationConnectionState.READY.equals(networkState)
               && StationConnectionState.READY.equals(stationState)
               && StationConnectionState.READY.equals(sessionState);
    }

}
