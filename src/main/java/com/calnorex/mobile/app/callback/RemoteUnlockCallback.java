/*
 * Reports a remote unlock outcome through a single ApiError parameter.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface RemoteUnlockCallback {
    void result(ApiError result);
}
