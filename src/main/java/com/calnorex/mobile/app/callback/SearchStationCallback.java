/*
 * Reports only an ApiError when a station search finishes, with no results.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface SearchStationCallback {
    void result(ApiError error);
}
