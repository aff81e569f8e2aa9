/*
 * Holds the device information and a creation time for a WebSocket token. The timestamp defaults
 * to the moment the object is built, unless it is set explicitly.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.DeviceInfos;

import java.util.Date;

public class WebSocketToken {
    // Android device information
    private DeviceInfos deviceInfos;
    // Creation date of the token
    private Date timestamp = new Date();

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(DeviceInfos deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

}
