/*
 * Persisted application state held as one JSON-mapped object. It covers version and launch
 * history, the local account, a push token, permission-request flags, station-list filter choices,
 * the device configuration and cloud-live connection status. The class has only fields with
 * defaults, getters and setters. Nothing here links one field to another, such as moving
 * lastVersion into previousVersion or keeping the filters consistent. Unknown JSON properties are
 * skipped, so saved state holding extra keys still loads.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppState {

    /**
     * Two version slots and two launch slots; no method here shifts last into previous, so a
     * caller doing so must copy the old value before overwriting it.
     */
    private String previousVersion;
    private String lastVersion;
    private Date previousLaunch;
    private Date lastLaunch;
    /**
     * The whole local account is nested inside the saved state, along with its favourites and
     * selected vehicle; it stays null until set.
     */
    private AccountLocal account;
    /**
     * deviceConfig holds its own pushToken as well; the two are separate fields, and nothing in
     * this class keeps them equal.
     */
    private String pushToken;
    private boolean onBoardingDone = false;

    /**
     * These start at -1 until a setter runs. They are stored apart from notificationState and
     * localisationState in deviceConfig, and nothing here syncs the two sets.
     */
    private int userNotificationState = -1;
    private int authNotificationState = -1;
    private int authLocatisationState = -1;
    /**
     * Both start false; the setters are the only way they change.
     */
    private boolean locationAccessPermissionRequested = false;
    private boolean bluetoothPermissionRequested = false;

    /**
     * Filter defaults: the all-stations filter and the three pressure filters (350, 700, 350HF)
     * start on, and every other filter starts off. The setters accept any mix, so stationFilterAll
     * can be true while specific filters are also set.
     */
    private boolean stationFilterAll = true;
    private boolean stationFilterFavorites = false;
    private boolean stationFilterAvailable = false;
    private boolean stationFilterMaintenance = false;
    private boolean stationFilterCanAccess = false;
    private boolean stationFilterPaymentApp = false;
    private boolean stationFilterCalnoRexStations = false;
    private boolean stationFilterBar350 = true;
    private boolean stationFilterBar700 = true;
    private boolean stationFilterBar350HF = true;
    /**
     * Starts true, so the filter helper flag reads true on a fresh state or on JSON that lacks
     * this key.
     */
    private boolean showFilterHelper = true;

    /**
     * Starts as a fresh AppConfiguration, so getDeviceConfig is non-null unless null is passed to
     * the setter or read from the JSON.
     */
    private AppConfiguration deviceConfig = new AppConfiguration();

    /**
     * JsonProperty fixes the JSON key as cloudLiveConnected, so the key does not depend on how the
     * is-prefixed getter name would be read.
     */
    @JsonProperty("cloudLiveConnected")
    private boolean cloudLiveConnected = false;

    /**
     * Boxed Long starting at null; unlike a primitive long it can hold null, and callers reading
     * it must handle that before unboxing.
     */
    private Long cloudLiveDisconnectedSince = null;


    public boolean isStationFilterBar350() {
        return stationFilterBar350;
    }

    public void setStationFilterBar350(boolean stationFilterBar350) {
        this.stationFilterBar350 = stationFilterBar350;
    }

    public boolean isStationFilterBar700() {
        return stationFilterBar700;
    }

    public void setStationFilterBar700(boolean stationFilterBar700) {
        this.stationFilterBar700 = stationFilterBar700;
    }

    public boolean isStationFilterBar350HF() {
        return stationFilterBar350HF;
    }

    public void setStationFilterBar350HF(boolean stationFilterBar350HF) {
        this.stationFilterBar350HF = stationFilterBar350HF;
    }

    public boolean isStationFilterPaymentApp() {
        return stationFilterPaymentApp;
    }

    public void setStationFilterPaymentApp(boolean stationFilterPaymentApp) {
        this.stationFilterPaymentApp = stationFilterPaymentApp;
    }

    public boolean isOnBoardingDone() {
        return onBoardingDone;
    }

    public void setOnBoardingDone(boolean onBoardingDone) {
        this.onBoardingDone = onBoardingDone;
    }

    public String getPreviousVersion() {
        return previousVersion;
    }

    public void setPreviousVersion(String previousVersion) {
        this.previousVersion = previousVersion;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public Date getPreviousLaunch() {
        return previousLaunch;
    }

    public void setPreviousLaunch(Date previousLaunch) {
        this.previousLaunch = previousLaunch;
    }

    public Date getLastLaunch() {
        return lastLaunch;
    }

    public void setLastLaunch(Date lastLaunch) {
        this.lastLaunch = lastLaunch;
    }

    public AccountLocal getAccount() {
        return account;
    }

    public void setAccount(AccountLocal account) {
        this.account = account;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public int getUserNotificationState() {
        return userNotificationState;
    }

    public void setUserNotificationState(int userNotificationState) {
        this.userNotificationState = userNotificationState;
    }

    public int getAuthNotificationState() {
        return authNotificationState;
    }

    public void setAuthNotificationState(int authNotificationState) {
        this.authNotificationState = authNotificationState;
    }

    public int getAuthLocatisationState() {
        return authLocatisationState;
    }

    public void setAuthLocatisationState(int authLocatisationState) {
        this.authLocatisationState = authLocatisationState;
    }

    public AppConfiguration getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(AppConfiguration deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public boolean isCloudLiveConnected() {
        return cloudLiveConnected;
    }

    public void setCloudLiveConnected(boolean cloudLiveConnected) {
        this.cloudLiveConnected = cloudLiveConnected;
    }

    public Long getCloudLiveDisconnectedSince() {
        return cloudLiveDisconnectedSince;
    }

    public void setCloudLiveDisconnectedSince(Long cloudLiveDisconnectedSince) {
        this.cloudLiveDisconnectedSince = cloudLiveDisconnectedSince;
    }

    public boolean isBluetoothPermissionRequested() {
        return bluetoothPermissionRequested;
    }

    public void setBluetoothPermissionRequested(boolean bluetoothPermissionRequested) {
        this.bluetoothPermissionRequested = bluetoothPermissionRequested;
    }

    public boolean isLocationAccessPermissionRequested() {
        return locationAccessPermissionRequested;
    }

    public void setLocationAccessPermissionRequested(boolean locationAccessPermissionRequested) {
        this.locationAccessPermissionRequested = locationAccessPermissionRequested;
    }

    public boolean isStationFilterAll() {
        return stationFilterAll;
    }

    public void setStationFilterAll(boolean stationFilterAll) {
        this.stationFilterAll = stationFilterAll;
    }

    public boolean isStationFilterFavorites() {
        return stationFilterFavorites;
    }

    public void setStationFilterFavorites(boolean stationFilterFavorites) {
        this.stationFilterFavorites = stationFilterFavorites;
    }

    public boolean isStationFilterAvailable() {
        return stationFilterAvailable;
    }

    public void setStationFilterAvailable(boolean stationFilterAvailable) {
        this.stationFilterAvailable = stationFilterAvailable;
    }

    public boolean isStationFilterMaintenance() {
        return stationFilterMaintenance;
    }

    public void setStationFilterMaintenance(boolean stationFilterMaintenance) {
        this.stationFilterMaintenance = stationFilterMaintenance;
    }

    public boolean isStationFilterCanAccess() {
        return stationFilterCanAccess;
    }

    public void setStationFilterCanAccess(boolean stationFilterCanAccess) {
        this.stationFilterCanAccess = stationFilterCanAccess;
    }

    public boolean isStationFilterCalnoRexStations() {
        return stationFilterCalnoRexStations;
    }

    public void setStationFilterCalnoRexStations(boolean stationFilterCalnoRexStations) {
        this.stationFilterCalnoRexStations = stationFilterCalnoRexStations;
    }

    public boolean isShowFilterHelper() {
        return showFilterHelper;
    }

    public void setShowFilterHelper(boolean showFilterHelper) {
        this.showFilterHelper = showFilterHelper;
    }
}
