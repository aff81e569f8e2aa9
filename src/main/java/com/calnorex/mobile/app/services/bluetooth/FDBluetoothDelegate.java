package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.ble.SecureConnexionContext;
import com.calnorex.mobile.app.api.ble.peripheral.DispenserCentralContext;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.calnorex.mobile.app.api.pojo.SecuredTokenDecryptionResult;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.SessionUpdateSummary;

/**
 * Interface for CalnoRex bluetooth services
 *
 */

public interface FDBluetoothDelegate {

    /**
     * Dispose a discovered component for further processing
     */
    void onDispenserDiscovered(DiscoveredDispenser dispenser);
    /**
     * Access controller counterparts of the dispenser discovery and loss callbacks.
     */
    void onAccessControllerDiscovered(DiscoveredAccessController accesscontroller);
    void onDispenserLost(DiscoveredDispenser dispenser);
    void onAccessControllerLost(DiscoveredAccessController accesscontroller);
    void onConnectivityStateChanged();
    void onLocalStationStateUpdate();

    /**
     * Sign a piece of data for the given local account
     */
    byte[] sign(byte[] data, AccountLocal accountLocal);

    byte[] getNeropAuthorisation(AccountLocal accountLocal);

    byte[] makeSimpleJWSAuthorization(AccountLocal accountLocal);

    /**
     * Trigger when authorisation on a particular station has fail
     */
    void onDispenserAuthorizationFailed();

    /**
     * Trigger when last connected dispenser have responded to a login authorization query
     */
    void onDispenserLoggedIn();

    /**
     * Trigger when last connected access controller have responded tp
     * a login authorization query
     */
    void onAccessControllerLoggedIn();

    /**
     * Trigger when a session is updated
     */
    void onSessionUpdate(Session session, SessionUpdateSummary last);

    /**
     * Trigger when one first dispenser is discovered
     */
    void onFirstDispenserDiscovered(String dispenserId);

    /**
     * Trigger when dispenser send a challengeBytes message
     */
    void onDispenserChallenge();

    /**
     * Takes the dispenser's challenge bytes with the NE/ROP id and target it came from, and
     * returns bytes.
     */
    byte[] doStationChallenge(byte[] dispenserChallenge, String neropId, SecureConnexionTarget secureConnexionTarget);

    /**
     * Receives the token together with the account, receptacle code and both connection contexts,
     * and reports the outcome as a decryption result.
     */
    SecuredTokenDecryptionResult onSecuredTokenReceived(
            SecuredToken securedToken,
            AccountLocal account,
            String receptacleCode,
            DispenserCentralContext dispenserCentralContext,
            SecureConnexionContext secureConnexionContext
    );

    /**
     * Looks up a secure connection context by secured id and target.
     */
    SecureConnexionContext getSecureConnexionContext(String securedId, SecureConnexionTarget target);
}
