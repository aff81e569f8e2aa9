package com.calnorex.mobile.app.device;

import com.calnorex.mobile.app.api.pojo.PermissionState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * State of one device feature (location, Bluetooth, notifications): whether the hardware is
 * there, whether it is switched on, and where its permission stands. Sent to JS and to the server
 * inside the device configuration, with the derived ready flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceFeatureState {

    private boolean present;
    private boolean enabled;
    /**
     * UNKNOWN until a permission check sets it.
     */
    private PermissionState permissionState = PermissionState.UNKNOWN;

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PermissionState getPermissionState() {
        return permissionState;
    }

    public void setPermissionState(PermissionState permissionState) {
        this.permissionState = permissionState;
    }

    /**
     * The feature can be used: present, switched on and permission accepted.
     */
    public boolean isReady() {
        return present && enabled && PermissionState.ACCEPTED.equals(permissionState);
    }
}
