/*
 * Signals completion of sending a B2C registration through a single ApiError.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface SendRegistrationB2CCallBack {

    void result(ApiError error);
}
