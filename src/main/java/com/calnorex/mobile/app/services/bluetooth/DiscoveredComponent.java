/*
 * Decodes a raw BLE advertising packet into two hexadecimal identifiers and keeps them together
 * with the time of discovery and the signal strength. The constructor stamps the current time and
 * then calls translateAdvertisingData, which subclasses may override to parse more of the packet.
 * Replacing the data through setAdvertisingData runs the same translation again.
 */
package com.calnorex.mobile.app.services.bluetooth;

import java.util.Calendar;
import java.util.Date;

/**
 * Abstract component that wraps basic functions for a BLE discoverable object.
 * The advertising data is translated to extract the NE/ROP ids of the component
 * and of its station.
 */
public abstract class DiscoveredComponent {

    /**
     * Uppercase hex digits, indexed by a nibble value from 0 to 15.
     */
    final static protected char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Milliseconds since the epoch, taken from the current time at construction.
     */
    long lastDiscovered;
    byte[] advertisingData;
    String stationNeropId;
    String neropId;
    /**
     * Starts at 0, so the first updateRssi call with any reading below -5 reports a change.
     */
    int rssi = 0;

    public DiscoveredComponent(byte[] advertisingData) throws Exception {
        this.advertisingData = advertisingData;
        Date now = Calendar.getInstance().getTime();
        this.lastDiscovered = now.getTime();
        translateAdvertisingData();
    }

    public long getLastDiscovered() {
        return lastDiscovered;
    }

    public void setLastDiscovered(long lastDiscovered) {
        this.lastDiscovered = lastDiscovered;
    }

    public byte[] getAdvertisingData() {
        return advertisingData;
    }

    public void setAdvertisingData(byte[] advertisingData) throws Exception {
        this.advertisingData = advertisingData;
        translateAdvertisingData();
    }

    public String getStationNeropId() {
        return stationNeropId;
    }

    public void setStationNeropId(String stationNeropId) {
        this.stationNeropId = stationNeropId;
    }

    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Stores the new reading and returns true only when it differs from the previous one by more
     * than 5. For example, -70 to -77 gives a difference of 7 and true, while -70 to -75 gives 5
     * and false.
     */
    public boolean updateRssi(int rssi) {
        int old_rssi = this.rssi;
        setRssi(rssi);
        int delta = old_rssi - rssi;
        if (delta < 0)
            delta = delta * -1;
        return (delta > 5);
    }

    /**
     * translate advertising data to extract NE/ROP key parameters
     * @throws Exception AdvertisingDataBadFormatException if advertising data doesn't fit length specifications
     */
    protected void translateAdvertisingData() throws Exception {
        // Index 30 is the last byte any parser here reads, so packets shorter than 31 bytes are
        // rejected with a plain Exception carrying this message.
        if (this.advertisingData.length < 31)
            throw new Exception("AdvertisingDataBadFormatException");
        // Bytes 20 to 24 form the component id. For example, bytes 1A 2B 3C 4D 5E give neropId
        // "1A2B3C4D5E" and stationNeropId "1A2B3C4D"; the station id is always the first eight
        // characters of the component id.
        byte[] neropIdBytes = {advertisingData[20], advertisingData[21], advertisingData[22], advertisingData[23], advertisingData[24]};
        char[] hexStationNeropId = new char[8];
        char[] hexNeropId = new char[10];
        for (int j = 0; j < 5; j++) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so the shift yields the high
            // nibble rather than a negative index.
            int v = neropIdBytes[j] & 0xFF;
            hexNeropId[j * 2] = HEX_ARRAY[v >>> 4];
            hexNeropId[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
            if (j < 4) {
                hexStationNeropId[j * 2] = HEX_ARRAY[v >>> 4];
                hexStationNeropId[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
            }
        }
        this.stationNeropId = new String(hexStationNeropId);
        this.neropId = new String(hexNeropId);
    }
}
