/*
 * Builds one primary GATT service definition for either a dispenser or an access controller
 * target. The constructor derives every UUID by appending a ten-character part to a
 * target-specific pattern. It creates each characteristic with its read or write properties and
 * sets initial values on the protocol, authority, connection-state and user-action characteristics
 * from its arguments. Six dispenser-data characteristics are added only for the dispenser target.
 * A state field, waiting at the end of construction, is shared with the package and moved by reset
 * and setState.
 */
package com.calnorex.mobile.app.api.ble.peripheral;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calnorex.mobile.app.api.ble.BLEDataMapper;
import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.constants.AuthorityType;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.SecuredToken;

import java.util.UUID;

import org.bouncycastle.util.Arrays;

public class NEROPBLEDeviceService {

    /**
     * Joined as NEROP_1 and set read-only on the protocol characteristic, so changing either value
     * changes what a central reads there.
     */
    private static final String PROTOCOL_ID = "NEROP";
    private static final int PROTOCOL_VERSION = 1;
    private static final int PROTOCOL_CLIENT_ID = 1;

    /**
     * Each part is ten characters, what a pattern lacks to complete the UUID's twelve-character
     * last group, so characteristics share the service's prefix.
     */
    public static final String CHARACTERISTIC_PROTOCOL_ID_UUID_PART = "0000000001";
    public static final String CHARACTERISTIC_AUTHORITY_UUID_PART = "0000000011";
    public static final String CHARACTERISTIC_CONNECTION_STATE_UUID_PART = "0000000100";
    public static final String CHARACTERISTIC_DISPENSER_STATE_UUID_PART = "0000000200";
    public static final String CHARACTERISTIC_DISPENSER_PRICINGS_UUID_PART = "0000000201";
    public static final String CHARACTERISTIC_REFILL_ID_UUID_PART = "0000000202";
    public static final String CHARACTERISTIC_REFILL_CONTEXT_UUID_PART = "0000000203";
    public static final String CHARACTERISTIC_REFILL_PROGRESS_UUID_PART = "0000000204";
    public static final String CHARACTERISTIC_VEHICLE_UUID_PART = "0000000205";
    public static final String CHARACTERISTIC_USER_ACTION_UUID_PART = "0000000300";
    public static final String CHARACTERISTIC_USER_ACTION_RESULT_UUID_PART = "0000000301";
    public static final String CHARACTERISTIC_TX_UUID_PART = "0000001001";

    /**
     * Both patterns are 26 characters and differ only in their last two, so the same part or
     * targetId gives distinct UUIDs per target.
     */
    private final static String SERVICE_DISPENSER_UUID_PATTERN = "6e65726f-7064-6576-6963-65";
    private final static String SERVICE_ACCESS_CONTROLLER_UUID_PATTERN = "6e65726f-7064-6576-6963-64";


    private UUID uuid;
    private BluetoothGattService gattService;
    /**
     * Package-private, so classes in this package can read and change it directly as well as
     * through setState.
     */
    PeripheralServiceState state;
    private SecureConnexionTarget target;

    /**
     * Computed once in the constructor from the target's pattern, so instances with different
     * targets hold different values here.
     */
    public final UUID CHARACTERISTIC_PROTOCOL_ID_UUID;
    BluetoothGattCharacteristic charProtocolId;

    public final UUID CHARACTERISTIC_AUTHORITY_UUID;
    BluetoothGattCharacteristic charAuthority;

    public final UUID CHARACTERISTIC_CONNECTION_STATE_UUID;
    BluetoothGattCharacteristic charConnexionState;
    /**
     * Also decides initialConnectionState: token when non-null, none otherwise.
     */
    private SecuredToken securedToken;
    private ConnectionState initialConnectionState;

    public final UUID CHARACTERISTIC_DISPENSER_STATE_UUID;
    public final UUID CHARACTERISTIC_DISPENSER_PRICINGS_UUID;
    public final UUID CHARACTERISTIC_REFILL_ID_UUID;
    public final UUID CHARACTERISTIC_REFILL_CONTEXT_UUID;
    public final UUID CHARACTERISTIC_REFILL_PROGRESS_UUID;
    public final UUID CHARACTERISTIC_VEHICLE_UUID;
    /**
     * Only created for the dispenser target; for an access controller these six stay null, so code
     * reading them should check getTarget first.
     */
    BluetoothGattCharacteristic charDispenserState;
    BluetoothGattCharacteristic charPricings;
    BluetoothGattCharacteristic charRefillId;
    BluetoothGattCharacteristic charRefillContext;
    BluetoothGattCharacteristic charRefillProgression;
    BluetoothGattCharacteristic charVehicleDescription;

