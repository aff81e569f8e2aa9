/*
 * Runs the phone as the Bluetooth LE GATT server side of a NEROP session. startAdvertizing
 * registers a fresh NEROPBLEDeviceService on the given server, onServiceAdded marks it ready and
 * starts connectable advertising, and the first central to connect stops advertising and gets its
 * own DispenserCentralContext. Centrals drive the session by writing characteristics: writes to
 * the connection-state characteristic move the per-central state and trigger challenge or token
 * handling, while other writes are decoded by BLEDataMapper and passed to the delegate. Outgoing
 * payloads go out as successive TX notifications, each released by onNotificationSent, and user
 * actions are completed by the central's result write or by a 60-second timeout. init must run
 * first, since it supplies the adapter, delegate and executor.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.api.ble.BLEDataMapper;
import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.ble.UserActionCallback;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.Capabilities;
import com.calnorex.mobile.app.api.pojo.Pricing;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillContext;
import com.calnorex.mobile.app.api.pojo.RefillProgress;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.calnorex.mobile.app.api.pojo.VehicleDescription;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.util.JSONUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.util.Arrays;

/**
 * Peripheral Manager for NEROP Protocol
 */

public class FDBLEPeripheralManager extends BluetoothGattServerCallback {
    /**
     * Receives every decoded event and is asked to answer station challenges.
     */
    private FDBLEPeripheralManagerDelegate delegate;
    /**
     * Non-null once an advertising start has been requested; stopAdvertizing and
     * stopPreviousAdvertizeAndStartNew pass it to the advertiser to stop that run.
     */
    private AdvertiseCallback advertisingCallback;
    /**
     * Service of the current session; many callbacks check it for null because stop and
     * closeAllConnections clear it.
     */
    private NEROPBLEDeviceService neropService;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGattServer gattServer;
    /**
     * One context per connected central, holding its connection state, RX data and pending TX
     * chunks; replaced with an empty map by each startAdvertizing.
     */
    private Map<BluetoothDevice, DispenserCentralContext> centralsContext = new HashMap<>();
    /**
     * Pending user-action callbacks keyed by the decimal string of the action's raw value, so at
     * most one callback per action kind is kept. The map is synchronized because the timeout task
     * runs on the executor thread while results arrive through GATT callbacks.
     */
    private Map<String, UserActionCallback> userActionsCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Set when a prepared write arrives and cleared in onExecuteWrite.
     */
    private BluetoothGattCharacteristic longWriteCharacteristic = null;
    private byte[] securedToken = null;
    /**
     * Single-thread scheduler, created in init, that runs the 60-second user-action timeouts.
     */
    private ScheduledThreadPoolExecutor threadPoolExecutor;

    /**
     * Must be called before sendUserAction, which schedules its timeout on the executor created
     * here.
     */
    public void init(BluetoothAdapter bluetoothAdapter, FDBLEPeripheralManagerDelegate delegate) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.delegate = delegate;
        threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * Advertising is stopped and connections are cancelled while neropService is still set, so
     * closeAllConnections can remove its GATT service. shutdown() still lets already scheduled
     * timeouts fire under the executor's default policy, but a later sendUserAction is rejected
     * until init runs again.
     */
    public void stop() {
        Log.i("FDBluetoothService", "PeripheralManager STOP");
        stopAdvertizing();
        closeAllConnections();
        neropService = null;
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Resets the per-central map and the callback cache before building the session's service, so
     * contexts and callbacks of a previous session are dropped; their pending timeouts keep the
     * old cache. Advertising does not start here: the service is only added to the server, and
     * doAdvertize runs once onServiceAdded confirms it. userAccount must carry a NEROP account,
     * whose authority type and id go into the service.
     */
    public void startAdvertizing(String sessionId, SecureConnexionTarget target, AccountLocal userAccount, SecuredToken securedToken, UserAction userAction, byte[] userActionOptionData, BluetoothGattServer gattServer) {
        this.gattServer = gattServer;
        this.centralsContext = new HashMap<>();
        this.userActionsCache = Collections.synchronizedMap(new HashMap<>());
        AppLogManager.INSTANCE.info("Bluetooth peripheral will startAdvertizing for " + sessionId);

        NEROPBLEDeviceService deviceService = new NEROPBLEDeviceService(sessionId, target, userAccount.getNeropAccount().getAuthorityType(), userAccount.getNeropAccount().getAuthorityId(), securedToken, userAction, userActionOptionData);
        stopPreviousAdvertizeAndStartNew(deviceService);
    }

    /**
     * The advertiser is looked up only on API 21+ and may be null, for example when Bluetooth is
     * off. The callback is cleared in every case, so a second call does nothing.
     */
    public void stopAdvertizing() {
        if (this.advertisingCallback != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                if (bluetoothLeAdvertiser != null) {
                    bluetoothLeAdvertiser.stopAdvertising(this.advertisingCallback);
                }
            }
            this.advertisingCallback = null;
        }
    }

