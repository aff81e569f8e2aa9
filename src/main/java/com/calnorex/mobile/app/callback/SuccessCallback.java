/*
 * Reports a success flag first and an ApiError second, for operations without a payload.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface SuccessCallback {
    public void result(boolean success, ApiError error);
}
