/*
 * Five connection states carried by name and ordinal, without raw values.
 */
package com.calnorex.mobile.app.api.constants;

public enum StationConnectionState {
  WAIT,
  SEARCH,
  READY,
  LOST,
  ERROR
}
