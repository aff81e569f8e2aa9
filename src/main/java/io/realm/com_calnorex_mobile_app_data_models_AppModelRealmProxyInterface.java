/*
 * Declares the accessor contract for the application-wide record: version strings, launch
 * timestamps, permission-request and onboarding flags, integer state codes, the station list
 * filter switches and a link to the current account. Every field has a realmGet$ getter and a
 * realmSet$ setter of the same type, which a proxy implements by reading and writing one row.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.AccountModel;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface {
    public String realmGet$lastVersion();
    public void realmSet$lastVersion(String value);
    public String realmGet$previousVersion();
    public void realmSet$previousVersion(String value);
    public String realmGet$pushToken();
    public void realmSet$pushToken(String value);
    /**
     * Launch times are java.util.Date values and can be null, unlike the primitive flags below.
     */
    public Date realmGet$previousLaunch();
    public void realmSet$previousLaunch(Date value);
    public Date realmGet$lastLaunch();
    public void realmSet$lastLaunch(Date value);
    /**
     * These flags only track whether each permission request has been made, as plain booleans.
     */
    public boolean realmGet$bluetoothAccessPermissionRequested();
    public void realmSet$bluetoothAccessPermissionRequested(boolean value);
    public boolean realmGet$locationAccessPermissionRequested();
    public void realmSet$locationAccessPermissionRequested(boolean value);
    public boolean realmGet$onBoardingDone();
    public void realmSet$onBoardingDone(boolean value);
    public boolean realmGet$showFilterHelper();
    public void realmSet$showFilterHelper(boolean value);
    /**
     * These states are stored as bare int codes, and their meanings are not defined in this
     * interface.
     */
    public int realmGet$userNotificationState();
    public void realmSet$userNotificationState(int value);
    public int realmGet$authLocatisationState();
    public void realmSet$authLocatisationState(int value);
    public int realmGet$authNotificationState();
    public void realmSet$authNotificationState(int value);
    /**
     * Each station filter is an independent boolean, including stationFilterAll, so nothing here
     * keeps the all flag consistent with the other flags.
     */
    public boolean realmGet$stationFilterAvailable();
    public void realmSet$stationFilterAvailable(boolean value);
    public boolean realmGet$stationFilterPaymentApp();
    public void realmSet$stationFilterPaymentApp(boolean value);
    public boolean realmGet$stationFilterCalnoRexStations();
    public void realmSet$stationFilterCalnoRexStations(boolean value);
    public boolean realmGet$stationFilterFavorites();
    public void realmSet$stationFilterFavorites(boolean value);
    public boolean realmGet$stationFilterMaintenance();
    public void realmSet$stationFilterMaintenance(boolean value);
    public boolean realmGet$stationFilterBar350HF();
    public void realmSet$stationFilterBar350HF(boolean value);
    public boolean realmGet$stationFilterBar700();
    public void realmSet$stationFilterBar700(boolean value);
    public boolean realmGet$stationFilterBar350();
    public void realmSet$stationFilterBar350(boolean value);
    public boolean realmGet$stationFilterCanAccess();
    public void realmSet$stationFilterCanAccess(boolean value);
    public boolean realmGet$stationFilterAll();
    public void realmSet$stationFilterAll(boolean value);
    /**
     * The only link to another model in this record: it points to the single account object.
     */
    public AccountModel realmGet$account();
    public void realmSet$account(AccountModel value);
}
