/*
 * Tracks the device's connectivity (active network, connected Wi-Fi with its SSID and Network,
 * cellular) and an "ad hoc" Wi-Fi network joined to reach a station. Every refresh goes through
 * updateState, which runs at construction and then on each connectivity broadcast or network
 * callback event, rewrites the state fields and notifies the single ConnectivityObserver.
 * connectWifi asks NetworkManager to join a station's Wi-Fi, then polls those same fields once a
 * second, so it blocks up to about 30 seconds and depends on updates arriving on another thread.
 * Per-network observers are told only when the ad hoc network is lost.
 */
package com.calnorex.mobile.app.network;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.NetworkAvailabilityObserver;
import com.calnorex.mobile.app.api.constants.StationConnectionState;
import com.calnorex.mobile.app.api.pojo.WifiStation;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.log.CalnoRexLogger;
import com.calnorex.mobile.app.services.FDLocationService;

import java.util.HashMap;
import java.util.Map;

public class AppConnectivityManager extends BroadcastReceiver {

    private static final String LOG_TAG = "AppConnectivityManager";
    private NetworkManager networkManager;
    /**
     * True when ConnectivityManager's active network reports connected, regardless of transport.
     */
    private boolean onNetwork = false;
    private boolean onCellular = false;
    private boolean onWifi = false;
    private boolean onBLE = false;
    private boolean onAdhocNetwork = false;
    private String ssid = null;
    private Network wifiNetwork = null;
    private Network cellularNetwork = null;
    /**
     * Set to the current wifiNetwork when a station connection succeeds; cleared when a new
     * connectWifi starts or when that network is lost.
     */
    private Network adhocNetwork = null;
    /**
     * WAIT until the first connectWifi, SEARCH while it runs, then READY or ERROR; LOST when the
     * ad hoc network disappears.
     */
    private StationConnectionState networkState = StationConnectionState.WAIT;
    /**
     * When false, an SSID cannot be trusted, so connectWifi accepts any connected Wi-Fi and
     * getActiveSSID returns null.
     */
    private boolean wifiDetection = false;

    private ConnectivityObserver observer;

    /**
     * Keyed by Network.toString(); entries are only read and removed when the matching network is
     * the ad hoc one.
     */
    private Map<String, NetworkAvailabilityObserver> observers = new HashMap<String, NetworkAvailabilityObserver>();

    private FDLocationService locationService;

