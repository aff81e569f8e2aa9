/*
 * A single session fetch that either returns the session or throws ApiError.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.api.pojo.Session;

public interface SessionFetcher {
    Session fetch() throws ApiError;
}
