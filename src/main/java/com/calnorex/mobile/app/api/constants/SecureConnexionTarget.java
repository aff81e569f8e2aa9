/*
 * Two targets that pick a service UUID pattern and decide whether dispenser characteristics exist.
 */
package com.calnorex.mobile.app.api.constants;

public enum SecureConnexionTarget {
  dispenser(0),
  accessController(1);


  private int rawValue;

  SecureConnexionTarget(int value) {
    this.rawValue =value ;
  }

  public int getRawValue() {
    return rawValue;
  }

  public static SecureConnexionTarget byRawValue (int aRawValue) {
    for (SecureConnexionTarget e : SecureConnexionTarget.values()) {
      if (aRawValue == e.getRawValue()) {
        return e;
      }
    }
    // Any value other than 0 or 1 returns null.
    return null;
  }

}
