/*
 * Each raw value's low byte equals its VehicleBrand raw value and its high byte numbers the model
 * within that brand: 0x0204 has low byte 4, renault, and high byte 2, giving renault_kangoo_700.
 */
package com.calnorex.mobile.app.api.constants;

import com.fasterxml.jackson.annotation.JsonValue;

public enum VehicleBrandModel {
  unknown(0X00),

  toyota_mirai(0X0101),
  toyota_mirai_2(0X0201),

  hyundai_ix35(0X0102),
  hyundai_nexo(0X0202),

  mercedes_glc(0X0103),
  renault_kangoo_350(0X0104),
  renault_kangoo_700(0X0204),
  safra_businova(0X0105),
  vanhool_a330(0X0106);


  private int rawValue;

  VehicleBrandModel(int value) {
    this.rawValue = value;
  }

  public int getRawValue() {
    return rawValue;
  }

  public  static VehicleBrandModel byRawValue (int aRawValue) {
    for (VehicleBrandModel e : VehicleBrandModel.values()) {
      if (aRawValue == e.getRawValue()) {
        return e;
      }
    }
    return unknown;
  }

  /**
   * Serialized as the plain integer, so hyundai_ix35 (0x0102) is written as 258.
   */
  @JsonValue
  public int toValue() {
    return rawValue;
  }
}