    /**
     * Serializes the token to JSON bytes and queues them as TX chunks; after the last chunk the
     * central is notified of the state challengeResponseSended.
     */
    public void sendSecuredTokenResponse(SecuredToken securedToken, DispenserCentralContext context) {
        byte[] data = JSONUtil.objectToBytes(securedToken);
        AppLogManager.INSTANCE.info("Bluetooth peripheral will send secured token  response " + data.length);
        sendTXData(data, ConnectionState.challengeResponseSended, context);
    }

    /**
     * Cancels every known central but does not clear centralsContext itself. Removing the service
     * and clearing neropService makes later callbacks that check neropService ignore the old
     * session.
     */
    public void closeAllConnections() {
        for (BluetoothDevice device : centralsContext.keySet()) {
            gattServer.cancelConnection(device);
        }
        if (neropService != null) {
            this.gattServer.removeService(neropService.getGattService());
            neropService = null;
        }
        Log.i("FDBluetoothService", "PeripheralManager closeAllConnections");
    }

    public void sendUserAction(UserAction userAction, UserActionCallback callback) {
        sendUserAction(userAction, null, callback);
    }

    /**
     * Only the first context in centralsContext is addressed, which with a single connected
     * central is that central. With no central nothing happens and the callback is never called.
     * The callback is stored before notifying, so a quick result write still finds it. The local
     * actionsCache keeps the timeout tied to the map it registered in, even if startAdvertizing
     * swaps userActionsCache.
     */
    public void sendUserAction(final UserAction userAction, final byte[] userActionData, UserActionCallback callback) {
        Collection<DispenserCentralContext> contexts = centralsContext.values();
        if (!contexts.isEmpty()) {
            DispenserCentralContext context = contexts.iterator().next();
            final String actionId = "" + userAction.getRawValue();
            final Map<String, UserActionCallback> actionsCache = userActionsCache;
            actionsCache.put(actionId, callback);
            threadPoolExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    UserActionCallback userActionCallback = null;
                    // Holding the synchronized map's own lock makes the identity check and the
                    // removal one step. A result write and this timeout therefore never both
                    // complete the same callback, and a later call for the same action, which
                    // replaced the callback, is not completed by this older timeout.
                    synchronized (actionsCache) {
                        if (actionsCache.get(actionId) == callback) {
                            userActionCallback = actionsCache.remove(actionId);
                        }
                    }
                    if (userActionCallback != null) {
                        // Reports failure when no matching result write arrived within 60 seconds.
                        userActionCallback.completion(false);
                    }
                }
            }, 60, TimeUnit.SECONDS);

            // The payload is the action's raw value encoded by BLEDataMapper, followed by the
            // optional extra bytes.
            byte[] data = BLEDataMapper.dataFromInteger(userAction.getRawValue());

            if (userActionData != null) {
                data = Arrays.concatenate(data, userActionData);
            }

            // With no service, nothing is notified, yet the callback stays registered and its
            // timeout will report false.
            if (neropService != null) {
                neropService.charAction.setValue(data);
                gattServer.notifyCharacteristicChanged(context.getCentral(), neropService.charAction, true);
            }
        }
    }

    /**
     * Requires neropService to be set; its reset runs before its UUID is advertised again.
     */
    public void retryToAdvertize() {
        neropService.reset();
        doAdvertize();
    }


    //PRIVATE METHOD

    private void updateConnectionState(ConnectionState newState, DispenserCentralContext context) {
        // Stores the new state in the context, then mirrors it into the connection-state
        // characteristic and notifies the central, so reads and notifications report the same
        // value.
        context.setConnectionState(newState);
        neropService.charConnexionState.setValue(BLEDataMapper.dataFromInteger(context.getConnectionState().getRawValue()));
        gattServer.notifyCharacteristicChanged(context.getCentral(), neropService.charConnexionState, true);
    }


    /**
     * Takes the RX bytes gathered from TX writes as the station's challenge and clears them, so
     * the next message starts empty. A null answer from the delegate sends nothing and leaves the
     * state unchanged; otherwise the answer goes out as TX chunks and the state authorizeSended
     * follows the last chunk.
     */
    private void doChallenge(DispenserCentralContext context) {
        System.out.println("doChallenge");

        byte[] challenge = context.getRxData();
        context.setRxData(null);
        byte[] challengeResponse = delegate.verifyStationChallenge(challenge, context.getTarget());
        System.out.println("challengeResponse = " + challengeResponse);

        if (challengeResponse != null) {
            sendTXData(challengeResponse, ConnectionState.authorizeSended, context);
        }
    }

    /**
     * Replaces any TX in progress for this central. The target state waits in the context and is
     * announced only after readBuffer has run out of chunks.
     */
    private void sendTXData(byte[] txData, ConnectionState newConnectionState, DispenserCentralContext context) {
        context.setTxData(txData);
        context.createRxBuffer(txData);
        context.setTxConnectionState(newConnectionState);
        sendNextTXData(context);
    }

    /**
     * One notification at a time: each next chunk, and after the last one the new connection state,
     * is sent from onNotificationSent.
     */
    private void sendNextTXData(DispenserCentralContext context) {
        byte[] buff = context.readBuffer();

        // A null chunk means all data for this central has been sent.
        if (buff != null) {
            neropService.charTX.setValue(buff);
            Log.i("FDBluetooth", "notifyCharacteristicChanged for TX DATA " + buff.length);
            gattServer.notifyCharacteristicChanged(context.getCentral(), neropService.charTX, true);
        } else if (context.getTxConnectionState() != null) {
            ConnectionState newConnectionState = context.getTxConnectionState();
            // Clearing the pending state first means the onNotificationSent that follows this
            // state notification finds nothing left to send, which ends the chain.
            context.setTxConnectionState(null);
            updateConnectionState(newConnectionState, context);
        }
    }

    /**
     * Parses the accumulated RX bytes as a JSON SecuredToken with Jackson, hands it to the
     * delegate, then signals a challenge. RX data is cleared before parsing, so unparsable bytes
     * are discarded, and any exception is reported as an authorization failure.
     */
    private void doSecuredTokenReceivedAfterAuthorization(DispenserCentralContext context) {
        Log.i("FDBluetooth", "doSecuredTokenReceivedAfterAuthorization");
        try {

            ObjectMapper mapper = new ObjectMapper();
            byte[] rxData = context.getRxData();
            context.setRxData(null);

            SecuredToken receivedToken = mapper.readValue(rxData, SecuredToken.class);
            delegate.onSecuredTokenReceived(receivedToken, context);
            delegate.onDispenserChallenge();


        } catch (Exception je) {
            Log.e("FDBluetooth", "Failed to parse JSON Secure token in RX Data", je);
            delegate.onDispenserAuthorizationFailed();
        }
    }

    /**
     * Same steps as doSecuredTokenReceivedAfterAuthorization; this one is reached from the state
     * tokenChallengeSended, the other from secureTokenSended.
     */
    private void doSecuredTokenReceivedForChallenge(DispenserCentralContext context) {
        Log.i("FDBluetooth", "doSecuredTokenReceivedForChallenge");
        try {

            ObjectMapper mapper = new ObjectMapper();
            byte[] rxData = context.getRxData();
            context.setRxData(null);

            SecuredToken receivedToken = mapper.readValue(rxData, SecuredToken.class);

            delegate.onSecuredTokenReceived(receivedToken, context);
            delegate.onDispenserChallenge();

        } catch (Exception je) {
            Log.e("FDBluetooth", "Failed to parse JSON Secure token in RX Data", je);
            delegate.onDispenserAuthorizationFailed();
        }
    }

    /**
     * Stops a running advertisement and removes every registered service with the new service's
     * UUID, iterating over a copy so the removals cannot affect the loop.
     */
    private void stopPreviousAdvertizeAndStartNew(NEROPBLEDeviceService service) {
        if (this.advertisingCallback != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                bluetoothLeAdvertiser.stopAdvertising(this.advertisingCallback);
            }
        }

        List<BluetoothGattService> services = gattServer.getServices();
        for (BluetoothGattService serv : new ArrayList<>(services)) {
            if (serv.getUuid().equals(service.getUuid())) {
                gattServer.removeService(serv);
            }
        }

        doStartAdvertize(service);
    }

    /**
     * Adding a service completes asynchronously; advertising begins in onServiceAdded, which
     * requires this service to still be waiting.
     */
    private void doStartAdvertize(NEROPBLEDeviceService newNeropService) {
        this.neropService = newNeropService;
        Log.i("FDBluetoothService", "neropService is now setted with " + this.neropService);

        this.gattServer.addService(this.neropService.getGattService());
    }

    /**
     * Advertises only the service UUID, without the device name, in low-latency, high-power,
     * connectable mode so centrals can find the session and connect. The service is marked
     * advertizing only when the stack reports success. On failure the error code is only logged,
     * and with no advertiser nothing happens.
     */
    private void doAdvertize() {
        BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (bluetoothLeAdvertiser != null) {

            ParcelUuid pUuid = new ParcelUuid(this.neropService.getUuid());
            AdvertiseData data = new AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .addServiceUuid(pUuid)
                    .build();

            AdvertiseSettings advertisingSettings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(true)
                    .build();

            this.advertisingCallback = new AdvertiseCallback() {
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    AppLogManager.INSTANCE.info("Bluetooth peripheral Advertising onStartSuccess");
                    super.onStartSuccess(settingsInEffect);
                    neropService.setState(PeripheralServiceState.advertizing);
                }

                @Override
                public void onStartFailure(int errorCode) {
                    AppLogManager.INSTANCE.error("Bluetooth peripheral Advertising onStartFailure: " + errorCode);
                    super.onStartFailure(errorCode);
                }
            };

            bluetoothLeAdvertiser.startAdvertising(advertisingSettings, data, advertisingCallback);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        super.onConnectionStateChange(device, status, newState);
        AppLogManager.INSTANCE.info("Bluetooth peripheral onConnectionStateChange " + device.getAddress() + " " + status + " " + newState);
        // Connection events are ignored while no session service is set.
        if (neropService != null) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // Advertising stops at the first connection; a device that reconnects keeps its
                // existing context.
                stopAdvertizing();
                DispenserCentralContext context = centralsContext.get(device);
                if (context == null) {
                    // A new central starts from the service's initial connection state, target and
                    // initial action.
                    ConnectionState state = neropService.getInitialConnectionState();
                    context = new DispenserCentralContext(device, neropService.getTarget(), state, neropService.getInitialAction());
                    centralsContext.put(device, context);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                // Comparing sizes tells whether this device was tracked. The delegate hears of a
                // quit only when the last tracked central leaves, for example 1 before and 0
                // after, and not for an unknown device (0 and 0); in that case centralContext is
                // the removed entry.
                int sizeBefore = centralsContext.size();
                DispenserCentralContext centralContext = centralsContext.remove(device);
                int sizeAfter = centralsContext.size();

                if (sizeAfter < 1 && sizeBefore > sizeAfter) {
                    if (SecureConnexionTarget.dispenser.equals(centralContext.getTarget())) {
                        delegate.onDispenserQuit();
                    } else if (SecureConnexionTarget.accessController.equals(centralContext.getTarget())) {
                        delegate.onAccessControllersQuit();
                    }
                }
            }
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, final BluetoothGattCharacteristic characteristic) {

        Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " offset=" + offset);
        // Reads from a device without a context get no response at all.
        final DispenserCentralContext context = centralsContext.get(device);

        if (context != null) {
            // Protocol id and authority are answered from the values held in the characteristics
            // themselves.
            if (characteristic.getUuid().equals(neropService.charProtocolId.getUuid()) || characteristic.getUuid().equals(neropService.charAuthority.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
                Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " has sent success");
            } else if (characteristic.getUuid().equals(neropService.charConnexionState.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, BLEDataMapper.dataFromInteger(context.getConnectionState().getRawValue()));
                Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " has sent success");
            } else if (characteristic.getUuid().equals(neropService.charTX.getUuid())) {

                // TX reads return no value. When the central is in state token and the service
                // holds a token, this read starts sending that token as TX chunks, ending with the
                // state tokenSended.
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " has sent success");
                neropService.charTX.setValue((byte[]) null);

                if (neropService.getSecuredToken() != null && ConnectionState.token.equals(context.getConnectionState())) {
                    sendTXData(JSONUtil.objectToBytes(neropService.getSecuredToken()), ConnectionState.tokenSended, context);
                }
            } else if (characteristic.getUuid().equals(neropService.charAction.getUuid())) {

                // Answers with the context's user action bytes, not the characteristic's stored
                // value.
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, context.getUserAction());

                Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " has sent success");
            } else {
                // Any other characteristic is answered with success and no value.
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                Log.i("FDBluetoothService", "onCharacteristicReadRequest " + characteristic.getUuid() + " has sent success NULLLL");
            }
        } else {
            Log.e("FDBluetoothService", "onCharacteristicReadRequest but device is not connected !" + characteristic.getUuid());
        }
    }

    /**
     * Dispatches on the characteristic UUID. Every branch answers success when a response is
     * requested, except a rejected connection-state write. Writes from an unknown central, or
     * while no session is set, are still acknowledged with success but otherwise ignored.
     */
    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " preparedWrite=" + preparedWrite + " offset=" + offset + " " + value.length + " responseNeeded=" + responseNeeded);

        final DispenserCentralContext context = centralsContext.get(device);

        if (context != null && neropService != null) {

            if (preparedWrite) {
                // Marks that a prepared write is under way; the chunk itself is handled below like
                // a normal write.
                longWriteCharacteristic = characteristic;
            }

            if (characteristic.getUuid().equals(neropService.charConnexionState.getUuid())) {

                int wasSuccess = BluetoothGatt.GATT_SUCCESS;

                // Unknown codes and a write of the state already held are both rejected with
                // GATT_FAILURE, so a repeated write does not run that state's action twice.
                ConnectionState newConnectionState = ConnectionState.byRawValue(BLEDataMapper.getUnsignedInt8(value));
                if (newConnectionState != null && !context.getConnectionState().equals(newConnectionState)) {
                    context.setConnectionState(newConnectionState);
                    Log.i("FDBluetoothService", requestId + " newConnectionState = " + newConnectionState.name());
                } else {
                    wasSuccess = BluetoothGatt.GATT_FAILURE;
                }

                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, wasSuccess, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                // State actions run after the response has been sent, so the central is not kept
                // waiting for challenge or token handling.
                if (wasSuccess == BluetoothGatt.GATT_SUCCESS) {

                    // In state ready the central counts as logged in, and the delegate callback is
                    // chosen by the session target.
                    if (ConnectionState.ready.equals(context.getConnectionState())) {

                        if (SecureConnexionTarget.dispenser.equals(neropService.getTarget())) {
                            delegate.onDispenserLoggedIn();
                        }

                        if (SecureConnexionTarget.accessController.equals(neropService.getTarget())) {
                            delegate.onAccessControllerLoggedIn();
                        }

                    } else if (ConnectionState.authorizeFailed.equals(context.getConnectionState())) {
                        delegate.onDispenserAuthorizationFailed();
                    } else if (ConnectionState.challengeSended.equals(context.getConnectionState())) {
                        // The challenge reply is started first, then the delegate is told that a
                        // challenge took place.
                        doChallenge(context);
                        delegate.onDispenserChallenge();
                    } else if (ConnectionState.tokenChallengeSended.equals(context.getConnectionState())) {
                        doSecuredTokenReceivedForChallenge(context);
                    } else if (ConnectionState.secureTokenSended.equals(context.getConnectionState())) {
                        doSecuredTokenReceivedAfterAuthorization(context);
                    }
                }
            } else if (characteristic.getUuid().equals(neropService.charActionResult.getUuid())) {

                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                // Byte 0 is the action id and byte 1 the result, and only 0x01 counts as success.
                // A result for an action with no pending callback, for example after its timeout
                // fired, is dropped.
                int userActionId = BLEDataMapper.getUnsignedInt8(new byte[]{value[0]});
                int result = BLEDataMapper.getUnsignedInt8(new byte[]{value[1]});

                UserAction userAction = UserAction.byRawValue(userActionId);
                if (userAction != null) {
                    UserActionCallback callback = userActionsCache.remove("" + userAction.getRawValue());
                    if (callback != null) {
                        callback.completion(result == 0x01);
                    }
                }

            } else if (characteristic.getUuid().equals(neropService.charTX.getUuid())) {

                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                // TX writes only accumulate; the message is consumed when a later connection-state
                // write selects challenge or token handling.
                context.appendRxData(value);

            } else if (characteristic.getUuid().equals(neropService.charDispenserState.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                // Byte 0 is read as an unsigned station value and byte 1 as capability bits; bytes
                // 2 to 6 are not used here. Receptacles are read as pairs (ft, fs) from index 7,
                // and the bound value.length - 1 keeps a + 1 in range: an 11-byte value gives
                // pairs at 7-8 and 9-10, while a 10-byte value gives only 7-8 and its last byte is
                // ignored. Pairs whose first byte is zero, and pairs Receptacle.fromRawData
                // rejects, are skipped.
                int globalStation = BLEDataMapper.getUnsignedInt8(new byte[]{value[0]});
                Capabilities capabilities = BLEDataMapper.capabilities(value[1]);
                List<Receptacle> receptacles = new ArrayList<>();
                for (int a = 7; a < value.length - 1; a = a + 2) {

                    int ft = 0x000000FF & ((int) value[a]);
                    int fs = 0x000000FF & ((int) value[a + 1]);
                    if (ft > 0) {
                        Receptacle receptacle = Receptacle.fromRawData(ft, fs);
                        if (receptacle != null) {
                            receptacles.add(receptacle);
                        }
                    }

                }

                delegate.onDispenserUpdate(globalStation, capabilities, receptacles);

            } else if (characteristic.getUuid().equals(neropService.charPricings.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                List<Pricing> pricings = BLEDataMapper.pricings(value);
                delegate.onPricingsUpdate(pricings);

            } else if (characteristic.getUuid().equals(neropService.charRefillId.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                // Decoded with the platform default charset.
                String refillId = new String(value);
                delegate.refillIdUpdate(refillId);

            } else if (characteristic.getUuid().equals(neropService.charRefillProgression.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                RefillProgress refillProgress = BLEDataMapper.refillProgress(value);
                delegate.refillProgressed(refillProgress);

            } else if (characteristic.getUuid().equals(neropService.charRefillContext.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                RefillContext refillContext = BLEDataMapper.refillContext(value);
                delegate.refillContextUpdate(refillContext);

            } else if (characteristic.getUuid().equals(neropService.charVehicleDescription.getUuid())) {
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }

                VehicleDescription vehicleDescription = BLEDataMapper.vehicleDescription(value);
                delegate.vehicleDescriptionUpdate(vehicleDescription);

            } else {
                // Unknown characteristics are logged but still acknowledged with success.
                Log.e("FDBluetoothService", "onCharacteristicWriteRequest on unknwown characteristic !" + characteristic.getUuid());
                if (responseNeeded) {
                    boolean responseWasSended = gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                    Log.i("FDBluetoothService", requestId + " onCharacteristicWriteRequest " + characteristic.getUuid() + " sendResponse " + responseWasSended);
                }
            }
        } else {
            Log.e("FDBluetoothService", "onCharacteristicWriteRequest but device is not connected !" + characteristic.getUuid());
            // The response uses offset 0 rather than the request's offset.
            if (responseNeeded) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
            }
        }

    }


    /**
     * Acknowledges the execute or cancel of a prepared write with success, whatever execute is,
     * and clears the prepared-write marker. The data was already handled as each prepared chunk
     * arrived.
     */
    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        Log.i("FDBluetoothService", requestId + " onExecuteWrite " + execute);

        gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);

        if (longWriteCharacteristic != null && neropService != null) {
            final DispenserCentralContext context = centralsContext.get(device);
        }
        longWriteCharacteristic = null;
    }

    /**
     * Each finished notification releases the next TX chunk or the pending state for that central,
     * which is what paces sendNextTXData.
     */
    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        super.onNotificationSent(device, status);
        DispenserCentralContext context = centralsContext.get(device);
        if (context != null && neropService != null) {
            sendNextTXData(context);
        }
    }

    /**
     * Passes the negotiated MTU to the central's context as its maximum update value length; MTU
     * changes for untracked devices are ignored.
     */
    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        AppLogManager.INSTANCE.info("Bluetooth peripheral onMtuChanged " + mtu);
        super.onMtuChanged(device, mtu);
        DispenserCentralContext deviceContext = this.centralsContext.get(device);
        if (deviceContext != null) {
            deviceContext.setMaximumUpdateValueLength(mtu);
        }
    }


    /**
     * Acts only for the current session's service while it is still waiting, so a duplicate or
     * unrelated service callback does not restart advertising. Before API 21 the service is marked
     * ready but no advertising starts.
     */
    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        super.onServiceAdded(status, service);
        AppLogManager.INSTANCE.info("Bluetooth peripheral service added " + service.getUuid());
        if (neropService.getUuid().equals(service.getUuid()) && PeripheralServiceState.waiting.equals(neropService.getState())) {
            neropService.setState(PeripheralServiceState.ready);
            if (Build.VERSION.SDK_INT >= 21) {
                doAdvertize();
            }
        }
    }

}
