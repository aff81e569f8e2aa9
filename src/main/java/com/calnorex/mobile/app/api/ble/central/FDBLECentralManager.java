/*
 * Runs a Bluetooth LE scan filtered on two service UUIDs and keeps two maps, keyed by
 * BluetoothDevice, of the dispensers and access controllers in range. Each first sighting,
 * advertising change and loss is reported to an FDBLECentralManagerDelegate. Call init first to
 * supply the adapter and delegate, then scan, which starts the platform scan and a single-thread
 * executor that runs checkPeripherals every 5 seconds. Scan results add or refresh entries, and
 * the sweep drops entries not refreshed for over 10 seconds; both run under the manager's own
 * lock. pause only stops scanning, while stop also forgets every entry.
 */
package com.calnorex.mobile.app.api.ble.central;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import com.calnorex.mobile.app.CalnoRexService;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredAccessController;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredDispenser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FDBLECentralManager {
    private static final String TAG = "FDBleCentralManager";
    /**
     * Used both as a scan filter and in the type check of each result: a result whose first
     * advertised service UUID equals this one is handled as a dispenser.
     */
    private static final String UUID_DispenserPeripheralService = "d03b8918-b55a-4b62-81c8-6216b3ed2254";
    /**
     * Same two uses as the dispenser UUID, selecting the access controller branch.
     */
    private static final String UUID_AccessControllerPeripheralService = "d03b8918-b55a-4b62-81c8-6216b3ed2255";
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by the result's BluetoothDevice, so repeated advertisements from one device update a
     * single entry; getAroundDispensers hands out this live map, not a copy.
     */
    private HashMap<BluetoothDevice, DiscoveredDispenser> aroundDispensers = new HashMap<BluetoothDevice, DiscoveredDispenser>();
    private HashMap<BluetoothDevice, DiscoveredAccessController> aroundAccessControllers = new HashMap<BluetoothDevice, DiscoveredAccessController>();
    /**
     * Set true only after startScan has been called in doScan and false in stopScan; the scan
     * callback ignores every result while it is false.
     */
    private boolean scanning = false;

    private FDBLECentralManagerDelegate delegate;

    private BluetoothLeScanner scanner = null;

    private ScheduledThreadPoolExecutor scheduledExecutor;
    private ScanCallback scanCallback;


    public void init(BluetoothAdapter bluetoothAdapter, FDBLECentralManagerDelegate delegate) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.delegate = delegate;
    }

    /**
     * Starts the platform scan and then, whatever the scan outcome, a new single-thread executor
     * that runs checkPeripherals at once and again 5 seconds after each run ends; doStopScan is
     * the only place that shuts it down.
     */
    public void scan() {
        AppLogManager.INSTANCE.info("Bluetooth central start to scan");

        // BluetoothLeScanner exists only from API 21 (Lollipop), so older devices take the
        // separate doOldScan path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            doOldScan();
        } else {
            doScan();
        }

        scheduledExecutor = new ScheduledThreadPoolExecutor(1);
        scheduledExecutor.scheduleWithFixedDelay(
            new Runnable() {
                @Override
                public void run() {
                    checkPeripherals();
                }
            }, 0, 5, TimeUnit.SECONDS );
    }

    /**
     * Stops scanning, then reports every known dispenser and access controller as lost through
     * forgetPeripheral and forgetPeripheralAC, each of which also removes the entry from its map.
     */
    public void stop() {
        AppLogManager.INSTANCE.info("CentralManager STOP");
        doStopScan();
        // Iterates over a copy because forgetPeripheral removes from aroundDispensers, and
        // removing from a HashMap while iterating its own entry set throws
        // ConcurrentModificationException.
        Set<Map.Entry<BluetoothDevice, DiscoveredDispenser>> entrySet = new HashSet<>();
        entrySet.addAll(aroundDispensers.entrySet());
        for (Map.Entry<BluetoothDevice,DiscoveredDispenser> p : entrySet) {
            forgetPeripheral(p.getKey(), p.getValue());
        }

        Set<Map.Entry<BluetoothDevice, DiscoveredAccessController>> entrySetAC = new HashSet<>();
        entrySetAC.addAll(aroundAccessControllers.entrySet());
        for (Map.Entry<BluetoothDevice,DiscoveredAccessController> p : entrySetAC) {
            forgetPeripheralAC(p.getKey(), p.getValue());
        }
    }

    /**
     * Stops the scan and the periodic sweep but keeps both maps and sends no lost callbacks; a
     * later scan call resumes with the same entries.
     */
    public void pause() {
        doStopScan();
    }

    public Map<BluetoothDevice, DiscoveredDispenser> getAroundDispensers() {
        return aroundDispensers;
    }
    public Map<BluetoothDevice, DiscoveredAccessController> getAroundAccessControllers() {
        return aroundAccessControllers;
    }

    public boolean isScanning() {
        return scanning;
    }

    private void doOldScan() {
        // FIXME: Implement Old Scan
    }

    /**
     * Shuts the sweep executor down first so checkPeripherals stops running, then stops the
     * platform scan only on API 21 and above, where doScan can have started one.
     */
    private void doStopScan() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopScan();
        }

    }

    /**
     * Clears scanning before stopping so any result still delivered is dropped by the callback;
     * the scanner and callback are nulled even when stopScan throws, since the exception is caught
     * and only printed.
     */
    private void stopScan()
    {
        scanning = false;

        if (scanner != null && scanCallback != null) {
            try {
                AppLogManager.INSTANCE.info("Stop scanner");
                scanner.stopScan(scanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogManager.INSTANCE.info("No Stop scanner (" +
                    (scanner == null ? "Scanner is null" : "Scanner is not null - " )
                            +
                    (scanCallback == null ? "scanCallback is null" : "scanCallback is not null" )
                            + ")");
        }
        scanner = null;
        scanCallback = null;

        // Passes nulls to the same CalnoRexService hook that doScan gives the live scanner and
        // callback.
        CalnoRexService.watchBLEScanner(null, null);

    }

    /**
     * Builds one filter per service UUID so the platform reports only devices advertising one of
     * the two. getBluetoothLeScanner returns null when Bluetooth is off; in that case nothing
     * starts and scanning stays false.
     */
    private void doScan() {
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            ScanFilter dispenserFilter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(UUID_DispenserPeripheralService) ).build();

            ScanFilter accessControllerFilter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(UUID_AccessControllerPeripheralService) ).build();

            List<ScanFilter> filters = new ArrayList<>();
            filters.add(dispenserFilter);
            filters.add(accessControllerFilter);
            ScanSettings.Builder builder = new ScanSettings.Builder();

            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            // A report delay of 0 delivers each result at once through onScanResult instead of
            // batching them.
            builder.setReportDelay( 0 );


            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    // Locks the manager instance so map updates never interleave with
                    // checkPeripherals, which is synchronized on the same object.
                    if (scanning) synchronized (FDBLECentralManager.this) {

                        BluetoothDevice device = result.getDevice();
                        byte[] data = result.getScanRecord().getBytes();

                        try {
                            // Only the first service UUID in the advertisement picks the device
                            // type; a missing scan record or UUID list throws here, and the catch
                            // below logs the failure and drops the result.
                            String peripheralUuid = result.getScanRecord().getServiceUuids().get(0).getUuid().toString();

                            if (peripheralUuid.equalsIgnoreCase(UUID_DispenserPeripheralService)) { // Si il s'agit d'un kiosk
                                // First sighting creates the entry from the raw advertising bytes
                                // and reports it as discovered. Later sightings refresh the
                                // last-seen time read by checkPeripherals and the RSSI. The
                                // delegate hears of them only when the advertising bytes differ
                                // from the stored ones; a rising RSSI is just logged.
                                DiscoveredDispenser d = aroundDispensers.get(device);
                                if (d == null) {
                                    d = new DiscoveredDispenser(data);
                                    d.setRssi(result.getRssi());
                                    aroundDispensers.put(device,d);
                                    AppLogManager.INSTANCE.info("New peripheral detected " + d.getNeropId() + " RSSI=" + result.getRssi());
                                    delegate.onDispenserDiscovered(d);
                                } else {
                                    d.setLastDiscovered(Calendar.getInstance().getTime().getTime());
                                    boolean rssiIncreasing = d.updateRssi(result.getRssi());
                                    if (!Arrays.equals(d.getAdvertisingData(), data)) {
                                        AppLogManager.INSTANCE.info("Already know peripheral detected " + d.getNeropId()  + " data update RSSI=" + result.getRssi());
                                        d.setAdvertisingData(data);
                                        delegate.onDispenserDiscoveredUpdate(d);
                                    } else if (rssiIncreasing) {
                                        AppLogManager.INSTANCE.info("Already know peripheral " + d.getNeropId() + " update RSSI=" + result.getRssi());
                                    }
                                }

                            } else if (peripheralUuid.equalsIgnoreCase(UUID_AccessControllerPeripheralService)) {//Sinon il s'agit d'un access controller
                                // Same handling as the dispenser branch, against the access
                                // controller map and callbacks.
                                DiscoveredAccessController d = aroundAccessControllers.get(device);
                                if (d == null) {
                                    d = new DiscoveredAccessController(data);
                                    d.setRssi(result.getRssi());
                                    aroundAccessControllers.put(device,d);
                                    AppLogManager.INSTANCE.info("New AC peripheral detected " + d.getNeropId() + " RSSI=" + result.getRssi());
                                    delegate.onAccessControllerDiscovered(d);
                                } else {
                                    d.setLastDiscovered(Calendar.getInstance().getTime().getTime());
                                    boolean rssiIncreasing = d.updateRssi(result.getRssi());
                                    if (!Arrays.equals(d.getAdvertisingData(), data)) {
                                        AppLogManager.INSTANCE.info("Already know AC peripheral detected " + d.getNeropId()  + " data update RSSI=" + result.getRssi());
                                        d.setAdvertisingData(data);
                                        delegate.onAccessControllerDiscoveredUpdate(d);
                                    } else if (rssiIncreasing) {
                                        AppLogManager.INSTANCE.info("Already known AC peripheral " + d.getNeropId() + " update RSSI=" + result.getRssi());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLogManager.INSTANCE.error("Failed to read discovered peripheral " + device.getName() + " (RSSI=" + result.getRssi() + ") " + e.getMessage());
                        }
                    }
                };
            };


            scanner.startScan(filters, builder.build(),scanCallback);
            scanning = true;

            CalnoRexService.watchBLEScanner(scanner, scanCallback);
        }
    }

    /**
     *  Vérifie si les périphériques découverts sont encore disponibles (au moins un advertising depuis les 10 dernières secondes)
     */
    private synchronized void checkPeripherals() {
        // Vérifie les dispensers disponibles
        long now = Calendar.getInstance().getTime().getTime();
        // Copies the entries because forgetPeripheral removes from the map inside the loop.
        // Example: an entry last refreshed at 1000 ms is dropped by a sweep at now = 11001 (gap
        // 10001 > 10000) but kept at now = 11000.
        for ( Map.Entry<BluetoothDevice,DiscoveredDispenser> p : new ArrayList<>(aroundDispensers.entrySet())) {
            long lastDiscovered = p.getValue().getLastDiscovered();
            if (now - lastDiscovered > 10000) {
                // Peripheral is lost by us
                forgetPeripheral(p.getKey(), p.getValue());
            }
        }
        // Vérifie les Access controller disponibles
        for ( Map.Entry<BluetoothDevice,DiscoveredAccessController> p : new ArrayList<>(aroundAccessControllers.entrySet())) {
            long lastDiscovered = p.getValue().getLastDiscovered();
            if (now - lastDiscovered > 10000) {
                // Peripheral is lost by us
                forgetPeripheralAC(p.getKey(), p.getValue());
            }
        }
    }

    /**
     * Removes the entry before notifying, so the delegate already sees the map without the lost
     * device.
     */
    private void forgetPeripheral(BluetoothDevice d, DiscoveredDispenser p) {
        aroundDispensers.remove(d);
        AppLogManager.INSTANCE.info("Discovered Peripheral Lost " + p.getNeropId());
        delegate.onDispenserDiscoveredLost(p);
    }

    private void forgetPeripheralAC(BluetoothDevice d, DiscoveredAccessController a) {
        aroundAccessControllers.remove(d);
        AppLogManager.INSTANCE.info("Discovered AC Peripheral Lost " + a.getNeropId());
        delegate.onAccessControllerDiscoveredLost(a);
    }

}
