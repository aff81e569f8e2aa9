/*
 * Callbacks an implementer receives about access controller and dispenser sessions: login, quit
 * and failure events, dispenser, pricing, vehicle and refill data, and received secured tokens.
 * Apart from one challenge method, all are void notifications.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.Capabilities;
import com.calnorex.mobile.app.api.pojo.Pricing;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillContext;
import com.calnorex.mobile.app.api.pojo.RefillProgress;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.calnorex.mobile.app.api.pojo.VehicleDescription;

import java.util.List;

public interface FDBLEPeripheralManagerDelegate {
  void onAccessControllersQuit();

  void onAccessControllerLoggedIn();

  /**
   * Only callback that returns data: given the peripheral's challenge and the target, the
   * implementer answers with bytes.
   */
  byte[] verifyStationChallenge(byte[] peripheralChallenge, SecureConnexionTarget target);

  void onDispenserChallenge();

  void onDispenserAuthorizationFailed();

  void onDispenserLoggedIn();

  void onDispenserQuit();

  void onDispenserUpdate(int dispenserState, Capabilities capabilities, List<Receptacle> receptacles);

  void onPricingsUpdate(List<Pricing> pricings);

  void vehicleDescriptionUpdate(VehicleDescription vehicleDesc);

  void refillIdUpdate(String refillId);

  void refillContextUpdate(RefillContext context);

  void onSecuredTokenReceived(SecuredToken securedToken, DispenserCentralContext context);

  void refillProgressed(RefillProgress progress);
}
