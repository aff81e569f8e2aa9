/*
 * Tests remote refill control, payment validation, barriers and live refill updates against a
 * backend started for each test. Calls go through AppHarness like JS would, and results that
 * arrive later are read from JsSide's event list, which keeps events of earlier tests too:
 * firstEvent marks where this test's events start and events() returns only those. The await
 * helpers poll by idling the main looper 100 ms at a time, so websocket updates and timers can run
 * between reads.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.calnorex.mobile.app.api.pojo.LiveDispenser;
import com.calnorex.mobile.app.api.pojo.LiveRefillContainer;
import com.calnorex.mobile.app.payment.ValidatePaymentActivity;
import com.facebook.react.JsPromise;
import com.facebook.react.JsSide;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Remote dispenser control through the cloud, payment validation, barrier and the
 * live refill and station updates the websocket brings, against the backend stand-in.
 */
@RunWith(AppRunner.class)
public class RefillJobsTest {
    /**
     * One mapper parses the JSON carried in events and builds LiveDispenser objects for live.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private BackendServer backend;
    private ActivityController<MainActivity> main;
    /**
     * Index into JsSide's event list; events() and the await helpers look only from here on.
     */
    private int firstEvent;

    @Before
    public void start() throws Throwable {
        // Taken before the backend and launch, so events sent while the app starts count for this
        // test.
        firstEvent = JsSide.events().size();
        backend = AppHarness.startBackend();
        main = AppHarness.launch();
    }

    @After
    public void stop() throws Throwable {
        backend.shutdown();
    }

    @Test
    public void remoteRefillRunsOnTheServerAndIsFollowedLive() throws Throwable {
        peer("TAXIVERTSPEER001", "taxi-key");
        // With no refill running the session state is an empty JSON object.
        assertEquals("{}", JsSide.json(AppHarness.call("sessionState", "[]", 10_000).value()));

        // Moved forward so awaitRefill and awaitEvent see only what follows the unlock.
        firstEvent = JsSide.events().size();
        JsPromise unlock = AppHarness.call("remoteUnlock", "[\"NRP-ST-0002\", \"NRP-DS-0201\", \"veh-tv-01\"]", 20_000);
        assertEquals("{\"success\": true}", unlock.value());
        // The authorization id from the waiting refill is what remoteStart and remoteStop must be
        // given.
        JsonNode refiller = awaitRefill("NRP-DS-0201", "waitToStart");
        String auth = refiller.path("authorization").path("id").asText();
        // the server's station update (code 1) is stored: the dispenser is taken
        awaitEvent("STATIONS_UPDATED");
        assertEquals("closed", station("FR-PAR-002").path("availability").asText());

        // An authorization the server does not know is rejected with its own message.
        JsPromise wrong = AppHarness.call("remoteStart", "[\"NRP-ST-0002\", \"NRP-DS-0201\", \"auth-unknown\"]", 20_000);
        assertEquals("refill.unknown", wrong.message());

        assertTrue(AppHarness.call("remoteStart", "[\"NRP-ST-0002\", \"NRP-DS-0201\", \"" + auth + "\"]", 20_000).isResolved());
        assertTrue(awaitRefill("NRP-DS-0201", "inProgress").path("vehicleInfos").path("soc").asDouble() > 0);
        // Gives the running refill time before it is stopped; the ended refill must then show a
        // positive total quantity.
        AppHarness.idle(2500);
        assertTrue(AppHarness.call("remoteStop", "[\"NRP-ST-0002\", \"NRP-DS-0201\", \"" + auth + "\"]", 20_000).isResolved());
        JsonNode ended = awaitRefill("NRP-DS-0201", "ended");
        assertTrue(ended.path("done").asBoolean());
        assertTrue(ended.path("totalQuantity").asDouble() > 0);
    }

