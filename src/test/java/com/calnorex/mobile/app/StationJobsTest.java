/*
 * Tests the station catalogue by calling the app's bridge methods through AppHarness against a
 * BackendServer that each test starts, and some tests stop and restart. The helpers read each
 * promise's result: the station lists and single stations arrive as JSON strings, which are parsed
 * with Jackson. peer registers an account, refreshes it and waits for the catalogue. events()
 * returns only the bridge events sent after firstEvent, so a test can wait for an event without
 * seeing ones from earlier tests. Several checks poll in 100 ms idle steps, because favourites,
 * sync replays and refreshes finish on the app's own schedule.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calnorex.mobile.app.data.DataStore;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The station catalogue: list, filters, sorting, read, fetch, favourites and their replay, the
 * periodic refresh, and the version check, against the backend stand-in.
 */
@RunWith(AppRunner.class)
public class StationJobsTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Holds all ten filter keys set to false, each appearing exactly once, so filter() can switch
     * a key on by replacing its "key":false text with "key":true.
     */
    private static final String NO_FILTER = "{\"all\":false,\"favorites\":false,\"available\":false,\"maintenance\":false,"
            + "\"canAccess\":false,\"paymentApp\":false,\"calnoRexStations\":false,\"has350\":false,\"has700\":false,\"has350HF\":false}";

    private BackendServer backend;
    private int port;
    /**
     * Index into the JsSide.events() list, which keeps growing across tests; events() starts from
     * here.
     */
    private int firstEvent;

    @Before
    public void start() throws Exception {
        firstEvent = JsSide.events().size();
        backend = AppHarness.startBackend();
        // Kept so tests that shut the backend down can start it again on the same port the app
        // already uses.
        port = backend.getPort();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    @Test
    public void stationsComeSortedFavouritesFirstThenByDistance() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // Grants location permission and enables the GPS provider so the app can receive the
        // simulated position below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppHarness.launch();
        peer("alice-stations-key");
        // the map screen: the list, then its filter (none), whose stations become the points to measure
        AppHarness.call("stations", "[]", 10_000);
        filter();
        // The position is simulated after the filter call, so distances are measured from this
        // point.
        Location saintLazare = new Location(LocationManager.GPS_PROVIDER);
        saintLazare.setLatitude(48.8760);
        saintLazare.setLongitude(2.3250);
        shadowOf(locationManager).simulateLocation(saintLazare);
        AppHarness.idle(500);

        // Resets the event window so that a STATIONS_UPDATED sent before the favourite was marked
        // cannot satisfy the wait below.
        firstEvent = JsSide.events().size();
        JsPromise favourite = AppHarness.call("markStationAsFavorite", "[\"FR-PAR-003\", true]", 10_000);
        assertTrue(((ReadableMap) favourite.value()).getBoolean("success"));
        // Waits up to 50 × 100 ms = 5 s for the catalogue update that marking the favourite
        // causes.
        for (int i = 0; i < 50 && !events().contains("STATIONS_UPDATED null"); i++) {
            AppHarness.idle(100);
        }
        assertTrue(events().contains("STATIONS_UPDATED null"));
        JsonNode stations = list(AppHarness.call("stations", "[]", 10_000));

        // The favourite FR-PAR-003 comes first even though it is not the nearest; the other
        // stations follow in order of distance.
        assertEquals(List.of("FR-PAR-003", "FR-PAR-004", "FR-PAR-001", "FR-PAR-002"), ids(stations));
        assertTrue(stations.get(0).path("favorite").asBoolean());
        assertEquals(44, stations.get(1).path("distance").asDouble(), 5);
        // With favourites on and all three energies chosen, only the station just marked remains.
        assertEquals(List.of("FR-PAR-003"), ids(filter("\"favorites\":false", "\"favorites\":true",
                "\"has350\":false", "\"has350\":true", "\"has700\":false", "\"has700\":true", "\"has350HF\":false", "\"has350HF\":true")));
        // The backend gets the favourite asynchronously, so this polls the server's own record
        // instead of the app's.
        for (int i = 0; i < 50 && !backend.favorites("acc-b2c-alice").contains("FR-PAR-003"); i++) {
            AppHarness.idle(100);
        }
        assertTrue(backend.favorites("acc-b2c-alice").contains("FR-PAR-003"));
    }

    @Test
    public void stationIsReadFromTheStoreAndFetchedWithItsDetails() throws Throwable {
        AppHarness.launch();
        peer("alice-read-key");

        // readStation answers from the local store, which has no pictures (0 below); fetchStation
        // asks the server and returns the pictures.
        JsonNode read = station(AppHarness.call("readStation", "[\"FR-PAR-003\"]", 10_000));
        JsonNode fetched = station(AppHarness.call("fetchStation", "[\"FR-PAR-003\"]", 10_000));

        assertEquals("CalnoRex Paris Montparnasse", read.path("stationName").asText());
        assertEquals("maintenance", read.path("availability").asText());
        assertEquals(0, read.path("pictures").size());
        assertTrue(fetched.path("pictures").size() > 0);
        // An unknown station id comes back as JSON null, both from the store and from the server.
        assertTrue(station(AppHarness.call("readStation", "[\"FR-PAR-999\"]", 10_000)).isNull());
        assertTrue(station(AppHarness.call("fetchStation", "[\"FR-PAR-999\"]", 10_000)).isNull());
    }

    @Test
    public void filtersKeepStationsOfTheChosenStatesEnergiesAndServices() throws Throwable {
        AppHarness.launch();
        // No peering here, so this also shows the catalogue loads without an account.
        awaitStation("FR-PAR-004");
        AppHarness.call("stations", "[]", 10_000);

        assertEquals(4, filter().size());
        // Each case chooses one state and at least one energy: available plus 700 keeps 001 and
        // 002, and maintenance plus 700 keeps 003.
        assertEquals(List.of("FR-PAR-001", "FR-PAR-002"), sorted(filter("\"available\":false", "\"available\":true", "\"has700\":false", "\"has700\":true")));
        assertEquals(List.of("FR-PAR-003"), sorted(filter("\"maintenance\":false", "\"maintenance\":true", "\"has700\":false", "\"has700\":true")));
        assertEquals(List.of("FR-PAR-004"), sorted(filter("\"has350HF\":false", "\"has350HF\":true")));
        assertEquals(List.of("FR-PAR-001", "FR-PAR-004"), sorted(filter("\"has350\":false", "\"has350\":true")));
        // A state chosen with no energy keeps no station at all.
        assertEquals(List.of(), sorted(filter("\"available\":false", "\"available\":true")));
        assertEquals(List.of("FR-PAR-001"), sorted(filter("\"paymentApp\":false", "\"paymentApp\":true", "\"has700\":false", "\"has700\":true")));
        // A filter without all ten keys must fail: the call throws ExecutionException with an
        // IllegalArgumentException as its cause, so the AssertionError is reached only if the call
        // succeeds.
        try {
            AppHarness.call("filterStations", "[{\"available\":true,\"has700\":true}]", 10_000);
            throw new AssertionError("filterStations took a filter without its ten keys");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void favouriteMarkedOfflineIsSentOnceTheServerAnswersAgain() throws Throwable {
        AppHarness.launch();
        peer("alice-offline-key");
        // The backend goes down after peering, so marking the favourite cannot reach the server
        // and is stored as a sync backup under the key below.
        backend.shutdown();
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        String key = "MARK_FAV_STATION_FR-PAR-002__acc-b2c-alice";

        AppHarness.call("markStationAsFavorite", "[\"FR-PAR-002\", true]", 10_000);
        for (int i = 0; i < 50 && store.findSyncBackupByKey(key) == null; i++) {
            AppHarness.idle(100);
        }
        assertNotNull(store.findSyncBackupByKey(key));
        assertFalse(backend.favorites("acc-b2c-alice").contains("FR-PAR-002"));

        backend.start(port);
        // refreshAccount runs after the restart, when the server answers again. The backup must
        // then be sent (polled for up to 10 s) and removed from the store.
        AppHarness.call("refreshAccount", "[]", 20_000);
        for (int i = 0; i < 100 && !backend.favorites("acc-b2c-alice").contains("FR-PAR-002"); i++) {
            AppHarness.idle(100);
        }
        assertTrue(backend.favorites("acc-b2c-alice").contains("FR-PAR-002"));
        assertNull(store.findSyncBackupByKey(key));
    }

    @Test
    public void catalogueIsRefreshedEvery15SecondsInTheForeground() throws Throwable {
        // With the backend down at launch, the first catalogue is empty. Only the periodic refresh
        // can fill it later.
        backend.shutdown();
        AppHarness.launch();
        AppHarness.idle(1000);
        assertTrue(list(AppHarness.call("stations", "[]", 10_000)).isEmpty());

        backend.start(port);
        // Polls for up to 170 × 100 ms = 17 s, which covers one 15-second refresh period plus a
        // margin.
        for (int i = 0; i < 170 && list(AppHarness.call("stations", "[]", 10_000)).isEmpty(); i++) {
            AppHarness.idle(100);
        }
        assertEquals(4, list(AppHarness.call("stations", "[]", 10_000)).size());
    }

    @Test
    public void newerBuildOnTheServerIsAnnounced() throws Throwable {
        // The server reports build 395, and the test expects the app to announce it as a new
        // version.
        backend.setLastBuild("395");
        AppHarness.launch();

        String announced = null;
        // Waits up to 300 × 100 ms = 30 s for the announcement, which must carry the store URL
        // checked below.
        for (int i = 0; i < 300 && announced == null; i++) {
            AppHarness.idle(100);
            announced = events().stream().filter(e -> e.startsWith("NEW_VERSION_AVAILABLE ")).findFirst().orElse(null);
        }
        assertNotNull(announced);
        assertTrue(announced, announced.contains("\"url\":\"https://play.google.com/store/apps/details?id=com.calnorex.mobile.app.CalnoRexMobile\""));
    }

    private static void peer(String kid) throws Throwable {
        // Only the key id differs between tests. The peering must resolve, and the account refresh
        // and station wait that follow depend on it.
        assertTrue(AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"" + kid + "\", false]", 20_000).isResolved());
        AppHarness.call("refreshAccount", "[]", 20_000);
        awaitStation("FR-PAR-004");
    }

    /**
     * Waits for a station of the catalogue in this test's (new) store. The app object outlives a test
     * in this JVM, and so does the station refresh timer of an earlier test, which may be mid-period:
     * the catalogue is asked for once more.
     */
    private static void awaitStation(String stationId) throws Throwable {
        CalnoRexApp.INSTANCE.refreshListStations();
        // Polls readStation up to 100 times at 100 ms intervals until the store has the station,
        // and returns quietly if it never appears.
        for (int i = 0; i < 100 && station(AppHarness.call("readStation", "[\"" + stationId + "\"]", 10_000)).isNull(); i++) {
            AppHarness.idle(100);
        }
    }

    /** filterStations with every key false but for the replacements (pairs: from, to). */
    private static JsonNode filter(String... replacements) throws Exception {
        String filter = NO_FILTER;
        for (int i = 0; i < replacements.length; i += 2) {
            // Each pair replaces one occurrence of its text, because every key appears only once
            // in NO_FILTER.
            filter = filter.replace(replacements[i], replacements[i + 1]);
        }
        return list(AppHarness.call("filterStations", "[" + filter + "]", 10_000));
    }

    private static JsonNode list(JsPromise promise) throws Exception {
        // The result map holds the list under "stations" as a JSON string, not as a bridge array.
        return JSON.readTree(((ReadableMap) promise.value()).getString("stations"));
    }

    private static JsonNode station(JsPromise promise) throws Exception {
        return JSON.readTree(((ReadableMap) promise.value()).getString("station"));
    }

    private static List<String> ids(JsonNode stations) {
        List<String> ids = new ArrayList<>();
        stations.forEach(s -> ids.add(s.path("stationId").asText()));
        return ids;
    }

    private static List<String> sorted(JsonNode stations) {
        List<String> ids = ids(stations);
        // Sorts in natural order, so filter assertions do not depend on the distance ordering.
        ids.sort(null);
        return ids;
    }

    private List<String> events() {
        List<String> events = JsSide.events();
        // A view from firstEvent onward; it grows as new events are appended.
        return events.subList(firstEvent, events.size());
    }
}
