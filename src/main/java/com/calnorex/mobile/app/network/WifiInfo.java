/*
 * Plain holder for the Wi-Fi snapshot that NetworkManager.getWifiInfo builds: the device address,
 * gateway address, subnet mask and SSID, plus a flag on where the DNS servers sit.
 */
package com.calnorex.mobile.app.network;

public class WifiInfo {

    /**
     * Holds the gateway address, not the device's own; the device address is kept in deviceIp.
     */
    private String ip;
    private String ssid;
    /**
     * True when every non-zero DNS server lies in the gateway's subnet under the stored mask.
     */
    private boolean fullDNS;
    private String networkMask;
    private String deviceIp;


    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isFullDNS() {
        return fullDNS;
    }

    public void setFullDNS(boolean fullDNS) {
        this.fullDNS = fullDNS;
    }

    public String getNetworkMask() {
        return networkMask;
    }

    public void setNetworkMask(String networkMask) {
        this.networkMask = networkMask;
    }


    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

}
