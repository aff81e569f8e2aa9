/*
 * Callback that receives the last fetched session and the last API error after a fetch.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.api.pojo.Session;

public interface SessionFetchCompletionHandler {
    void handle(Session lastFetchedSession, ApiError lastApiError);
}
