/*
 * Drives the app's permission and settings calls through the bridge and answers them through
 * Robolectric shadows. Each test launches MainActivity, calls a native method, takes the
 * permission request or started activity the shadow recorded, answers it with Device.answer or a
 * result, then checks the promise and the app's stored state. Since the app object and its
 * AppState persist across tests, firstInstall clears the "already requested" flags before each
 * one.
 */
package com.calnorex.mobile.app;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.calnorex.mobile.app.api.pojo.AppState;
import com.calnorex.mobile.app.api.pojo.PermissionState;
import com.facebook.react.JsPromise;
import com.facebook.react.JsSide;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Location, Bluetooth and notification permissions and settings, answered through Robolectric's shadows. */
@RunWith(AppRunner.class)
public class PermissionJobsTest {
    /**
     * Both location permissions, denied together to make the app see location as refused once it
     * has asked.
     */
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION};
    /**
     * assertArrayEquals compares position by position, so this order must match the app's request;
     * the three booleans given to Device.answer are in the same number.
     */
    private static final String[] BLUETOOTH = {BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT};

    /**
     * The application whose shadow grants and denies permissions directly, without a dialog.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstInstall() {
        // the app's stored state outlives a test, as on a device: here nothing was asked yet
        AppState state = CalnoRexApp.INSTANCE.getAppState();
        // Without this reset a flag set by an earlier test would make the first call take the
        // already-refused path.
        state.setLocationAccessPermissionRequested(false);
        state.setBluetoothPermissionRequested(false);
    }

    @Test
    public void locationGrantedInTheDialogResolvesAndOnceRefusedTheSettingsPageOpens() throws Exception {
        MainActivity main = AppHarness.launch().get();

        JsPromise first = AppHarness.call("requestLocationAccess", "[]", 300);
        // The shadow keeps the last request made; its request code is checked against
        // MainActivity's constant for location.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.LOCATION_PERMISSIONS, asked.requestCode);
        // from Android 11 a request for fine and background location together is ignored: fine comes alone
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        Device.answer(main, asked, true);
        assertTrue(first.isResolved());
        // The flag is set after the first ask, which is what makes a later refusal lead to the
        // settings page.
        assertTrue(CalnoRexApp.INSTANCE.getAppState().isLocationAccessPermissionRequested());
        // then background location is asked on its own, and the call resolves with fine location granted
        assertTrue(AppHarness.call("requestLocationAccess", "[]", 300).isResolved());
        assertArrayEquals(new String[] {ACCESS_BACKGROUND_LOCATION}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // Both permissions are denied while the requested flag is set, so this call rejects and
        // opens the app's details page.
        shadowOf(app).denyPermissions(LOCATION);
        JsPromise second = AppHarness.call("requestLocationAccess", "[]", 2_000);

        assertTrue(second.isSettled());
        assertFalse(second.isResolved());
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Other started activities are skipped until the settings one; if none is left,
        // getNextStartedActivity gives null and the test ends with an exception.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(main).getNextStartedActivity();
        }
        // The details page is opened for this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void locationSettingsScreenReturnIsAnEventToJs() throws Exception {
        MainActivity main = AppHarness.launch().get();

        AppHarness.call("requestLocationActivation", "[]", 300);
        // The location settings screen is started for a result; returning from it, even canceled,
        // is what the app reports.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        shadowOf(main).receiveResult(started.intent, MainActivity.RESULT_CANCELED, null);

        // The event is matched as the exact string the JS side recorded: name, space, JSON
        // payload.
        assertTrue(JsSide.events().contains("APP_EVENT {\"name\":\"LOCATION_SETTINGS_RETURN\"}"));
    }

    @Test
    public void locationIsTheGpsFix() throws Exception {
        // Permission and GPS provider are set before launch so the app can listen for fixes from
        // the start.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppHarness.launch();

        Device.gpsFix(48.8530, 2.3690);
        // the fix is taken in on the main looper, then worked on by the app's own threads
        String location = "";
        // Polls for up to 5 s: each round idles the main looper 100 ms, then reads the location
        // again until it reports located.
        for (long end = System.currentTimeMillis() + 5_000; !location.contains("\"located\":true") && System.currentTimeMillis() < end; ) {
            AppHarness.idle(100);
            location = ((ReadableMap) AppHarness.call("getLocation", "[]", 5_000).value()).getString("location");
        }

        // 48.8530 and 2.3690 come back as 48.853 and 2.369, the way a double is written in JSON.
        assertTrue(location, location.contains("\"latitude\":48.853,\"longitude\":2.369,\"located\":true"));
    }

    @Test
    public void bluetoothGrantedInTheDialogResolves() throws Exception {
        MainActivity main = AppHarness.launch().get();

        JsPromise promise = AppHarness.call("requestBluetoothAccess", "[]", 300);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.BLUETOOTH_PERMISSIONS, asked.requestCode);
        assertArrayEquals(BLUETOOTH, asked.requestedPermissions);
        // One answer per requested permission, all three granted.
        Device.answer(main, asked, true, true, true);

        assertTrue(promise.isResolved());
    }

    @Test
    public void bluetoothWithOnePermissionRefusedRejects() throws Exception {
        MainActivity main = AppHarness.launch().get();

        JsPromise promise = AppHarness.call("requestBluetoothAccess", "[]", 300);
        // The second of the three is refused; one refusal is enough for the call to reject.
        Device.answer(main, shadowOf(main).getLastRequestedPermission(), true, false, true);

        assertTrue(promise.isSettled());
        assertFalse(promise.isResolved());
    }

    @Test
    public void enablingBluetoothAsksForItsPermissionsThenSwitchesTheAdapterOn() throws Exception {
        // BLE is declared present and the adapter off, so the call has both permissions to ask for
        // and an adapter to switch on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(false);
        MainActivity main = AppHarness.launch().get();

        JsPromise promise = AppHarness.call("enableBluetooth", "[]", 1_000);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(BLUETOOTH, asked.requestedPermissions);
        Device.answer(main, asked, true, true, true);

        assertTrue(adapter.isEnabled());
        assertTrue(promise.isResolved());
        // Enabling resolves with no value.
        assertNull(promise.value());
    }

    @Test
    public void notificationsGrantedInTheDialogAreRecordedAccepted() throws Exception {
        MainActivity main = AppHarness.launch().get();

        JsPromise promise = AppHarness.call("requestNotificationActivation", "[]", 300);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.NOTIFICATION_PERMISSIONS, asked.requestCode);
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, asked.requestedPermissions);
        Device.answer(main, asked, true);

        assertTrue(promise.isResolved());
        // The answer is also stored in the device configuration, read back here as ACCEPTED.
        assertEquals(PermissionState.ACCEPTED, CalnoRexApp.INSTANCE.getAppState().getDeviceConfig().getNotifications().getPermissionState());
    }

    @Test
    public void notificationsRefusedInTheDialogAreRecordedRefused() throws Exception {
        MainActivity main = AppHarness.launch().get();

        JsPromise promise = AppHarness.call("requestNotificationActivation", "[]", 300);
        // A refusal still resolves the call; only the stored state differs.
        Device.answer(main, shadowOf(main).getLastRequestedPermission(), false);

        assertTrue(promise.isResolved());
        assertEquals(PermissionState.REFUSED, CalnoRexApp.INSTANCE.getAppState().getDeviceConfig().getNotifications().getPermissionState());
    }
}
