/*
 * Four access types with raw values 0 to 3; no reverse lookup here.
 */
package com.calnorex.mobile.app.api.constants;

public enum StationAccessType {
  visible(0),
  refueling(1),
  booked(2),
  busy(3);

  private int rawValue;

  private StationAccessType(int rawValue) {
    this.rawValue = rawValue;
  }

  public int getRawValue() {
    return rawValue;
  }
}
