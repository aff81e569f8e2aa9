/*
 * Builds and holds the GATT service this device exposes in the peripheral role, tracking both the
 * service being prepared and the one being advertised. configureService creates a primary service
 * from a shared UUID prefix and a caller-given suffix, adds three readable, notifiable
 * characteristics, and stores the result as the waiting service. Callers move services between the
 * waiting and advertising slots through the setters, and clear drops both and resets the
 * connection state. The protocol id characteristic only gets its value when it is fetched, so
 * configureService must run before getProtocolIdCharacteristic.
 */
package com.calnorex.mobile.app.services.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 *
 * Handle BLE service and characterstics for locally advertised service.
 *
 */
public class DevicePeripheralManager {

    /**
     * Shared prefix for the service and every characteristic UUID here. A suffix supplies the rest
     * of the last group, so the service and each characteristic differ only in that tail.
     */
    private static final String DEVICE_SERVICE_UUID_PATTERN = "6e65726f-7064-6576-6963-65";
    /**
     * Characteristic UUIDs use fixed numeric suffixes; of this numbered series, configureService
     * attaches only the first three: protocol id, connection state and msp.
     */
    private static final UUID DEVICE_CHARACTERISTIC_PROTOCOL_ID_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000001");
    private static final UUID DEVICE_CHARACTERISTIC_CONNECTION_STATE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000002");
    private static final UUID DEVICE_CHARACTERISTIC_MSP_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000003");
    private static final UUID DEVICE_CHARACTERISTIC_ROAMING_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000004");
    private static final UUID DEVICE_CHARACTERISTIC_DISPENSER_STATE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000005");
    private static final UUID DEVICE_CHARACTERISTIC_RECEPTACLES_STATE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000006");
    private static final UUID DEVICE_CHARACTERISTIC_ESTIMATED_FUELING_TIME_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000007");
    private static final UUID DEVICE_CHARACTERISTIC_REFILL_ID_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000008");
    private static final UUID DEVICE_CHARACTERISTIC_REFILL_ENERGY_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000009");
    private static final UUID DEVICE_CHARACTERISTIC_REFILL_QUANTITY_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000010");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_ID_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000011");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_INDEX_UUID= UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000012");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_QUANTIY_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000013");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_PROGRESS_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000014");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_START_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000015");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_END_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000016");
    private static final UUID DEVICE_CHARACTERISTIC_ATTEMPT_STATE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000017");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_TYPE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000018");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_QUANTITY_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000019");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_SOC_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000020");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_SIZE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000021");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_VOLUME_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000022");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_PRESSURE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000023");
    private static final UUID DEVICE_CHARACTERISTIC_VEHICLE_TEMPERATURE_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000024");

    /**
     * The transmit and receive characteristic UUIDs take suffixes outside the numbered series
     * above.
     */
    private static final UUID DEVICE_CHARACTERISTIC_TX_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000998");
    private static final UUID DEVICE_CHARACTERISTIC_RX_UUID = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + "00000999");

    /**
     * Holds the service built by the latest configureService call until the caller moves it to
     * advertisingService; clear sets it back to null.
     */
    private BluetoothGattService waitingService = null;
    /**
     * Written only through setAdvertisingService and cleared by clear; this class never builds it
     * itself.
     */
    private BluetoothGattService advertisingService = null;
    /**
     * Written into the protocol id characteristic as a decimal string on each
     * getProtocolIdCharacteristic call, e.g. 1 becomes "1".
     */
    private int protocolId = 1;
    /**
     * Starts at handshake, the only state the enum defines, and clear resets it to that value.
     */
    private NEROPConnectionState connectionState = NEROPConnectionState.handshake;
    private String msp = null;

    /**
     * Null until configureService runs; each later call replaces all three with new objects bound
     * to the new service.
     */
    private BluetoothGattCharacteristic protocolIdCharacteristic;
    private BluetoothGattCharacteristic connectionStateCharacteristic;
    private BluetoothGattCharacteristic mspCharacteristic;

    /**
     * Initialize the GATT service with the given UUID suffix.
     *
     * @param uuidSuffix UUID suffix to share in AdvertisingData
     * @param msp value of the msp characteristic
     * @return a GATT service ready for advertising.
     *
     */
    public BluetoothGattService configureService(String uuidSuffix, String msp) {
        // The suffix completes the prefix's last group, so a suffix the UUID parser rejects makes
        // fromString throw before any characteristic is built.
        UUID uuid = UUID.fromString(DEVICE_SERVICE_UUID_PATTERN + uuidSuffix);
        final BluetoothGattService deviceService = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // All three characteristics allow reads, plain or encrypted with MITM protection, and
        // support notifications; none of them is writable.
        protocolIdCharacteristic = new BluetoothGattCharacteristic(
                DEVICE_CHARACTERISTIC_PROTOCOL_ID_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM);
        connectionStateCharacteristic = new BluetoothGattCharacteristic(
                DEVICE_CHARACTERISTIC_CONNECTION_STATE_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM);
        mspCharacteristic = new BluetoothGattCharacteristic(
                DEVICE_CHARACTERISTIC_MSP_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM);
        // Only msp gets its value here; the protocol id is set when it is fetched, and this class
        // never gives the connection state a value.
        mspCharacteristic.setValue(msp);
        deviceService.addCharacteristic(protocolIdCharacteristic);
        deviceService.addCharacteristic(connectionStateCharacteristic);
        deviceService.addCharacteristic(mspCharacteristic);
        // Stored before returning, so getWaitingService yields the same object the caller
        // receives.
        waitingService = deviceService;
        return deviceService;
    }

    /**
     * Does not reset protocolId or the characteristic fields, so the getters keep returning the
     * characteristics from the last configureService call.
     */
    public void clear() {
        waitingService = null;
        advertisingService = null;
        connectionState = NEROPConnectionState.handshake;
        msp = null;
    }

    public BluetoothGattService getWaitingService() {
        return waitingService;
    }

    public void setWaitingService(BluetoothGattService service) {
        waitingService = service;
    }

    public BluetoothGattService getAdvertisingService() {
        return advertisingService;
    }

    public void setAdvertisingService(BluetoothGattService service) {
        advertisingService = service;
    }

    /**
     * Get the protocolId characteristic, set to the current protocolId
     * @return the protocolId characteristic
     */
    public BluetoothGattCharacteristic getProtocolIdCharacteristic() {
        // Refreshed on every fetch so readers see the current protocolId. Throws
        // NullPointerException if configureService has not run yet.
        protocolIdCharacteristic.setValue("" + protocolId);
        return protocolIdCharacteristic;
    }

    /**
     * Returned as is, with no value set by this class.
     */
    public BluetoothGattCharacteristic getConnectionStateCharacteristic() {
        return connectionStateCharacteristic;
    }

}
