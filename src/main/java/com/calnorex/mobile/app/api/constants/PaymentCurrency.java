/*
 * Currencies pairing a numeric raw value with a three-letter code string.
 */
package com.calnorex.mobile.app.api.constants;

public enum PaymentCurrency {
  NONE(0, ""),
  EURO(978, "EUR"),
  DOLLARS_US(840, "USD");

  private int rawValue;
  private String isoString;

  private PaymentCurrency(int rv, String is) {
    this.rawValue = rv;
    this.isoString = is;
  }

  public int getRawValue() {
    return rawValue;
  }

  public String getIsoString() {
    return isoString;
  }

  public static PaymentCurrency byRawValue(int rv) {
    for (PaymentCurrency e : PaymentCurrency.values()) {
      if (rv == e.getRawValue()) {
        return e;
      }
    }
    // An unmatched raw value gives NONE, whose code string is empty rather than null.
    return NONE;
  }

}
