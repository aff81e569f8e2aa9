/*
 * Realm reads and writes a station event record through these pairs. The record holds an id, an
 * integer type and status, the station state, and a start and end date. It also holds flags that
 * choose who is notified and when, and flags about a technician's presence.
 */
package io.realm;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_StationEventModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    /**
     * Type and status are plain ints, so they are zero when never set.
     */
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$stationState();
    void realmSet$stationState(String value);
    Date realmGet$start();
    void realmSet$start(Date value);
    Date realmGet$end();
    void realmSet$end(Date value);
    int realmGet$status();
    void realmSet$status(int value);
    /**
     * notify is the general switch, and the next three flags select the MSP, customer and operator
     * user groups one by one.
     */
    boolean realmGet$notify();
    void realmSet$notify(boolean value);
    boolean realmGet$notifyMSPUsers();
    void realmSet$notifyMSPUsers(boolean value);
    boolean realmGet$notifyCustomersUsers();
    void realmSet$notifyCustomersUsers(boolean value);
    boolean realmGet$notifyOperatorsUsers();
    void realmSet$notifyOperatorsUsers(boolean value);
    /**
     * Reminders come in four pairs, for one month, one week, three days and the day before. Each
     * pair is a boolean flag plus a Date, presumably the time that reminder applies to.
     */
    boolean realmGet$notifyOneMonth();
    void realmSet$notifyOneMonth(boolean value);
    Date realmGet$notificationOneMonth();
    void realmSet$notificationOneMonth(Date value);
    boolean realmGet$notifyOneWeek();
    void realmSet$notifyOneWeek(boolean value);
    Date realmGet$notificationOneWeek();
    void realmSet$notificationOneWeek(Date value);
    boolean realmGet$notifyThreeDays();
    void realmSet$notifyThreeDays(boolean value);
    Date realmGet$notificationThreeDays();
    void realmSet$notificationThreeDays(Date value);
    boolean realmGet$notifyDayBefore();
    void realmSet$notifyDayBefore(boolean value);
    Date realmGet$notificationDayBefore();
    void realmSet$notificationDayBefore(Date value);
    /**
     * These two booleans record whether a technician is on site and whether that technician is
     * available to customers.
     */
    boolean realmGet$technicianOnSite();
    void realmSet$technicianOnSite(boolean value);
    boolean realmGet$technicianAvailableForCustomer();
    void realmSet$technicianAvailableForCustomer(boolean value);
}
