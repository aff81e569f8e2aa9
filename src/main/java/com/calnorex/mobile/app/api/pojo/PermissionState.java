/*
 * Four permission states; their ordinals follow declaration order.
 */
package com.calnorex.mobile.app.api.pojo;

public enum PermissionState {
    UNKNOWN,
    REFUSED,
    REFUSED_FOREVER,
    ACCEPTED
}
