/*
 * Receives parsed WebSocket messages and connection changes. A close or failure carries whether
 * the socket had been open and whether it was stopped on purpose.
 */
package com.calnorex.mobile.app.api;

import com.calnorex.mobile.app.api.pojo.WebSocketMessage;

public interface ServerWebsocketObserver {
    void onMessageEvent(final WebSocketMessage message);
    void onConnectEvent(boolean isConnected, boolean wasConnected, boolean isStopped);
}
