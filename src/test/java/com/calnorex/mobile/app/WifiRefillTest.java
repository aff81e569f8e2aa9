package com.calnorex.mobile.app;

import static com.calnorex.mobile.app.StationWifi.JSON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.JsonNode;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * On-site refill over a station's own Wi-Fi (through StationManager): station FR-PAR-002 of the backend
 * stand-in, whose local API answers over HTTPS with a certificate issued by the station CA the app bundles.
 */
@RunWith(AppRunner.class)
public class WifiRefillTest {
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
    public void refillQueuedWithAPaymentAuthorizationIsSavedInHistory() throws Exception {
        // a billed B2C account: the station refuses its first queue request (auth.payment.error), and the app
        // gets a one-time payment authorization from the cloud and queues again with it
        AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"device-key\", false]", 20_000);
        AppHarness.call("refreshAccount", "[]", 20_000);
        StationWifi.allowLocation(activity);

        assertTrue(AppHarness.call("search", "[true]", 60_000).isResolved());
        assertTrue(StationWifi.connectivityState().path("canReachStation").asBoolean());
        assertTrue(StationWifi.connectivityState().path("onNetwork").asBoolean());

        AppHarness.call("enterInQueueDispenser", "[\"A\"]", 5_000);
        awaitSession("firstinqueue");
        assertTrue(AppHarness.call("unlockDispenser", "[]", 10_000).isResolved());
        awaitSession("inProgress");
        AppHarness.idle(2000);
        AppHarness.call("stopRefill", "[]", 5_000);
        String refill = awaitSession("ended").path("refill").path("groupId").asText();

        JsonNode saved = JSON.readTree(((ReadableMap) AppHarness.call("history", "[]", 5_000).value()).getString("history")).path(0);
        assertEquals(refill, saved.path("id").asText());
        assertTrue(saved.toString(), saved.path("quantity").asDouble() > 0);
    }

    private static JsonNode awaitSession(String step) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        JsonNode session;
        do {
            AppHarness.idle(500);
            String value = ((ReadableMap) AppHarness.call("sessionState", "[]", 5_000).value()).getString("sessionState");
            session = JSON.readTree(value == null ? "{}" : value);
        } while (!step.equals(session.path("state").path("name").asText()) && System.currentTimeMillis() < end);
        assertEquals(session.toString(), step, session.path("state").path("name").asText());
        return session;
    }
}