    public final UUID CHARACTERISTIC_USER_ACTION_UUID;
    BluetoothGattCharacteristic charAction;
    private byte[] initialAction;

    public final UUID CHARACTERISTIC_USER_ACTION_RESULT_UUID;
    BluetoothGattCharacteristic charActionResult;


    public final UUID CHARACTERISTIC_TX_UUID;
    BluetoothGattCharacteristic charTX;


    /**
     * securedToken, initialUserAction and resultData may be null; target and authorityType are
     * dereferenced, so null for either throws NullPointerException.
     */
    public NEROPBLEDeviceService(String targetId, SecureConnexionTarget target, AuthorityType authorityType, String authority, SecuredToken securedToken, UserAction initialUserAction, byte[] resultData ) {
        String servicePattern;
        // Only accessController picks its own pattern; with the two declared constants, default
        // means dispenser.
        switch (target){
            case accessController:  servicePattern =  SERVICE_ACCESS_CONTROLLER_UUID_PATTERN;
                break;
            default:                servicePattern =  SERVICE_DISPENSER_UUID_PATTERN;
                break;
        }


        // Pattern plus targetId must parse as a UUID, so targetId is expected to be the ten hex
        // characters ending the last group; otherwise UUID.fromString throws and nothing is built.
        uuid = UUID.fromString(servicePattern + targetId);
        gattService = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        this.target = target;

        CHARACTERISTIC_PROTOCOL_ID_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_PROTOCOL_ID_UUID_PART);
        // For this ASCII text the default charset gives the seven bytes of NEROP_1.
        byte[] protocolBytes = (PROTOCOL_ID+"_"+PROTOCOL_VERSION).getBytes();
        charProtocolId  = new BluetoothGattCharacteristic(CHARACTERISTIC_PROTOCOL_ID_UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
        charProtocolId.setValue(protocolBytes);
        this.gattService.addCharacteristic(charProtocolId);

        CHARACTERISTIC_AUTHORITY_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_AUTHORITY_UUID_PART);
        // Raw value and authority joined by an underscore: stationOperator with authority abc
        // gives 2_abc, and a null authority gives 2_null through string concatenation.
        byte[] authoritiesBytes = (authorityType.getRawValue()+"_"+authority).getBytes();
        charAuthority = new BluetoothGattCharacteristic(CHARACTERISTIC_AUTHORITY_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        charAuthority.setValue(authoritiesBytes);
        this.gattService.addCharacteristic(charAuthority);

        //Connection state characteristic
        CHARACTERISTIC_CONNECTION_STATE_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_CONNECTION_STATE_UUID_PART);
        // Readable and writable, so a central can read the initial connection state and write a
        // new one.
        charConnexionState = new BluetoothGattCharacteristic(CHARACTERISTIC_CONNECTION_STATE_UUID,
                                       BluetoothGattCharacteristic.PROPERTY_WRITE |
                                        BluetoothGattCharacteristic.PROPERTY_READ,
                                        BluetoothGattCharacteristic.PERMISSION_READ |
                                        BluetoothGattCharacteristic.PERMISSION_WRITE);
        this.securedToken = securedToken;
        if(securedToken != null) {
            this.initialConnectionState = ConnectionState.token;
        } else {
            this.initialConnectionState = ConnectionState.none;
        }
        // byteValue keeps only the low eight bits of the raw value, so a raw value of 256 would be
        // stored as 0.
        charConnexionState.setValue(new byte[]{new Integer( initialConnectionState.getRawValue() ).byteValue()});
        this.gattService.addCharacteristic(charConnexionState);

