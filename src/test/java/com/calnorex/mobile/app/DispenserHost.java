package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.bouncycastle.asn1.x500.X500Name;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.util.ReflectionHelpers;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Crypto;
import dispenser.BleDispenser;

/**
 * The radio between the app and the dispenser stand-in (stubs/dispenser), over Robolectric's Bluetooth
 * shadows: it delivers the dispenser's advert to the app's running scans every second (on the main
 * thread, as the platform does), shows the dispenser the app's adverts, reports the services the app
 * adds, and lets the dispenser connect to the app's GATT server, read and write its characteristics and
 * receive its notifications, one at a time. Tests using it declare
 * {@code @Config(shadows = {DispenserHost.GattServer.class, DispenserHost.Advertiser.class})}.
 */
final class DispenserHost implements BleDispenser.Link {
    /**
     * Static because Robolectric creates the shadow instances, and they can only find the host
     * through this field. It is volatile because the shadows read it on the main thread, the
     * "bluetooth" thread and the dispenser's threads.
     */
    private static volatile DispenserHost current;

    /**
     * Package-visible so tests can read the dispenser's step, connexion id and refill id.
     */
    final BleDispenser dispenser;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    /**
     * The single "bluetooth" thread serializes adverts, service-added reports, notification
     * deliveries, disconnections and advertiser callbacks. Each therefore arrives after the app
     * call that caused it has returned, as on a device.
     */
    private final ScheduledExecutorService stack = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "bluetooth"));
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Gives each read and write request a new id, so a response stored by sendResponse can be
     * matched to the read that asked for it.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * True while a notification is in flight. notifyCharacteristicChanged refuses a second one
     * until the first has been delivered.
     */
    private final AtomicBoolean notifying = new AtomicBoolean();
    /**
     * Filled by the sendResponse shadow and emptied by read, keyed by request id.
     */
    private final Map<Integer, byte[]> responses = new ConcurrentHashMap<>();
    /**
     * Set only when the app registers its GATT server callback. connect, read, write and
     * disconnect need the app to have opened its server before the dispenser uses them.
     */
    private volatile BluetoothGattServer server;

    private DispenserHost(BleDispenser dispenser, String neropId) {
        this.dispenser = dispenser;
        this.adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // The address is the id plus "01", upper-cased, with a colon after each pair except the
        // last. For example, 4E50000401 becomes 4E5000040101 and then 4E:50:00:04:01:01.
        this.device = adapter.getRemoteDevice((neropId + "01").toUpperCase().replaceAll("(..)(?!$)", "$1:"));
    }

    /** Bluetooth LE present and on, its permissions (and location's) granted: before the app launches. */
    static void powerOn() {
        // Grants the scan, advertise, connect and fine location permissions before switching the
        // radio on, so the app never sees Bluetooth on without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        switchOn();
    }

    /** Bluetooth LE present and switched on, which the system tells the apps (ACTION_STATE_CHANGED). */
    static void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Declares the LE feature and turns on the adapter and multiple-advertisement support. The
        // broadcast then lets receivers already registered learn that Bluetooth is on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    }

    /**
     * Switches on the dispenser stand-in of that NEROP id (ten hex digits, the station's eight first): it advertises
     * from now on. Its station key is certified by issuer; it trusts the accounts that authority certified.
     */
    static DispenserHost start(String neropId, Crypto issuer, X509Certificate authority) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair station = generator.generateKeyPair();
        // The certificate's common name uses the id's first eight characters, for example 4E500004
        // for 4E50000401.
        X509Certificate certificate = issuer.issueCertificate(new X500Name("CN=Station " + neropId.substring(0, 8) + ",O=CalnoRex"),
                station.getPublic(), false, 365);
        BleDispenser dispenser = new BleDispenser(neropId, station.getPrivate(), certificate, authority, 4000, 100, 500);
        DispenserHost host = new DispenserHost(dispenser, neropId);
        dispenser.attach(host);
        // current is set before the advert is scheduled, so the app's reaction to the first advert
        // already finds this host in the shadows.
        current = host;
        // The first advert goes out at once, and each later one a second after the previous ends,
        // because the delay is fixed rather than the rate.
        host.stack.scheduleWithFixedDelay(host::advertise, 0, 1, TimeUnit.SECONDS);
        return host;
    }

    void stop() {
        // current is cleared first, so shadow calls racing the shutdown stop reaching this host
        // before its thread and dispenser are shut down.
        current = null;
        stack.shutdownNow();
        dispenser.shutdown();
    }

    private void advertise() {
        // Built on the "bluetooth" thread from the dispenser's current advertising record, with
        // signal strength -58 and timestamp 0, then posted to the main looper, where the platform
        // delivers scan results.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(dispenser.advertisingRecord()), -58, 0);
        main.post(() -> {
            for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
                // Scans with no callback are skipped. An empty filter list matches every advert;
                // otherwise any one matching filter is enough.
                if (scan.scanCallback() != null && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        });
    }

    private BluetoothGattServerCallback callback() {
        return shadowOf(server).getGattServerCallback();
    }

    @Override
    public List<BluetoothGattService> connect() {
        // Reports the connection to the app's callback and lists the device as connected before
        // handing back the services the app added, so the dispenser can look up characteristics.
        shadowOf(server).notifyConnection(device);
        connected(true);
        return server.getServices();
    }

    @Override
    public byte[] read(BluetoothGattCharacteristic characteristic) {
        int id = requests.incrementAndGet();
        // The app answers through sendResponse, which stores the bytes under this id. read returns
        // null if the app has not answered by the time the callback returns.
        callback().onCharacteristicReadRequest(device, id, 0, characteristic);
        return responses.remove(id);
    }

    @Override
    public void write(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Sent as a non-prepared write that asks for a response, at offset 0.
        shadowOf(server).notifyOnCharacteristicWriteRequest(device, requests.incrementAndGet(), characteristic, false, true, 0, value);
    }

    @Override
    public void disconnect() {
        shadowOf(server).notifyDisconnection(device);
        // The device is also unlisted from BluetoothManager's connected devices, so the app's view
        // matches the disconnection.
        connected(false);
    }

    /** Lists the dispenser in BluetoothManager's connected GATT devices, or takes it off (its shadow keeps one list). */
    private void connected(boolean connected) {
        // The shadow keeps connected devices in one static list, reached through reflection. This
        // device's entries are removed first so it never appears twice, and the list is locked
        // while it changes.
        List<?> listed = ReflectionHelpers.getStaticField(ShadowBluetoothManager.class, "bleDevices");
        synchronized (listed) {
            listed.removeIf(known -> device.equals(ReflectionHelpers.callInstanceMethod(known, "device")));
            if (connected) {
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class))
                        .addDevice(BluetoothProfile.GATT_SERVER, BluetoothProfile.STATE_CONNECTED, device);
            }
        }
    }

    /** The app's GATT server: tells the host about it, reports added services, passes notifications on. */
    @Implements(BluetoothGattServer.class)
    public static class GattServer extends ShadowBluetoothGattServer {
        @RealObject
        private BluetoothGattServer real;

        @Override
        public void setGattServerCallback(BluetoothGattServerCallback callback) {
            // The host learns the real server object here, when the app registers its callback, so
            // Link calls can reach the app's callback through it.
            super.setGattServerCallback(callback);
            DispenserHost host = current;
            if (host != null) {
                host.server = real;
            }
        }

        @Implementation
        @Override
        protected boolean addService(BluetoothGattService service) {
            boolean added = super.addService(service);
            DispenserHost host = current;
            if (host != null) {
                // The added service is reported to the app later, on the "bluetooth" thread,
                // always with GATT_SUCCESS, rather than inside addService.
                host.stack.execute(() -> getGattServerCallback().onServiceAdded(BluetoothGatt.GATT_SUCCESS, service));
            }
            return added;
        }

        @Implementation
        @Override
        protected boolean sendResponse(BluetoothDevice device, int requestId, int status, int offset, byte[] value) {
            DispenserHost host = current;
            if (host != null) {
                // The bytes are copied in case the app reuses its array, and a null value becomes
                // an empty array so read returns bytes, not null.
                host.responses.put(requestId, value == null ? new byte[0] : value.clone());
            }
            return super.sendResponse(device, requestId, status, offset, value);
        }

        /** One notification in flight, as on a device: the next is refused until onNotificationSent. */
        @Implementation
        protected boolean notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean confirm) {
            DispenserHost host = current;
            // Refused when no host is current, when the characteristic has no value, or when
            // another notification is still in flight. compareAndSet claims the single slot.
            if (host == null || characteristic.getValue() == null || !host.notifying.compareAndSet(false, true)) {
                return false;
            }
            // The value is copied now because the app may change the characteristic before the
            // "bluetooth" thread delivers it.
            byte[] value = characteristic.getValue().clone();
            host.stack.execute(() -> {
                host.dispenser.notified(characteristic.getUuid(), value);
                // The flag is cleared before onNotificationSent, so the app can send its next
                // notification from inside that callback without being refused.
                host.notifying.set(false);
                getGattServerCallback().onNotificationSent(device, BluetoothGatt.GATT_SUCCESS);
            });
            return true;
        }

        @Implementation
        @Override
        protected void cancelConnection(BluetoothDevice device) {
            super.cancelConnection(device);
            DispenserHost host = current;
            if (host != null) {
                // On the "bluetooth" thread, the disconnection is reported to the app, the device
                // is unlisted, and then the dispenser is told that the app ended the connection.
                host.stack.execute(() -> {
                    notifyDisconnection(device);
                    host.connected(false);
                    host.dispenser.disconnected();
                });
            }
        }
    }

    /** The app's advertiser: the advert starts, and the dispenser sees it. */
    @Implements(BluetoothLeAdvertiser.class)
    public static class Advertiser extends ShadowBluetoothLeAdvertiser {
        @Implementation
        @Override
        protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback callback) {
            super.startAdvertising(settings, data, callback);
            DispenserHost host = current;
            if (host != null) {
                host.stack.execute(() -> {
                    // Success is reported to the app first, then the dispenser sees the advert's
                    // service UUIDs, both on the "bluetooth" thread after startAdvertising has
                    // returned.
                    callback.onStartSuccess(settings);
                    host.dispenser.phoneAdvertised(data.getServiceUuids());
                });
            }
        }
    }
}
