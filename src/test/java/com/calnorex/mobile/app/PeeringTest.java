/*
 * Tests peering through the JS bridge against a backend started for each test: an unknown peering
 * id must reject with the server's own code and message, and a peered device must be able to add a
 * vehicle that a later read of the account's vehicles returns. Each test starts the backend and
 * launches the app in start, and stop shuts the backend down.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class PeeringTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // The backend is started before the app is launched, so anything the app asks for at
        // launch can be answered.
        backend = AppHarness.startBackend();
        AppHarness.launch();
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void unknownPeeringIdIsRejectedWithTheServersError() throws Exception {
        JsPromise promise = AppHarness.call("registerPeering", "[\"NOSUCHPEERING000\", \"device-key\", false]", 20_000);

        // A rejected promise carries the server's error code and message as they came back.
        assertFalse(promise.isResolved());
        assertEquals("-22", promise.code());
        assertEquals("peering.unknown", promise.message());
    }

    @Test
    public void peeredDeviceAddsAVehicleTheServerKeeps() throws Exception {
        JsPromise peering = AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"device-key\", false]", 20_000);
        // The account comes back as a JSON string inside the map, so it is checked by substring.
        assertTrue(((ReadableMap) peering.value()).getString("account").contains("\"id\":\"acc-b2c-alice\""));
        // the account fetch that peering starts must not land after the vehicle is added (it replaces the vehicles)
        AppHarness.call("refreshAccount", "[]", 20_000);

        JsPromise added = AppHarness.call("addVehicle", "[\"Nexo\", \"AB-123-CD\", \"Hyundai\"]", 20_000);
        String vehicle = ((ReadableMap) added.value()).getString("vehicle");
        assertTrue(vehicle, vehicle.contains("\"key\":\"hyundai_nexo\""));

        JsPromise read = AppHarness.call("readVehicles", "[\"acc-b2c-alice\"]", 20_000);
        String vehicles = ((ReadableMap) read.value()).getString("vehicles");
        // The substring runs from "id" to the vehicle's first comma, so it only works with id as
        // the first field: {"id":"v-7","key":...} gives "id":"v-7", which must appear in the
        // vehicle list.
        assertTrue(vehicles, vehicles.contains(vehicle.substring(vehicle.indexOf("\"id\""), vehicle.indexOf(','))));
    }
}
