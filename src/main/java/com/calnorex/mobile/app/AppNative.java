/*
 * Connects the React Native JavaScript layer to the app singleton CalnoRexApp.INSTANCE. Each
 * @ReactMethod forwards the call and settles the JS promise, either at once or from a callback.
 * The result is usually a WritableMap whose values are Jackson-serialized JSON strings that JS has
 * to parse. Changes the rest of the app announces as local broadcasts become RCTDeviceEventEmitter
 * events through receivers registered in the constructor and removed in invalidate; all but two of
 * them stay silent unless initialize has run. Flows that need a screen (card entry, 3DS
 * validation, phone number, device authentication, permission dialogs) make this module
 * MainActivity's delegate, park the promise in promiseCallback, and are finished by the
 * MainActivityDelegate callbacks.
 */
package com.calnorex.mobile.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AppState;
import com.calnorex.mobile.app.api.pojo.LiveRefillContainer;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.PaymentValidationContext;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.UserInfos;
import com.calnorex.mobile.app.api.pojo.ValidatePayment3DS;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.VersionInfos;
import com.calnorex.mobile.app.callback.BillGetPdfUrlCallback;
import com.calnorex.mobile.app.callback.GetAccountCallback;
import com.calnorex.mobile.app.callback.GetStationExtraCallback;
import com.calnorex.mobile.app.callback.GetTermsOfServiceCallback;
import com.calnorex.mobile.app.callback.PaymentAuthCallBack;
import com.calnorex.mobile.app.callback.PaymentValidationContextCallback;
import com.calnorex.mobile.app.callback.ReadUserInfosCallback;
import com.calnorex.mobile.app.callback.RegisterPeeringCallback;
import com.calnorex.mobile.app.callback.RemoteUnlockCallback;
import com.calnorex.mobile.app.callback.SearchStationCallback;
import com.calnorex.mobile.app.callback.SendPeeringCallback;
import com.calnorex.mobile.app.callback.SendRegistrationB2CCallBack;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;
import com.calnorex.mobile.app.callback.SuccessCallback;
import com.calnorex.mobile.app.callback.ValidatePaymentCallback;
import com.calnorex.mobile.app.callback.ValidateRegistrationB2CCallback;
import com.calnorex.mobile.app.jose.JWKRsaPublicKey;
import com.calnorex.mobile.app.log.AnalyticsType;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.log.CalnoRexLogger;
import com.calnorex.mobile.app.network.NetworkManager;
import com.calnorex.mobile.app.network.WifiInfo;
import com.calnorex.mobile.app.util.FileUtils;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Native module exposed to JS under the name returned by getName. As a MainActivityDelegate it
 * also receives the activity and permission results for the screens it opens.
 */
public class AppNative extends ReactContextBaseJavaModule implements MainActivityDelegate {

    /**
     * Name of the private SharedPreferences file that createKeys writes the peering id and auth
     * mode into. It is protected so other code in the package can open the same file.
     */
    protected static final String SHARED_PREFENCE_NAME = "SharedPref";
    /**
     * Preference key under which createKeys stores the peerId it was given.
     */
    protected static final String SHARED_PREF_PEERING_ID = "peerindID";
    /**
     * Preference key holding "strong" when keys were created with allowAuth true, and "weak"
     * otherwise.
     */
    protected static final String SHARED_PREF_AUTH_MODE = "authMode";

    /**
     * True between initialize and invalidate. The broadcast receivers check it, so no event is
     * emitted to JS before the module is set up or after it has been torn down.
     */
    private boolean initialized;
    /**
     * The single pending promise for an activity-driven flow: addCreditCard, retrievePhoneNumber,
     * validatePaymentMethod or getUserAuth. A later flow overwrites whatever an earlier one
     * stored. The delegate callbacks settle it and then set it back to null.
     */
    private Promise promiseCallback = null;

    /**
     * Key id saved by getUserAuth so that onAuthenticationResult can reload the same key once the
     * user has authenticated.
     */
    private String currentKid;

    /**
     * Used by logContext and logError to add the current Wi-Fi details to the debug log.
     */
    private NetworkManager networkManager;

