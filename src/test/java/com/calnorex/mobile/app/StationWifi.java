package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;

import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.WifiStation;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What a Wi-Fi search at a station needs around the app: the station's access point (SSID and passphrase from the
 * catalogue) on Robolectric's connectivity shadows, and the driver's consent to locate the phone.
 */
final class StationWifi implements Runnable {
    static final ObjectMapper JSON = new ObjectMapper();

    private final String stationId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    private final Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(connectivity).getNetworkCallbacks());

    private StationWifi(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Puts the access point of the station (its stationId) in range: it is joined as the system joins it for the app, once the app has
     * suggested it with its passphrase and requested it. A Wi-Fi network then comes up, local-only (no INTERNET
     * capability, as for a specifier request) and carrying the request's specifier, and the matching network
     * callbacks hear of it on the main looper.
     */
    static void inRange(String stationId) {
        StationWifi accessPoint = new StationWifi(stationId);
        accessPoint.main.post(accessPoint);
    }

    /** The driver lets the app locate the phone: the permission dialog answered yes. */
    static void allowLocation(ActivityController<MainActivity> activity) throws Exception {
        AppHarness.call("requestLocationAccess", "[]", 100);
        Device.answer(activity.get(), shadowOf(activity.get()).getLastRequestedPermission(), true);
        AppHarness.idle(100);
    }

    static JsonNode connectivityState() throws Exception {
        return JSON.readTree(((ReadableMap) AppHarness.call("connectivityState", "[]", 5_000).value()).getString("connectivityState"));
    }

    @Override
    public void run() {
        ShadowConnectivityManager system = shadowOf(connectivity);
        Station station = CalnoRexApp.INSTANCE.readStation(stationId);
        WifiStation accessPoint = station == null ? null : station.getWifi();
        boolean suggested = false;
        for (WifiNetworkSuggestion s : accessPoint == null ? List.<WifiNetworkSuggestion>of() : wifi.getNetworkSuggestions()) {
            suggested |= accessPoint.getSsid().equals(s.getSsid()) && accessPoint.getPassword().equals(s.getPassphrase());
        }
        if (!suggested || before.containsAll(system.getNetworkCallbacks())) {
            main.postDelayed(this, 200);
            return;
        }
        Network network = ShadowNetwork.newInstance(100);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo("\"" + accessPoint.getSsid() + "\"");
        system.addNetwork(network, info);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        shadowOf(capabilities).setNetworkSpecifier(new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(accessPoint.getSsid(), PatternMatcher.PATTERN_LITERAL)).setWpa2Passphrase(accessPoint.getPassword()).build());
        system.setNetworkCapabilities(network, capabilities);
    }
}
