/*
 * Keeps one Wi-Fi network's SSID, password and hidden flag in Realm, keyed by SSID, and copies
 * those three fields into a new WifiStation through toPojo.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.WifiStation;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WifiStationModel extends RealmObject {
    /**
     * With the SSID as primary key, Realm keeps at most one stored entry per network name.
     */
    @PrimaryKey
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

    public WifiStation toPojo() {
        WifiStation pojo = new WifiStation();
        pojo.setSsid(ssid);
        pojo.setPassword(password);
        pojo.setHidden(hidden);
        return pojo;
    }
}
