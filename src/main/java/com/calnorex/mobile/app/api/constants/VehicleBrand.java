/*
 * Vehicle brands keyed by raw value; Jackson writes them as that integer through toValue, so
 * hyundai serializes as 2.
 */
package com.calnorex.mobile.app.api.constants;

import com.fasterxml.jackson.annotation.JsonValue;

public enum VehicleBrand {

  unknown(0),
  toyota(1),
  hyundai(2),
  mercedes(3),
  renault(4),
  safra(5),
  vanhool(6);

  private int rawValue;

  private VehicleBrand(int rawValue) {
    this.rawValue = rawValue;
  }

  public int getRawValue() {
    return rawValue;
  }


  public static VehicleBrand byRawValue (int rawValue) {
    for (VehicleBrand e : VehicleBrand.values()) {
      if (rawValue == e.getRawValue()) {
        return e;
      }
    }
    // Unmatched values, e.g. 9, fall back to unknown.
    return unknown;
  }

  @JsonValue
  public int toValue() {
    return rawValue;
  }
}
