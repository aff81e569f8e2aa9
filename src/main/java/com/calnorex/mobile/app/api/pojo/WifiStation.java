package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Wi-Fi access point of a station. Two WifiStation objects are equal when their SSIDs are, so
 * stations sharing one access point group under a single map key (StationManager.update).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WifiStation {

    private String ssid;
    private String password;
    private boolean hidden;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WifiStation)) {
            return false;
        }
        return Objects.equals(ssid, ((WifiStation) o).ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ssid);
    }
}
