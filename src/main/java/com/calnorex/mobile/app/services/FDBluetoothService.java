/*
 * Links the app to nearby station hardware over Bluetooth LE: the central manager scans for
 * dispensers and access controllers, and the peripheral manager connects by advertising through a
 * freshly opened GATT server. Registered devices are kept in maps keyed by neropId. A connection
 * starts in connect or openGate, passes through the peripheral manager's callbacks for challenge
 * checking, secured-token exchange and login, and then sends a stored after-connect action. The
 * four StationConnectionState fields, the selected and connected entries and the session are
 * shared mutable state; prepareBLEState folds them into the local station's StationState and
 * reports it to the delegate. init must run before run, connect or openGate.
 */
package com.calnorex.mobile.app.services;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.CalnoRexService;
import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.ble.SecureConnexionContext;
import com.calnorex.mobile.app.api.ble.SecureConnexionInfos;
import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.ble.UserActionCallback;
import com.calnorex.mobile.app.api.ble.central.FDBLECentralManager;
import com.calnorex.mobile.app.api.ble.central.FDBLECentralManagerDelegate;
import com.calnorex.mobile.app.api.ble.peripheral.DispenserCentralContext;
import com.calnorex.mobile.app.api.ble.peripheral.FDBLEPeripheralManager;
import com.calnorex.mobile.app.api.ble.peripheral.FDBLEPeripheralManagerDelegate;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.constants.StationAccessType;
import com.calnorex.mobile.app.api.constants.StationConnectionState;
import com.calnorex.mobile.app.api.constants.VehicleBrandModel;
import com.calnorex.mobile.app.api.pojo.AccessController;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.Capabilities;
import com.calnorex.mobile.app.api.pojo.Charge;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.DispenserState;
import com.calnorex.mobile.app.api.pojo.Gate;
import com.calnorex.mobile.app.api.pojo.PermissionState;
import com.calnorex.mobile.app.api.pojo.Pricing;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillContext;
import com.calnorex.mobile.app.api.pojo.RefillProgress;
import com.calnorex.mobile.app.api.pojo.RefillState;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.calnorex.mobile.app.api.pojo.SecuredTokenDecrypted;
import com.calnorex.mobile.app.api.pojo.SecuredTokenDecryptionResult;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.SessionState;
import com.calnorex.mobile.app.api.pojo.SessionStateEnum;
import com.calnorex.mobile.app.api.pojo.SessionUpdateSummary;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.StationState;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.VehicleDescription;
import com.calnorex.mobile.app.api.pojo.VehicleInfos;
import com.calnorex.mobile.app.api.security.EncryptionData;
import com.calnorex.mobile.app.api.security.EncryptionTool;
import com.calnorex.mobile.app.api.station.StationCommunicationManager;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;
import com.calnorex.mobile.app.data.DataStore;
import com.calnorex.mobile.app.device.DeviceFeatureState;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.services.bluetooth.ConnectedAccessController;
import com.calnorex.mobile.app.services.bluetooth.ConnectedDispenser;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredAccessController;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredDispenser;
import com.calnorex.mobile.app.services.bluetooth.FDBluetoothDelegate;
import com.calnorex.mobile.app.services.bluetooth.LocalAccessControllerEntry;
import com.calnorex.mobile.app.services.bluetooth.LocalDispenserEntry;
import com.calnorex.mobile.app.services.bluetooth.LocalStationMode;
import com.google.android.gms.common.util.ArrayUtils;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves three roles at once: it is the StationCommunicationManager that callers use to queue,
 * open barriers and drive refills, and it is the delegate of both the central manager (discovery
 * events) and the peripheral manager (login, tokens, refill data).
 */
public class FDBluetoothService implements StationCommunicationManager, FDBLECentralManagerDelegate, FDBLEPeripheralManagerDelegate {

    private static final String TAG = "FDBluetoothService";

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothGattServer gattServer;

    /**
     * Receives every outward notification and also supplies the secure contexts, challenge
     * answers, signatures and authorizations that the token code needs.
     */
    private FDBluetoothDelegate delegate;

    /**
     * Taken from the first registerLocalDispenser or registerLocalAccessController call while
     * null. It is cleared by checkLocalState once no dispenser is registered or connected, and by
     * stop.
     */
    Station localStation;
    /**
     * Keyed by the discovered dispenser's neropId. Because it is a HashMap, iteration order is
     * unspecified, which decides both the fallback dispenser in openBarrier and the order of
     * dispenser states in prepareBLEState.
     */
    private Map<String, LocalDispenserEntry> localDispensers = new HashMap<>();
    private Map<String, LocalAccessControllerEntry> localAccessControllers = new HashMap<>();

    /**
     * Non-null from connect or openGate until login, cancelConnectionTimeoutTask or the timeout
     * itself. The delayed first-dispenser notice also reads it, to stay silent while a connection
     * attempt is pending.
     */
    private ScheduledFuture connectionTimeoutTask;

    /**
     * The four state fields start at WAIT, are reset to WAIT by stop, and are moved through
     * SEARCH, READY and ERROR by the connection callbacks and by the timeout tasks.
     */
    StationConnectionState networkState = StationConnectionState.WAIT;

    StationConnectionState dispenserState = StationConnectionState.WAIT;

    StationConnectionState accessControllerState = StationConnectionState.WAIT;

    StationConnectionState sessionState = StationConnectionState.WAIT;


    /**
     * DispenserState of the connected dispenser. prepareBLEState recomputes it on every call and
     * sets it to null when no dispenser is connected or no station is held.
     */
    DispenserState localDispenser;

    Session session;
    /**
     * Latest description from vehicleDescriptionUpdate. It is cleared on authorization failure and
     * in closeRefill, and copied into each VehicleInfos built by refillProgressed.
     */
    private VehicleDescription vehicleFromHRS;

    /**
     * refillProgressed does nothing until refillIdUpdate has set this value; it becomes both the
     * id and the group id of each RefillState.
     */
    String refillId;
    RefillContext refillContext;

    /**
     * Used as the currency of every group charge built in refillProgressed; nothing in this class
     * reassigns it.
     */
    String localCurrency = "EUR";

    /**
     * The selected entries are set as soon as a connection attempt starts. The connected entries
     * exist only after the matching login callback, and several callbacks ignore events when no
     * selection exists.
     */
    private LocalDispenserEntry selectedDispenser;
    private ConnectedDispenser connectedDispenser;
    private LocalAccessControllerEntry selectedAccessController;
    private ConnectedAccessController connectedAccessController;
    DataStore dataStore;
    /**
     * Keeps run from initializing the managers twice. pauseScan and resumeScan act only while this
     * is true.
     */
    private boolean running = false;
    /**
     * True from connect or openGate until cancelConnectionTimeoutTask or the timeout clears it.
     * onDispenserQuit restarts advertising only while it is still true, that is, while the
     * dispenser leaves before logging in.
     */
    private boolean isConnecting = false;
    /**
     * A single worker thread, so the 60-second timeouts and the one-second first-dispenser notice
     * run one after another, off the caller's thread.
     */
    private ScheduledThreadPoolExecutor threadPoolExecutor;