    public AppNative(ReactApplicationContext reactContext) {
        super(reactContext);

        networkManager = new NetworkManager(reactContext);

        // Each action string is paired with one receiver field. Field initializers run before this
        // constructor body, so none of the receivers is null here. Because registration happens
        // here and not in initialize, invalidate has to unregister exactly these fourteen
        // receivers.
        IntentFilter intentFilter1 = new IntentFilter("com.calnorex.app.StationsUpdated");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(stationsUpdatedReceiver, intentFilter1);
        IntentFilter intentFilter2 = new IntentFilter("com.calnorex.app.AccountUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(accountUpdateReceiver, intentFilter2);
        IntentFilter intentFilter3 = new IntentFilter("com.calnorex.app.ConnectivityUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(connectivityUpdateReceiver, intentFilter3);
        IntentFilter intentFilter4 = new IntentFilter("com.calnorex.app.SessionUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(sessionUpdateReceiver, intentFilter4);
        IntentFilter intentFilter5 = new IntentFilter("com.calnorex.app.RefillUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(refillUpdateReceiver, intentFilter5);
        IntentFilter intentFilter6 = new IntentFilter("com.calnorex.app.HistoryUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(historyUpdateReceiver, intentFilter6);
        IntentFilter intentFilter7 = new IntentFilter("com.calnorex.app.AppStateUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(appStateUpdateReceiver, intentFilter7);
        IntentFilter intentFilter8 = new IntentFilter("com.calnorex.app.LocationPermissionRequest");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(locationPermissionRequestReceiver, intentFilter8);
        IntentFilter intentFilter9 = new IntentFilter("com.calnorex.app.BluetoothPermissionRequest");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(bluetoothPermissionRequestReceiver, intentFilter9);
        IntentFilter intentFilter10 = new IntentFilter("com.calnorex.app.AppEvent");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(appEventReceiver, intentFilter10);
        IntentFilter intentFilter11 = new IntentFilter("com.calnorex.app.LocationUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(locationUpdateReceiver, intentFilter11);
        IntentFilter intentFilter12 = new IntentFilter("com.calnorex.app.NewVersionAvailable");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(newVersionAvailableReceiver, intentFilter12);
        IntentFilter intentFilter13 = new IntentFilter("com.calnorex.app.LiveRefillUpdate");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(liveRefillUpdateReceiver, intentFilter13);
        IntentFilter intentFilter14 = new IntentFilter("com.calnorex.app.NotificationPermissionRequest");
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(notificationPermissionReceiver, intentFilter14);
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.AppNative, so renaming this string breaks every
        // JS caller.
        return "AppNative";
    }

    @Override
    public void initialize() {
        // React Native calls this once the module is ready; from then on the receivers that check
        // the flag forward broadcasts to JS.
        super.initialize();
        this.initialized = true;
    }

    @Override
    public void invalidate() {
        // The flag is cleared first, so a broadcast arriving during teardown is dropped by the
        // receivers that check it. Then every receiver registered in the constructor is removed.
        this.initialized = false;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getReactApplicationContext());
        manager.unregisterReceiver(stationsUpdatedReceiver);
        manager.unregisterReceiver(accountUpdateReceiver);
        manager.unregisterReceiver(connectivityUpdateReceiver);
        manager.unregisterReceiver(sessionUpdateReceiver);
        manager.unregisterReceiver(refillUpdateReceiver);
        manager.unregisterReceiver(historyUpdateReceiver);
        manager.unregisterReceiver(appStateUpdateReceiver);
        manager.unregisterReceiver(locationPermissionRequestReceiver);
        manager.unregisterReceiver(bluetoothPermissionRequestReceiver);
        manager.unregisterReceiver(appEventReceiver);
        manager.unregisterReceiver(locationUpdateReceiver);
        manager.unregisterReceiver(newVersionAvailableReceiver);
        manager.unregisterReceiver(liveRefillUpdateReceiver);
        manager.unregisterReceiver(notificationPermissionReceiver);
        super.invalidate();
    }

    @ReactMethod
    public void createKeys(String peerId, Boolean allowAuth, String password, String fallbackPassword, Promise promise) {

        // The extra checks apply only when strong authentication is requested and the keys manager
        // reports it is not yet available. In that case the device needs a secure lock screen, and
        // a fallback password must be supplied unless one was set before.
        if (allowAuth && !CalnoRexApp.INSTANCE.getKeysManager().isUserAthentificationAvailable()) {

            // Assumes an activity is attached and that it is MainActivity, as the cast requires.
            MainActivity mainActivity = (MainActivity) getCurrentActivity();
            if (!mainActivity.isSecure()) {
                promise.reject("errorMustEnableSecureLockScreen", "errorMustEnableSecureLockScreen");
                return;
            }

            boolean fallbackPassordInitialized = CalnoRexApp.INSTANCE.getKeysManager().isFallbackPasswordInitialized();
            if (!fallbackPassordInitialized) {
                // Null and empty are treated alike. The rejection code tells JS to ask for a
                // fallback password and call again.
                if (fallbackPassword == null || fallbackPassword.isEmpty()) {
                    promise.reject("CreateFallbackPasswordRequired", "CreateFallbackPasswordRequired");
                    return;
                }
            }
        }

        WritableMap result = Arguments.createMap();
        try {
            // Keys are created before the preferences are written. A failure caught by the generic
            // handler below therefore returns before the stored peering id and auth mode change.
            CalnoRexApp.INSTANCE.getKeysManager().createNewKeys(allowAuth, password, fallbackPassword);
            result.putBoolean("success", true);
        } catch (InvalidAlgorithmParameterException e) {
            // This exception does not reject. The method falls through, stores the preferences and
            // resolves with an "error" field instead of "success". A message mentioning
            // IllegalStateException is mapped to the same lock-screen code used above.
            e.printStackTrace();
            if (e.getMessage().contains("IllegalStateException")) {
                result.putString("error", "errorMustEnableSecureLockScreen");
            } else  {
                result.putString("error", e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();

            // These failures reject and return before the preferences are written. A message
            // containing "unlocked" maps to the lock-screen code; any other message is used as
            // both code and message.
            if (e.getMessage().contains("unlocked")) {
                promise.reject("errorMustEnableSecureLockScreen",e.getMessage());
            } else {
                promise.reject(e.getMessage(), e.getMessage());
            }

            return;
        }

        SharedPreferences sharedPref = getReactApplicationContext().getSharedPreferences(SHARED_PREFENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SHARED_PREF_PEERING_ID, peerId);
        // The auth mode is derived from allowAuth: true gives "strong", false gives "weak".
        editor.putString(SHARED_PREF_AUTH_MODE, allowAuth ? "strong" : "weak");
        // commit writes synchronously, so both values are stored before the promise resolves and
        // JS continues.
        editor.commit();

        promise.resolve(result);
    }

    @ReactMethod
    public void deleteAccount(String accountId, Promise promise) {
        CalnoRexApp.INSTANCE.deleteAccount(accountId);
        promise.resolve(null);
    }

    /**
     * Resolves with a flat map of plain strings, not JSON-encoded values like most methods here.
     */
    @ReactMethod
    public void getDeviceInfos(Promise promise) {

        String deviceMaker = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        String os = Build.VERSION.RELEASE;
        // Stays null when no activity is attached, and the map then carries a null deviceId.
        String deviceId = null;
        if (getCurrentActivity() != null) {
            deviceId = Settings.Secure.getString(getCurrentActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        WritableMap result = Arguments.createMap();
        result.putString("maker", deviceMaker);
        result.putString("model", deviceModel);
        result.putString("os", "Android");
        result.putString("versionOS", os);
        result.putString("deviceId", deviceId);
        // Fixed identifier written as a literal, not read from the package.
        result.putString("appId", "com.calnorex.mobile.app.CalnoRexMobile");
        result.putString("locale", CalnoRexApp.INSTANCE.getDeviceInfos().getLocale());

        try {
            // If the package lookup fails, appVersion is left out of the map and the promise still
            // resolves.
            PackageManager manager = getReactApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getReactApplicationContext().getPackageName(), 0);
            result.putString("appVersion", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void requestLocationAccess(Promise promise) {
        // Registering as delegate routes the dialog result to onRequestPermissionsResult, which
        // forwards it to CalnoRexApp. CalnoRexApp then calls the lambda, which rejects with the
        // error it is given when access is not granted.
        MainActivity mainActivity = (MainActivity) getCurrentActivity();
        mainActivity.setDelegate(this);
        CalnoRexApp.INSTANCE.requestLocationPermissions((granted, e) -> {
            if (granted) {
                promise.resolve(null);
            } else {
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void requestLocationActivation(Promise promise) {
        // The return from the settings screen reaches JS as an APP_EVENT named
        // LOCATION_SETTINGS_RETURN, emitted by onShowLocationSettingsResult.
        MainActivity mainActivity = (MainActivity) getCurrentActivity();
        mainActivity.setDelegate(this);
        mainActivity.showLocationSettingsScreen();
    }

    @ReactMethod
    public void getLocation(Promise promise) {
        // The location goes to JS as a JSON string under "location". If serialization fails, the
        // map is empty but the promise still resolves. Most getters below follow the same pattern.
        WritableMap result = Arguments.createMap();
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String locationJson = objectMapper.writeValueAsString(CalnoRexApp.INSTANCE.getLocation());
            result.putString("location", locationJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void requestNotificationActivation(Promise promise) {

        // From API 33 (TIRAMISU) notifications need a runtime permission, so CalnoRexApp is told
        // which route applies. notificationPermissionReceiver makes the same choice from a
        // TIRAMISU flag carried in its intent.
        boolean isTiramisuOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        CalnoRexApp.INSTANCE.enableOrAllowNotifications((granted, e) -> {
            // Only an error rejects. A callback with granted false and no error still resolves
            // with null.
            if (e != null) {
                promise.reject(e);
            } else {
                promise.resolve(null);
            }
        }, isTiramisuOrAbove);
    }

    @ReactMethod
    public void requestBluetoothAccess(Promise promise) {
        // Same delegate routing as requestLocationAccess. The answer comes back through the
        // Bluetooth branch of onRequestPermissionsResult.
        MainActivity mainActivity = (MainActivity) getCurrentActivity();
        mainActivity.setDelegate(this);

        CalnoRexApp.INSTANCE.requestBluetoothPermissions((granted, e) -> {
            if (granted) {
                promise.resolve(null);
            } else {
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void markOnBoardingDone(Promise promise) {

        WritableMap result = Arguments.createMap();
        ObjectMapper objectMapper = new ObjectMapper();

        // App state is read after markOnBoardingDone returns, so JS receives the state as it
        // stands after the mark, in a single call.
        CalnoRexApp.INSTANCE.markOnBoardingDone();
        AppState appState = CalnoRexApp.INSTANCE.getAppState();

        try {
            String appStateJson = objectMapper.writeValueAsString(appState);
            result.putString("appState", appStateJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void shareData(String title, String content, Promise promise) {
        // The delegate is set before sharing, so any result the activity reports comes back to
        // this module.
        MainActivity mainActivity = (MainActivity) getCurrentActivity();
        mainActivity.setDelegate(this);
        mainActivity.shareData(title, content);
    }

    @ReactMethod
    public void addVehicle(String name, String plate, String maker, Promise promise) {
        try {
            // An ApiError from this call rejects the promise. A null vehicle resolves with an
            // empty map, and a serialization failure likewise leaves "vehicle" out.
            Vehicle vehicle = CalnoRexApp.INSTANCE.addVehicule(name, plate, maker);

            WritableMap result = Arguments.createMap();

            if (vehicle != null) {
                ObjectMapper objectMapper = new ObjectMapper();

                try {
                    String value = objectMapper.writeValueAsString(vehicle);
                    result.putString("vehicle", value);
                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    e.printStackTrace();
                }
            }

            promise.resolve(result);

        } catch (ApiError e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }


    @ReactMethod
    public void readVehicles(String userId, Promise promise) {

        WritableMap result = Arguments.createMap();

        // userId is passed straight through. The list is serialized as a JSON array string under
        // "vehicles", so an empty list gives "[]".
        List<Vehicle> vehicles = CalnoRexApp.INSTANCE.readVehicles(userId);

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String vehiculesJson = objectMapper.writeValueAsString(vehicles);
            result.putString("vehicles", vehiculesJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);

    }


    @ReactMethod
    public void addCreditCard(Boolean forceShowAltFlow, String email, Promise promiseCallback) {
        // Parked for onAddCreditCardResult. A promise still pending from another flow is replaced.
        this.promiseCallback = promiseCallback;

        MainActivity mainActivity = (MainActivity)getCurrentActivity();
        mainActivity.setDelegate(this);
        mainActivity.showAddCreditCardActivity(forceShowAltFlow, email);
    }

    @ReactMethod
    public void retrievePhoneNumber(Promise promiseCallback) {
        // Parked for onGetPhoneNumberResult. It shares the same slot as the card and payment
        // flows.
        this.promiseCallback = promiseCallback;

        MainActivity mainActivity = (MainActivity)getCurrentActivity();
        mainActivity.setDelegate(this);
        mainActivity.retrievePhoneNumber();
    }

    /**
     * Called after the authentication screen that getUserAuth opened has closed.
     */
    @Override
    public void onAuthenticationResult(boolean success) {
        if (success) {
            // allowAuthPrompt is false, so a second UserNotAuthenticatedException rejects instead
            // of reopening the screen. getPublicKey settles promiseCallback synchronously, before
            // the next lines null it. deviceName is passed as null.
            getPublicKey(false, currentKid, null, promiseCallback);
        } else {
            // A failed authentication resolves with an empty map rather than rejecting, so JS
            // tells it apart by the missing "key".
            promiseCallback.resolve(Arguments.createMap());
        }

        promiseCallback = null;
    }

    @Override
    public void onAddCreditCardResult(String accountId) {
        // An account refresh without a callback is started whether or not a promise is pending.
        CalnoRexApp.INSTANCE.refreshAccount(null);
        if (promiseCallback != null) {
            WritableMap result = Arguments.createMap();
            // The account id is returned under the key "status".
            result.putString("status", accountId);
            promiseCallback.resolve(result);
            promiseCallback = null;
        }
    }

    @Override
    public void onValidatePaymentResult(String status) {
        // status is whatever MainActivity reported from the 3DS screen opened by
        // validatePaymentMethod, which stored this promise.
        if (promiseCallback != null) {
            WritableMap result = Arguments.createMap();
            result.putString("status", status);
            promiseCallback.resolve(result);
        }

        promiseCallback = null;
    }

    @Override
    public void onGetPhoneNumberResult(String phone) {
        if (promiseCallback != null) {
            WritableMap result = Arguments.createMap();
            result.putString("phone", phone);
            promiseCallback.resolve(result);
        }

        promiseCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only ACCESS_FINE_LOCATION is examined. The loop stops at its first match and forwards
        // that entry's grant result; if the permission is not in the array, nothing is forwarded.
        if (MainActivity.LOCATION_PERMISSIONS == requestCode) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                String permission = permissions[i];
                if (android.Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
                    CalnoRexApp.INSTANCE.onRequestLocationPermissionsResult(grantResults[i]);
                    break;
                }
            }
        } else if (MainActivity.BLUETOOTH_PERMISSIONS == requestCode) {
            // Each granted Bluetooth permission is taken off the total count
            int nbPermGranted = permissions.length;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (android.Manifest.permission.BLUETOOTH_SCAN.equalsIgnoreCase(permission)
                        || android.Manifest.permission.BLUETOOTH_ADVERTISE.equalsIgnoreCase(permission)
                        || android.Manifest.permission.BLUETOOTH_CONNECT.equalsIgnoreCase(permission)) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        nbPermGranted--;
                    }
                }
            }

            // Example: SCAN, ADVERTISE and CONNECT requested with SCAN and CONNECT granted gives 3
            // - 2 = 1. The value reaches zero only when every entry is one of these three
            // permissions and each was granted. Entries for any other permission always count as
            // not granted.
            CalnoRexApp.INSTANCE.onRequestBluetoothPermissionsResult(nbPermGranted);

        } else if (MainActivity.NOTIFICATION_PERMISSIONS == requestCode) {
            // Android delivers an empty grantResults when the request is interrupted. In that case
            // nothing is forwarded; otherwise the first entry alone decides.
            if (grantResults.length > 0) {
                CalnoRexApp.INSTANCE.onNotificationsEnabled(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onShowLocationSettingsResult() {
        WritableMap result = Arguments.createMap();
        // Uses the same APP_EVENT channel as appEventReceiver, so JS tells the two apart by name.
        // Unlike the receivers, this does not check initialized.
        result.putString("name", "LOCATION_SETTINGS_RETURN");
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("APP_EVENT", result);
    }

    @Override
    public void onShowNotificationSettingsResult(boolean success) {
        // The settings-screen outcome goes to the same CalnoRexApp handler as the
        // NOTIFICATION_PERMISSIONS branch of onRequestPermissionsResult.
        CalnoRexApp.INSTANCE.onNotificationsEnabled(success);
    }

    @ReactMethod
    public void logContext(String tag, ReadableMap context, Promise promise) {
        // The literal "tag" is the logger tag. The tag argument only appears inside the message
        // text.
        CalnoRexLogger.INSTANCE.logDebug("tag", "context="+tag);

        try {
            // Any exception while reading Wi-Fi details is swallowed, so this extra logging never
            // fails the JS call.
            WifiInfo wifiInfo = networkManager.getWifiInfo();
            if (wifiInfo != null) {
                String networkInfos = "NETWORK_INFOS : ssid="+wifiInfo.getSsid()+" gateway="+wifiInfo.getIp()+" networkMask="+wifiInfo.getNetworkMask()+" deviceIp="+wifiInfo.getDeviceIp()+" fulldns="+wifiInfo.isFullDNS();
                CalnoRexLogger.INSTANCE.logDebug("tag", networkInfos);
            }
        } catch (Exception ignored) {}

        if (context != null) {
            // Each value is read with getString, so JS has to send string values only. Each key
            // produces one log line of the form key=value.
            ReadableMapKeySetIterator iterator = context.keySetIterator();
            while (iterator.hasNextKey()) {
                String tagName = iterator.nextKey();
                String value = context.getString(tagName);
                CalnoRexLogger.INSTANCE.logDebug("tag", tagName+"="+value);
            }
        }
        promise.resolve(null);
    }

    @ReactMethod
    public void logError(String tag, int code, String message, ReadableMap context , Promise promise) {
        // Domain and code are logged as separate debug lines, before the Wi-Fi and context lines.
        // All of them share the literal tag.
        CalnoRexLogger.INSTANCE.logDebug("tag", "domain="+tag);
        CalnoRexLogger.INSTANCE.logDebug("tag", "code="+code);

        try {
            WifiInfo wifiInfo = networkManager.getWifiInfo();
            if (wifiInfo != null) {
                String networkInfos = "NETWORK_INFOS : ssid="+wifiInfo.getSsid()+" gateway="+wifiInfo.getIp()+" networkMask="+wifiInfo.getNetworkMask()+" deviceIp="+wifiInfo.getDeviceIp()+" fulldns="+wifiInfo.isFullDNS();
                CalnoRexLogger.INSTANCE.logDebug("tag", networkInfos);
            }
        } catch (Exception ignored) {}

        if (context != null) {
            ReadableMapKeySetIterator iterator = context.keySetIterator();
            while (iterator.hasNextKey()) {
                String tagName = iterator.nextKey();
                String value = context.getString(tagName);
                CalnoRexLogger.INSTANCE.logDebug("tag", tagName+"="+value);
            }
        }

        // message is wrapped in a new Exception so it goes through the logger's exception path.
        // Its stack trace points here, not at the JS error.
        CalnoRexLogger.INSTANCE.logException(new Exception(message));

        promise.resolve(null);

    }

    @ReactMethod
    public void getSupportPhone(Promise promise) {

        WritableMap result = Arguments.createMap();
        // Resolves with whatever CalnoRexApp returns, which may be null.
        result.putString("supportPhone", CalnoRexApp.INSTANCE.getSupportPhone());
        promise.resolve(result);
    }

    @ReactMethod
    public void stations(Promise promise) {

        // Serialized as one JSON array string under "stations", the same shape filterStations
        // returns.
        WritableMap result = Arguments.createMap();

        List<Station> stations = CalnoRexApp.INSTANCE.stations();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String stationsJson = objectMapper.writeValueAsString(stations);
            result.putString("stations", stationsJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void accounts(Promise promise) {

        WritableMap result = Arguments.createMap();

        // JSON array string under "accounts". readAccount returns a single AccountLocal under
        // "account".
        List<AccountLocal> accountList = CalnoRexApp.INSTANCE.accounts();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String accountJson = objectMapper.writeValueAsString(accountList);
            result.putString("accounts", accountJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void readAccount(String accountId, Promise promise) {
        WritableMap result = Arguments.createMap();

        AccountLocal account = CalnoRexApp.INSTANCE.readAccount(accountId);

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            // A null account is written by Jackson as the string "null", not left out.
            String accountJson = objectMapper.writeValueAsString(account);
            result.putString("account", accountJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void refreshAccount(Promise promise) {
        // Unlike readAccount, this waits for the callback. registered is ignored, and a null
        // account resolves with an empty map.
        CalnoRexApp.INSTANCE.refreshAccount(new GetAccountCallback() {
                @Override
                public void result(AccountLocal account, boolean registered) {
                    WritableMap result = Arguments.createMap();

                    if (account != null) {
                        ObjectMapper objectMapper = new ObjectMapper();

                        try {
                            String accountJson = objectMapper.writeValueAsString(account);
                            result.putString("account", accountJson);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                    }
                    promise.resolve(result);
                }
            });
    }

    @ReactMethod
    public void history(Promise promise) {

        WritableMap result = Arguments.createMap();
        // Serialized as a JSON array string under "history".
        List<RefillHistory> refillHistoryList = CalnoRexApp.INSTANCE.history();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String historyJson = objectMapper.writeValueAsString(refillHistoryList);
            result.putString("history", historyJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void getBillPdfUrl(String billId, Promise promise) {
        // A bill already on disk is opened directly, with no network call. Otherwise its URL is
        // requested and the file downloaded under billId. Both branches resolve with an empty
        // string.
        File bill = FileUtils.getBill(getCurrentActivity(), billId);
        if (bill != null) {
            FileUtils.openPDF(getCurrentActivity(), bill);
            promise.resolve("");
        } else {
            CalnoRexApp.INSTANCE.getBillPdfUrl(billId, new BillGetPdfUrlCallback() {
                @Override
                public void result(ApiError e, String pdfUrl) {
                    // Only the URL request can reject. Download and viewer errors are printed, and
                    // the finally block still resolves with an empty string.
                    if (e != null) {
                        promise.reject(e);
                    } else {
                        try {
                            File pdfFile = FileUtils.downloadRemoteFile(getCurrentActivity(), pdfUrl, billId);
                            FileUtils.openPDF(getCurrentActivity(), pdfFile);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            promise.resolve("");
                        }
                    }
                }

            });
        }
    }

    @ReactMethod
    public void updateMediaPath(String mediaId, String mediaPath, int mediaType) {
        // No promise is taken, so JS gets no result. A null id or path drops the call without any
        // message.
        if (mediaId != null && mediaPath != null) {
            CalnoRexApp.INSTANCE.updateMedia(mediaId, mediaPath, mediaType);
        }
    }

    @ReactMethod
    public void filterStations(ReadableMap filters, Promise promise) {

        // All ten keys are read with getBoolean, so JS must send every one of them as a boolean.
        // They are passed to filterStations in this fixed order.
        boolean filterAll = filters.getBoolean("all");
        boolean filterFavorites = filters.getBoolean("favorites");

        boolean filterAvailable = filters.getBoolean("available");

        boolean filterMaintenance = filters.getBoolean("maintenance");
        boolean filterCanAccess = filters.getBoolean("canAccess");

        boolean filterPaymentApp = filters.getBoolean("paymentApp");
        boolean filterCalnoRexStations = filters.getBoolean("calnoRexStations");

        boolean filterBar350 = filters.getBoolean("has350");
        boolean filterBar700 = filters.getBoolean("has700");
        boolean filterBar350HF = filters.getBoolean("has350HF");

        List<Station> stations = CalnoRexApp.INSTANCE.filterStations(filterAll, filterFavorites, filterAvailable, filterMaintenance, filterCanAccess, filterPaymentApp, filterCalnoRexStations, filterBar350, filterBar700, filterBar350HF);

        WritableMap result = Arguments.createMap();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String stationsJson = objectMapper.writeValueAsString(stations);
            result.putString("stations", stationsJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);

    }

    @ReactMethod
    public void markStationAsFavorite(String stationId, boolean big, Promise promise) {

        // Resolves success true as soon as the call returns; there is no failure path.
        CalnoRexApp.INSTANCE.markStationAsFavorite(stationId, big);

        WritableMap result = Arguments.createMap();
        result.putBoolean("success", true);
        promise.resolve(result);
    }

    @ReactMethod
    public void readStation(String stationId, Promise promise) {
        ObjectMapper objectMapper = new ObjectMapper();
        WritableMap value = Arguments.createMap();
        try {
            // Read synchronously. A null station is serialized to the string "null".
            Station station = CalnoRexApp.INSTANCE.readStation(stationId);
            value.putString("station", objectMapper.writeValueAsString(station));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        promise.resolve(value);
    }

    @ReactMethod
    public void fetchStation(String stationId, Promise promise) {
        // apiError is not examined. JS receives whatever station the callback passes, with a null
        // one serialized to "null", and the promise does not reject.
        CalnoRexApp.INSTANCE.fetchStation(stationId, new GetStationExtraCallback() {
            @Override
            public void result(ApiError apiError, Station station) {
                ObjectMapper objectMapper = new ObjectMapper();
                WritableMap value = Arguments.createMap();
                try {
                    value.putString("station", objectMapper.writeValueAsString(station));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                promise.resolve(value);
            }
        });
    }

    @ReactMethod
    public void enableNotifications(boolean allow, Promise promise) {
        // allow is passed straight on, and the call resolves with success true.
        CalnoRexApp.INSTANCE.enableNotifications(allow);
        WritableMap result = Arguments.createMap();
        result.putBoolean("success", true);
        promise.resolve(result);
    }


    @ReactMethod
    public void getAppState(Promise promise) {

        WritableMap result = Arguments.createMap();
        // Same "appState" shape that markOnBoardingDone and markFilterHelperShown return.
        AppState appState = CalnoRexApp.INSTANCE.getAppState();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String appStateJson = objectMapper.writeValueAsString(appState);
            result.putString("appState", appStateJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }


    @ReactMethod
    public void accountState(Promise promise) {

        WritableMap result = Arguments.createMap();

        // AccountState and ConnectivityState are used without an import, so they are in this
        // package.
        AccountState accountState = CalnoRexApp.INSTANCE.getAccountState();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String accountStateJson = objectMapper.writeValueAsString(accountState);
            result.putString("accountState", accountStateJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }


    @ReactMethod
    public void connectivityState(Promise promise) {

        WritableMap result = Arguments.createMap();
        // Serialization is shared with addConnectivityStateToResultMap.
        addConnectivityStateToResultMap(result);

        promise.resolve(result);
    }


    @ReactMethod
    public void sessionState(Promise promise) {
        WritableMap result = Arguments.createMap();

        // With no active session the map is empty, so JS checks for a missing "sessionState" key
        // rather than a null value.
        Session session = CalnoRexApp.INSTANCE.getActiveSession();

        if (session != null) {
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                String sessionJson = objectMapper.writeValueAsString(session);
                result.putString("sessionState", sessionJson);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void selectAccount(String id, Promise promise) {

        // Resolves with null right after the call returns.
        CalnoRexApp.INSTANCE.selectAccount(id);
        promise.resolve(null);
    }

    @ReactMethod
    public void getLiveRefills(Promise promise) {

        // A map keyed by String, serialized as one JSON object under "refills". LIVE_REFILL_UPDATE
        // events carry the same key, holding a string taken from the broadcast.
        Map<String, LiveRefillContainer> liveRefills = CalnoRexApp.INSTANCE.getLiveRefills();

        WritableMap result = Arguments.createMap();

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String refillsJson = objectMapper.writeValueAsString(liveRefills);
            result.putString("refills", refillsJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        promise.resolve(result);
    }

    @ReactMethod
    public void remoteUnlock(String accountId, String sessionId, String stationId, Promise promise) {

        // On success this resolves with a JSON text string instead of a map, as remoteCancel,
        // remoteStart and remoteStop also do.
        CalnoRexApp.INSTANCE.remoteUnlock(getReactApplicationContext(), accountId, sessionId, stationId, new RemoteUnlockCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    promise.resolve("{\"success\": true}");
                }
            }
        });
    }

    @ReactMethod
    public void getPaymentValidationContext(String accountId, String stationId, String paymentId, Promise promise) {
        CalnoRexApp.INSTANCE.getPaymentValidationContext(getReactApplicationContext(), accountId, stationId, paymentId, new PaymentValidationContextCallback() {
            @Override
            public void result(ApiError e, PaymentValidationContext context, List<PaymentMethod> paymentMethods) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    WritableMap result = Arguments.createMap();
                    // Both parts must be non-null for either to be returned. If only one is
                    // present, JS gets an empty map.
                    if (context != null && paymentMethods != null) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            String paymentMethodsJson = objectMapper.writeValueAsString(paymentMethods);
                            result.putString("paymentMethods", paymentMethodsJson);

                            String contextJson = objectMapper.writeValueAsString(context);
                            result.putString("paymentValidationContext", contextJson);

                        } catch (JsonProcessingException e1) {
                            e1.printStackTrace();
                        }
                    }
                    promise.resolve(result);
                }
            }

        });
    }

    @ReactMethod
    public void validatePaymentMethod(String accountId, String stationId, String paymentId, String paymentMethodId, String paymentMethod, Promise promise) {
        CalnoRexApp.INSTANCE.validatePaymentMethod(getReactApplicationContext(), accountId, stationId, paymentId, paymentMethodId, paymentMethod, new ValidatePaymentCallback() {
            @Override
            public void result(ApiError e, ValidatePayment3DS validatePayment3DS) {
                // 3DS data is required to continue. Without it, or with an ApiError, the promise
                // rejects with e.
                if (e != null || validatePayment3DS == null) {
                    promise.reject(e);
                } else {
                    // From here the promise is settled by onValidatePaymentResult once the 3DS
                    // activity reports a status. AppNative.this is needed because this refers to
                    // the callback object.
                    promiseCallback = promise;

                    MainActivity mainActivity = (MainActivity)getCurrentActivity();
                    mainActivity.setDelegate(AppNative.this);
                    mainActivity.showValidatePaymentActivity(paymentMethod, validatePayment3DS);
                }
            }

        });
    }

    @ReactMethod
    public void remoteCancel(String accountId, String sessionId, String drivingOrderId, Promise promise) {

        System.out.println("remoteCancel "+drivingOrderId);

        CalnoRexApp.INSTANCE.remoteCancel(getReactApplicationContext(), accountId, sessionId, drivingOrderId, new RemoteUnlockCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    promise.resolve("{\"success\": true}");
                }
            }
        });
    }

    @ReactMethod
    public void remoteStart(String accountId, String sessionId, String drivingOrderId, Promise promise) {

        // Same contract as remoteCancel: an ApiError rejects, success resolves with the JSON
        // success string.
        CalnoRexApp.INSTANCE.remoteStart(getReactApplicationContext(), accountId, sessionId, drivingOrderId, new RemoteUnlockCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    promise.resolve("{\"success\": true}");
                }
            }
        });
    }

    @ReactMethod
    public void remoteStop(String accountId, String sessionId, String drivingOrderId, Promise promise) {

        // Same contract as remoteStart, with drivingOrderId identifying the order to stop.
        CalnoRexApp.INSTANCE.remoteStop(getReactApplicationContext(), accountId, sessionId, drivingOrderId, new RemoteUnlockCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    promise.resolve("{\"success\": true}");
                }
            }
        });
    }

    @ReactMethod
    public void enableBluetooth(Promise promise) {
        // Resolves with null whatever error the callback receives.
        CalnoRexApp.INSTANCE.enableBluetooth((e) -> {
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void closeRefill(Promise promise) {
        // Resolves with null right after the call returns; there is no error path.
        CalnoRexApp.INSTANCE.closeRefill();
        promise.resolve(null);
    }

    @ReactMethod
    public void sendPeering(String peeringId, String model, String name, String plateNumber, Promise promise) {
        CalnoRexApp.INSTANCE.sendPeering(peeringId, model, name, plateNumber, new SendPeeringCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    // The numeric ApiError code becomes the rejection code as a string; for
                    // example, code 409 gives "409". The registration and peering calls below use
                    // the same pattern.
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    promise.resolve(null);
                }
            }
        });
    }

    @ReactMethod
    public void sendRegistrationB2C(String email, String plateNumber, ReadableMap externalData, boolean b2bTrial, Promise promise) {
        // externalData is handed on as the raw ReadableMap, without conversion.
        CalnoRexApp.INSTANCE.sendRegistrationB2C(email, plateNumber, externalData, b2bTrial, new SendRegistrationB2CCallBack() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    promise.resolve(null);
                }
            }
        });
    }

    @ReactMethod
    public void validateRegistrationB2C(String openIdCode, Promise promise) {

        CalnoRexApp.INSTANCE.validateRegistrationB2C(openIdCode, new ValidateRegistrationB2CCallback() {
            @Override
            public void result(ApiError e, Map<String, Object> claims) {
                if (e != null) {
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    // Passes the PEERING_ID, KID and STRONG_AUTH claims, in that order, into
                    // registerPeering, whose callback settles this same promise. The casts require
                    // those claims to hold a String, a String and a Boolean.
                    registerPeering((String)claims.get("PEERING_ID"), (String)claims.get("KID"), (Boolean)claims.get("STRONG_AUTH"), promise);
                }
            }
        });
    }

    @ReactMethod
    public void registerPeering(String peeringId, String kid, boolean b2bTrial, Promise promise) {

        // On success the registered account is serialized under "account", the shape readAccount
        // also uses.
        CalnoRexApp.INSTANCE.registerPeering(peeringId, kid, b2bTrial, new RegisterPeeringCallback() {
            @Override
            public void result(AccountLocal accountLocal, ApiError e) {
                if (e != null) {
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    WritableMap result = Arguments.createMap();

                    ObjectMapper objectMapper = new ObjectMapper();

                    try {
                        String accountJson = objectMapper.writeValueAsString(accountLocal);
                        result.putString("account", accountJson);
                    } catch (JsonProcessingException e1) {
                        e1.printStackTrace();
                    }
                    promise.resolve(result);
                }
            }
        });
    }

    @ReactMethod
    public void getTermsOfService(Promise promise) {
        CalnoRexApp.INSTANCE.getTermsOfService(new GetTermsOfServiceCallback() {
            @Override
            public void result(ApiError e, String tos) {
                // The error is not examined. JS gets "result" holding tos, which may be null.
                WritableMap result = Arguments.createMap();
                result.putString("result", tos);

                promise.resolve(result);
            }
        });
    }

    @ReactMethod
    public void acceptTermsAndConditions(String accountId, String version, boolean accept, Promise promise) {

        CalnoRexApp.INSTANCE.acceptTermsAndConditions(accountId, version, accept, new ReadUserInfosCallback() {
            @Override
            public void result(UserInfos userInfos, ApiError e) {
                // userInfos is serialized under "userInfos" only on success; an ApiError rejects
                // with its code as a string.
                WritableMap result = Arguments.createMap();
                ObjectMapper objectMapper = new ObjectMapper();

                if (e != null) {
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    try {
                        String userInfosJson = objectMapper.writeValueAsString(userInfos);
                        result.putString("userInfos", userInfosJson);
                    } catch (JsonProcessingException e1) {
                        e1.printStackTrace();
                    }
                    promise.resolve(result);
                }
            }

        });
    }

    @ReactMethod
    public void openBarrier(String dispenserId, String referenceId, Promise promise) {
        // Never rejects; a failure shows as success false. The context comes last in this call's
        // argument list.
        CalnoRexApp.INSTANCE.openBarrier(dispenserId, referenceId, apiError -> {
            WritableMap result = Arguments.createMap();
            result.putBoolean("success", apiError == null);
            promise.resolve(result);
        }, getReactApplicationContext());
    }

    /**
     * Looks for the station at hand, over BLE or the station's Wi-Fi, and makes it the one the
     * refill calls below talk to. skipBleCheck goes on over Wi-Fi when Bluetooth is off.
     */
    @ReactMethod
    public void search(boolean skipBleCheck, Promise promise) {
        CalnoRexApp.INSTANCE.search(getReactApplicationContext(), skipBleCheck, new SearchStationCallback() {
            @Override
            public void result(ApiError e) {
                if (e != null) {
                    promise.reject(e.getCode()+"", e.getMessage());
                } else {
                    promise.resolve(null);
                }
            }
        });
    }

    @ReactMethod
    public void enterInQueueDispenser(String dispenserId, Promise promise) {

        // The first attempt passes null as the payment authorization.
        CalnoRexApp.INSTANCE.enterInQueueDispenser(null, dispenserId, new SimpleApiCallBack() {
                @Override
                public void result(ApiError apiError) {

                    WritableMap result = Arguments.createMap();

                    // Retry with a payment authorization when the dispenser asks for one
                    if (apiError != null) {
                        // Only this exact message starts the retry; other errors are dropped. The
                        // retry passes a null callback, so its outcome is not observed here.
                        if ("auth.payment.error".equals(apiError.getMessage())) {
                            CalnoRexApp.INSTANCE.getPaymentAuthorization(dispenserId, new PaymentAuthCallBack() {
                                @Override
                                public void result(ApiError apiError, String paymentAuth) {
                                    CalnoRexApp.INSTANCE.enterInQueueDispenser(paymentAuth, dispenserId, null, getReactApplicationContext());
                                }
                            });
                        }
                    }
                }
            },
            getReactApplicationContext());

        // Resolves at once, before either attempt has answered, so the promise only tells JS that
        // the request was started.
        promise.resolve(null);
    }

    @ReactMethod
    public void unlockDispenser(Promise promise) {
        // Rejects with the ApiError object itself, not with a code string.
        CalnoRexApp.INSTANCE.unlockDispenser(new SimpleApiCallBack() {
                @Override
                public void result(ApiError apiError) {
                    if (apiError != null) {
                        promise.reject(apiError);
                    } else {
                        promise.resolve(null);
                    }
                }
            });
    }

    @ReactMethod
    public void cancelDispenser(Promise promise) {
        // Resolves with null right after the call returns; there is no error path.
        CalnoRexApp.INSTANCE.cancelDispenser();
        promise.resolve(null);
    }

    @ReactMethod
    public void stopRefill(Promise promise) {
        // Resolves with null right after the call returns; there is no error path.
        CalnoRexApp.INSTANCE.stopRefill();
        promise.resolve(null);
    }

    @ReactMethod
    public void syncHistory(Promise promise) {
        // Resolves with null without waiting for the sync to finish.
        CalnoRexApp.INSTANCE.syncHistory();
        promise.resolve(null);
    }

    @ReactMethod
    public void analyticsLogEvent(String id, String paramsJson) {
        // The JSON is built by concatenation. For example, id "pay" with paramsJson {"amount":5}
        // gives {"action" : "pay", "content":{"amount":5}}. id is inserted unescaped, so it must
        // not contain quotes, and paramsJson must already be valid JSON; a null paramsJson leaves
        // out "content".
        AppLogManager.INSTANCE.analytics(AnalyticsType.ACTION, "{\"action\" : \""+id+"\""+(paramsJson !=null ? ", \"content\":"+paramsJson : "")+"}");
    }

    @ReactMethod
    public void analyticsSetScreenName(String name) {
        // Logged as a VIEW event, with the name inserted unescaped inside the JSON text.
        AppLogManager.INSTANCE.analytics(AnalyticsType.VIEW, "{\"name\" : \""+name+"\"}");
    }

    /**
     * Used by connectivityState. On a serialization failure the key is left out and the caller
     * resolves anyway.
     */
    private void addConnectivityStateToResultMap(WritableMap result) {

        ConnectivityState connectivityState = CalnoRexApp.INSTANCE .getConnectivityState();

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String connectivityStateJson = objectMapper.writeValueAsString(connectivityState);
            result.putString("connectivityState", connectivityStateJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receivers without a payload emit null, so JS has to call the matching getter, such as
     * stations or accounts, to see what changed.
     */
    private BroadcastReceiver stationsUpdatedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dropped before initialize and after invalidate, so no event is sent to a JS context
            // that is not ready.
            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("STATIONS_UPDATED", null);
        }
    };

    private BroadcastReceiver accountUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ACCOUNT_UPDATE", null);
        }
    };

    private BroadcastReceiver connectivityUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("CONNECTIVITY_UPDATE", null);
        }
    };

    private BroadcastReceiver sessionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("SESSION_UPDATE", null);
        }
    };

    private BroadcastReceiver refillUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("REFILL_UPDATE", null);
        }
    };

    private BroadcastReceiver historyUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            WritableMap map = Arguments.createMap();
            // Carries only the syncingHistory flag, which is false when the broadcast leaves it
            // out.
            map.putBoolean("syncingHistory", intent.getBooleanExtra("syncingHistory", false));

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("HISTORY_UPDATE", map);
        }
    };

    private BroadcastReceiver appStateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("APPSTATE_UPDATE", null);
        }
    };

    private BroadcastReceiver locationPermissionRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            // The broadcast asks for a permission dialog, and the answer comes back through
            // onRequestPermissionsResult, which is why this module is set as delegate first.
            // alreadyRequested defaults to false when the extra is missing.
            MainActivity mainActivity = (MainActivity) getCurrentActivity();
            mainActivity.setDelegate(AppNative.this);
            boolean alreadyRequested = intent.getBooleanExtra("alreadyRequested", false);
            mainActivity.requestLocationAccessPermission(alreadyRequested);
        }
    };

    private BroadcastReceiver bluetoothPermissionRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            // Same as the location request; the answer arrives in the BLUETOOTH_PERMISSIONS branch
            // of onRequestPermissionsResult.
            MainActivity mainActivity = (MainActivity) getCurrentActivity();
            mainActivity.setDelegate(AppNative.this);
            boolean alreadyRequested = intent.getBooleanExtra("alreadyRequested", false);
            mainActivity.requestBLEAccessPermission(alreadyRequested);
        }
    };

    private BroadcastReceiver appEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            WritableMap map = Arguments.createMap();
            // name comes from the intent and may be null. onShowLocationSettingsResult emits on
            // this same APP_EVENT channel.
            map.putString("name", intent.getStringExtra("name"));

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("APP_EVENT", map);
        }
    };

    private BroadcastReceiver locationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            WritableMap map = Arguments.createMap();
            // The location arrives as a string in the broadcast and is passed on unchanged, not
            // serialized again.
            map.putString("location", intent.getStringExtra("location"));

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("LOCATION_UPDATED", map);
        }
    };

    /**
     * Unlike most receivers, this does not check initialized. url and version come from intent
     * extras and may be null.
     */
    private BroadcastReceiver newVersionAvailableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WritableMap map = Arguments.createMap();
            map.putString("url", intent.getStringExtra("url"));
            map.putString("version", intent.getStringExtra("version"));

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("NEW_VERSION_AVAILABLE", map);
        }
    };

