/*
 * Delivers a Station for an extra-details request, alongside an ApiError, when the request ends.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.Station;

public interface GetStationExtraCallback {
    void result(ApiError error,Station station);
}
