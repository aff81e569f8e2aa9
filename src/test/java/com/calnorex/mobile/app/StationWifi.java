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
import java.util.Set;

/**
 * What a Wi-Fi search at station FR-PAR-002 of the backend stand-in needs around the app: the station's access
 * point on Robolectric's connectivity shadows, and the driver's consent to locate the phone.
 */
final class StationWifi implements Runnable {
    static final ObjectMapper JSON = new ObjectMapper();

    private final String ssid = "CALNOREX-HRS-002";
    private final String passphrase = "h2-gdl-2024";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    private final Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(connectivity).getNetworkCallbacks());

    private StationWifi() {
    }

    /**
     * Puts the station's access point in range: it is joined as the system joins it for the app, once the app has
     * suggested it with its passphrase and requested it. A Wi-Fi network then comes up, local-only (no INTERNET
     * capability, as for a specifier request) and carrying the request's specifier, and the matching network
     * callbacks hear of it on the main looper.
     */
    static void inRange() {
        StationWifi accessPoint = new StationWifi();
        accessPoint.main.post(accessPoint);
    }

    /** The driver lets the app locate the phone (J8): the permission dialog answered yes. */
    static void allowLocation(ActivityController<MainActivity> activity) throws Exception {
        AppHarness.call("requestLocationAccess", "[]", 100);
        String[] asked = shadowOf(activity.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.get().onRequestPermissionsResult(MainActivity.LOCATION_PERMISSIONS, asked, new int[asked.length]);
        AppHarness.idle(100);
    }

    static JsonNode connectivityState() throws Exception {
        return JSON.readTree(((ReadableMap) AppHarness.call("connectivityState", "[]", 5_000).value()).getString("connectivityState"));
    }

    @Override
    public void run() {
        ShadowConnectivityManager system = shadowOf(connectivity);
        boolean suggested = false;
        for (WifiNetworkSuggestion s : wifi.getNetworkSuggestions()) {
            suggested |= ssid.equals(s.getSsid()) && passphrase.equals(s.getPassphrase());
        }
        if (!suggested || before.containsAll(system.getNetworkCallbacks())) {
            main.postDelayed(this, 200);
            return;
        }
        Network network = ShadowNetwork.newInstance(100);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        system.addNetwork(network, info);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        shadowOf(capabilities).setNetworkSpecifier(new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL)).setWpa2Passphrase(passphrase).build());
        system.setNetworkCapabilities(network, capabilities);
    }
}
