/*
 * Holds the state of one connected central: the device, its connection target and state, the token
 * and received bytes built up across writes, the outgoing data, challenge and AES values, and a
 * buffer read out in chunks. Incoming fragments are joined with appendTokenData and appendRxData.
 * Outgoing data is loaded with createRxBuffer and drained by repeated readBuffer calls, sized by
 * maximumUpdateValueLength.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.calnorex.mobile.app.api.ble.BLEDataMapper;
import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DispenserCentralContext {
    private BluetoothDevice central;
    private byte[] tokenData;
    private byte[] txData;
    private byte[] rxData;
    private byte[] bufferedData;

    private SecureConnexionTarget target;
    private ConnectionState connectionState;
    private ConnectionState txConnectionState;
    private byte[] userAction;
    private byte[] userActionData;
    private byte[] challengeData;
    /**
     * Limit used to size readBuffer chunks, each 3 bytes shorter than this value; it is 256 until
     * setMaximumUpdateValueLength changes it.
     */
    private int maximumUpdateValueLength;
    /**
     * Index of the next byte readBuffer returns; bufferEmpty turns true once the chunk reaching
     * the end of bufferedData has been handed out.
     */
    private int bufferOffset;
    private boolean bufferEmpty;

    private String deviceId;
    private byte[] aesKey;
    private byte[] aesIV;

    private FDBLEPeripheralManagerNotificationDelegate notificationDelegate;


    public DispenserCentralContext(BluetoothDevice central, SecureConnexionTarget target, ConnectionState connectionState, byte[] userAction) {
        maximumUpdateValueLength = 256;
        this.central = central;
        this.target = target;
        this.connectionState = connectionState;
        // A null userAction falls back to UserAction.none's raw value encoded by
        // BLEDataMapper.dataFromInteger.
        this.userAction = userAction != null ? userAction : BLEDataMapper.dataFromInteger( UserAction.none.getRawValue());
        bufferEmpty = true;
    }


    public byte[] getTokenData() {
        return tokenData;
    }

    public void setTokenData(byte[] tokenData) {
        this.tokenData = tokenData;
    }

    /**
     * The first fragment is stored as the caller's array itself; each later one builds a new array
     * of the old bytes followed by the new. ByteArrayOutputStream.write declares IOException only
     * through OutputStream and does not throw it, so the empty catch is not expected to run.
     */
    public void appendTokenData(byte[] tokenData) {
        if (this.tokenData == null) {
            this.tokenData = tokenData;
        } else {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                outputStream.write(this.tokenData);
                outputStream.write(tokenData);
                this.tokenData = outputStream.toByteArray();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Same joining rule as appendTokenData, applied to rxData.
     */
    public void appendRxData(byte[] data) {
        if (rxData == null) {
            rxData = data;
        } else {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                outputStream.write(rxData);
                outputStream.write(data);
                rxData = outputStream.toByteArray();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Only this method re-arms readBuffer: it resets the offset and clears bufferEmpty, which
     * setBufferedData does not.
     */
    public void createRxBuffer(byte[] data) {
        bufferedData = data;
        bufferEmpty = false;
        bufferOffset = 0;
    }

    /**
     * Each call returns the next maximumUpdateValueLength - 3 bytes, then null once drained. With
     * the default 256 and 600 buffered bytes, reads return bytes 0-252, then 253-505, then 506-599
     * (the end of 759 is clamped to 600 and the buffer is marked empty), then null. With exactly
     * 506 bytes, the third read returns an empty array before null.
     */
    public byte[] readBuffer() {
        if (bufferedData == null || bufferEmpty) return null;

        int bufferSize = bufferOffset + maximumUpdateValueLength - 3;
        if (bufferSize > bufferedData.length) {
            bufferSize = bufferedData.length;
            bufferEmpty = true;
        }
        byte[] d = Arrays.copyOfRange(bufferedData, bufferOffset, bufferSize);
        bufferOffset = bufferSize;
        return d;
    }

    public BluetoothDevice getCentral() {
        return central;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
        // Logs each transition by enum name under the FDBluetoothService tag.
        Log.i("FDBluetoothService", "DispenserCentralContext  setConnectionState:" + connectionState.name() );
    }

    /**
     * The connection state to notify once the last chunk of txData is sent, or null.
     */
    public ConnectionState getTxConnectionState() {
        return txConnectionState;
    }

    public void setTxConnectionState(ConnectionState txConnectionState) {
        this.txConnectionState = txConnectionState;
    }

    public byte[] getUserAction() {
        return userAction;
    }

    public byte[] getTxData() {
        return txData;
    }

    public void setTxData(byte[] txData) {
        this.txData = txData;
    }

    public byte[] getRxData() {
        return rxData;
    }

    public void setRxData(byte[] rxData) {
        this.rxData = rxData;
    }

    public byte[] getBufferedData() {
        return bufferedData;
    }

    public void setBufferedData(byte[] bufferedData) {
        this.bufferedData = bufferedData;
    }

    public byte[] getChallengeData() {
        return challengeData;
    }

    public void setChallengeData(byte[] challengeData) {
        this.challengeData = challengeData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public byte[] getAesKey() {
        return aesKey;
    }

    public void setAesKey(byte[] aesKey) {
        this.aesKey = aesKey;
    }

    public byte[] getAesIV() {
        return aesIV;
    }

    public void setAesIV(byte[] aesIV) {
        this.aesIV = aesIV;
    }

    public SecureConnexionTarget getTarget() {
        return target;
    }

    public void setMaximumUpdateValueLength(int maximumUpdateValueLength) {
        this.maximumUpdateValueLength = maximumUpdateValueLength;
    }

    public FDBLEPeripheralManagerNotificationDelegate getNotificationDelegate() {
        return notificationDelegate;
    }

    public void setNotificationDelegate(FDBLEPeripheralManagerNotificationDelegate notificationDelegate) {
        this.notificationDelegate = notificationDelegate;
    }
}
