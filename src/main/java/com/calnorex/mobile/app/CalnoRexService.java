/*
 * A started Android service that runs a background handler thread and keeps Bluetooth LE objects
 * handed to it through static methods, so it can release them when the user removes the app's
 * task. onCreate publishes the instance in a static field. watchBLE and watchBLEScanner store the
 * GATT server and scanner only while an instance exists, so calls made before onCreate are
 * dropped. On task removal it cancels each connected GATT client, clears and closes the server,
 * then stops the scan; onDestroy unpublishes the instance and quits the thread.
 */
package com.calnorex.mobile.app;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class CalnoRexService extends Service {
    private static final String LOG_TAG = "CalnoRexService";

    /**
     * Set in onCreate and cleared in onDestroy; null while no service object is live.
     */
    private static CalnoRexService instance;
    private ServiceHandler mServiceHandler;
    private BluetoothLeScanner bleScanner;
    private ScanCallback bleScanCallback;
    private BluetoothGattServer gattServer;
    private volatile HandlerThread mHandlerThread;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOG_TAG, "CalnoRexService onCreate");
        CalnoRexService.instance = this;
        mHandlerThread = new HandlerThread("CalnoRexService.HandlerThread");
        mHandlerThread.start();
        // The handler runs on the worker thread's looper, but its handleMessage is empty, so any
        // message posted to it has no effect.
        mServiceHandler = new ServiceHandler(mHandlerThread.getLooper());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOG_TAG, "CalnoRexService onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed; the intent and
        // flags are not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "CalnoRexService onBind");
        // Returning null means clients cannot bind; the service is used only in started mode.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i(LOG_TAG, "CalnoRexService onTaskRemoved");
        if (gattServer != null) {
            // The GATT server does not list its devices (it throws): BluetoothManager does.
            for (BluetoothDevice device : ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getConnectedDevices(BluetoothProfile.GATT_SERVER)) {
                try {
                    Log.i(LOG_TAG, "CalnoRexService try to cancel connection");
                    gattServer.cancelConnection(device);
                    Log.i(LOG_TAG, "CalnoRexService has cancelled connection");
                } catch (Exception e) {
                    // best effort while the task goes away
                }
            }
            // Services are cleared before the server is closed, and any exception is swallowed so
            // stopScan below still runs.
            try {
                Log.i(LOG_TAG, "CalnoRexService try to close gattServer");
                gattServer.clearServices();
                gattServer.close();
                Log.i(LOG_TAG, "CalnoRexService closed gattServer");
            } catch (Exception e) {
                // best effort while the task goes away
            }
        }
        stopScan();
    }

    @Override
    public void onDestroy() {
        Log.i(LOG_TAG, "CalnoRexService onDestroy");
        // Clears the static reference only if it still points here, so a newer instance created
        // before this one is destroyed keeps its registration.
        if (CalnoRexService.instance == this) CalnoRexService.instance = null;
        mHandlerThread.quit();
    }

    public static void watchBLE(BluetoothGattServer gattServer) {
        if (CalnoRexService.instance != null) CalnoRexService.instance.gattServer = gattServer;
    }

    public static void watchBLEScanner(BluetoothLeScanner scanner, ScanCallback scanCallback) {
        if (CalnoRexService.instance != null) {
            CalnoRexService.instance.bleScanner = scanner;
            CalnoRexService.instance.bleScanCallback = scanCallback;
        }
    }

    public static CalnoRexService getInstance() {
        return CalnoRexService.instance;
    }

    private void stopScan() {
        Log.i(LOG_TAG, "CalnoRexService try to stop ble scanner");
        if (bleScanner != null && bleScanCallback != null) {
            try {
                bleScanner.stopScan(bleScanCallback);
                Log.i(LOG_TAG, "CalnoRexService stopped ble scanner");
            } catch (Exception e) {
                Log.i(LOG_TAG, "CalnoRexService failed to stop ble scanner");
                e.printStackTrace();
            }

        }
        // Both fields are nulled even when stopping failed, so a later call does nothing until
        // watchBLEScanner registers a scanner again.
        bleScanner = null;
        bleScanCallback = null;
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

}
