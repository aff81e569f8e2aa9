/*
 * Billing methods keyed by raw value; lookup falls back to NONE.
 */
package com.calnorex.mobile.app.api.constants;

public enum BillingMethod {
  NONE(0),
  REFILL(1),
  QUANTITY(2);

  private int rawValue;

  private BillingMethod(int aRawValue) {
    this.rawValue = aRawValue;
  }

  public int getRawValue() {
    return this.rawValue;
  }

  public static BillingMethod byRawValue(int bm) {
    for (BillingMethod e : BillingMethod.values()) {
      if (bm == e.getRawValue()) {
        return e;
      }
    }
    // Any unmatched value, e.g. 7, maps to NONE instead of null.
    return NONE;
  }

}
