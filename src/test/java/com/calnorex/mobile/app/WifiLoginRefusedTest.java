package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * A station that refuses the login over its Wi-Fi (StationManager.restoreSessionOrLogin): the station is reached,
 * the session is not. A class of its own: the app's singletons outlive a test, and the station reached here would
 * change a later test's search.
 */
@RunWith(AppRunner.class)
public class WifiLoginRefusedTest {
    private BackendServer backend;
    private ActivityController<MainActivity> activity;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        activity = AppHarness.launch();
        StationWifi.inRange("FR-PAR-002");
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void loginRefusedLeavesTheSessionInError() throws Exception {
        // a disabled account: the station answers its login with account.disabled
        AppHarness.call("registerPeering", "[\"BOBDISABLEDPR001\", \"device-key\", false]", 20_000);
        StationWifi.allowLocation(activity);

        assertTrue(AppHarness.call("search", "[true]", 60_000).isResolved());

        JsonNode state = StationWifi.connectivityState();
        assertEquals("READY", state.path("stationState").asText());
        assertEquals("ERROR", state.path("sessionState").asText());
        assertFalse(state.path("canReachStation").asBoolean());
    }
}
