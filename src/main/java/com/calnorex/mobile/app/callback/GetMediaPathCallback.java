/*
 * Reports whether a media path request succeeded, with an ApiError alongside.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface GetMediaPathCallback {
    void result(ApiError error, boolean success);
}
