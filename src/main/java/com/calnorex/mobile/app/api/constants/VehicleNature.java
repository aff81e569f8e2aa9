/*
 * Vehicle kinds keyed by raw value, written as that integer by Jackson, so bus becomes 2.
 */
package com.calnorex.mobile.app.api.constants;

import com.fasterxml.jackson.annotation.JsonValue;

public enum VehicleNature {

  unknown(0),
  car(1),
  bus(2),
  truck(3),
  bike(4),
  motorcycle(5),
  boat(6);


  private int rawValue;

  VehicleNature(int value) {
    this.rawValue = value;
  }

  public int getRawValue() {
    return rawValue;
  }

  public static VehicleNature byRawValue(int aRawValue) {
    for (VehicleNature e : VehicleNature.values()) {
      if (aRawValue == e.getRawValue()) {
        return e;
      }
    }
    // Unmatched values, e.g. 7, fall back to unknown instead of null.
    return unknown;
  }

  @JsonValue
  public int toValue() {
    return rawValue;
  }
}
