package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.EndpointStation;

import io.realm.RealmObject;

/**
 * Realm-stored address of a station's local API. It has no primary key; DataStore deletes and
 * recreates it with its station.
 */
public class EndpointStationModel extends RealmObject {

    private String host;
    private String path;
    private int port;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public EndpointStation toPojo() {
        EndpointStation endpointStation = new EndpointStation();
        endpointStation.setHost(host);
        endpointStation.setPath(path);
        endpointStation.setPort(port);
        return endpointStation;
    }
}
