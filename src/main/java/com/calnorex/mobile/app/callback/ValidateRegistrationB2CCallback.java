/*
 * Delivers a B2C registration validation result as a string-keyed map, with an ApiError.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

import java.util.Map;

public interface ValidateRegistrationB2CCallback {

    void result(ApiError error, Map<String, Object> result);
}
