/*
 * Request body pairing a vehicle id with device information. Because the only constructor takes
 * both, every instance starts with both values, and the setters can replace them later.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.DeviceInfos;

public class UnlockDispenserPayload {

    private String vehicleId;
    private DeviceInfos deviceInfos;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(DeviceInfos deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public UnlockDispenserPayload(String vehicleId, DeviceInfos deviceInfos) {
        this.vehicleId = vehicleId;
        this.deviceInfos = deviceInfos;
    }

    @Override
    public String toString() {
        // deviceInfos must be non-null here, since its toString is called directly; a null
        // vehicleId only prints as null.
        return "vechicleId: " + vehicleId + " " + deviceInfos.toString();
    }
}
