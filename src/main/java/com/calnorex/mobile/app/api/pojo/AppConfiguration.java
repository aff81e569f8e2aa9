/*
 * Device-side settings that travel as JSON: a push token, two integer states and three
 * DeviceFeatureState holders for location, notifications and bluetooth. Unknown properties are
 * skipped when reading. The ready and needSync flags exist only in memory. So an instance read
 * from JSON always starts with ready false and needSync true, whatever was set before it was
 * written.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.device.DeviceFeatureState;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfiguration {

    private String pushToken;
    /**
     * Defaults used when the JSON lacks these keys, since Jackson fills a default-constructed
     * instance: notificationState 1, localisationState -1.
     */
    private int notificationState = 1;
    private int localisationState = -1;
    /**
     * JsonIgnore drops the property in both directions, so it is neither written nor read.
     */
    @JsonIgnore
    private boolean ready = false;
    @JsonIgnore
    private boolean needSync = true;

    /**
     * Each holder starts as its own new DeviceFeatureState, so the three getters return non-null
     * unless a setter or the JSON supplies null.
     */
    private DeviceFeatureState location = new DeviceFeatureState();
    private DeviceFeatureState notifications = new DeviceFeatureState();
    private DeviceFeatureState bluetooth = new DeviceFeatureState();

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public int getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(int notificationState) {
        this.notificationState = notificationState;
    }

    public int getLocalisationState() {
        return localisationState;
    }

    public void setLocalisationState(int localisationState) {
        this.localisationState = localisationState;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public DeviceFeatureState getLocation() {
        return location;
    }

    public void setLocation(DeviceFeatureState location) {
        this.location = location;
    }

    public DeviceFeatureState getNotifications() {
        return notifications;
    }

    public void setNotifications(DeviceFeatureState notifications) {
        this.notifications = notifications;
    }

    public DeviceFeatureState getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(DeviceFeatureState bluetooth) {
        this.bluetooth = bluetooth;
    }
}
