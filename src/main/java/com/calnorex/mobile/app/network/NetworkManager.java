package com.calnorex.mobile.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.PatternMatcher;

import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.log.CalnoRexLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps WifiManager and ConnectivityManager to read the current Wi-Fi state and join a WPA2 access
 * point, with one path for API 29 and later and another for older releases.
 */
public class NetworkManager {

    private static final String LOG_TAG = "NetworkManager";

    private Context context;
    private WifiManager wifiManager;

    public NetworkManager(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     *  Retrieve current connected wifi info
     * @return Wifi info or null if no wifi connected.
     */
    public WifiInfo getWifiInfo() {

        WifiInfo wifiInfoResult = null;

        android.net.wifi.WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();

        // Returns null when Wi-Fi is off or there is no connection info.
        if (wifiManager.isWifiEnabled() && wifiInfo != null) {

            DhcpInfo d = wifiManager.getDhcpInfo();
            String networkMask = getIpAddress(d.netmask);
            // This is the gateway address; the phone's own address goes to deviceIp.
            String ip = getIpAddress(d.gateway);
            List<String> dnss = new ArrayList<>();
            dnss.add(getIpAddress(d.dns1));
            dnss.add(getIpAddress(d.dns2));

            // Build Wifi object
            wifiInfoResult = new WifiInfo();
            wifiInfoResult.setDeviceIp(getIpAddress(wifiInfo.getIpAddress()));
            wifiInfoResult.setNetworkMask(networkMask);
            wifiInfoResult.setIp(ip);
            wifiInfoResult.setSsid(sanitizeAccessPointID(wifiManager.getConnectionInfo().getSSID()));

            // Check if all dns are in the same network of the ip
            boolean fullDNS = true;
            String binaryIPMask = ipToBinary(networkMask);
            String binaryHostIP = ipToBinary(ip);
            for (String dns : dnss) {
                if (!"0.0.0.0".equals(dns)) {
                    String binaryDNSIP = ipToBinary(dns);
                    boolean isInNetwork = NetworkManager.checkSameNetwork(binaryDNSIP, binaryHostIP, binaryIPMask);
                    if (!isInNetwork) {
                        fullDNS = false;
                    }
                }
            }
            wifiInfoResult.setFullDNS(fullDNS);

        }

        return wifiInfoResult;
    }

    /**
     * Connect phone to a given network
     * @param ssid SSID of the network
     * @param apPassword Password of the network
     * @return true if operation was ok (false otherwise)
     */
    public boolean connectToWifi(String ssid, String apPassword, boolean hiddenSSID) {

        // From API 29 on, WifiConfiguration add and enable calls are deprecated for apps, so a
        // suggestion plus a network request is used instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return this.connectToWifiApi29(ssid, apPassword, hiddenSSID);
        }
        else {

            // Enable wifi if necessary
            boolean isWifiActivated = wifiManager.isWifiEnabled();
            AppLogManager.INSTANCE.debug("NetworkManager wifiManager.isWifiEnabled()="+isWifiActivated);
            if (!isWifiActivated) {
                wifiManager.setWifiEnabled(true);
            }

            // WifiConfiguration expects the SSID and passphrase wrapped in double quotes. The
            // quoted form is also what saved entries are compared against.
            final String networkSSID = "\"" + ssid + "\"";

            // Search if network is already known by phone
            List<WifiConfiguration> lst = wifiManager.getConfiguredNetworks();
            // -1 means no usable network id. addNetwork and updateNetwork return -1 on failure, so
            // the enable step runs only for a real id.
            int networkId = -1;
            if (lst != null) {
                Iterator<WifiConfiguration> it = lst.iterator();
                while (it.hasNext()) {
                    WifiConfiguration currentWifiConf = it.next();
                    if ((currentWifiConf.SSID != null) && (currentWifiConf.SSID.equals(networkSSID))) {
                        AppLogManager.INSTANCE.debug("NetworkManager wifi conf existing -> update ");
                        networkId = currentWifiConf.networkId;
                        currentWifiConf.preSharedKey = "\"" + apPassword + "\"";
                        currentWifiConf.priority = 10000;
                        currentWifiConf.status = WifiConfiguration.Status.ENABLED;
                        currentWifiConf.hiddenSSID = hiddenSSID;
                        // If the update is refused, the id found in the saved list is still used.
                        int updNetResult = wifiManager.updateNetwork(currentWifiConf);
                        if (updNetResult>-1) {
                            networkId = updNetResult;
                        }

                        break;
                    }
                }
            }

            // If not existing, construct a new Wifi configuration
            if(networkId == -1) {
                AppLogManager.INSTANCE.debug("NetworkManager WIFI NOT EXIST, WILL ADD IT = "+networkSSID);
                WifiConfiguration wifiConf = new WifiConfiguration();
                wifiConf.SSID = networkSSID;
                wifiConf.preSharedKey = "\"" + apPassword + "\"";
                wifiConf.priority = 10000;
                wifiConf.hiddenSSID = hiddenSSID;
                wifiConf.status = WifiConfiguration.Status.ENABLED;
                networkId = wifiManager.addNetwork(wifiConf);
            }

            // Enable network in wifi manager
            AppLogManager.INSTANCE.debug("NetworkManager will try to connect wifi with networkId = "+networkId);
            if(networkId > -1) {

                wifiManager.disconnect();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkRequest.Builder builder = new NetworkRequest.Builder();

                    //set the transport type do WIFI
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                    // Dropping the INTERNET capability lets an access point without internet
                    // access still match.
                    builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                    // Binds the process to the network only when its extra info equals the quoted
                    // SSID. The callback unregisters itself after the first available network
                    // either way.
                    connManager.registerNetworkCallback(builder.build(), new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            NetworkInfo nInfo = connManager.getNetworkInfo(network);
                            AppLogManager.INSTANCE.debug("onAvailable connManager.requestNetwork "+nInfo);
                            if (networkSSID.equals(nInfo.getExtraInfo())) {
                                ConnectivityManager.setProcessDefaultNetwork(network);
                            }
                            connManager.unregisterNetworkCallback(this);
                        }
                    });
                }

