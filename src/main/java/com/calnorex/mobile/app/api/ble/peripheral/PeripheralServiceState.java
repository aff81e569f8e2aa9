/*
 * Three states; NEROPBLEDeviceService starts in waiting and reset returns there.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

enum PeripheralServiceState {
  waiting(),
  ready(),
  advertizing();
}
