/*
 * Runs the app under Robolectric against the in-process backend and drives accounts, fleet
 * vehicles, app-state flags, replay of a failed request and analytics through the same AppNative
 * calls the JS side makes. Before each test, the backend starts on the port in the app's settings
 * and the main activity is launched; after it, the backend is shut down. AppHarness.call runs each
 * call on a module thread while the main looper is stepped, and map asserts the promise resolved
 * before unwrapping its map. Most tests first peer an account through peer, and results come back
 * as JSON strings read with Jackson.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnorex.mobile.app.data.DataStore;
import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Accounts, vehicles and fleet, app state, logs and analytics, and the rules under them. */
@RunWith(AppRunner.class)
public class AccountJobsTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private BackendServer backend;
    private DataStore store;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        AppHarness.launch();
        // Reads the app's persisted data directly, so tests can check what was stored, not only
        // what AppNative returns.
        store = new DataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Stopped after each test so the next test's startBackend can start it again on the same
        // port.
        backend.shutdown();
    }

    @Test
    public void accountsAreListedSelectedRefreshedAndDeleted() throws Exception {
        peer("TAXIVERTSPEER001", "taxi-key");
        peer("ALICEB2CPEER0001", "alice-key");
        // ids sorts the ids, so this holds whatever order the accounts come back in.
        assertEquals(Arrays.asList("acc-b2b-taxi", "acc-b2c-alice"), ids(map(AppHarness.call("accounts", "[]", 10_000)).getString("accounts")));

        AppHarness.call("selectAccount", "[\"acc-b2b-taxi\"]", 20_000);
        assertEquals("acc-b2b-taxi", JSON.readTree(map(AppHarness.call("refreshAccount", "[]", 20_000)).getString("account")).path("id").asText());
        // The state arrives as an ordinal, so this relies on the constant order of
        // AccountStateEnum.
        assertEquals(AccountStateEnum.ready.ordinal(), accountState().path("state").asInt());
        assertEquals("+33 1 84 80 00 00", map(AppHarness.call("getSupportPhone", "[]", 10_000)).getString("supportPhone"));
        // the device configuration (with its push token) goes to the server after the account change
        assertTrue(AppHarness.until(() -> !CalnoRexApp.INSTANCE.getAppState().getDeviceConfig().isNeedSync(), 20_000));

        AppHarness.call("deleteAccount", "[\"acc-b2c-alice\"]", 20_000);
        assertEquals(Arrays.asList("acc-b2b-taxi"), ids(map(AppHarness.call("accounts", "[]", 10_000)).getString("accounts")));
    }

    @Test
    public void accountTheServerDisabledIsDisabledHere() throws Exception {
        peer("ALICEB2CPEER0001", "alice-key");

        backend.setEnabled("acc-b2c-alice", false);
        // Refreshing a server-disabled account still resolves, with a null account instead of a
        // rejection.
        assertNull(map(AppHarness.call("refreshAccount", "[]", 20_000)).getString("account"));

        assertEquals(AccountStateEnum.accountNotRemotlyEnabled.ordinal(), accountState().path("state").asInt());
        assertFalse(store.findAccountById("acc-b2c-alice").isEnabled());
    }

    @Test
    public void requestThatFailedOfflineIsReplayedOnceTheServerAnswers() throws Exception {
        peer("ALICEB2CPEER0001", "alice-key");
        // The port is kept before shutdown so the backend can come back where the app's settings
        // point; while it is down, the favorite request fails.
        int port = backend.getPort();
        backend.shutdown();

        AppHarness.call("markStationAsFavorite", "[\"FR-PAR-002\", true]", 10_000);
        String key = "MARK_FAV_STATION_FR-PAR-002__acc-b2c-alice";
        // The backup is written after the failed request is handled, so the test waits for it
        // instead of checking once.
        assertTrue(AppHarness.until(() -> store.findSyncBackupByKey(key) != null, 20_000));

        backend.start(port);
        // After the restart, refreshing must lead to the replay: the favorite reaches the server
        // and the backup row is then removed.
        AppHarness.call("refreshAccount", "[]", 20_000);
        assertTrue(AppHarness.until(() -> backend.favorites("acc-b2c-alice").contains("FR-PAR-002"), 20_000));
        assertTrue(AppHarness.until(() -> store.findSyncBackupByKey(key) == null, 20_000));
    }

    @Test
    public void fleetDriverListsTheFleetsVehicles() throws Exception {
        // With no account peered yet, the fleet call must not resolve.
        assertFalse(AppHarness.call("getFleetVehicles", "[]", 10_000).isResolved());

        peer("TAXIVERTSPEER001", "taxi-key");
        String vehicles = map(AppHarness.call("getFleetVehicles", "[]", 20_000)).getString("vehicles");
        assertEquals(Arrays.asList("veh-tv-01", "veh-tv-02", "veh-tv-03"), ids(vehicles));
    }

    @Test
    public void onboardingAndFilterHelperFlagsAreKept() throws Exception {
        JsonNode first = JSON.readTree(map(AppHarness.call("getAppState", "[]", 10_000)).getString("appState"));
        assertFalse(first.path("onBoardingDone").asBoolean());
        assertTrue(first.path("showFilterHelper").asBoolean());

        AppHarness.call("markOnBoardingDone", "[]", 10_000);
        AppHarness.call("markFilterHelperShown", "[]", 10_000);

        JsonNode now = JSON.readTree(map(AppHarness.call("getAppState", "[]", 10_000)).getString("appState"));
        assertTrue(now.path("onBoardingDone").asBoolean());
        assertFalse(now.path("showFilterHelper").asBoolean());
        // Checks that the flags were persisted through DataStore, not only changed in the state
        // AppNative returns.
        assertTrue(store.appState().isOnBoardingDone());
        assertFalse(store.appState().isShowFilterHelper());
    }

    @Test
    public void analyticsOfTheActiveAccountReachTheServerThenLeaveTheDevice() throws Exception {
        // Both log calls resolve even though no account is active yet.
        assertTrue(AppHarness.call("logError", "[\"refill\", 12, \"dispenser did not answer\", {\"station\": \"FR-PAR-001\"}]", 10_000).isResolved());
        assertTrue(AppHarness.call("logContext", "[\"refill\", {\"station\": \"FR-PAR-001\"}]", 10_000).isResolved());
        AppHarness.call("analyticsSetScreenName", "[\"Welcome\"]", 10_000);

        peer("ALICEB2CPEER0001", "alice-key");
        // The event data is a JSON string inside the JSON argument array, so its quotes are
        // escaped twice: once for Java and once for JSON.
        AppHarness.call("analyticsLogEvent", "[\"open_station\", \"{\\\"station\\\":\\\"FR-PAR-001\\\"}\"]", 10_000);

        assertTrue(AppHarness.until(() -> backend.logs("acc-b2c-alice").stream().anyMatch(log -> log.contains("open_station")), 20_000));
        // A null oldest app log means no log row is left on the device.
        assertTrue(AppHarness.until(() -> store.getOlderAppLog() == null, 20_000));
        // logged before any account was active: kept nowhere
        assertFalse(backend.logs("acc-b2c-alice").stream().anyMatch(log -> log.contains("Welcome")));
    }

    /** Peers the device with the account, then refreshes it (the fetch that peering starts is not awaited). */
    private static void peer(String peeringId, String kid) throws Exception {
        map(AppHarness.call("registerPeering", "[\"" + peeringId + "\", \"" + kid + "\", false]", 20_000));
        assertNotNull(map(AppHarness.call("refreshAccount", "[]", 20_000)).getString("account"));
    }

    private static JsonNode accountState() throws Exception {
        return JSON.readTree(map(AppHarness.call("accountState", "[]", 10_000)).getString("accountState"));
    }

    private static ReadableMap map(JsPromise promise) {
        // The failure message carries the promise's code and message, so a rejection shows why.
        assertTrue(promise.code() + " " + promise.message(), promise.isResolved());
        return (ReadableMap) promise.value();
    }

    private static List<String> ids(String jsonArray) throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonNode item : JSON.readTree(jsonArray)) {
            ids.add(item.path("id").asText());
        }
        // A null comparator sorts the strings in their natural order.
        ids.sort(null);
        return ids;
    }
}