                // true also disables the other saved networks so the device does not roam back to
                // them.
                boolean enableOk = wifiManager.enableNetwork(networkId, true);
                boolean reconnect = wifiManager.reconnect();
                AppLogManager.INSTANCE.debug("NetworkManager configure wifi ending: "+networkSSID+" result => enableResult="+enableOk +" & reconnectResult="+reconnect);
                // True means both calls were accepted, not that the connection is already up.
                return (enableOk && reconnect);
            }
            else {
                AppLogManager.INSTANCE.error("NetworkManager unable to connect wifi ");
                return false;
            }
        }
    }

    /**
     * Blocks the calling thread for about 1 s, then for up to 30 more one-second polls while
     * waiting for the network request callback.
     */
    private boolean connectToWifiApi29(String ssid, String apPassword, boolean hiddenSSID) {

        // WORKS ONLY FOR WPA PSK KEY

        try {
            Thread.sleep(1000);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        WifiNetworkSuggestion suggestion =
                new WifiNetworkSuggestion.Builder()
                        .setSsid(ssid)
                        .setWpa2Passphrase(apPassword)
                        .setIsHiddenSsid(hiddenSSID)
                        .build();


        final List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
        suggestionsList.add(suggestion);

        wifiManager.addNetworkSuggestions(suggestionsList);


        // PATTERN_LITERAL makes the SSID match exactly; characters are not treated as wildcards.
        WifiNetworkSpecifier wifiSpecPrefix = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
                .setWpa2Passphrase(apPassword)
                .setIsHiddenSsid(hiddenSSID)
                .build();



        NetworkRequest request =
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(wifiSpecPrefix)
                        .build();
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        ConnectToWifiResult result = new ConnectToWifiResult();
        // The request times out after 60 s, but the polling below stops after about 30 s. A later
        // onUnavailable therefore arrives after this method has already returned.
        connManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkInfo nInfo = connManager.getNetworkInfo(network);
                CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "Request network "+ssid+" success");
                result.setSuccess(true);
                result.setDone(true);
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "Request network "+ssid+" failed");
                result.setSuccess(false);
                result.setDone(true);

            }
        }, 60*1000);


        int waitingCount = 0;
        try {

            // Sleeps at least once even if the callback already fired.
            do {
                CalnoRexLogger.INSTANCE.logInfo(LOG_TAG, "try to connect wifi with requestNetwork WAIT 1 SEC (waitingCount="+waitingCount+") ssid="+ssid);

            	Thread.sleep(1000);
                waitingCount++;
			}
            while (!result.isDone() && waitingCount<30);

        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            CalnoRexLogger.INSTANCE.logException(e);
        }

        // Returns whatever the callback recorded; on timeout or interrupt that is the result's
        // initial state.
        return result.isSuccess();
    }



    /**
     * Translate integer format of an IP to a string readable format.
     * @param ipAddress Int format of an IP
     * @return Ip in string format
     */
    private static String getIpAddress(int ipAddress) {
        return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    /**
     * Remove HTML quotes from a SSID string
     * @param ssid  SSID string to sanitize
     * @return Sanitized SSID string or NULL
     */
    private static String sanitizeAccessPointID(String ssid) {

        String strResult = ssid;
        if (ssid != null) {
            // The HTML entity is removed before the literal quotes. A null SSID is returned
            // unchanged.
            strResult = ssid.replace("&quot;", "");
            strResult = strResult.replace("\"", "");
        }
        return strResult;
    }

    /**
     * Verify if a given IP address is in the same network of an other one
     * a certain network mask has been applied
     *
     * @param firstIp     binary format of an IP
     * @param secondIp    binary format of an IP
     * @param binaryMask  binary format of a Network Mask
     * @return true in case the two IP are in the same network, false otherwise
     */
    private static boolean checkSameNetwork(String firstIp, String secondIp, String binaryMask) {

        boolean result = true;

        // Only bit positions where the mask holds 1 are compared, so an all-zero mask always gives
        // true. Both IP strings must be at least as long as the mask.
        for (int i = 0; i < binaryMask.length(); i++) {
            if ("1".equals(binaryMask.substring(i, i + 1))) {
                if (!firstIp.substring(i, i + 1).equals(secondIp.substring(i, i + 1))) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Translate an IP in string format to a binary one
     * @param ip IP in string format
     * @return IP in binary format
     */
    private static String ipToBinary(String ip) {

        String binaryIP = null;
        StringBuilder builtIP = new StringBuilder();

        final String[] octets = ip.split("\\.");

        for (String octet : octets) {
            String binarioOctect = Integer.toBinaryString(Integer.parseInt(octet));
            for (int i = binarioOctect.length(); i<8; i++) {
                builtIP.append("0");
            }
            builtIP.append(binarioOctect);
        }
        binaryIP = builtIP.toString();

        return binaryIP;
    }

}
