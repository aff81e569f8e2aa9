/*
 * Two communication modes, WIFI or BLE, with no raw values.
 */
package com.calnorex.mobile.app.api.constants;

public enum StationCommuncationMode {
  WIFI,
  BLE;
}
