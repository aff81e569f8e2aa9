/*
 * Reports completion of sending a peering request through an ApiError only.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface SendPeeringCallback {
    void result(ApiError error);
}
