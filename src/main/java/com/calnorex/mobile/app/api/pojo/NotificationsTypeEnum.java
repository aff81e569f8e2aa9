/*
 * Four notification kinds, declared in this order.
 */
package com.calnorex.mobile.app.api.pojo;

public enum NotificationsTypeEnum {
    MANUAL_FORCE,
    MANUAL_UP,
    PLANED,
    CANCEL_PLANED
}