    public AppConnectivityManager(Context context, ConnectivityObserver observer, FDLocationService locationService) {
        boolean locationPermissionOk = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        reloadWifiDetectionState(locationPermissionOk);
        this.locationService = locationService;
        networkManager = new NetworkManager(context);
        this.updateState(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "init broadcast receiver");
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "init network callback");
            initNetworkCallback(context);
        }
        // The observer is set after the first updateState and the receiver or callback
        // registration, so that first refresh notifies no one.
        this.observer = observer;
    }

    /**
     * Call again after the location permission is granted or revoked; SDK 27 and below never need
     * the permission.
     */
    public void reloadWifiDetectionState(boolean locationPermissionOK) {
        Log.d(LOG_TAG, "Build.VERSION.SDK_INT  = " + Build.VERSION.SDK_INT + " locationPermissionOK=" + locationPermissionOK);
        // Above SDK 27, detecting the connected wifi SSID needs the ACCESS_FINE_LOCATION permission
        wifiDetection = (Build.VERSION.SDK_INT <= 27 || locationPermissionOK);
    }

    public WifiInfo getWifiInfo() {
        return networkManager.getWifiInfo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "onReceive = " + intent.getAction() + " " + intent.getDataString());
        this.updateState(context);
    }

    private void initNetworkCallback(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // A new request asks for INTERNET by default; a station's Wi-Fi joined through a network
        // specifier has none, and connectWifi and the ad hoc loss below must hear of it.
        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        connectivityManager.registerNetworkCallback(builder.build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "onAvailable network " + network.toString());
                updateState(context);
            }

            @Override
            public void onLost(Network network) {
                String networkStr = network.toString();
                if (wifiNetwork != null && wifiNetwork.toString().equals(networkStr)) {
                    wifiNetwork = null;
                }
                CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "onLost network " + networkStr);
                if (adhocNetwork != null && networkStr.equals(adhocNetwork.toString())) {
                    networkState = StationConnectionState.LOST;
                    onAdhocNetwork = false;
                    adhocNetwork = null;
                    updateState(context);

                    NetworkAvailabilityObserver o = observers.get(networkStr);
                    if (o != null) {
                        o.networkLost();
                    }
                    observers.remove(networkStr);
                } else {
                    updateState(context);
                }
            }
        });
    }

    /**
     * Builds results in locals and copies them to the fields after the scan; onNetwork is then set
     * from the active network, and the observer is notified last.
     */
    private void updateState(Context context) {
        Log.d(LOG_TAG, "appConnectivityManager updateState");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfos = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfos != null) {
            CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "activeNetworkInfos.isConnected = " + activeNetworkInfos.isConnected() + " " + activeNetworkInfos.getExtraInfo());
        }
        String ssidFound = null;
        Network wifiNetwork = null;
        boolean onWifi = false;
        boolean onCellular = false;
        Network cellularNetwork = null;
        // Below API 23 the legacy per-type queries are used and wifiNetwork and cellularNetwork
        // are left untouched.
        if (Build.VERSION.SDK_INT < 23) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            onWifi = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            if(onWifi) {
                ssidFound = wifiNetworkInfo.getExtraInfo();
            }
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            onCellular = mobileInfo != null && mobileInfo.isConnected();
            this.onWifi = onWifi;
            this.ssid = ssidFound;
            this.onCellular = onCellular;
        } else {
            for (Network n : connectivityManager.getAllNetworks()) {
                NetworkInfo ni = connectivityManager.getNetworkInfo(n);
                if (ni != null) {
                    NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
                    if (nc != null) {
                        boolean wifi = nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        boolean cellular = nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        boolean hasInternetCapable = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "n.isConnected = " + ni.isConnected() + " " + ni.getExtraInfo() + " wifi=" + wifi + " cellular=" + cellular + " internet=" + hasInternetCapable);

                        // If several connected Wi-Fi networks exist, the last one returned by
                        // getAllNetworks supplies both the SSID and wifiNetwork.
                        if (wifi && ni.isConnected()) {
                            ssidFound = ni.getExtraInfo();
                            // Falls back to WifiManager for the SSID; if that throws, the error is
                            // printed and the SSID stays null.
                            if(ssidFound == null) {
                                try {
                                    ssidFound = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            wifiNetwork = n;
                            onWifi = true;
                        }
                        if (cellular && ni.isConnected()) {
                            cellularNetwork = n;
                            onCellular = true;
                        }
                    }
                }
            }
            this.onWifi = onWifi;
            this.ssid = ssidFound;
            this.onCellular = onCellular;
            this.wifiNetwork = wifiNetwork;
            this.cellularNetwork = cellularNetwork;
        }
        this.onNetwork = activeNetworkInfos != null && activeNetworkInfos.isConnected();
        AppLogManager.INSTANCE.debug("NETWORK_EVENT: onWifi=" + onWifi + (onWifi ? (" ssid=" +ssid) : "") + " onCellular=" + onCellular);

        notifyObserver();
    }

    /**
     * Null unless SSID detection is allowed and Wi-Fi is connected.
     */
    public String getActiveSSID() {
        if( wifiDetection && onWifi) {
            return this.ssid;
        }
        return null;
    }

    /**
     * Returns true only if networkState ends as READY. Example: station SSID Home becomes "Home"
     * with quotes, the quoted form the platform reports, and is compared ignoring case with the
     * current SSID.
     */
    public boolean connectWifi(WifiStation wifiStation) {
        networkState = StationConnectionState.SEARCH;
        boolean result = false;
        String ssid = "\""+wifiStation.getSsid()+"\"";
        AppLogManager.INSTANCE.debug("connectWifi SEARCH " + ssid + " wifiDetection=" + wifiDetection + " onWifi=" + onWifi + " ssid=" + this.ssid);
        // Skips joining only when detection is on, Wi-Fi is connected and the quoted SSID matches;
        // otherwise the ad hoc state is reset and observers see SEARCH before the join request.
        if( !wifiDetection || !onWifi || this.ssid == null || !this.ssid.equalsIgnoreCase(ssid) ) {
            onAdhocNetwork = false;
            adhocNetwork = null;
            notifyObserver();
            result = networkManager.connectToWifi(wifiStation.getSsid(), wifiStation.getPassword(), wifiStation.isHidden());
            AppLogManager.INSTANCE.debug("connectWifi wifiEnabledResult " + result);
            // A refused join request skips polling and goes straight to the failure branch.
            if(!result) {
                networkState = StationConnectionState.ERROR;
            }
            boolean wifiReady = false;
            int tryCount = 0;
            if (result) {
                try {
                    // Poll once per second, up to 30 times, until the requested wifi is connected
                    do {
                        CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "try to connect wifi " + wifiStation.getSsid() + " WAIT 1 SEC (tryCount="+tryCount+") ssid="+this.ssid);
                        Thread.sleep(1000);
                        CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "try to connect wifi " + wifiStation.getSsid() + " AFTER WAIT 1 SEC (tryCount="+tryCount+") : onWifi = " + onWifi + " onCellular = " + onCellular + " ssid="+this.ssid + " wifiDetection=" + this.wifiDetection);
                        // Reads fields written by updateState on the callback thread. With
                        // detection off, any connected Wi-Fi counts as ready; after 30 tries of
                        // about one second each the loop gives up.
                        wifiReady = onWifi && ( !wifiDetection || ssid.equalsIgnoreCase(this.ssid));
                        tryCount++;
                    } while(!wifiReady && tryCount < 30);
                } catch (InterruptedException interruptedException) {
                    // Restores the interrupt flag; wifiReady stays false, so the failure branch
                    // runs.
                    Thread.currentThread().interrupt();
                    CalnoRexLogger.INSTANCE.logException(interruptedException);
                }
            }

            if (wifiReady) {
                markActiveNetWorkAsAdhoc();
            } else {
                // The error is thrown and caught at once so it is logged and sent to Crashlytics
                // as an exception with a stack trace.
                try {
                    ApiError error = new ApiError();
                    error.setCode(-1000);
                    error.setErrorCode(-1000);
                    error.setMessage("wifi.connection.failed : wifiEnabledResult = " + result + " tryCount = " + tryCount + " onWifi = " + onWifi + " onCellular = " + onCellular + " ssid="+this.ssid + " wifiDetection=" + this.wifiDetection);
                    throw error;
                } catch (ApiError error) {
                    AppLogManager.INSTANCE.error(error.getMessage());
                    CalnoRexLogger.INSTANCE.logException(error);
                    onAdhocNetwork = false;
                    networkState = StationConnectionState.ERROR;
                    notifyObserver();
                }
            }
        } else {
            AppLogManager.INSTANCE.debug("connectWifi  "+ssid+" already on !");
            onAdhocNetwork = true;
            adhocNetwork = this.wifiNetwork;
            networkState = StationConnectionState.READY;
            notifyObserver();
        }
        return networkState == StationConnectionState.READY;
    }


    /**
     * Takes whatever wifiNetwork the last updateState found; onLost can only match it when that
     * value is non-null.
     */
    public void markActiveNetWorkAsAdhoc() {
        onAdhocNetwork = true;
        adhocNetwork = this.wifiNetwork;
        networkState = StationConnectionState.READY;
        notifyObserver();
    }

    public boolean isOnNetwork() {
        return onNetwork;
    }

    public boolean isOnCellular() {
        return onCellular;
    }

    public boolean isOnWifi() {
        return onWifi;
    }


    public boolean isOnAdhocNetwork() {
        return onAdhocNetwork;
    }

    public String getSsid() {
        return ssid;
    }

    public StationConnectionState getNetworkState() {
        return networkState;
    }

    public Network getWifiNetwork() {
        return wifiNetwork;
    }

    public Network getCellularNetwork() {
        return cellularNetwork;
    }

    /**
     * A second registration for the same network replaces the first.
     */
    public void observeNetwork(Network n, NetworkAvailabilityObserver observer) {
        observers.put(n.toString(), observer);
    }

    /**
     * True on SDK above 27 when the fine location permission was not granted at the last check.
     */
    public boolean requireLocation() {
        return ! wifiDetection;
    }


    /**
     * Only when SSID detection relies on the permission (SDK above 27) does location also need to
     * be switched on; the answer comes from the location service.
     */
    public boolean requireSetLocationOn() {
        if( wifiDetection && Build.VERSION.SDK_INT > 27 ) {
            return !locationService.isLocationEnabled();
        }

        return false;
    }

    private void notifyObserver() {
        // Does nothing until the constructor has stored the observer.
        if(observer != null) {
            observer.onConnectivityChange();
        }
    }

}