        // These six UUIDs are computed for both targets even though their characteristics are
        // added only for dispensers.
        this.CHARACTERISTIC_DISPENSER_STATE_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_DISPENSER_STATE_UUID_PART);
        this.CHARACTERISTIC_DISPENSER_PRICINGS_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_DISPENSER_PRICINGS_UUID_PART);
        this.CHARACTERISTIC_REFILL_ID_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_REFILL_ID_UUID_PART);
        this.CHARACTERISTIC_REFILL_CONTEXT_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_REFILL_CONTEXT_UUID_PART);
        this.CHARACTERISTIC_REFILL_PROGRESS_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_REFILL_PROGRESS_UUID_PART);
        this.CHARACTERISTIC_VEHICLE_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_VEHICLE_UUID_PART);
        if(SecureConnexionTarget.dispenser.equals(target)) {

            //Dispenser state characteristic, write
            this.charDispenserState = new BluetoothGattCharacteristic(CHARACTERISTIC_DISPENSER_STATE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charDispenserState);

            //Dispenser pricings characteristic, write
            this.charPricings = new BluetoothGattCharacteristic(CHARACTERISTIC_DISPENSER_PRICINGS_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charPricings);

            //Dispenser refill id characteristic, write
            this.charRefillId = new BluetoothGattCharacteristic(CHARACTERISTIC_REFILL_ID_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charRefillId);

            //Dispenser refill context characteristic, write
            this.charRefillContext = new BluetoothGattCharacteristic(CHARACTERISTIC_REFILL_CONTEXT_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charRefillContext);

            //Dispenser refill progression characteristic, write
            this.charRefillProgression = new BluetoothGattCharacteristic(CHARACTERISTIC_REFILL_PROGRESS_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charRefillProgression);

            //Dispenser vehicle description characteristic, write
            this.charVehicleDescription = new BluetoothGattCharacteristic(CHARACTERISTIC_VEHICLE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            this.gattService.addCharacteristic(charVehicleDescription);
        }
        this.CHARACTERISTIC_USER_ACTION_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_USER_ACTION_UUID_PART);
        // Read-only, with no write property, so a peer can read the initial action but cannot
        // change it.
        this.charAction = new BluetoothGattCharacteristic(CHARACTERISTIC_USER_ACTION_UUID,
                                                            BluetoothGattCharacteristic.PROPERTY_READ,
                                                            BluetoothGattCharacteristic.PERMISSION_READ);
        // Value is the encoded action raw value, followed by resultData when present; three bytes
        // of resultData end up as the last three bytes.
        if(initialUserAction != null) {
            byte[] value = BLEDataMapper.dataFromInteger(initialUserAction.getRawValue());
            this.initialAction = ( resultData != null) ? Arrays.concatenate(value,resultData):value;
        } else {
            // Without an initial action, UserAction.none is encoded and any resultData is dropped.
            this.initialAction = BLEDataMapper.dataFromInteger(UserAction.none.getRawValue());
        }
        this.charAction.setValue(initialAction);
        this.gattService.addCharacteristic(charAction);


        this.CHARACTERISTIC_USER_ACTION_RESULT_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_USER_ACTION_RESULT_UUID_PART);
        // Write-only and left empty, for the peer to write an action result.
        this.charActionResult = new BluetoothGattCharacteristic(CHARACTERISTIC_USER_ACTION_RESULT_UUID,
                                                                BluetoothGattCharacteristic.PROPERTY_WRITE,
                                                                BluetoothGattCharacteristic.PERMISSION_WRITE);
        this.gattService.addCharacteristic(charActionResult);


        this.CHARACTERISTIC_TX_UUID = UUID.fromString(servicePattern + CHARACTERISTIC_TX_UUID_PART);
        this.charTX = new BluetoothGattCharacteristic(CHARACTERISTIC_TX_UUID,
                                                        BluetoothGattCharacteristic.PROPERTY_WRITE |
                                                        BluetoothGattCharacteristic.PROPERTY_READ,
                                                        BluetoothGattCharacteristic.PERMISSION_READ |
                                                        BluetoothGattCharacteristic.PERMISSION_WRITE );
        this.gattService.addCharacteristic(charTX);


        // Set after every characteristic is added, so each new instance starts in waiting.
        state = PeripheralServiceState.waiting;
    }

    /**
     * Only the state goes back to waiting; characteristics, their values and the token stay as
     * built.
     */
    public void reset (){
        this.state = PeripheralServiceState.waiting;

    }

    public UUID getUuid() {
        return uuid;
    }

    public PeripheralServiceState getState() {
        return state;
    }
    /**
     * Accepts any value, null included, with no check against the current state.
     */
    public void setState(PeripheralServiceState state) {
        this.state = state;
    }

    public BluetoothGattService getGattService() {
        return gattService;
    }

     public ConnectionState getInitialConnectionState() {
        return initialConnectionState;
    }

    /**
     * Returns the stored array itself, so changing it from outside changes what this object
     * reports.
     */
    public byte[] getInitialAction() {
        return initialAction;
    }

    /**
     * Null when built without a token, matching an initial connection state of none.
     */
    public SecuredToken getSecuredToken() {
        return securedToken;
    }

    public SecureConnexionTarget getTarget() {
        return target;
    }
}
