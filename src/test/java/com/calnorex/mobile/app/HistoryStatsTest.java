/*
 * Checks refill history, bill download and display, and driver statistics through AppHarness calls
 * against a BackendServer started in start. Most tests first call peer to register and refresh an
 * account. The JS side's event list grows across tests, so start records its size and events()
 * returns only this test's slice. FileProvider's static root cache is cleared first, so file URIs
 * resolve against this test's files folder.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.content.FileProvider;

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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Refill history and bills and driver statistics, against the backend stand-in. */
@RunWith(AppRunner.class)
public class HistoryStatsTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private BackendServer backend;
    private ActivityController<MainActivity> main;
    /**
     * Index into JsSide.events() where this test's events begin.
     */
    private int firstEvent;

    @Before
    public void start() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, made from the first test's
        // files folder in this JVM; each test has a folder of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private. Without clearing it, URIs would be built from an earlier
        // test's folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        firstEvent = JsSide.events().size();
        backend = AppHarness.startBackend();
        main = AppHarness.launch();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    @Test
    public void historySyncedFromTheServerIsReadBack() throws Exception {
        peer("alice-history-key");

        AppHarness.call("syncHistory", "[]", 10_000);
        // Polls up to 50 times at 100 ms, about five seconds, for the event that marks the end of
        // the sync.
        for (int i = 0; i < 50 && !events().contains("HISTORY_UPDATE {\"syncingHistory\":false}"); i++) {
            AppHarness.idle(100);
        }
        JsonNode history = JSON.readTree(((ReadableMap) AppHarness.call("history", "[]", 10_000).value()).getString("history"));

        List<String> updates = events().stream().filter(e -> e.startsWith("HISTORY_UPDATE")).toList();
        // The first history event must be the sync start, and the last must be its end.
        assertEquals("HISTORY_UPDATE {\"syncingHistory\":true}", updates.get(0));
        assertEquals("HISTORY_UPDATE {\"syncingHistory\":false}", updates.get(updates.size() - 1));
        assertEquals(3, history.size());
        // The entry at index 0 is the bill ending in 0003, the third of three.
        assertEquals("bill-rh-alice-0003", history.get(0).path("bill").path("id").asText());
        assertEquals(100.0, history.get(0).path("endState").path("soc").asDouble(), 0);
    }

    @Test
    public void billIsDownloadedOnceAndShownInAViewer() throws Exception {
        peer("alice-bill-key");
        File bill = new File(main.get().getFilesDir(), "bill-rh-alice-0001.pdf");

        JsPromise first = AppHarness.call("getBillPdfUrl", "[\"bill-rh-alice-0001\"]", 20_000);
        Intent view = shadowOf(main.get()).getNextStartedActivity();
        // With the backend down, the second call can only succeed from the file the first call
        // saved.
        backend.shutdown();
        JsPromise again = AppHarness.call("getBillPdfUrl", "[\"bill-rh-alice-0001\"]", 20_000);

        // The promise resolves with an empty string. The bill reaches the user through the viewer
        // intent, not through this value.
        assertEquals("", first.value());
        // Read as ISO-8859-1 so each byte maps to one char and the PDF header compares exactly.
        assertTrue(new String(Files.readAllBytes(bill.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI uses the package name as authority, with a files path and the bill id as the
        // file name.
        assertEquals("content://com.calnorex.mobile.app/files/bill-rh-alice-0001.pdf", view.getData().toString());
        assertEquals("", again.value());
        // The second call opens the same content URI as the first.
        assertEquals(view.getData(), shadowOf(main.get()).getNextStartedActivity().getData());
    }

    @Test
    public void unknownBillIsRejected() throws Exception {
        peer("alice-nobill-key");

        JsPromise unknown = AppHarness.call("getBillPdfUrl", "[\"bill-nope\"]", 20_000);

        assertEquals("bill.unknown", unknown.message());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void billFileIsShownThroughTheProviderAuthority() throws Exception {
        File bill = new File(main.get().getFilesDir(), "bill-local.pdf");
        Files.write(bill.toPath(), "%PDF-1.4".getBytes("ISO-8859-1"));

        // The file was written inside getFilesDir, the folder the provider exposes.
        AppHarness.call("showBillPDF", "[\"" + bill.getPath() + "\"]", 1_000);
        Intent view = shadowOf(main.get()).getNextStartedActivity();

        // This call uses the authority ending in .provider, unlike the bill download above.
        assertEquals("content://com.calnorex.mobile.app.provider/files/bill-local.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        try {
            // A path outside the app's files must fail. The test expects the failure as an
            // ExecutionException whose cause is an IllegalArgumentException.
            AppHarness.call("showBillPDF", "[\"/tmp/bill-elsewhere.pdf\"]", 1_000);
            throw new AssertionError("showBillPDF took a file outside the app's files");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void statsComeFromTheServerOrFromTheMockFileOfThePeriod() throws Exception {
        peer("alice-stats-key");

        // With mock false the server answers for the given range. With mock true the start and end
        // are empty and canned data for the period comes back.
        JsonNode served = stats("{\"start\":\"2025-01-01T00:00:00.000Z\",\"end\":\"2026-01-01T00:00:00.000Z\",\"period\":\"yearly\",\"mock\":false,\"fail\":false}");
        JsonNode weekly = stats("{\"start\":\"\",\"end\":\"\",\"period\":\"weekly\",\"mock\":true,\"fail\":false}");
        JsonNode monthly = stats("{\"start\":\"\",\"end\":\"\",\"period\":\"monthly\",\"mock\":true,\"fail\":false}");
        JsonNode yearly = stats("{\"start\":\"\",\"end\":\"\",\"period\":\"yearly\",\"mock\":true,\"fail\":false}");
        // Without the mock and fail keys, the call is never resolved.
        JsPromise incomplete = AppHarness.call("fetchDriverStats", "[{\"start\":\"\",\"end\":\"\",\"period\":\"weekly\"}]", 20_000);

        assertEquals(3, served.path("yearly").path("total").get(0).path("count").asInt());
        assertEquals(9.74, served.path("yearly").path("total").get(0).path("quantity").asDouble(), 0.001);
        assertEquals(7, weekly.path("weekly").path("total").size());
        // A mocked period fills only its own key; the other periods are JSON null.
        assertTrue(weekly.path("monthly").isNull());
        // The mock data gives 7 weekly, 10 monthly and 12 yearly entries.
        assertEquals(10, monthly.path("monthly").path("total").size());
        assertEquals(12, yearly.path("yearly").path("total").size());
        assertEquals("FRH2A001", yearly.path("yearly").path("byStation").get(0).path("_id").path("station").path("neropId").asText());
        assertFalse(incomplete.isResolved());
    }

    private static JsonNode stats(String infos) throws Exception {
        // Wraps the info object in a JSON array, the argument form AppHarness.call takes.
        return JSON.readTree(((ReadableMap) AppHarness.call("fetchDriverStats", "[" + infos + "]", 20_000).value()).getString("stats"));
    }

    private static void peer(String kid) throws Exception {
        // Each test passes its own key id.
        assertTrue(AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"" + kid + "\", false]", 20_000).isResolved());
        // Refreshes the account after peering so later calls see it.
        AppHarness.call("refreshAccount", "[]", 20_000);
    }

    private List<String> events() {
        // The sublist is a live view, so events added later still appear in it.
        List<String> events = JsSide.events();
        return events.subList(firstEvent, events.size());
    }
}
