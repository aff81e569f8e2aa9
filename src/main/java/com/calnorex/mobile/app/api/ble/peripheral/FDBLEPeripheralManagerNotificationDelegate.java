/*
 * Single callback with the notified remote device and cardinalNextMessage.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

import android.bluetooth.BluetoothDevice;

public interface FDBLEPeripheralManagerNotificationDelegate {
  public void hasNotified(BluetoothDevice remoteDevice, int cardinalNextMessage);
}
