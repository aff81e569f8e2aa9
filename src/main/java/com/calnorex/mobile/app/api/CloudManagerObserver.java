/*
 * Callback contract for cloud events: station and refill updates plus live connection changes,
 * with a flag telling whether the event is part of a reconnect.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.api.pojo.LiveDispenser;
import com.calnorex.mobile.app.api.pojo.Station;

public interface CloudManagerObserver {
    void didReceiveStationUpdate(final Station station);
    void didReceiveRefillUpdate(final LiveDispenser can);
    void cloudHasLiveDisconnected(boolean reconnect);
    void cloudHasLiveConnected(boolean reconnect);
}
