/*
 * Exercises MainActivity's jobs: the phone-number hint, the share sheet, and GPS updates, the
 * Bluetooth LE scan and the cloud live connection stopping on pause and restarting on resume. It
 * also checks that CalnoRexService ends the scan when its task is removed. Each test stores its
 * launched activity in controller, and stop pauses, stops and destroys it if it is still resumed.
 * launchPeered switches on location and Bluetooth in the shadows and peers an account with a fresh
 * key id before the lifecycle tests.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.lifecycle.Lifecycle;

import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.auth.api.identity.SignInClient;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/** Phone hint, share, MainActivity's lifecycle and CalnoRexService. */
@RunWith(AppRunner.class)
public class MainActivityJobsTest {
    /**
     * Robolectric's application for this test; the shadows below are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * Each test sets this when it launches; it stays null if a test fails before that.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() {
        // the user leaves the app: its station refresh and live connection stop (the app outlives a test)
        if (controller != null && controller.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause().stop().destroy();
        }
        backend.shutdown();
    }

    @Test
    public void phoneNumberPickedInTheHintReachesJs() throws Exception {
        MainActivity main = (controller = AppHarness.launch()).get();

        // The short timeout only bounds the call. The promise resolves later, when
        // onActivityResult hands back the hint result.
        JsPromise promise = AppHarness.call("retrievePhoneNumber", "[]", 500);
        // The hint is launched through an IntentSender, and its request code is needed to return
        // the result.
        ShadowActivity.IntentSenderRequest hint = shadowOf(main).getLastIntentSenderRequest();
        assertEquals(SignInClient.ACTION_PHONE_NUMBER_HINT, shadowOf(app).getNextStartedActivity().getAction());
        // Simulates the picker returning a number in the phone extra.
        main.onActivityResult(hint.requestCode, Activity.RESULT_OK, new Intent().putExtra(SignInClient.EXTRA_PHONE_NUMBER, "+33612345678"));

        assertEquals("+33612345678", ((ReadableMap) promise.value()).getString("phone"));
    }

    @Test
    public void phoneHintLeftWithoutANumberResolvesWithNoNumber() throws Exception {
        MainActivity main = (controller = AppHarness.launch()).get();

        JsPromise promise = AppHarness.call("retrievePhoneNumber", "[]", 500);
        // A cancelled hint with no data still resolves, with a null phone.
        main.onActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);

        assertNull(((ReadableMap) promise.value()).getString("phone"));
    }

    @Test
    public void sharedTextGoesToTheSystemShareSheet() throws Exception {
        MainActivity main = (controller = AppHarness.launch()).get();

        AppHarness.call("shareData", "[\"FR-PAR-001 is open\", \"CalnoRex station\"]", 300);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Started for a result under SHARE_DATA. The first argument is the text and the second the
        // subject.
        assertEquals(MainActivity.SHARE_DATA, started.requestCode);
        assertEquals(Intent.ACTION_SEND, started.intent.getAction());
        assertEquals("text/plain", started.intent.getType());
        assertEquals("FR-PAR-001 is open", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("CalnoRex station", started.intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void leavingTheAppStopsLocationScanAndLiveConnectionAndComingBackRestartsThem() throws Exception {
        launchPeered();
        LocationManager location = app.getSystemService(LocationManager.class);
        BluetoothLeScanner scanner = app.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        // The live connection comes up asynchronously; waiting up to 10 s keeps the assertions
        // from racing it.
        AppHarness.until(() -> CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected(), 10_000);
        // Exactly one GPS listener exists while resumed, which the check after resume repeats.
        assertEquals(1, shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertFalse(shadowOf(scanner).getActiveScans().isEmpty());
        assertTrue(CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected());

        // Location updates and the scan stop at once; the live connection drops only after a wait
        // of up to 15 s.
        controller.pause().stop();
        assertTrue(shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertTrue(shadowOf(scanner).getActiveScans().isEmpty());
        AppHarness.until(() -> !CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected(), 15_000);
        assertFalse(CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected());

        // Resuming registers one listener again and restarts the scan and the connection.
        controller.start().resume();
        AppHarness.until(() -> CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected(), 10_000);
        assertEquals(1, shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertFalse(shadowOf(scanner).getActiveScans().isEmpty());
        assertTrue(CalnoRexApp.INSTANCE.getAppState().isCloudLiveConnected());
    }

    @Test
    public void calnoRexServiceStopsTheAppsBluetoothScanWhenTheTaskIsRemoved() throws Exception {
        launchPeered();
        // Starts the service with start id 1 before the activity cycles, so the restarted scan is
        // handed to the running service.
        ServiceController<CalnoRexService> service = Robolectric.buildService(CalnoRexService.class, new Intent(app, CalnoRexService.class))
                .create().startCommand(0, 1);
        // back in the app: the scan starts again, handed over to the running service
        controller.pause().stop().start().resume();
        BluetoothLeScanner scanner = app.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        assertFalse(shadowOf(scanner).getActiveScans().isEmpty());

        // Removing the task must end the scan while the activity stays resumed.
        service.get().onTaskRemoved(new Intent());

        assertTrue(shadowOf(scanner).getActiveScans().isEmpty());
        service.destroy();
    }

    /** Location and Bluetooth LE on and allowed, the app launched and peered. */
    private void launchPeered() throws Exception {
        // Permissions, the GPS provider, the LE feature and the adapter are all set before launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        controller = AppHarness.launch();
        // a key id of its own: the app, which outlives a test, may still sign with the last test's key
        AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"key-" + System.nanoTime() + "\", false]", 20_000);
    }
}
