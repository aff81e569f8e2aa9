/*
 * Three notification statuses; their ordinals follow declaration order.
 */
package com.calnorex.mobile.app.api.pojo;

public enum NotificationStatusEnum {
    DRAFT,
    VALIDATED,
    CANCELLED
}