    /** Up to the payment activity's start; CardJobsTest runs the activity and hands its result back. */
    @Test
    public void paymentValidationOfARemoteRefillStartsThePaymentActivity() throws Throwable {
        peer("ALICEB2CPEER0001", "alice-key");
        // Before the unlock there is no refill on this dispenser, so asking for the context with
        // an empty authorization rejects.
        JsPromise none = AppHarness.call("getPaymentValidationContext", "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"\"]", 20_000);
        assertEquals("refill.unknown", none.message());
        AppHarness.call("remoteUnlock", "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"veh-alice-1\"]", 20_000);
        // The refill must exist on the server before its validation context can be read.
        awaitRefill("NRP-DS-0101", "initialisation");

        ReadableMap context = (ReadableMap) AppHarness.call("getPaymentValidationContext",
                "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"\"]", 20_000).value();
        // The validation context is a JSON string inside the map and is parsed again.
        JsonNode validation = JSON.readTree(context.getString("paymentValidationContext"));
        assertTrue(validation.path("paymentRequired").asBoolean());
        assertTrue(context.getString("paymentMethods").contains("pm_alice_mc3ds"));
        String auth = validation.path("authorization").path("id").asText();
        // Shared prefix: station, dispenser, authorization, token; each call appends the payment
        // method and closes the array.
        String args = "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"" + auth + "\", \"tok-1\", ";
        assertEquals("card.unknown", AppHarness.call("validatePaymentMethod", args + "\"pm_nope\"]", 20_000).message());

        JsPromise validate = AppHarness.call("validatePaymentMethod", args + "\"pm_alice_mc3ds\"]", 5_000);

        // A known method does not settle the call: it stays open while the payment activity runs.
        assertFalse(validate.isSettled());
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ValidatePaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MainActivity.VALIDATE_PAYMENT, started.requestCode);
        assertEquals(auth, started.intent.getStringExtra("authorization"));
        assertEquals("pk_test_calnorex_standin", started.intent.getStringExtra("key"));
        // The payment secret handed to the activity starts with pi_ followed by the authorization
        // id.
        assertTrue(started.intent.getStringExtra("paymentSecret").startsWith("pi_" + auth));
    }

    @Test
    public void barrierOpensOnlyWhenTheStationHasIt() throws Throwable {
        peer("TAXIVERTSPEER001", "taxi-barrier-key");

        JsPromise open = AppHarness.call("openBarrier", "[\"FR-PAR-001\", \"GATE-1\"]", 20_000);
        JsPromise unknown = AppHarness.call("openBarrier", "[\"FR-PAR-001\", \"GATE-9\"]", 20_000);

        // Both calls resolve; only the success flag says whether the gate exists at the station.
        assertTrue(((ReadableMap) open.value()).getBoolean("success"));
        assertFalse(((ReadableMap) unknown.value()).getBoolean("success"));
    }

    @Test
    public void liveRefillsOfKnownStationsAreShownForTwoMinutesUntilTheyQuit() throws Throwable {
        awaitStation("FR-PAR-001");
        String station = station("FR-PAR-001").path("neropId").asText();
        // The first dispenser of the station, whose live refill is then shown under its id.
        String dispenser = station("FR-PAR-001").path("dispensers").path(0).path("neropId").asText();
        CalnoRexApp app = CalnoRexApp.INSTANCE;
        app.didReceiveRefillUpdate(live(station, dispenser, false));
        // An update for a station not in the catalogue is dropped, as the next assertions check.
        app.didReceiveRefillUpdate(live("NRP-ST-9999", "NRP-DS-9901", false));
        Map<String, LiveRefillContainer> refills = app.getLiveRefills();
        assertEquals("D1", refills.get(dispenser).getDispenser().getName());
        assertFalse(refills.containsKey("NRP-DS-9901"));

        // The timestamp is moved back 121 s, one second past two minutes, so the next read no
        // longer returns the refill.
        Field timestamp = LiveRefillContainer.class.getDeclaredField("timestamp");
        timestamp.setAccessible(true);
        timestamp.setLong(refills.get(dispenser), System.currentTimeMillis() - 121_000);
        assertFalse(app.getLiveRefills().containsKey(dispenser));

        app.didReceiveRefillUpdate(live(station, dispenser, false));
        assertTrue(app.getLiveRefills().containsKey(dispenser));
        // A new update shows the refill again, and one with quit set removes it at once.
        app.didReceiveRefillUpdate(live(station, dispenser, true));
        assertFalse(app.getLiveRefills().containsKey(dispenser));
    }

    /** The events sent to JS during this test. */
    private List<String> events() {
        List<String> events = JsSide.events();
        // A view over the shared list from firstEvent to its current end.
        return events.subList(firstEvent, events.size());
    }

    private static LiveDispenser live(String station, String dispenser, boolean quit) throws Throwable {
        // The smallest JSON that parses into a LiveDispenser: dispenser and station ids, no
        // receptacles, and an in-progress refiller with the given quit flag.
        return JSON.readValue("{\"neropId\":\"" + dispenser + "\",\"stationNeropId\":\"" + station + "\",\"receptacles\":{},"
                + "\"refiller\":{\"state\":\"inProgress\",\"done\":false,\"quit\":" + quit + "}}", LiveDispenser.class);
    }

    private static void peer(String peeringId, String kid) throws Throwable {
        // Registering must resolve; refreshAccount then lets the account fetch started by peering
        // finish, and the station wait makes sure the catalogue is loaded.
        assertTrue(AppHarness.call("registerPeering", "[\"" + peeringId + "\", \"" + kid + "\", false]", 20_000).isResolved());
        AppHarness.call("refreshAccount", "[]", 20_000);
        awaitStation("FR-PAR-002");
    }

    /**
     * Waits for a station of the catalogue in this test's (new) store. The app object outlives a test
     * in this JVM, and so does the station refresh timer of an earlier test, which may be mid-period:
     * the catalogue is asked for once more.
     */
    private static void awaitStation(String stationId) throws Throwable {
        CalnoRexApp.INSTANCE.refreshListStations();
        // Up to 100 rounds of 100 ms, about 10 s, until the station read is no longer JSON null;
        // on timeout it returns and the caller's assertions fail.
        for (int i = 0; i < 100 && station(stationId).isNull(); i++) {
            AppHarness.idle(100);
        }
    }

    private static JsonNode station(String stationId) throws Throwable {
        // readStation resolves with the station as a JSON string, parsed here.
        return JSON.readTree(((ReadableMap) AppHarness.call("readStation", "[\"" + stationId + "\"]", 10_000).value()).getString("station"));
    }

    private void awaitEvent(String name) throws Throwable {
        // Event names are matched as the prefix before the space; returns silently after about 10
        // s.
        for (int i = 0; i < 100 && events().stream().noneMatch(e -> e.startsWith(name + " ")); i++) {
            AppHarness.idle(100);
        }
    }

    /** The dispenser's refiller in the last LIVE_REFILL_UPDATE once it reaches the state (20 s at most). */
    private JsonNode awaitRefill(String dispenser, String state) throws Throwable {
        JsonNode refiller = null;
        // Up to 200 rounds of 100 ms, 20 s; each round rescans all of this test's events and keeps
        // the last refiller in the wanted state.
        for (int i = 0; i < 200; i++) {
            for (String event : events()) {
                if (event.startsWith("LIVE_REFILL_UPDATE ")) {
                    // 19 is the length of "LIVE_REFILL_UPDATE " with its space; the refills field
                    // is itself a JSON string, so it is parsed twice.
                    JsonNode refills = JSON.readTree(JSON.readTree(event.substring(19)).path("refills").asText());
                    JsonNode r = refills.path(dispenser).path("liveDispenser").path("refiller");
                    if (state.equals(r.path("state").asText())) {
                        refiller = r;
                    }
                }
            }
            if (refiller != null) {
                return refiller;
            }
            AppHarness.idle(100);
        }
        throw new AssertionError("no live refill of " + dispenser + " in state " + state);
    }
}
