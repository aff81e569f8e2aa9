/*
 * Request body holding device information and a csr string; both fields stay null until their
 * setters run, and the getters return whatever reference was last set.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.DeviceInfos;

public class FetchAccountPayload {

    private DeviceInfos deviceInfos;
    private String csr;

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(DeviceInfos deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }
}
