/*
 * Holds one scheduled event at a station as a plain bean: start and end dates, integer status and
 * type codes, technician flags, a station state string and notification settings. Each
 * notification horizon (day before, three days, one week, one month) pairs a boolean switch with a
 * Date, and notify is a separate overall flag. Station.filterEvents reads only getEnd, keeping
 * events whose end is null or still in the future. The class does no validation, so the start may
 * come after the end and a date may be set while its switch is off.
 */
package com.calnorex.mobile.app.api.pojo;

import java.util.Date;

public class StationEvent {
    private String id;
    /**
     * Status and type are stored as the raw integers given, and no code here checks them against a
     * set of values.
     */
    private int status;
    private boolean technicianAvailableForCustomer;
    private boolean notifyOperatorsUsers;
    /**
     * These are audience switches; nothing in this class links them to the notification switches
     * or dates.
     */
    private boolean notifyMSPUsers;
    private boolean notifyCustomersUsers;
    /**
     * Each notify switch pairs with the notification date that follows it, but each setter changes
     * only its own field, so the caller must keep a switch and its date consistent.
     */
    private boolean notifyDayBefore;
    private Date notificationDayBefore;
    private boolean notifyThreeDays;
    private Date notificationThreeDays;
    private boolean notifyOneWeek;
    private Date notificationOneWeek;
    private boolean notifyOneMonth;
    private Date notificationOneMonth;
    /**
     * A separate flag that no code here derives from the per-horizon switches.
     */
    private boolean notify;
    /**
     * Station.filterEvents does not read start; only end decides whether an event is kept.
     */
    private Date start;
    /**
     * A null end marks an open-ended event, which Station.filterEvents always keeps.
     */
    private Date end;
    private int type;
    private boolean technicianOnSite;
    /**
     * A plain string, unlike the StationState object Station uses for its live state.
     */
    private String stationState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTechnicianAvailableForCustomer() {
        return technicianAvailableForCustomer;
    }

    public void setTechnicianAvailableForCustomer(boolean technicianAvailableForCustomer) {
        this.technicianAvailableForCustomer = technicianAvailableForCustomer;
    }

    public boolean isNotifyOperatorsUsers() {
        return notifyOperatorsUsers;
    }

    public void setNotifyOperatorsUsers(boolean notifyOperatorsUsers) {
        this.notifyOperatorsUsers = notifyOperatorsUsers;
    }

    public boolean isNotifyMSPUsers() {
        return notifyMSPUsers;
    }

    public void setNotifyMSPUsers(boolean notifyMSPUsers) {
        this.notifyMSPUsers = notifyMSPUsers;
    }

    public boolean isNotifyCustomersUsers() {
        return notifyCustomersUsers;
    }

    public void setNotifyCustomersUsers(boolean notifyCustomersUsers) {
        this.notifyCustomersUsers = notifyCustomersUsers;
    }

    public Date getNotificationDayBefore() {
        return notificationDayBefore;
    }

    public void setNotificationDayBefore(Date notificationDayBefore) {
        this.notificationDayBefore = notificationDayBefore;
    }

    public boolean isNotifyDayBefore() {
        return notifyDayBefore;
    }

    public void setNotifyDayBefore(boolean notifyDayBefore) {
        this.notifyDayBefore = notifyDayBefore;
    }

    public Date getNotificationThreeDays() {
        return notificationThreeDays;
    }

    public void setNotificationThreeDays(Date notificationThreeDays) {
        this.notificationThreeDays = notificationThreeDays;
    }

    public boolean isNotifyThreeDays() {
        return notifyThreeDays;
    }

    public void setNotifyThreeDays(boolean notifyThreeDays) {
        this.notifyThreeDays = notifyThreeDays;
    }

    public Date getNotificationOneWeek() {
        return notificationOneWeek;
    }

    public void setNotificationOneWeek(Date notificationOneWeek) {
        this.notificationOneWeek = notificationOneWeek;
    }

    public boolean isNotifyOneWeek() {
        return notifyOneWeek;
    }

    public void setNotifyOneWeek(boolean notifyOneWeek) {
        this.notifyOneWeek = notifyOneWeek;
    }

    public Date getNotificationOneMonth() {
        return notificationOneMonth;
    }

    public void setNotificationOneMonth(Date notificationOneMonth) {
        this.notificationOneMonth = notificationOneMonth;
    }

    public boolean isNotifyOneMonth() {
        return notifyOneMonth;
    }

    public void setNotifyOneMonth(boolean notifyOneMonth) {
        this.notifyOneMonth = notifyOneMonth;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStationState() {
        return stationState;
    }

    public void setStationState(String stationState) {
        this.stationState = stationState;
    }

    public boolean isTechnicianOnSite() {
        return technicianOnSite;
    }

    public void setTechnicianOnSite(boolean technicianOnSite) {
        this.technicianOnSite = technicianOnSite;
    }
}
