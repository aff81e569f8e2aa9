/*
 * Callbacks FDBLECentralManager makes for each peripheral type: discovered on first sighting,
 * update when a known device's advertising bytes change, and lost when the sweep expires it or
 * stop is called.
 */
package com.calnorex.mobile.app.api.ble.central;

import com.calnorex.mobile.app.services.bluetooth.DiscoveredAccessController;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredDispenser;

public interface FDBLECentralManagerDelegate {
    void onDispenserDiscovered(DiscoveredDispenser d);
    void onDispenserDiscoveredLost(DiscoveredDispenser d);
    void onDispenserDiscoveredUpdate(DiscoveredDispenser d);

    void onAccessControllerDiscovered(DiscoveredAccessController a);
    void onAccessControllerDiscoveredLost(DiscoveredAccessController a);
    void onAccessControllerDiscoveredUpdate(DiscoveredAccessController a);

}
