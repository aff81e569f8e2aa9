/*
 * Development stages with raw values 0 to 6, then 100, 101, and -1 for notOperationnal; only
 * outward mapping exists.
 */
package com.calnorex.mobile.app.api.constants;

public enum StationDevelopmentStatus {

  init(0),
  prePermitApplication(1),
  permitInProcess(2),
  planningApproval(3),
  approvalToBuild(4),
  underConstruction(5),
  commissioning(6),
  open(100),
  legacyOpen(101),
  notOperationnal(-1);

  private int rawValue;

  private StationDevelopmentStatus(int aRawValue) {
    this.rawValue = aRawValue;
  }

  public int getRawValue() {
    return rawValue;
  }


}
