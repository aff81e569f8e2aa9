/*
 * Delivers a bill's PDF URL, or an ApiError, once the request completes.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface BillGetPdfUrlCallback {
    void result(ApiError error, String url);
}
