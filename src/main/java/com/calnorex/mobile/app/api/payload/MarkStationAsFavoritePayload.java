/*
 * Mutable body bean; favorite is primitive, so an instance whose setFavorite was never called
 * carries false, and stationId stays null until set.
 */
package com.calnorex.mobile.app.api.payload;

/**
 * Body of /station/favorite: {"stationId": ..., "favorite": true|false}.
 */
public class MarkStationAsFavoritePayload {

    private String stationId;
    private boolean favorite;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
