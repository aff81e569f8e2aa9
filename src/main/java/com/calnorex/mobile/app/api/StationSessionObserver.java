/*
 * Observer for session updates together with their summary, and for local stations being reached
 * or lost, keyed by id.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.api.pojo.EndpointStation;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.SessionUpdateSummary;

public interface StationSessionObserver {
    void onSessionUpdate(Session session, SessionUpdateSummary summary);
    void hasReachedLocalStation(String id, EndpointStation station);
    void hasLostLocalStation(String id);
}
