/*
 * Authority kinds; the raw value prefixes the authority text NEROPBLEDeviceService publishes.
 */
package com.calnorex.mobile.app.api.constants;

public enum AuthorityType {
  none(0),
  manufacturer(1),
  stationOperator(2),
  msp(3);

  private int rawValue;

  AuthorityType(int aRawValue) {
    rawValue = aRawValue;
  }

  public int getRawValue() {
    return rawValue;
  }

  public static AuthorityType byRawValue(int aRawValue) {
    for (AuthorityType e : AuthorityType.values()) {
      if (aRawValue == e.getRawValue()) {
        return e;
      }
    }
    // Unknown raw values such as 4 give null, not none.
    return null;
  }

}