    private FDBLECentralManager centralManager = new FDBLECentralManager();
    private FDBLEPeripheralManager peripheralManager = new FDBLEPeripheralManager();

    /**
     * Reused across attempts only when both its neropId and its target match the new request;
     * otherwise connect and openGate fetch a new one from the delegate. Its dispenser key carries
     * the token id and the AES key and IV used to build secured tokens.
     */
    SecureConnexionContext secureConnexionContext;
    /**
     * The action, its payload and its callback are stored by connect or openGate and sent by the
     * login callbacks once the link is up.
     */
    UserAction afterConnectAction;
    byte[] afterConnectActionData;
    UserActionCallback afterConnectUserActionCallback;

    AccessController localAccessController;

    /**
     * Does no Bluetooth work itself; init must be called first and then run.
     */
    public FDBluetoothService(FDBluetoothDelegate del, DataStore dataStore) {
        delegate = del;
        this.dataStore = dataStore;
        threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * Init BLE service.
     *
     * @param context context.
     */
    public void init(Context context) {
        // The adapter stays null on a device with no Bluetooth, and then run, connect and openGate
        // all return early.
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Start BLE service.
     *
     * @param conditionCheck true to enable bluetooth when it is disabled.
     */
    public void run(boolean conditionCheck) {
        // With no adapter, nothing starts and running stays false.
        if (bluetoothAdapter == null) {
            return;
        }
        // enable only asks the system to turn the adapter on and returns before it is on, so the
        // scan below can start while the adapter is still turning on.
        if (conditionCheck && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        // running is set only after both managers are initialized and the scan has started; a
        // second call skips this block and only repeats the enable check.
        if (!running) {
            AppLogManager.INSTANCE.info("Bluetooth service start to run");
            centralManager.init(bluetoothAdapter, this);
            peripheralManager.init(bluetoothAdapter, this);
            centralManager.scan();
            running = true;
        }
    }

    /**
     * Only the central manager is told to stop; the peripheral side and any connection are left
     * alone.
     */
    public void pauseScan() {
        if (running) {
            centralManager.stop();
        }
    }

    /**
     * Does nothing after stop or before run, because running is false then.
     */
    public void resumeScan() {
        if (running) {
            centralManager.scan();
        }
    }

    /**
     * Stop BLE service (the bluetooth service can be revived)
     */
    public void stop(boolean clearSecureContext) {
        // Tears down every connection and all discovered and session state, but leaves init's
        // adapter, so run can restart the managers afterwards.
        AppLogManager.INSTANCE.info("Bluetooth service stop this.isConnecting=" + this.isConnecting);
        isConnecting = false;
        running = false;
        centralManager.stop();
        peripheralManager.stop();
        // The server is closed but its reference is kept; connect and openGate close whatever it
        // holds before they open a new one.
        if (gattServer != null) {
            gattServer.clearServices();
            gattServer.close();
        }
        localStation = null;
        Log.i(TAG, "clear all localDispensers && localAccessControllers");
        localDispensers.clear();
        localDispenser = null;
        selectedDispenser = null;
        connectedDispenser = null;
        localAccessControllers.clear();
        localAccessController = null;
        selectedAccessController = null;
        connectedAccessController = null;
        // Passing false keeps the secure context, so a later connect to the same neropId and
        // target reuses it and can build the keyed connexion token without asking the delegate
        // again.
        if (clearSecureContext) {
            secureConnexionContext = null;
        }
        session = null;
        refillId = null;
        refillContext = null;
        networkState = StationConnectionState.WAIT;
        dispenserState = StationConnectionState.WAIT;
        accessControllerState = StationConnectionState.WAIT;
        sessionState = StationConnectionState.WAIT;
        // With localStation now null, this sets localDispenser to null and still tells the
        // delegate, so listeners see the cleared state.
        prepareBLEState();
    }

    @Override
    public void onDispenserDiscovered(DiscoveredDispenser dispenser) {
        delegate.onDispenserDiscovered(dispenser);
    }

    @Override
    public void onDispenserDiscoveredUpdate(DiscoveredDispenser dispenser) {
        // Updates for the dispenser being connected are skipped so its entry is not replaced
        // mid-connection. Other updates refresh only dispensers already registered; unregistered
        // ones are dropped.
        if (selectedDispenser == null || !dispenser.getNeropId().equalsIgnoreCase(selectedDispenser.getDiscoveredDispenser()
                .getNeropId())) {
            LocalDispenserEntry entry = localDispensers.get(dispenser.getNeropId());
            if (entry != null) {
                entry.setDiscoveredDispenser(dispenser);
                prepareBLEState();
            }
        }
    }

    @Override
    public void onDispenserDiscoveredLost(DiscoveredDispenser dispenser) {
        delegate.onDispenserLost(dispenser);
    }

    @Override
    public void onAccessControllerDiscovered(DiscoveredAccessController accessController) {
        delegate.onAccessControllerDiscovered(accessController);
    }

    @Override
    public void onAccessControllerDiscoveredUpdate(DiscoveredAccessController accessController) {

    }

    @Override
    public void onAccessControllerDiscoveredLost(DiscoveredAccessController accessController) {
        delegate.onAccessControllerLost(accessController);
    }


    /**
     * Returns silently, without calling back, when no station is held or when the station's access
     * type is not refueling.
     */
    @Override
    public void enterInQueueDispenser(String dispenserName, Vehicle vehicle, SimpleApiCallBack back, Context userContext) {
        if (this.localStation == null) {
            return;
        }

        if (StationAccessType.refueling.getRawValue() != this.localStation.getAccessType()) {
            return;
        }


        // Null when vehicle is null; see getVehicleData for the byte layout.
        byte[] vehicleData = getVehicleData(vehicle);

        UserActionCallback userActionCallback = null;
        // Converts the boolean result into the API callback: success gives a null error and
        // failure gives a new ApiError. With a null back, no callback is attached to the action.
        if (back != null) {
            userActionCallback = success -> {
                Log.i(TAG, "User action unlock result = " + success);
                back.result(success ? null : new ApiError());
            };
        }

        // The current link is reused only when a secure context exists and the connected
        // dispenser's name matches, ignoring case. Otherwise a connection is started with
        // enterInQueue queued as the after-connect action.
        if (secureConnexionContext == null || connectedDispenser == null || !connectedDispenser.getLocalEntry()
                .getDispenser()
                .getName()
                .equalsIgnoreCase(dispenserName)) {
            // connect to the local dispenser with this name
            for (Map.Entry<String, LocalDispenserEntry> entry : this.localDispensers.entrySet()) {
                if (entry.getValue().getDispenser().getName().equalsIgnoreCase(dispenserName)) {
                    this.connect(entry.getKey(), UserAction.enterInQueue, vehicleData, userActionCallback, userContext);
                    return;
                }
            }
        } else {
            peripheralManager.sendUserAction(UserAction.enterInQueue, vehicleData, userActionCallback);
            return;
        }

    }

    /**
     * The callback is built unconditionally, so back must not be null here, unlike in
     * enterInQueueDispenser.
     */
    @Override
    public void openBarrier(String gateName, SimpleApiCallBack back, Context userContext) {
        UserActionCallback userActionCallback = success -> {
            Log.i(TAG, "User action openBarrier result = " + success);
            back.result(success ? null : new ApiError());
        };

        // With a connected dispenser and a secure context, the barrier request travels over the
        // existing dispenser link; otherwise a route is searched below.
        if (secureConnexionContext == null || connectedDispenser == null) {
            // open through the gate's access controller, or else through the first local dispenser
            LocalAccessControllerEntry controllerEntry = null;
            AccessController ctrl = null;
            // The labelled break leaves both loops at the first gate whose name matches ignoring
            // case, so the first controller in the station's list that owns that gate is chosen.
            GATE:
            for (AccessController controller : this.localStation.getAccessControllers()) {
                for (Gate g : controller.getGates()) {
                    if (g.getName().equalsIgnoreCase(gateName)) {
                        ctrl = controller;
                        break GATE;
                    }
                }
            }

            // A controller named by the station is used only if it has also been registered
            // locally, that is, discovered over BLE and added to localAccessControllers.
            if (ctrl != null) {
                controllerEntry = this.localAccessControllers.get(ctrl.getNeropId());
            }
            if (controllerEntry != null) {
                // The gate name's bytes, in the platform default charset, become the openBarrier
                // payload sent after the controller logs in.
                this.openGate(controllerEntry.getAccessController().getNeropId(),
                        gateName.getBytes(),
                        userActionCallback,
                        userContext);
            } else if (this.localDispensers.isEmpty()) {
                // With no registered dispenser, the request fails at once.
                userActionCallback.completion(false);
            } else {
                // This takes whichever dispenser the hash map yields first.
                Map.Entry<String, LocalDispenserEntry> entry = this.localDispensers.entrySet().iterator().next();
                this.connect(entry.getKey(), UserAction.openBarrier, gateName.getBytes(), userActionCallback, userContext);
            }
        } else {
            peripheralManager.sendUserAction(UserAction.openBarrier, gateName.getBytes(), userActionCallback);
        }
    }


    /**
     * Sends over whatever link the peripheral manager holds, with a one-byte payload holding 1; no
     * connection check happens here.
     */
    @Override
    public void unlockDispenser(SimpleApiCallBack callback) {
        UserActionCallback userActionCallback = new UserActionCallback() {
            @Override
            public void completion(boolean success) {
                Log.i(TAG, "User action unlock result = " + success);
                callback.result(success ? null : new ApiError());
            }
        };
        byte[] data = new byte[1];
        data[0] = (byte) 1;
        peripheralManager.sendUserAction(UserAction.unlock, data, userActionCallback);

    }

    /**
     * The outcome is only logged; callers of startRefill, stopRefill and cancelDispenser receive
     * no result.
     */
    @Override
    public void startRefill() {
        UserActionCallback userActionCallback = new UserActionCallback() {
            @Override
            public void completion(boolean success) {
                Log.i(TAG, "User action start result = " + success);
            }
        };
        peripheralManager.sendUserAction(UserAction.start, userActionCallback);
    }

    @Override
    public void stopRefill() {
        UserActionCallback userActionCallback = new UserActionCallback() {
            @Override
            public void completion(boolean success) {
                Log.i(TAG, "User action stop result = " + success);
            }
        };
        peripheralManager.sendUserAction(UserAction.stop, userActionCallback);
    }

    @Override
    public void cancelDispenser() {
        UserActionCallback userActionCallback = new UserActionCallback() {
            @Override
            public void completion(boolean success) {
                Log.i(TAG, "User action cancel result = " + success);
            }
        };
        peripheralManager.sendUserAction(UserAction.cancel, userActionCallback);
    }

    /**
     * Handles a token from a station: decryption is left to the delegate, and if the station
     * echoes the challenge generated in buildConnexionSecuredToken, the reply answers the
     * station's own challenge.
     */
    @Override
    public void onSecuredTokenReceived(SecuredToken securedTokenReceived, DispenserCentralContext centralContext) {
        Log.i(TAG, "onSecuredTokenReceived ");
        // Java precedence groups this as (no dispenser and no controller selected) or (no secure
        // context), so either case drops the token.
        if (selectedDispenser == null && selectedAccessController == null ||
                secureConnexionContext == null) {
            return;
        }
        SecuredTokenDecryptionResult decryptionResult = delegate.onSecuredTokenReceived(securedTokenReceived,
                secureConnexionContext.getAccount(),
                secureConnexionContext.getNeropId(),
                centralContext,
                secureConnexionContext);
        SecuredTokenDecrypted securedTokenDecrypted = decryptionResult.getSecuredTokenDecrypted();
        // A key returned by the delegate replaces the context's key, so every token built
        // afterwards is encrypted with it.
        if(decryptionResult.getDispenserKey() != null){
            secureConnexionContext.setDispenserKey(decryptionResult.getDispenserKey());
        }
        Log.i(TAG, "securedTokenDecrypted = " + securedTokenDecrypted);
        if ( securedTokenDecrypted != null && securedTokenDecrypted.getInfos() != null && securedTokenDecrypted
                .getInfos()
                .getChallenge() != null) {
            Log.i(TAG,
                    "new challenge from station : " + Base64.encodeToString(securedTokenDecrypted.getInfos()
                            .getChallenge(), Base64.DEFAULT));
            // A token that carries a challenge but no challenge response, or whose response
            // differs from the stored challenge, gets no reply; the attempt then stays pending
            // until login or the 60-second timeout.
            if (securedTokenDecrypted.getInfos().getChallengeResponse() != null) {
                boolean responseChallengeOK = Arrays.equals(securedTokenDecrypted.getInfos().getChallengeResponse(),
                        secureConnexionContext.getChallenge());
                Log.i(TAG, "responseChallengeOK " + responseChallengeOK);
                if (responseChallengeOK) {
                    // The station's new challenge is sent back as the challenge response. An
                    // authorization is attached only when the station's token asks for one.
                    SecuredToken securedTokenResponse = buildChallengeReponseSecuredToken(securedTokenDecrypted.getInfos()
                            .getChallenge(),
                            securedTokenDecrypted.getInfos().isAuthorizationRequired());
                    peripheralManager.sendSecuredTokenResponse(securedTokenResponse, centralContext);
                }
            }
        }
    }


    /**
     * Ignored when no dispenser is selected, for example during an access-controller connection.
     */
    @Override
    public void onDispenserChallenge() {
        Log.i(TAG, "onDispenserChallenge isConnecting ? " + isConnecting);

        if (selectedDispenser != null) {
            dispenserState = StationConnectionState.READY;
            sessionState = StationConnectionState.SEARCH;
            networkState = StationConnectionState.READY;
            delegate.onDispenserChallenge();
        }
    }

    /**
     * The timeout is cancelled first, so the pending 60-second task finds connectionTimeoutTask
     * null and does nothing.
     */
    @Override
    public void onDispenserLoggedIn() {
        Log.i(TAG, "onDispenserLoggedIn isConnecting ? " + isConnecting);
        this.cancelConnectionTimeoutTask();
        if (selectedDispenser != null) {
            connectedDispenser = new ConnectedDispenser(selectedDispenser, null);
            // The queued action is sent once the link is up. afterConnectAction itself stays set
            // until the next connect, openGate or timeout overwrites it.
            if (afterConnectAction != null) {
                peripheralManager.sendUserAction(afterConnectAction,
                        afterConnectActionData,
                        afterConnectUserActionCallback);
            }
            dispenserState = StationConnectionState.READY;
            sessionState = StationConnectionState.READY;
            networkState = StationConnectionState.READY;
            // Each login starts an empty session. Its dispenser is the station state whose neropId
            // matches the selection; with no match, the session has no dispenser and
            // localDispenser is not changed here.
            session = new Session();
            session.setVehicle(new VehicleInfos());
            session.setRefill(new RefillState());
            for (DispenserState state : localStation.getLocalState().getDispensers()) {
                if (selectedDispenser.getDiscoveredDispenser()
                        .getNeropId()
                        .equalsIgnoreCase(state.getNeropId())) {
                    localDispenser = state;
                    connectedDispenser.setDispenserState(localDispenser);
                    session.setDispenser(state);
                    break;
                }
            }
            // The delegate is told before the rebuild. prepareBLEState then finds
            // connectedDispenser and switches the station to connected mode, and advertising stops
            // because the link is established.
            delegate.onDispenserLoggedIn();
            prepareBLEState();
            peripheralManager.stopAdvertizing();
        }
    }

    /**
     * Mirrors onDispenserLoggedIn for a barrier controller but creates no session, and it only
     * moves the access controller, session and network states to READY.
     */
    @Override
    public void onAccessControllerLoggedIn() {

        Log.i(TAG, "onAccessControllerLoggedIn isConnecting ? " + isConnecting);
        this.cancelConnectionTimeoutTask();
        if (this.selectedAccessController != null) {
            connectedAccessController = new ConnectedAccessController(selectedAccessController,
                    selectedAccessController.getAccessController());
            if (afterConnectAction != null) {
                peripheralManager.sendUserAction(afterConnectAction,
                        afterConnectActionData,
                        afterConnectUserActionCallback);
            }
            accessControllerState = StationConnectionState.READY;
            sessionState = StationConnectionState.READY;
            networkState = StationConnectionState.READY;
            delegate.onAccessControllerLoggedIn();
            prepareBLEState();
            peripheralManager.stopAdvertizing();
        }
    }

    /**
     * Leaves network and dispenser READY and puts the session in ERROR. The pending timeout, if
     * any, then stays idle because it needs SEARCH in the dispenser or session state.
     */
    @Override
    public void onDispenserAuthorizationFailed() {
        Log.i(TAG, "onDispenserAuthorizationFailed");
        if (selectedDispenser != null) {
            networkState = StationConnectionState.READY;
            dispenserState = StationConnectionState.READY;
            sessionState = StationConnectionState.ERROR;
            session = null;
            vehicleFromHRS = null;
            delegate.onDispenserAuthorizationFailed();
            peripheralManager.stopAdvertizing();
            peripheralManager.closeAllConnections();
            prepareBLEState();
        }
    }


    /**
     * Sets the station back to viewing and may drop the station through checkLocalState.
     * isConnecting is cleared at login, so advertising is retried only when the dispenser leaves
     * before logging in.
     */
    @Override
    public void onDispenserQuit() {
        Log.i(TAG, "onDispenserQuit - isConnecting ? " + this.isConnecting);
        connectedDispenser = null;
        if (localStation != null && localStation.getLocalState() != null) {
            localStation.getLocalState().setLocalMode(LocalStationMode.viewing);
        }
        checkLocalState();
        delegate.onConnectivityStateChanged();
        if (isConnecting) {
            peripheralManager.retryToAdvertize();
        }
    }

    @Override
    public void onAccessControllersQuit() {
    }

    /**
     * Answers the station's challenge for the selected device of the given target; that selection
     * and secureConnexionContext must not be null.
     */
    @Override
    public byte[] verifyStationChallenge(byte[] challenge, SecureConnexionTarget target) {

        String neropId;
        if (SecureConnexionTarget.accessController.equals(target)) {
            neropId = this.selectedAccessController.getAccessController().getNeropId();
        } else {
            neropId = this.selectedDispenser.getDiscoveredDispenser().getNeropId();
        }
        // The stored key is dropped before the delegate computes the answer, so later tokens can
        // only use a key delivered afterwards through onSecuredTokenReceived.
        this.secureConnexionContext.setDispenserKey(null);
        byte[] result = delegate.doStationChallenge(challenge, neropId, target);
        // A non-null answer puts the target READY and the session SEARCH. A null answer puts the
        // target in ERROR and the session back to WAIT. The bytes are returned to the peripheral
        // manager unchanged.
        if (result != null) {
            if (SecureConnexionTarget.accessController.equals(target)) {
                this.accessControllerState = StationConnectionState.READY;
            } else {
                this.dispenserState = StationConnectionState.READY;
            }
            this.sessionState = StationConnectionState.SEARCH;
        } else {
            if (SecureConnexionTarget.accessController.equals(target)) {
                this.accessControllerState = StationConnectionState.ERROR;
            } else {
                this.dispenserState = StationConnectionState.ERROR;
            }
            this.sessionState = StationConnectionState.WAIT;
        }
        delegate.onConnectivityStateChanged();
        return result;
    }

    /**
     * Stops the pending timeout and advertising and clears the refill context and vehicle
     * description, while session and refillId are kept.
     */
    @Override
    public void closeRefill() {
        cancelConnectionTimeoutTask();
        peripheralManager.stopAdvertizing();
        this.refillContext = null;
        this.vehicleFromHRS = null;
    }

    @Override
    public void refillIdUpdate(String refillId) {
        this.refillId = refillId;
    }

    /**
     * Builds the device feature state from three checks: hardware support for BLE, runtime
     * permissions and whether the adapter is on.
     */
    public DeviceFeatureState getBLEDeviceFeatureState(Context context) {
        DeviceFeatureState state = new DeviceFeatureState();
        final boolean bluetoothFeatured = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        state.setPresent(bluetoothFeatured);
        // On Android 12
        if (Build.VERSION.SDK_INT >= 31) {
            int permissionCheck1 = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
            int permissionCheck2 = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE);
            int permissionCheck3 = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
            // On API 31 and above, all three permissions must be granted for ACCEPTED; any single
            // missing one gives UNKNOWN.
            if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED && permissionCheck3 == PackageManager.PERMISSION_GRANTED) {
                state.setPermissionState(PermissionState.ACCEPTED);
            } else {
                state.setPermissionState(PermissionState.UNKNOWN);
            }
        }

        // On older versions ACCEPTED is set only when BLE is present and an adapter exists.
        // Otherwise the permission and enabled values keep whatever DeviceFeatureState starts
        // with.
        if (bluetoothFeatured && bluetoothAdapter != null) {
            state.setEnabled(bluetoothAdapter.isEnabled());
            if (Build.VERSION.SDK_INT < 31) {
                // On <Android 12 permission already granted
                state.setPermissionState(PermissionState.ACCEPTED);
            }
        }
        AppLogManager.INSTANCE.debug("Bluetooth service feature state : present=" + state.isPresent() + " enabled=" + state.isEnabled() + " ready=" + state.isReady());
        return state;
    }

    /**
     * Register new local dispenser.
     *
     * @param discovered dispenser.
     * @param dispenser  detail.
     * @param station    connected.
     */
    public void registerLocalDispenser(DiscoveredDispenser discovered, Dispenser dispenser, Station station) {
        // Once a station is held, the station argument is ignored, and the dispenser is still
        // added to the map.
        boolean hasFirstDispenser = false;
        if (this.localStation == null) {
            this.localStation = station;
            Log.i(TAG, "registerLocalDispenser set localStation " + station.getName());
            hasFirstDispenser = true;
            this.networkState = StationConnectionState.READY;
        }

        Log.i(TAG, "add localDispenser " + discovered.getNeropId());
        // A second registration with the same neropId replaces the earlier entry.
        this.localDispensers.put(discovered.getNeropId(), new LocalDispenserEntry(discovered, dispenser));
        prepareBLEState();
        if (hasFirstDispenser) {
            // One second later the delegate hears of the first dispenser, unless a connection
            // attempt is pending, a dispenser is connected, or the map has emptied. A connect that
            // logs in within that second clears the timeout task but sets connectedDispenser, so
            // the notice is still suppressed.
            this.threadPoolExecutor.schedule(() -> {
                if (this.connectionTimeoutTask == null && this.connectedDispenser == null && this.localDispensers.size() > 0) {
                    delegate.onFirstDispenserDiscovered(discovered.getNeropId());
                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * checkLocalState runs before prepareBLEState, so removing the last dispenser produces a
     * rebuilt state with the station dropped.
     */
    public void unregisterLocalDispenser(DiscoveredDispenser discovered) {
        Log.i(TAG, "remove localDispenser " + discovered.getNeropId());
        localDispensers.remove(discovered.getNeropId());
        checkLocalState();
        prepareBLEState();
    }

    /**
     * Unlike dispenser registration, this schedules no delayed notice.
     */
    public void registerLocalAccessController(DiscoveredAccessController discovered, AccessController accessController, Station station) {
        if (this.localStation == null) {
            this.localStation = station;
            Log.i(TAG, "registerLocalAccessController set localStation " + station.getName());
            this.networkState = StationConnectionState.READY;
        }
        Log.i(TAG, "add localAccessController " + discovered.getNeropId());
        this.localAccessControllers.put(discovered.getNeropId(), new LocalAccessControllerEntry(discovered, accessController));
        prepareBLEState();
    }

    /**
     * checkLocalState looks only at dispensers, so this call drops the station only when no
     * dispenser is registered or connected, whatever controllers remain.
     */
    public void unregisterLocalAccessController(DiscoveredAccessController discoveredAccessController) {
        Log.i(TAG, "remove local AccessController " + discoveredAccessController.getNeropId());
        localAccessControllers.remove(discoveredAccessController.getNeropId());
        checkLocalState();
        prepareBLEState();
    }

    /**
     * The station is dropped only when no dispenser is registered and none is connected; the
     * network state then goes back to SEARCH.
     */
    private void checkLocalState() {
        if (localDispensers.size() == 0 && connectedDispenser == null) {
            Log.i(TAG, "checkLocalState reset local station");
            localStation = null;
            networkState = StationConnectionState.SEARCH;
        }
    }

    /**
     * Starts a dispenser connection in which the phone advertises as a peripheral and the
     * dispenser connects to it. The result arrives later through the login, failure or timeout
     * paths, and actionCallback reports whether the after-connect action succeeded.
     */
    public void connect(String dispenserId, UserAction afterAction, byte[] actionData, UserActionCallback actionCallback, Context userContext) {
        if (bluetoothAdapter == null) {
            return;
        }
        // The context is refetched unless it already targets this dispenser, with neropIds
        // compared ignoring case.
        if (this.secureConnexionContext == null || !this.secureConnexionContext.getNeropId().equalsIgnoreCase(dispenserId) || !SecureConnexionTarget.dispenser.equals(
                this.secureConnexionContext.getTarget())) {
            secureConnexionContext = delegate.getSecureConnexionContext(dispenserId, SecureConnexionTarget.dispenser);
        }
        // Cancelling first keeps an earlier attempt's timeout from firing against this one; that
        // call clears isConnecting, so it is set again afterwards.
        this.cancelConnectionTimeoutTask();
        this.isConnecting = true;
        if (gattServer != null) {
            this.gattServer.close();
        }
        // Each attempt gets a new GATT server with the peripheral manager as its callback, so
        // userContext must not be null.
        gattServer = ((BluetoothManager) userContext.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(userContext, peripheralManager);
        CalnoRexService.watchBLE(gattServer);

        this.networkState = StationConnectionState.READY;
        this.dispenserState = StationConnectionState.SEARCH;
        this.sessionState = StationConnectionState.WAIT;
        delegate.onConnectivityStateChanged();

        // Null when the id is not registered. The timeout below then never acts, because it
        // requires a selected dispenser.
        selectedDispenser = localDispensers.get(dispenserId);
        SecuredToken secureToken = null;
        if (secureConnexionContext.getDispenserKey() != null) {
            // valid key: simple connexion
            secureToken = buildConnexionSecuredToken(secureConnexionContext.getAccount());
        }
        afterConnectAction = afterAction;
        afterConnectActionData = actionData;
        if (actionCallback != null) {
            // The wrapper clears the field before calling the caller's callback, so a completion
            // from the link and one from the timeout cannot both reach the caller through this
            // field.
            afterConnectUserActionCallback = success -> {
                afterConnectUserActionCallback = null;
                actionCallback.completion(success);
            };
        } else {
            afterConnectUserActionCallback = null;
        }

        // Dispenser advertising carries the after-connect action and its data, while openGate
        // passes nulls for both.
        peripheralManager.startAdvertizing(dispenserId,
                SecureConnexionTarget.dispenser,
                secureConnexionContext.getAccount(),
                secureToken,
                afterAction,
                actionData,
                gattServer);

        // After 60 seconds, this acts only if the task is still current, a dispenser is selected,
        // and the dispenser or session state is still SEARCH. For example, after a successful
        // challenge the dispenser is READY but the session is SEARCH, so a missing login still
        // times out.
        connectionTimeoutTask = threadPoolExecutor.schedule(() -> {
            // The lock is the same monitor as in cancelConnectionTimeoutTask, so a cancel and this
            // check cannot interleave.
            synchronized (this) {
                if (connectionTimeoutTask != null && selectedDispenser != null && (StationConnectionState.SEARCH.equals(dispenserState) || StationConnectionState.SEARCH.equals(
                        sessionState))) {
                    connectionTimeoutTask = null;
                    this.isConnecting = false;
                    AppLogManager.INSTANCE.error("Bluetooth service, timeout on connnect to dispenser " + dispenserId);
                    peripheralManager.stopAdvertizing();
                    peripheralManager.closeAllConnections();
                    dispenserState = StationConnectionState.ERROR;
                    sessionState = StationConnectionState.ERROR;
                    gattServer.close();
                    delegate.onConnectivityStateChanged();
                    afterConnectAction = null;
                    afterConnectActionData = null;
                    if (afterConnectUserActionCallback != null) {
                        afterConnectUserActionCallback.completion(false);
                    }
                }
            }
        }, 60, TimeUnit.SECONDS);
    }

    /**
     * Same sequence as connect, aimed at an access controller. The after-connect action is always
     * openBarrier, advertising carries no action data, and the timeout looks only at
     * accessControllerState.
     */
    public void openGate(String accessControllerId, byte[] actionData, UserActionCallback actionCallback, Context userContext) {
        if (bluetoothAdapter == null) {
            return;
        }
        if (secureConnexionContext == null || !this.secureConnexionContext.getNeropId().equalsIgnoreCase(accessControllerId)
                || !SecureConnexionTarget.accessController.equals(this.secureConnexionContext.getTarget())) {
            this.secureConnexionContext = delegate.getSecureConnexionContext(accessControllerId, SecureConnexionTarget.accessController);
        }
        this.cancelConnectionTimeoutTask();
        this.isConnecting = true;
        if (gattServer != null) {
            gattServer.close();
        }
        gattServer = ((BluetoothManager) userContext.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(userContext, peripheralManager);
        CalnoRexService.watchBLE(gattServer);

        this.networkState = StationConnectionState.READY;
        this.accessControllerState = StationConnectionState.SEARCH;
        this.sessionState = StationConnectionState.WAIT;
        delegate.onConnectivityStateChanged();

        this.selectedAccessController = localAccessControllers.get(accessControllerId);
        SecuredToken secureToken = null;
        if (secureConnexionContext.getDispenserKey() != null) {
            // valid key: simple connexion
            secureToken = buildConnexionSecuredToken(secureConnexionContext.getAccount());
        }
        this.afterConnectAction = UserAction.openBarrier;
        this.afterConnectActionData = actionData;
        if (actionCallback != null) {
            afterConnectUserActionCallback = success -> {
                afterConnectUserActionCallback = null;
                actionCallback.completion(success);
            };
        } else {
            afterConnectUserActionCallback = null;
        }

        peripheralManager.startAdvertizing(accessControllerId,
                SecureConnexionTarget.accessController,
                secureConnexionContext.getAccount(),
                secureToken,
                null,
                null,
                gattServer);

        connectionTimeoutTask = threadPoolExecutor.schedule(() -> {
            synchronized (this) {
                // Unlike the dispenser timeout, the session state is not consulted here.
                if (connectionTimeoutTask != null && selectedAccessController != null && StationConnectionState.SEARCH.equals(accessControllerState)) {
                    connectionTimeoutTask = null;
                    this.isConnecting = false;
                    AppLogManager.INSTANCE.error("Bluetooth service, timeout on connnect to access controller " + accessControllerId);
                    peripheralManager.stopAdvertizing();
                    peripheralManager.closeAllConnections();
                    accessControllerState = StationConnectionState.ERROR;
                    sessionState = StationConnectionState.ERROR;
                    gattServer.close();
                    delegate.onConnectivityStateChanged();
                    this.afterConnectAction = null;
                    this.afterConnectActionData = null;
                    if (afterConnectUserActionCallback != null) {
                        afterConnectUserActionCallback.completion(false);
                    }
                }
            }
        }, 60, TimeUnit.SECONDS);
    }

    /**
     * Applies live capabilities and receptacle states from the connected dispenser to its matching
     * station state, in place, and marks that state connected.
     */
    @Override
    public void onDispenserUpdate(int status, Capabilities capabilities, List<Receptacle> receptaclesState) {
        AppLogManager.INSTANCE.info("Bluetooth service Connected dispenser state update");
        if (connectedDispenser != null && localStation != null && localStation.getLocalState() != null) {
            for (DispenserState state : localStation.getLocalState().getDispensers()) {
                if (connectedDispenser.getLocalEntry()
                        .getDiscoveredDispenser()
                        .getNeropId()
                        .equalsIgnoreCase(state.getNeropId())) {
                    state.setCapabilities(capabilities);
                    state.setReceptacles(receptaclesState);
                    state.setLocalMode(LocalStationMode.connected);
                    // session is created at the same login that sets connectedDispenser, so it is
                    // normally present whenever this branch runs.
                    session.setDispenser(state);
                    connectedDispenser.setDispenserState(state);
                    break;
                }
            }
        }
        prepareBLEState();
    }


    /**
     * Pricings are copied only when the account has a customer with a billing method; otherwise an
     * empty list replaces the station's pricings. localStation and its local state must not be
     * null.
     */
    @Override
    public void onPricingsUpdate(List<Pricing> pricingList) {
        List<Pricing> pricings = new ArrayList<>();
        if (this.secureConnexionContext == null || this.secureConnexionContext.getAccount() == null
                || this.secureConnexionContext.getAccount().getCustomer() == null
                || this.secureConnexionContext.getAccount().getCustomer().getBillingMethod() == null) {
            // do nothing
        } else {
            this.secureConnexionContext.getAccount().getCustomer().getBillingMethod();
            for (Pricing pricing : pricingList) {
                pricings.add(pricing);
            }
        }
        localStation.setPricings(pricings);
        localStation.getLocalState().setPricings(pricings);
        delegate.onLocalStationStateUpdate();
    }

    @Override
    public void setSingleUsePaymtAuth(String paymtAuth) {

    }

    /**
     * The old state and refill step are captured before the overwrite so notifySessionUpdated can
     * detect a step change. With no session, the delegate still gets a call, with a null session
     * and an empty summary.
     */
    @Override
    public void refillContextUpdate(RefillContext refillContext) {
        this.refillContext = refillContext;
        SessionState oldSessionState = null;
        SessionStateEnum oldRefillStep = null;
        if (session != null) {
            oldSessionState = session.getState();
            oldRefillStep = session.getRefillStep();
            session.setState(refillContext.getState());
            session.setRequirePaymt(refillContext.isRequirePaymt());
        }
        notifySessionUpdated(oldSessionState, oldRefillStep);
    }

    /**
     * Turns each progress report into a fresh RefillState that merges the stored refill context
     * with the progress values, replaces the session's refill with it and writes it to history.
     */
    @Override
    public void refillProgressed(RefillProgress refillProgress) {

        if (session == null || refillId == null || refillContext == null) {
            return;
        }
        SessionState oldSessionState = session.getState();
        SessionStateEnum oldRefillStep = session.getRefillStep();

        RefillState refillState = new RefillState();
        refillState.setId(refillId);
        refillState.setGroupId(refillId);
        refillState.setEnergy(refillContext.getEnergy());
        refillState.setEnergyType(refillContext.getEnergyType().getName());

        refillState.setQuantity(refillProgress.getQuantity());
        refillState.setProgress(refillProgress.getProgress());
        refillState.setTotalQuantity(refillProgress.getTotalQuantity());
        refillState.setEstimatedFuelingTime(refillProgress.getEstimatedFuelingTime());
        refillState.setCanRetry(refillContext.isCanRetry());
        refillState.setHasStarted(refillContext.isHasStarted());
        refillState.setEndType(refillContext.getEndType());
        refillState.setEndError(refillContext.isEndError());

        // The flag comes from refillContextUpdate; the amount is the progress's total price in
        // localCurrency.
        if (this.session.isRequirePaymt()) {
            Charge groupCharge = new Charge();
            groupCharge.setCurrency(localCurrency);
            groupCharge.setAmount(refillProgress.getTotalPrice());
            refillState.setGroupCharge(groupCharge);
        }

        session.setRefill(refillState);
        // The vehicle info is replaced only when the report includes a state of charge; otherwise
        // the previous VehicleInfos stays.
        if (refillProgress.getSoc() != null) {
            VehicleInfos vehicleInfos = new VehicleInfos();
            vehicleInfos.setDescription(this.vehicleFromHRS);
            vehicleInfos.setQuantity(refillProgress.getVehicleQuantity());
            vehicleInfos.setPressure(refillProgress.getVehiclePressure());
            vehicleInfos.setSoc(refillProgress.getSoc());
            vehicleInfos.setTemperature(refillProgress.getVehicleTemperature());
            session.setVehicle(vehicleInfos);
        }


        // Every progress report is saved to history, and secureConnexionContext must not be null
        // here.
        dataStore.saveRefillInHistory(refillState, localStation, secureConnexionContext.getAccount());


        notifySessionUpdated(oldSessionState, oldRefillStep);
    }

    @Override
    public void vehicleDescriptionUpdate(VehicleDescription vehicle) {

        // The description is kept even without a session, so refillProgressed can attach it later.
        this.vehicleFromHRS = vehicle;
        if (session != null) {
            session.setVehicleFromHRS(vehicle);
            // The current state and step are passed as the old ones, so no step change is reported
            // unless the session state is null, in which case oldSessionState is null and the
            // change flag comes out true.
            notifySessionUpdated(session.getState(), session.getRefillStep());
        }
    }

    public Station getLocalStation() {
        return this.localStation;
    }


    /**
     * Stop running connection task
     */
    private synchronized void cancelConnectionTimeoutTask() {
        this.isConnecting = false;
        if (connectionTimeoutTask != null) {
            this.connectionTimeoutTask.cancel(true);
            connectionTimeoutTask = null;
        }
    }


    /**
     * Tells the delegate the session changed, with a summary flagging whether the refill step
     * changed and whether that step means the refill started, is ending or has ended.
     */
    private void notifySessionUpdated(SessionState oldSessionState, SessionStateEnum oldRefillStep) {
        SessionUpdateSummary summary = new SessionUpdateSummary();
        if (this.session != null) {
            SessionStateEnum currentRefillStep = this.session.getRefillStep();
            // The step counts as changed when there was no earlier session state, when exactly one
            // of the old and new steps is null, or when both exist and differ. For example,
            // inProgress to ending gives true and sets refillIsEnding, while null to null with a
            // known old state gives false.
            boolean refillStepChanged = oldSessionState == null || (oldRefillStep != null || currentRefillStep != null) && (oldRefillStep == null || currentRefillStep == null) || (oldRefillStep != null && !oldRefillStep.equals(
                    currentRefillStep));
            summary.setRefillStepChanged(refillStepChanged);
            if (refillStepChanged && currentRefillStep != null) {
                // Other enum values set only the changed flag.
                switch (currentRefillStep) {
                    case inProgress:
                        summary.setRefillHasStarted(true);
                        break;
                    case ending:
                        summary.setRefillIsEnding(true);
                        break;
                    case ended:
                        summary.setRefillHasDone(true);
                        break;
                }
            }
        }
        delegate.onSessionUpdate(session, summary);
    }


    /**
     * Merge gathered entities describing local station
     */
    void prepareBLEState() {
        if (localStation != null) {
            LocalStationMode localMode = connectedDispenser != null ? LocalStationMode.connected : LocalStationMode.viewing;
            List<DispenserState> dispenserStates = new ArrayList<>();
            DispenserState connectedState = null;
            for (Map.Entry<String, LocalDispenserEntry> entry : localDispensers.entrySet()) {
                DispenserState state;
                DiscoveredDispenser discoveredDispenser = entry.getValue().getDiscoveredDispenser();
                Dispenser dispenser = entry.getValue().getDispenser();
                // The connected dispenser keeps its live DispenserState, matched here against the
                // Dispenser detail's neropId. Every other dispenser gets a fresh viewing state
                // built from its discovery data.
                if (connectedDispenser != null && connectedDispenser.getDispenserState() != null && connectedDispenser.getLocalEntry()
                        .getDiscoveredDispenser()
                        .getNeropId()
                        .equalsIgnoreCase(dispenser.getNeropId())) {
                    state = connectedDispenser.getDispenserState();
                    connectedState = state;
                } else {
                    List<Receptacle> receptacles = new ArrayList<>();
                    // Only the energy and the state of each receptacle are copied.
                    for (Receptacle receptacle : discoveredDispenser.getReceptaclesStates()) {
                        Receptacle receptacle2 = new Receptacle();
                        receptacle2.setEnergy(receptacle.getEnergy());
                        receptacle2.setState(receptacle.getState());
                        receptacles.add(receptacle2);
                    }
                    state = new DispenserState();
                    state.setNeropId(entry.getKey());
                    state.setName(dispenser.getName());
                    state.setReceptacles(receptacles);
                    state.setLocalMode(LocalStationMode.viewing);
                }
                dispenserStates.add(state);
            }
            localDispenser = connectedState;
            StationState stationState = localStation.buildStationState(dispenserStates, localMode);
            localStation.setLocalState(stationState);
        } else {
            localDispenser = null;
        }

        delegate.onLocalStationStateUpdate();
    }


    /**
     * Returns null unless the context has a dispenser key with a token id. Otherwise it builds an
     * encrypted, signed token holding that id, a new challenge and an authorization.
     */
    private SecuredToken buildConnexionSecuredToken(AccountLocal account) {
        SecuredToken result = null;
        if (this.secureConnexionContext != null && secureConnexionContext.getDispenserKey() != null) {
            SecuredTokenDecrypted securedTokenDecrypted = new SecuredTokenDecrypted();
            if (secureConnexionContext.getDispenserKey().getToken() != null) {
                SecureConnexionInfos secureConnexionInfos = new SecureConnexionInfos();
                secureConnexionInfos.setId(secureConnexionContext.getDispenserKey().getToken());
                securedTokenDecrypted.setInfos(secureConnexionInfos);
            }


            AppLogManager.INSTANCE.debug("Bluetooth buildSecuredTokenDecrypted with id " + (securedTokenDecrypted.getInfos()
                    != null ? securedTokenDecrypted.getInfos().getId() : null));

            if (securedTokenDecrypted.getInfos() != null) {
                // create new challenge secret
                SecureRandom random = new SecureRandom();
                // Six random bytes are kept in the context; onSecuredTokenReceived later compares
                // the station's challenge response against them.
                byte[] challenge = new byte[6];
                random.nextBytes(challenge);
                secureConnexionContext.setChallenge(challenge);

                securedTokenDecrypted.getInfos().setChallenge(secureConnexionContext.getChallenge());
                // create Authorization
                byte[] authorization = delegate.getNeropAuthorisation(secureConnexionContext.getAccount());
                // The authorization bytes are turned into a String with the platform default
                // charset.
                securedTokenDecrypted.getInfos().setAuthorization(new String(authorization));

                result = buildSecuredToken(securedTokenDecrypted, false, true);
            }
        }
        return result;
    }

    /**
     * Needs a dispenser key in the context, because the token id is read from it without a null
     * check. The result carries no signature, unlike the connexion token.
     */
    private SecuredToken buildChallengeReponseSecuredToken(byte[] challengeResponse, boolean authorizationRequired) {
        SecuredTokenDecrypted securedTokenDecrypted = new SecuredTokenDecrypted();

        SecureConnexionInfos secureConnexionInfos = new SecureConnexionInfos();
        secureConnexionInfos.setId(secureConnexionContext.getDispenserKey().getToken());

        securedTokenDecrypted.setInfos(secureConnexionInfos);

        // create challenge reponse
        secureConnexionInfos.setChallengeResponse(challengeResponse);
        if (authorizationRequired) {
            // create simple Authorization
            byte[] authorization = delegate.makeSimpleJWSAuthorization(secureConnexionContext.getAccount());
            secureConnexionInfos.setAuthorization(new String(authorization));
        }
        return buildSecuredToken(securedTokenDecrypted, false, false);
    }

    /**
     * Returns null when the key lacks an AES key or has an empty one, when JSON writing fails, or
     * when aesEncrypt returns null.
     */
    private SecuredToken buildSecuredToken(SecuredTokenDecrypted decryptedToken, boolean withResponse, boolean withSignatureInTokenData) {
        SecuredToken result = null;

        if (secureConnexionContext.getDispenserKey() != null && secureConnexionContext.getDispenserKey()
                .getAesKey() != null && secureConnexionContext.getDispenserKey().getAesKey().length() > 0) {
            ObjectMapper mapper = new ObjectMapper();
            byte[] infosBytes;
            try {
                // The infos go to JSON, their Base64 becomes the "token" entry, and the optional
                // "signature" covers the same raw JSON bytes.
                infosBytes = mapper.writeValueAsBytes(decryptedToken.getInfos());
                Map<String, Object> tokenData = new HashMap<>();
                // Base64.DEFAULT wraps its output at 76 characters and ends it with a newline, and
                // those characters become part of the encrypted JSON.
                tokenData.put("token", Base64.encodeToString(infosBytes, Base64.DEFAULT));
                if (withSignatureInTokenData) {
                    byte[] signature = delegate.sign(infosBytes, secureConnexionContext.getAccount());
                    tokenData.put("signature", Base64.encodeToString(signature, Base64.DEFAULT));
                }
                // The key and the IV are both stored as Base64 in the context, so an IV must be
                // present whenever an AES key is.
                byte[] key = Base64.decode(secureConnexionContext.getDispenserKey().getAesKey(), Base64.DEFAULT);
                byte[] iv = Base64.decode(secureConnexionContext.getDispenserKey().getAesIV().getBytes(), Base64.DEFAULT);
                EncryptionData encryption = EncryptionTool.aesEncrypt(mapper.writeValueAsBytes(tokenData), key, iv);
                if (encryption != null) {
                    result = new SecuredToken();
                    // The token's id stays readable beside the secret, which is the Base64 of the
                    // ciphertext.
                    result.setId(decryptedToken.getInfos().getId());
                    result.setSecret(Base64.encodeToString(encryption.getEncrypted(), Base64.DEFAULT));
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /*****************************************************
     * GETTERS
     * *****************************************************/

    public StationConnectionState getNetworkState() {
        return networkState;
    }

    public StationConnectionState getDispenserState() {
        return dispenserState;
    }

    public StationConnectionState getSessionState() {
        return sessionState;
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes this service's state.
     */
    public Map<String, LocalDispenserEntry> getLocalDispensers() {
        return localDispensers;
    }

    public Session getSession() {
        return this.session;
    }

    public DispenserState getLocalDispenser() {
        return localDispenser;
    }

    public ConnectedDispenser getConnectedDispenser() {
        return connectedDispenser;
    }

    /**
     * Returns the same object as getSession.
     */
    @Override
    public Session getActiveSession() {
        return session;
    }


    /**
     * Layout: a leading byte 0x01, then the brand-model raw value as a two-byte big-endian short,
     * then the vehicle id's bytes in the default charset. For example, a raw value of 258 gives
     * 0x01 0x01 0x02 before the id, and values above 32767 keep only their low two bytes.
     */
    public byte[] getVehicleData(Vehicle vehicle) {
        byte[] result = null;
        if (vehicle != null) {
            VehicleBrandModel vehicleBrandModel = vehicle.getVehicleBrandModel();
            ByteBuffer brandModel = ByteBuffer.allocate(2);
            brandModel.putShort(new Integer(vehicleBrandModel.getRawValue()).shortValue());
            byte[] brandModelData = brandModel.array();
            byte[] magicData = new byte[]{0x01};
            result = ArrayUtils.concatByteArrays(magicData, brandModelData, vehicle.getId().getBytes());
        }
        return result;
    }


    /**
     * Sends a 'none' user action with no payload and no callback, and only while a dispenser is
     * connected.
     */
    public void sendWatchDog() {
        if (connectedDispenser != null) {
            peripheralManager.sendUserAction(UserAction.none, null, null);
        }
    }

}