    private BroadcastReceiver liveRefillUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!initialized) {
                return;
            }

            WritableMap map = Arguments.createMap();
            // The refills string from the broadcast is passed through unchanged.
            map.putString("refills", intent.getStringExtra("refills"));

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("LIVE_REFILL_UPDATE", map);
        }
    };

    /**
     * Also skips the initialized check and assumes a MainActivity is attached.
     */
    private BroadcastReceiver notificationPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity mainActivity = (MainActivity) getCurrentActivity();
            mainActivity.setDelegate(AppNative.this);

            // The flag defaults to false when missing. If true, a runtime request is made,
            // answered in the NOTIFICATION_PERMISSIONS branch of onRequestPermissionsResult; if
            // false, the settings screen opens, answered by onShowNotificationSettingsResult.
            boolean isTiramisuOrAbove = intent.getBooleanExtra("tag:TAG_IS_DEVICE_TIRAMISU_OR_ABOVE", false);
            if (isTiramisuOrAbove) {
                mainActivity.requestNotificationPermission();
            } else {
                mainActivity.showNotificationSettingsScreen();
            }
        }
    };

    /**
     * Loads the key for kid, then resolves with its PEM under "key" and, when available, its JWK
     * JSON under "jwk".
     */
    private void getPublicKey(Boolean allowAuthPrompt, String kid, String deviceName, Promise promise) {

        WritableMap result = Arguments.createMap();

        try {
            CalnoRexApp.INSTANCE.getKeysManager().loadKeys(kid, deviceName);
        } catch (Exception e) {
            // The match is on the exception message text, not on its type. When prompting is
            // allowed, control moves to getUserAuth, which keeps the promise pending until
            // onAuthenticationResult.
            if (allowAuthPrompt && "UserNotAuthenticatedException".equals(e.getMessage())) {
                getUserAuth(kid, promise);
            } else {
                promise.reject(e.getMessage(), e.getMessage());
            }

            return;
        }

        // Read only after loadKeys succeeded for the same kid.
        String pem = CalnoRexApp.INSTANCE.getKeysManager().getPublicKey(kid);
        result.putString("key", pem);

        JWKRsaPublicKey jwk = CalnoRexApp.INSTANCE.getKeysManager().getJwkRsaPublicKey(kid);
        // When no JWK exists, the map carries only "key".
        if (jwk != null) {
            result.putString("jwk", jwk.toJSONString());
        }

        promise.resolve(result);
    }


    private void getUserAuth (String kid, Promise promise) {
        // Both values are stored before the screen opens, because onAuthenticationResult has only
        // these fields to resume from.
        currentKid = kid;
        promiseCallback = promise;

        MainActivity mainActivity = (MainActivity)getCurrentActivity();
        mainActivity.setDelegate(this);
        mainActivity.showAuthenticationScreen();
    }

    @ReactMethod
    private void shareRefillBill(String bill, String refillId, Promise promise) {
        try {
            // The base64 bill is written to a file named from refillId and exposed through a
            // FileProvider whose authority is the bare package name. requireNonNull turns a
            // missing activity into an exception, which the catch turns into a rejection.
            File billFile = FileUtils.createFileFromBase64(Objects.requireNonNull(getCurrentActivity()), bill, refillId);
            Uri contentUri = FileProvider.getUriForFile(getCurrentActivity(), getCurrentActivity().getPackageName(), billFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "application/pdf");
            intent.setData(contentUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Read permission on the content URI lets the external PDF viewer open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getCurrentActivity().startActivity(intent);
            promise.resolve("");
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @ReactMethod
    private void getAppAbout(Promise promise) {
        try {
            // Resolves with the about text, or with null when there are no version infos or any
            // exception occurs; this method never rejects.
            VersionInfos versionInfos = CalnoRexApp.INSTANCE.getAppVersionInfos();
            if(versionInfos != null) {
                promise.resolve(versionInfos.getAbout());
                return;
            }
            promise.resolve(null);
        } catch (Exception e) {
            promise.resolve(null);
        }
    }

    @ReactMethod
    public void deletePaymentMethod(String accountId, String paymentMethodId, Promise promise) {
        // The callback only reports a boolean, so a failure rejects with a bare Throwable that
        // carries no message.
        CalnoRexApp.INSTANCE.deletePaymentMethod(accountId, paymentMethodId, result -> {
            if (result) {
                promise.resolve("");
            } else {
                promise.reject(new Throwable());
            }
        });
    }

    @ReactMethod
    public void setAccountDefaultPaymentMethod(String accountId, String paymentMethodId, Promise promise) {
        // The boolean result is ignored. Only an ApiError rejects; success resolves with an empty
        // string.
        CalnoRexApp.INSTANCE.setAccountDefaultPaymentMethod(accountId, paymentMethodId, new SuccessCallback() {
            @Override
            public void result(boolean result, ApiError e) {
                if (e != null) {
                    promise.reject(e);
                } else {
                    promise.resolve("");
                }
            }
        });
    }

    @ReactMethod
    public void fetchDriverStats(ReadableMap infos, Promise promise) {
        // Runs synchronously when called from JS, and the stats call returns its value directly.
        try {
            WritableMap result = Arguments.createMap();
            ObjectMapper objectMapper = new ObjectMapper();

            String accountId = infos.getString("start");
            String period = infos.getString("end");
            String billingMode = infos.getString("period");

            Boolean groupByDay = infos.getBoolean("mock");
            Boolean groupByMonth = infos.getBoolean("fail");

            // Stats are serialized under "stats".
            String driverStatsJson = objectMapper.writeValueAsString(CalnoRexApp.INSTANCE.fetchDriverStats(accountId,period,billingMode,groupByDay));
            result.putString("stats", driverStatsJson);
            promise.resolve(result);
        } catch (Exception | ApiError e) {
            e.printStackTrace();
            promise.reject("", "");
        }
    }

    @ReactMethod
    public void markFilterHelperShown(Promise promise) {
        WritableMap result = Arguments.createMap();
        ObjectMapper objectMapper = new ObjectMapper();
        // Same shape as markOnBoardingDone: the flag is set first, then the app state read
        // afterwards is returned.
        CalnoRexApp.INSTANCE.markFilterHelperShown();
        AppState appState = CalnoRexApp.INSTANCE.getAppState();
        try {
            String appStateJson = objectMapper.writeValueAsString(appState);
            result.putString("appState", appStateJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        promise.resolve(result);
    }

    @ReactMethod
    public void showBillPDF(String billPath, Promise promise) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority here is the package name plus ".provider". billPath must lie in a
        // directory that this provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri =  FileProvider.getUriForFile(
                getCurrentActivity(),
                getCurrentActivity().getApplicationContext().getPackageName() + ".provider",
                new File(billPath));

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void getFleetVehicles(Promise promise) {
        try {
            WritableMap result = Arguments.createMap();
            ObjectMapper objectMapper = new ObjectMapper();

            List<Vehicle> vehicles = CalnoRexApp.INSTANCE.getFleetVehicles();
            // Null and empty both resolve with "[]", so JS always receives a JSON array string.
            if (vehicles != null && !vehicles.isEmpty()) {
                String vehiculesJson = objectMapper.writeValueAsString(vehicles);
                result.putString("vehicles", vehiculesJson);
                promise.resolve(result);
            } else {
                String vehiculesJson = objectMapper.writeValueAsString(new ArrayList<>());
                result.putString("vehicles", vehiculesJson);
                promise.resolve(result);
            }
        } catch (Exception | ApiError e) {
            // Any failure, including an ApiError, rejects with an empty code and message, so JS
            // gets no detail.
            e.printStackTrace();
            promise.reject("", "");
        }
    }
}
