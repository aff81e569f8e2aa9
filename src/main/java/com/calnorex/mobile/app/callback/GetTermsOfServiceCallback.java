/*
 * Delivers the terms of service text together with an ApiError when loading finishes.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface GetTermsOfServiceCallback {
    void result(ApiError error, String termsOfService);
}
