/*
 * Reasons a refill ended, keyed by raw values that are not contiguous: 0 to 8, then 100, 101, 999
 * and 9999.
 */
package com.calnorex.mobile.app.api.constants;

public enum RefillEndType {
  NO_STATUS(0),
  TARGET_REACHED(1),
  FAULT_DISPENSER(2),
  STOP_USER(3),
  STOP_VEHICLE(4),
  PRESSURE_CONDITIONS(5),
  TEMPERATURE_CONDITIONS(6),
  DISPENSER_TIMEOUT(7),
  VEHICLE_CONDITIONS(8),
  POS_TIMEOUT(100),
  CALCULATOR_AUTH_FAILED(101),
  UNKNOWN(999),
  OTHER(9999);


  private int rawValue;

  RefillEndType(int value) {

    this.rawValue =value ;
  }

  public int getRawValue() {
    return rawValue;
  }

  public static RefillEndType byRawValue( int aRawValue ) {
    for (RefillEndType e : RefillEndType.values()) {
      if (aRawValue == e.getRawValue()) {
        return e;
      }
    }
    // Unmatched values, e.g. 50, give NO_STATUS, not UNKNOWN or OTHER.
    return NO_STATUS;
  }

}
