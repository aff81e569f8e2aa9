/*
 * Acts as the app-wide singleton that ties local storage, the cloud API, the Wi-Fi and Bluetooth
 * station links, location, push and analytics together. init wires the services in a fixed order
 * and restores the saved account. The lifecycle hooks onStart, onResume and onStop switch
 * foreground work on and off, such as the 15-second station refresh, Bluetooth scanning and a
 * delayed cloud live disconnect. Most public methods hand their work to a fixed thread pool and
 * answer through callbacks, while state changes reach the UI as local broadcasts. As observer and
 * Bluetooth delegate it answers the lower layers with state updates and with authorizations signed
 * by the account's keys, all resting on the shared AppState, AccountState and ConnectivityState.
 */
package com.calnorex.mobile.app;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.BrandProperties;
import com.calnorex.mobile.app.api.CloudManager;
import com.calnorex.mobile.app.api.CloudManagerObserver;
import com.calnorex.mobile.app.api.StationManager;
import com.calnorex.mobile.app.api.StationSessionObserver;
import com.calnorex.mobile.app.api.ble.NEROPAuthorization;
import com.calnorex.mobile.app.api.ble.NEROPVerifier;
import com.calnorex.mobile.app.api.ble.SecureConnexionContext;
import com.calnorex.mobile.app.api.ble.SecureConnexionInfos;
import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.ble.peripheral.DispenserCentralContext;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.constants.StationAccessType;
import com.calnorex.mobile.app.api.constants.StationCommuncationMode;
import com.calnorex.mobile.app.api.constants.StationConnectionState;
import com.calnorex.mobile.app.api.payload.AddCreditCardResult;
import com.calnorex.mobile.app.api.payload.EmailAndPassordValidationPayload;
import com.calnorex.mobile.app.api.payload.SendRegistrationB2CPayload;
import com.calnorex.mobile.app.api.pojo.AccessController;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AppConfiguration;
import com.calnorex.mobile.app.api.pojo.AppLog;
import com.calnorex.mobile.app.api.pojo.AppState;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.Customer;
import com.calnorex.mobile.app.api.pojo.CustomerType;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.DispenserKey;
import com.calnorex.mobile.app.api.pojo.DispenserState;
import com.calnorex.mobile.app.api.pojo.EndpointStation;
import com.calnorex.mobile.app.api.pojo.LiveDispenser;
import com.calnorex.mobile.app.api.pojo.LiveRefillContainer;
import com.calnorex.mobile.app.api.pojo.Logo;
import com.calnorex.mobile.app.api.pojo.NEROPAccount;
import com.calnorex.mobile.app.api.pojo.NEROPStationChallenge;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.PaymentValidationContext;
import com.calnorex.mobile.app.api.pojo.PermissionState;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.calnorex.mobile.app.api.pojo.SecuredTokenDecrypted;
import com.calnorex.mobile.app.api.pojo.SecuredTokenDecryptionResult;
import com.calnorex.mobile.app.api.pojo.SendConnexionPayload;
import com.calnorex.mobile.app.api.pojo.SendPeeringPayload;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.SessionUpdateSummary;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.SyncBackup;
import com.calnorex.mobile.app.api.pojo.UserInfos;
import com.calnorex.mobile.app.api.pojo.ValidatePayment3DS;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.VersionInfos;
import com.calnorex.mobile.app.api.pojo.stats.DriverStats;
import com.calnorex.mobile.app.api.security.EncryptionTool;
import com.calnorex.mobile.app.api.station.StationCommunicationManager;
import com.calnorex.mobile.app.callback.AddCreditCardCallback;
import com.calnorex.mobile.app.callback.BillGetPdfUrlCallback;
import com.calnorex.mobile.app.callback.DeletePaymentMethodCallback;
import com.calnorex.mobile.app.callback.GetAccountCallback;
import com.calnorex.mobile.app.callback.GetPaymentServiceKeyCallback;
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
import com.calnorex.mobile.app.data.DataStore;
import com.calnorex.mobile.app.device.DeviceFeatureState;
import com.calnorex.mobile.app.log.AnalyticsType;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.network.AppConnectivityManager;
import com.calnorex.mobile.app.network.ConnectivityObserver;
import com.calnorex.mobile.app.rsa.RsaKeysManager;
import com.calnorex.mobile.app.rsa.RsaKeysManagerImplFrom18;
import com.calnorex.mobile.app.rsa.RsaKeysManagerImplFrom23;
import com.calnorex.mobile.app.services.FDBluetoothService;
import com.calnorex.mobile.app.services.FDLocation;
import com.calnorex.mobile.app.services.FDLocationObserver;
import com.calnorex.mobile.app.services.FDLocationService;
import com.calnorex.mobile.app.services.FDNotificationService;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredAccessController;
import com.calnorex.mobile.app.services.bluetooth.DiscoveredDispenser;
import com.calnorex.mobile.app.services.bluetooth.FDBluetoothDelegate;
import com.calnorex.mobile.app.services.bluetooth.LocalDispenserEntry;
import com.calnorex.mobile.app.services.bluetooth.LocalStationMode;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.lang.JoseException;

public class CalnoRexApp implements CloudManagerObserver, StationSessionObserver, FDLocationObserver, FDBluetoothDelegate {

    /**
     * Extra key on the notification permission broadcast; its boolean tells the UI whether the
     * device runs Android 13 (API 33, Tiramisu) or later.
     */
    public static final String TAG_IS_DEVICE_TIRAMISU_OR_ABOVE = "tag:TAG_IS_DEVICE_TIRAMISU_OR_ABOVE";

    /**
     * Persisted app state: launch and version history, station filters, device configuration and
     * the saved account. Every change in this class is written back through dataStore.setAppState.
     */
    private AppState appState;
    private DataStore dataStore;
    private static final String LOG_TAG = "CalnoRexApp";

    /**
     * Eagerly created at class load. The constructor only builds executors and state holders, so
     * no service here can be used until init(Context) has run.
     */
    public static final CalnoRexApp INSTANCE = new CalnoRexApp();

    /**
     * Replaced on every onResume, so it holds the most recently resumed context rather than the
     * one given to init.
     */
    private Context context;
    private RsaKeysManager keysManager;
    private AppConnectivityManager appConnectivityManager;
    private CloudManager cloudManager;
    private StationManager stationManager;
    private FDLocationService locationService;
    private FDBluetoothService bleService;
    private FDNotificationService notificationService;

    /**
     * Assigned in init. Every notify* method sends through it, so none of them may run before init
     * has reached that point.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Local broadcast actions the UI listens for. Each notify* method sends one of them, and some
     * carry extras such as a title, the syncingHistory flag or a JSON payload.
     */
    public static final String BROADCAST_LOCAL_NOTIFICATION = "com.calnorex.app.localNotification";
    public static final String CLEAR_NOTIFICATIONS = "com.calnorex.app.clearNotification";
    public static final String SCHEDULE_NOTIFICATION = "com.calnorex.app.scheduleNotification";
    public static final String UNSCHEDULE_NOTIFICATION = "com.calnorex.app.unscheduleNotification";
    public static final String REFILL_EVENT = "com.calnorex.app.RefillEvent";

    public static final String ACTION_ACCOUNT_UPDATE = "com.calnorex.app.AccountUpdate";
    public static final String ACTION_REFILL_UPDATE = "com.calnorex.app.RefillUpdate";
    public static final String ACTION_HISTORY_UPDATE = "com.calnorex.app.HistoryUpdate";
    public static final String ACTION_SESSION_UPDATE = "com.calnorex.app.SessionUpdate";
    public static final String ACTION_CONNECTIVITY_UPDATE = "com.calnorex.app.ConnectivityUpdate";
    public static final String ACTION_LOCATION_UPDATE = "com.calnorex.app.LocationUpdate";
    public static final String ACTION_APPSTATE_UPDATE = "com.calnorex.app.AppStateUpdate";
    public static final String ACTION_LIVE_REFILL_UPDATE = "com.calnorex.app.LiveRefillUpdate";
    public static final String ACTION_APP_EVENT = "com.calnorex.app.AppEvent";
    public static final String ACTION_NEW_VERSION_AVAILABLE = "com.calnorex.app.NewVersionAvailable";
    public static final String ACTION_LIST_STATIONS_UPDATED = "com.calnorex.app.StationsUpdated";
    /**
     * Permission request actions. The UI performs the system request and reports back through
     * onRequestLocationPermissionsResult, onNotificationsEnabled or
     * onRequestBluetoothPermissionsResult.
     */
    public static final String ACTION_LOCATION_PERMISSION_REQUEST = "com.calnorex.app.LocationPermissionRequest";
    public static final String ACTION_NOTIFICATION_PERMISSION_REQUEST = "com.calnorex.app.NotificationPermissionRequest";

    public static final String ACTION_BLUETOOTH_PERMISSION_REQUEST = "com.calnorex.app.BluetoothPermissionRequest";

    /**
     * Returned by getActiveSession only when search has not yet chosen a station communication
     * manager.
     */
    private Session session;

    /**
     * True while the background fetch of syncHistory runs. notifyHistoryUpdate reads it when its
     * task executes and sends it as the syncingHistory extra.
     */
    private boolean syncingHistory;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the API asset properties with the service-provider properties merged in by init. Both
     * the cloud and the station managers receive this object.
     */
    protected Properties properties;
    private DeviceInfos deviceInfos;
    protected BrandProperties brandProperties;
    /**
     * Set by search to either bleService (Bluetooth path) or stationManager (Wi-Fi path). The
     * dispenser and refill commands below go to whichever was chosen last and need search to have
     * run first.
     */
    private StationCommunicationManager stationCommunicationManager;
    /**
     * In-memory station list read by the private filterStations and by search. stations() and
     * refreshListStations replace it.
     */
    private List<Station> loadedStations;
    /**
     * Time of the last successful station refresh, in milliseconds. It starts at construction
     * time, so forceRefreshStations stays false during the first 27 seconds.
     */
    private Long lastStationRefreshTime = new Date().getTime();
    /**
     * Pending callbacks for the three permission flows. Each request overwrites the stored
     * callback, and the matching result method answers whichever one is stored at that time.
     */
    private SuccessCallback enableOrAllowNotificationCallback;
    private SuccessCallback requestLocationAccessCallback;
    private SuccessCallback requestBluetoothAccessCallback;

    /**
     * Keeps the notification and background services from being started twice. Below Android 12
     * (API 31) init sets it; from Android 12 on, onResume or startForegroundServices set it.
     */
    private boolean servicesStarded = false;

    /**
     * Set at the end of init. Until then checkRefreshListStations and hasUpdatedLocation do
     * nothing.
     */
    public boolean runDone = false;

    private CalnoRexApp() {
        // Each pool gets two threads per processor, so 4 cores give 8. Core and maximum sizes are
        // equal and the queue is unbounded, so the general pool never grows past that count and
        // extra tasks wait in the queue. The 60-second keep-alive only applies to threads above
        // the core size, and there are none.
        int nbProcs = Runtime.getRuntime().availableProcessors();
        threadPoolExecutor = new ThreadPoolExecutor(nbProcs * 2, nbProcs * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        scheduledExecutor = new ScheduledThreadPoolExecutor(nbProcs * 2);
        accountState = new AccountState();
        connectivityState = new ConnectivityState();
        deviceInfos = new DeviceInfos();
        brandProperties = new BrandProperties();
    }

    /**
     * Handle of the periodic station-refresh task. It is null or cancelled whenever the app is not
     * in the foreground.
     */
    private ScheduledFuture scheduledFuture = null;
    /**
     * Handle of the delayed cloud live disconnect. goBackground schedules it and onResume cancels
     * it.
     */
    private ScheduledFuture closeCloudLiveScheduledFuture = null;
    /**
     * Handle of the once-a-second live refill broadcast. didReceiveRefillUpdate starts it and
     * notifyLiveRefillUpdate cancels it when no fresh refill remains.
     */
    private ScheduledFuture liveRefillScheduledFuture = null;
    private boolean isForeground = false;
    private boolean isRefreshingListStations = false;
    private ThreadPoolExecutor threadPoolExecutor;
    private ScheduledThreadPoolExecutor scheduledExecutor;

    private AccountState accountState;
    private ConnectivityState connectivityState;

    /**
     * Live refills keyed by the dispenser's NEROP id. The map is read and written only inside the
     * synchronized getLiveRefills and didReceiveRefillUpdate.
     */
    private Map<String, LiveRefillContainer> liveRefills = new HashMap<>();

    /**
     * Must run once before any other call, and the order inside matters. The data store comes
     * first because appState, the Bluetooth service and the cached stations read it. The location
     * service must exist before the connectivity manager that receives it. Properties and keys
     * must be loaded before the cloud and station managers are built, and the saved account is
     * restored only after those managers exist.
     */
    public void init(Context context) {
        this.context = context;
        fillDeviceInfos(deviceInfos, context);

        dataStore = new DataStore(context);
        dataStore.cleanLogs(1000);

        // On first launch nothing is stored, so a fresh AppState is used instead.
        appState = dataStore.appState();
        if (appState == null) {
            appState = new AppState();
        }

        // Captured before lastVersion is overwritten below so that the log line can report it. If
        // the stored version A differs from the running version B (ignoring case), A moves to
        // previousVersion and the old launch time moves to previousLaunch. Then lastLaunch becomes
        // now and lastVersion becomes B. On first launch the stored version is null, so the
        // previous* fields stay unset.
        String previousVersion = appState.getLastVersion();
        if (appState.getLastVersion() != null && !appState.getLastVersion().equalsIgnoreCase(deviceInfos.getAppVersion())) {
            appState.setPreviousVersion(appState.getLastVersion());
            appState.setPreviousLaunch(appState.getLastLaunch());
        }

        appState.setLastLaunch(Calendar.getInstance().getTime());
        appState.setLastVersion(deviceInfos.getAppVersion());
        dataStore.setAppState(appState);

        locationService = new FDLocationService();
        locationService.init(context, this);

        // Read once here; the result only sets the localisation state of the device configuration
        // below.
        int locationAccessPermissionGranted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);

        bleService = new FDBluetoothService(this, dataStore);
        bleService.init(context);

        // Marks the device configuration as needing a push, so the next syncDeviceAppState sends
        // it once the configuration is ready and an enabled account exists.
        appState.getDeviceConfig().setNeedSync(true);

        if (locationAccessPermissionGranted == PackageManager.PERMISSION_GRANTED) {
            appState.getDeviceConfig().setLocalisationState(1);
        } else {
            appState.getDeviceConfig().setLocalisationState(0);
        }

        appState.getDeviceConfig().setBluetooth(getBLEDeviceFeatureState(context));

        // The push token arrives asynchronously. Only a successful result stores it and marks the
        // configuration ready, which syncDeviceAppState requires. After a failure the
        // configuration stays not ready, so no sync starts from this callback.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            AppLogManager.INSTANCE.error("REMOTE_NOTIFICATION_REGISTER FAILED " + task.getException());
                            return;
                        }

                        if (task.isComplete()) {
                            String token = task.getResult();
                            appState.getDeviceConfig().setPushToken(token);
                            appState.getDeviceConfig().setReady(true);
                            syncDeviceAppState();
                            AppLogManager.INSTANCE.debug("REMOTE_NOTIFICATION_REGISTER SUCCESS");
                        }
                    }
                });

        /*
         * Obtain the FirebaseAnalytics instance.
         */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);

        // Load errors are only printed. If the first asset cannot be opened, properties stays
        // null; if the second fails, the service-provider keys are missing. In both cases the
        // managers below are built with what was loaded.
        try {
            AssetManager assetManager = context.getAssets();       // get apps assets folder

            // get inputstream to file
            InputStream inputStream;

            inputStream = assetManager.open("calnorex-api.properties");
            properties = new Properties();
            properties.load(inputStream);
            inputStream.close();

            inputStream = assetManager.open("service-provider.properties");
            Properties spProperties = new Properties();
            spProperties.load(inputStream);
            inputStream.close();

            brandProperties.setH2msp(spProperties.getProperty("h2msp"));
            brandProperties.setAppname(spProperties.getProperty("appname"));
            brandProperties.setAppnameUpper(spProperties.getProperty("appnameUpper"));
            brandProperties.setUniversalLink(spProperties.getProperty("universalLink"));
            // Only the value "true", in any letter case, enables B2C registration. A missing key
            // gives false.
            brandProperties.setRegistrationB2cEnabled("true".equalsIgnoreCase(spProperties.getProperty("registrationB2cEnabled")));
            brandProperties.setLatitude(Double.parseDouble(spProperties.getProperty("latitude")));
            brandProperties.setLongitude(Double.parseDouble(spProperties.getProperty("longitude")));

            // Merges the service-provider keys into the API properties so both managers see one
            // set. On a duplicate key the service-provider value wins, because putAll overwrites.
            properties.putAll(spProperties);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The key manager implementation depends on the OS level: one is used below API 23 (M),
        // the other from API 23 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            keysManager = new RsaKeysManagerImplFrom18(context);
        } else {
            keysManager = new RsaKeysManagerImplFrom23(context);
        }

        // Runs on every network change. It copies the manager's network flags into
        // connectivityState, retries the stored failed requests as first attempts, and broadcasts
        // the new connectivity.
        appConnectivityManager = new AppConnectivityManager(context,
                new ConnectivityObserver() {
                    @Override
                    public void onConnectivityChange() {
                        // Compares the old Wi-Fi flag in connectivityState with the manager's new
                        // one, so it must run before the flags are copied below. It only logs.
                        if (!StationConnectionState.SEARCH.equals(connectivityState.getSearchingState())) {
                            if (getAccountState().getActiveAccount() != null && !connectivityState.isOnWifi() && appConnectivityManager.isOnWifi() && appConnectivityManager.getSsid() != null) {
                                AppLogManager.INSTANCE.debug("WIFI FINDED BUT NOT SEARCHING !! SSID = " + appConnectivityManager.getSsid());
                            }
                        }

                        connectivityState.setNetworkState(appConnectivityManager.getNetworkState());
                        connectivityState.setOnNetwork(appConnectivityManager.isOnNetwork());
                        connectivityState.setOnWifi(appConnectivityManager.isOnWifi());
                        connectivityState.setOnCellular(appConnectivityManager.isOnCellular());
                        connectivityState.setOnAdhocNetwork(appConnectivityManager.isOnAdhocNetwork());
                        replayFailedRequests(false);
                        notifyConnectivityUpdate();
                    }
                }, locationService);

        cloudManager = new CloudManager(context, appConnectivityManager, properties, keysManager, deviceInfos, this);
        // Observer for station changes on the Wi-Fi path. It mirrors the station, session and
        // local-station state of stationManager into connectivityState and broadcasts.
        stationManager = new StationManager(context, appConnectivityManager, properties, keysManager, deviceInfos, dataStore, new ConnectivityObserver() {
            @Override
            public void onConnectivityChange() {
                connectivityState.setStationState(stationManager.getStationState());
                connectivityState.setOnStation(stationManager.getLocalStation() != null);
                connectivityState.setSessionState(stationManager.getSessionState());
                connectivityState.setLocalStation(stationManager.getLocalStation());

                notifyConnectivityUpdate();
            }
        }, this);

        // Restores the saved account without saving the app state again. This loads its keys and
        // starts a background account refresh.
        setActiveAccount(appState.getAccount(), false);

        AppLogManager.INSTANCE.analytics(AnalyticsType.APPSTATE, "INIT");

        AppLogManager.INSTANCE.info("init with version " + deviceInfos.getAppVersion() + " - previous version was " + previousVersion);

        // Cached stations feed the station manager and the map points before any network refresh
        // has happened.
        loadedStations = dataStore.readStations();

        if (loadedStations != null) {
            stationManager.update(loadedStations);
            locationService.updatePOIS(loadedStations);
        }

        // Must be set before checkRefreshListStations, which returns early while this flag is
        // false.
        runDone = true;

        checkRefreshListStations();

        // Below Android 12 the services start here. From Android 12 on they start on the first
        // onResume instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            servicesStarded = true;
            Intent serviceIntentNotifs = new Intent(context, FDNotificationService.class);
            Intent serviceIntent = new Intent(context, CalnoRexService.class);

            // From API 26 (O) startForegroundService runs first; startService is then called on
            // every OS version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntentNotifs);
                context.startForegroundService(serviceIntent);
            }

            context.startService(serviceIntentNotifs);
            context.startService(serviceIntent);
        }

        // When location providers change, the location feature state of the device configuration
        // is refreshed and the location service is told.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    Log.i(LOG_TAG, "LocationManager PROVIDERS_CHANGED_ACTION " + intent.getDataString());
                    DeviceFeatureState deviceFeatureState = getLocationDeviceFeatureState(context);
                    appState.getDeviceConfig().setLocation(deviceFeatureState);
                    locationService.handleLocationEnabled(context);
                }
            }
        }, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // Only four Bluetooth states are handled. ON refreshes the configuration, broadcasts, and
        // may start the Bluetooth service through checkBleService. TURNING_OFF stops the service
        // with stop(false), unlike the stop(true) used when the account changes. OFF only
        // refreshes the configuration and broadcasts.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.i(LOG_TAG, "Turning Bluetooth on...");
                            break;

                        case BluetoothAdapter.STATE_ON:
                            AppLogManager.INSTANCE.info("Bluetooth state is now ON");
                            appState.getDeviceConfig().setBluetooth(getBLEDeviceFeatureState(context));
                            notifyAppStateUpdate();
                            checkBleService();
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i(LOG_TAG, "Turning Bluetooth off...");
                            bleService.stop(false);
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            AppLogManager.INSTANCE.info("Bluetooth state is now OFF");
                            Log.i(LOG_TAG, "Bluetooth off");
                            appState.getDeviceConfig().setBluetooth(getBLEDeviceFeatureState(context));
                            notifyAppStateUpdate();
                            break;
                    }
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        Log.i(LOG_TAG, "CalnoRex App is READY :");

        // Runs once, 20 seconds after init, on the scheduled pool. The version infos are saved
        // even when null. With the build number 390 set in fillDeviceInfos, a lastBuild of "391"
        // broadcasts ACTION_NEW_VERSION_AVAILABLE with store link and version, "390" does not, and
        // a non-numeric value is only printed. The check is skipped when the local build number is
        // 0 or less.
        scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    final VersionInfos versionInfos = cloudManager.getVersionInfos(deviceInfos);

                    saveVersionsInfo(versionInfos);

                    if (versionInfos != null && deviceInfos.getBuildVersion() > 0) {
                        String lastBuild = versionInfos.getLastBuild();

                        try {
                            int lastBuildVersion = Integer.parseInt(lastBuild);

                            if (lastBuildVersion > deviceInfos.getBuildVersion()) {
                                threadPoolExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ACTION_NEW_VERSION_AVAILABLE);
                                        intent.putExtra("url", versionInfos.getStorelink());
                                        intent.putExtra("version", versionInfos.getLastVersion());
                                        mLocalBroadcastManager.sendBroadcast(intent);
                                    }
                                });
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                }
            }
        }, 20, TimeUnit.SECONDS);

        // Starts the Bluetooth watchdog chain, which then runs every 5 seconds.
        bleWatchDog();

    }

    /**
     * Same start sequence as in init and onResume, guarded by servicesStarded so the services
     * start at most once.
     */
    private void startForegroundServices() {
        if (!servicesStarded) {
            Intent serviceIntentNotifs = new Intent(context, FDNotificationService.class);
            Intent serviceIntent = new Intent(context, CalnoRexService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntentNotifs);
                context.startForegroundService(serviceIntent);
            }

            context.startService(serviceIntentNotifs);
            context.startService(serviceIntent);

            servicesStarded = true;
        }
    }

    private void saveVersionsInfo(VersionInfos versionInfos) {
        dataStore.saveVersionInfos(versionInfos);
    }

    /**
     * Retries failed requests as first attempts (isReplay false) and uploads the stored app logs.
     */
    public void onStart() {
        replayFailedRequests(false);
        synchronizeAppLogs();
    }

    /**
     * Refreshes the location, notification and Bluetooth feature states from the system. It
     * cancels a pending cloud disconnect if the app returns within 10 seconds, then switches to
     * foreground, which restarts the station refresh and the Bluetooth checks, and finally resumes
     * location and scanning.
     */
    public void onResume(Context context) {
        Log.d(LOG_TAG, "onResume");

        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !servicesStarded) {
            servicesStarded = true;
            Intent serviceIntentNotifs = new Intent(context, FDNotificationService.class);
            Intent serviceIntent = new Intent(context, CalnoRexService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntentNotifs);
                context.startForegroundService(serviceIntent);
            }

            context.startService(serviceIntentNotifs);
            context.startService(serviceIntent);
        }

        appState.getDeviceConfig().setLocation(getLocationDeviceFeatureState(context));
        appState.getDeviceConfig().setNotifications(getNotificationDeviceFeatureState(context));
        appState.getDeviceConfig().setBluetooth(getBLEDeviceFeatureState(context));

        if (closeCloudLiveScheduledFuture != null && !closeCloudLiveScheduledFuture.isDone())
            closeCloudLiveScheduledFuture.cancel(true);

        // Allows live connections again before setForeground calls liveReconnect just below, so
        // this order must be kept.
        cloudManager.setCanStartLiveConnection(true);
        setForeground(true);
        clearNotification();
        locationService.resume(context);
        bleService.resumeScan();
        notifyAppStateUpdate();
    }

    public void onStop() {
        goBackground();
    }

    /**
     * The live cloud link is closed 10 seconds after going to the background, not at once, so a
     * quick return through onResume cancels the pending task and keeps the connection.
     */
    private void goBackground() {
        setForeground(false);
        locationService.pause();
        bleService.pauseScan();

        // Cancels any earlier pending disconnect so that only one is ever scheduled.
        if (closeCloudLiveScheduledFuture != null && !closeCloudLiveScheduledFuture.isDone())
            closeCloudLiveScheduledFuture.cancel(true);

        closeCloudLiveScheduledFuture = scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                cloudManager.liveDisconnect();
            }
        }, 10, TimeUnit.SECONDS);
    }

    public AppState getAppState() {
        return appState;
    }

    public void markOnBoardingDone() {
        appState.setOnBoardingDone(true);
        dataStore.setAppState(appState);
    }

    public void markFilterHelperShown() {
        appState.setShowFilterHelper(false);
        dataStore.setAppState(appState);
    }

    /**
     * Fills the device identity that is passed to the managers and added to payloads: maker,
     * model, OS release, Android ID, a fixed app id, app version and build number, locale and time
     * zone.
     */
    private static void fillDeviceInfos(DeviceInfos deviceInfos, Context context) {
        deviceInfos.setMaker(Build.MANUFACTURER);
        deviceInfos.setOs("Android");
        deviceInfos.setModel(Build.MODEL);

        int sdkVersion = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;

        Log.d(LOG_TAG, "Build.VERSION.SDK_INT=" + sdkVersion + " Build.VERSION.RELEASE=" + release);

        deviceInfos.setVersionOS(release);
        deviceInfos.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfos.setAppId("com.calnorex.mobile.app.CalnoRexMobile");
        deviceInfos.setAppVersion("2.8.0-RC21 (390)");
        deviceInfos.setBuildVersion(390);
        Locale locale;
        // API 24 and later take the first entry of the locale list; older versions read the
        // deprecated single locale field. From API 21 the locale is written as a BCP 47 tag such
        // as en-US, and before that as Locale.toString such as en_US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceInfos.setLocale(locale.toLanguageTag());
        } else {
            deviceInfos.setLocale(locale.toString());
        }
        deviceInfos.setTimeZone(TimeZone.getDefault().getID());
    }

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    /**
     * The customer's support phone has priority over the service provider's. The result is null
     * without an active account or when neither phone is set.
     */
    public String getSupportPhone() {
        AccountLocal accountLocal = accountState.getActiveAccount();

        if (accountLocal != null) {
            if (accountLocal.getCustomer() != null && accountLocal.getCustomer().getSupportPhone() != null) {
                return accountLocal.getCustomer().getSupportPhone();
            } else if (accountLocal.getServiceProvider() != null && accountLocal.getServiceProvider().getSupportPhone() != null) {
                return accountLocal.getServiceProvider().getSupportPhone();
            }
        }

        return null;
    }

    /**
     * Re-reads all stored stations, prepares each for the active account, filters its events, then
     * replaces loadedStations and returns the filtered list with fresh distances, sorted. When
     * nothing is stored it returns an empty list and leaves loadedStations unchanged.
     */
    public List<Station> stations() {
        final List<Station> stations = dataStore.readStations();
        if (stations == null) {
            return new ArrayList<>();
        }
        for (Station station : stations) {
            station.prepareState(accountState.getActiveAccount());
            station.filterEvents();
        }
        loadedStations = stations;
        return sortStations(updateStationsDistance(filterStations()));
    }

    /**
     * Stores every flag in appState and persists it. It then recomputes the filtered list, pushes
     * it to the location service as map points and broadcasts a location update. When every flag
     * after filterAll is false, filterAll is stored as true and the full list is returned.
     */
    public List<Station> filterStations(boolean filterAll, boolean filterFavorites, boolean filterAvailable, boolean filterMaintenance,
                                        boolean filterCanAccess, boolean filterPaymentApp, boolean filterCalnoRexStations, boolean filterBar350,
                                        boolean filterBar700, boolean filterBar350HF) {
        if (!filterFavorites && !filterAvailable && !filterMaintenance && !filterCanAccess && !filterPaymentApp && !filterCalnoRexStations && !filterBar350 && !filterBar700 && !filterBar350HF) {
            appState.setStationFilterAll(true);
        } else {
            appState.setStationFilterAll(false);
        }

        appState.setStationFilterFavorites(filterFavorites);
        appState.setStationFilterAvailable(filterAvailable);
        appState.setStationFilterMaintenance(filterMaintenance);
        appState.setStationFilterCanAccess(filterCanAccess);
        appState.setStationFilterPaymentApp(filterPaymentApp);
        appState.setStationFilterCalnoRexStations(filterCalnoRexStations);
        appState.setStationFilterBar350(filterBar350);
        appState.setStationFilterBar700(filterBar700);
        appState.setStationFilterBar350HF(filterBar350HF);
        dataStore.setAppState(appState);

        List<Station> result = filterStations();
        locationService.updatePOIS(result);
        notifyLocationUpdate();
        return result;
    }

    /**
     * With filterAll the cached list is returned as it is. Otherwise a station passes only if it
     * has at least one selected pressure (350, 700 or 350HF) among its receptacle energies and,
     * when any status filter is chosen, passes the status test; the payment, access and NEROP
     * filters are then ANDed on. Example with available and 700 selected: an open station with a
     * 700 receptacle passes, one in maintenance fails. If no pressure filter is selected, no
     * station passes.
     */
    private List<Station> filterStations() {
        if (appState.isStationFilterAll()) {
            return loadedStations;
        }

        List<Station> result = new ArrayList<>();

        for (Station station : loadedStations) {
            Availability availability = station.getAvailability();
            boolean filterResult = false;
            // Available and maintenance are ORed: a station matching either selected status sets
            // the flag.
            if (appState.isStationFilterAvailable() && Availability.open.equals(availability)) {
                filterResult = true;
            }

            if (appState.isStationFilterMaintenance()) {
                filterResult = filterResult || Availability.maintenance.equals(availability);
            }

            // Favorites narrows the status result. If a status filter was chosen and matched, or
            // no status filter was chosen, the flag becomes the station's favorite state; a chosen
            // status filter that did not match leaves it false.
            if (appState.isStationFilterFavorites()) {
                if (filterResult || (!appState.isStationFilterAvailable() && !appState.isStationFilterMaintenance())) {
                    filterResult = station.isFavorite();
                } else {
                    filterResult = false;
                }
            }

            // Collects the energy of every receptacle on every dispenser, so one matching
            // receptacle anywhere in the station is enough.
            List<String> dispEnerg = new ArrayList<>();
            for (Dispenser dispenser : station.getDispensers()) {
                for (Receptacle receptacle : dispenser.getReceptacles()) {
                    dispEnerg.add(receptacle.getEnergy());
                }
            }

            // The status part passes if the flag is set or no status filter is selected. Because
            // && binds tighter than ||, the energy part is an OR of three flag-and-contains pairs.
            if (((filterResult || !(appState.isStationFilterAvailable() || appState.isStationFilterMaintenance() || appState.isStationFilterFavorites())) && (appState.isStationFilterBar350() && dispEnerg.contains("350") || (appState.isStationFilterBar700() && dispEnerg.contains("700")) || (appState.isStationFilterBar350HF() && dispEnerg.contains("350HF"))))) {
                filterResult = true;
            } else {
                filterResult = false;
            }

            // These last filters can only remove stations: each ANDs its own test with the current
            // flag.
            if (appState.isStationFilterPaymentApp()) {
                filterResult = station.getStationPaymentApps() != null && !station.getStationPaymentApps().isEmpty() && filterResult;
            }

            if (appState.isStationFilterCanAccess()) {
                filterResult = StationAccessType.refueling.getRawValue() == station.getAccessType() && filterResult;
            }

            if (appState.isStationFilterCalnoRexStations()) {
                filterResult = station.getNeropId() != null && !station.getNeropId().isEmpty() && filterResult;
            }

            if (filterResult) {
                result.add(station);
            }
        }

        return result;
    }

    /**
     * Looks a station up by id and prepares its state for the active account. Unlike readStation
     * it does not filter events and does not check for null.
     */
    public Station station(String stationId) {
        Station result = dataStore.findStationById(stationId);
        if (accountState != null) {
            result.prepareState(accountState.getActiveAccount());
        }
        return result;
    }

    public Station stationByUID(String stationUID) {
        Station result = dataStore.findStationByUID(stationUID);
        if (accountState != null) {
            result.prepareState(accountState.getActiveAccount());
        }
        return result;
    }

    public BrandProperties getBrandProperties() {
        return brandProperties;
    }

    /**
     * Without an active account nothing happens. Otherwise the store is updated first, and the
     * returned account is handed to accountState and both managers. The attached Wi-Fi station's
     * flag is also updated and the list is broadcast before the cloud is told.
     */
    public void markStationAsFavorite(final String stationId, final boolean favorite) {
        if (accountState.getActiveAccount() != null) {
            AccountLocal accountLocal = dataStore.markStationAsFavorite(accountState.getActiveAccount(), stationId, favorite);

            if (accountLocal != null) {
                accountState.setActiveAccount(accountLocal);
                cloudManager.setAccount(accountLocal);
                stationManager.setAccount(accountLocal);
                Station station = stationManager.getLocalStation();
                if (station != null && station.getId().equals(stationId)) {
                    station.setFavorite(favorite);
                }
            }

            notifyStationsUpdated();

            // The cloud update runs after the local change. A failure there is only printed, and
            // the local favorite stays as set.
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        cloudManager.markStationAsFavorite(stationId, favorite);
                    } catch (ApiError apiError) {
                        apiError.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Null-safe variant: an unknown id returns null, and a found station has its events filtered
     * and its state prepared.
     */
    public Station readStation(String stationId) {
        Station station = dataStore.findStationById(stationId);
        if (station != null) {
            station.filterEvents();
            station.prepareState(activeAccount());
        }
        return station;
    }

    /**
     * Starts from the stored copy. On an ApiError the callback gets the error together with that
     * cached station, or null if none is stored. A successful fetch is saved to the store before
     * it is prepared and returned.
     */
    public void fetchStation(final String stationId, final GetStationExtraCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ApiError apiError = null;
                Station station = dataStore.findStationById(stationId);

                try {
                    station = cloudManager.fetchStation(stationId);
                    dataStore.saveStation(station);
                } catch (ApiError error) {
                    apiError = error;
                }

                if (station != null) {
                    station.prepareState(activeAccount());
                    station.filterEvents();
                }

                if (callback != null)
                    callback.result(apiError, station);
            }
        });
    }

    /**
     * If Bluetooth is ready, the Bluetooth service is started and the method waits for a local
     * station. Otherwise the UI is asked for permission, and the same wait runs once permission is
     * granted.
     */
    public void enableBluetooth(SimpleApiCallBack callback) {
        threadPoolExecutor.execute(() -> {
            if (appState.getDeviceConfig().getBluetooth().isReady()) {
                bleService.run(true);

                // Polls every 500 ms until a local station appears or 5000 ms have passed, so
                // about ten checks at most. The callback gets null whether or not a station was
                // found, and an interrupt ends the wait early with the interrupt flag restored.
                long start = Calendar.getInstance().getTimeInMillis();
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        Log.e(LOG_TAG, "Error on pause after wifi connection", e);
                        break;
                    }
                }
                while (bleService.getLocalStation() == null && Calendar.getInstance().getTimeInMillis() - start < 5000);

                callback.result(null);
                return;
            }

            // This lambda runs when onRequestBluetoothPermissionsResult answers, on the thread
            // that calls it. That method always passes a null error, so a refusal also reaches the
            // callback as null.
            requestBluetoothPermissions((result, error) -> {
                if (result) {
                    bleService.run(true);

                    long start = Calendar.getInstance().getTimeInMillis();
                    do {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            Log.e(LOG_TAG, "Error on pause after wifi connection", e);
                            break;
                        }
                    }
                    while (bleService.getLocalStation() == null && Calendar.getInstance().getTimeInMillis() - start < 5000);

                    callback.result(null);
                    return;
                }

                callback.result(error);
            });
        });
    }

    /**
     * Updates both the in-memory account and the stored one. Without an active account nothing
     * changes.
     */
    public void enableNotifications(boolean enableNotifications) {
        if (accountState.getActiveAccount() != null) {
            accountState.getActiveAccount().setEnableNotifications(enableNotifications);
            dataStore.enableNotifications(accountState.getActiveAccount(), enableNotifications);
        }
    }

    public List<AccountLocal> accounts() {
        return dataStore.accounts();
    }

    public AccountLocal readAccount(String accountId) {
        return dataStore.findAccountById(accountId);
    }

    public void refreshAccount(GetAccountCallback callback) {
        updateActiveAccount(callback);
    }

    public void appStateToReady() {
        // The account state is always stored as an AccountStateEnum ordinal, as every other state
        // change in this class does.
        accountState.setState(AccountStateEnum.ready.ordinal());
    }

    public void appStateToBypass() {
        accountState.setState(AccountStateEnum.blueToothByPass.ordinal());
    }

    /**
     * Reads the account from cloudManager. setActiveAccount keeps it in step with accountState,
     * but updateActiveAccount and addCreditCard only replace the account in accountState.
     */
    public AccountLocal activeAccount() {
        return cloudManager.getAccount();
    }

    /**
     * Runs the cloud call on the caller's thread and lets ApiError propagate. The returned vehicle
     * is saved under the active account; null is returned when the cloud gives none.
     */
    public Vehicle addVehicule(String brand, String model, String plate) throws ApiError {
        Vehicle vehicle = cloudManager.addVehicle(brand, model, plate);
        if (vehicle != null) {
            return dataStore.save(vehicle, activeAccount());
        }

        return null;
    }

    /**
     * A null accountId means the active account.
     */
    public List<Vehicle> readVehicles(String accountId) {
        AccountLocal accountLocal = accountId != null ? readAccount(accountId) : activeAccount();
        return dataStore.readVehicles(accountLocal);
    }

    /**
     * Returns a Future right away; errors inside the task are only printed. Callers that need the
     * new list must wait on the Future or listen for ACTION_LIST_STATIONS_UPDATED.
     */
    public Future<?> refreshListStations() throws ApiError {

        return threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    List<Station> stations = cloudManager.fetchStations(CalnoRexApp.INSTANCE.getDeviceInfos());

                    // loadedStations is replaced before filterStations, which reads it. The
                    // refresh time only moves on a non-null result, so after a failed fetch
                    // forceRefreshStations stays true and the next periodic tick tries again.
                    if (stations != null) {
                        accountState.setStationsUpdated(true);
                        dataStore.saveStations(stations);
                        stationManager.update(stations);
                        loadedStations = stations;
                        List<Station> filteredStations = filterStations();
                        if (locationService.updatePOIS(filteredStations)) {
                            notifyLocationUpdate();
                        }
                        // hasUpdatedLocation re-reads the stations from the store to recompute
                        // distances and the sort order, then broadcasts a location update.
                        hasUpdatedLocation();
                        notifyStationsUpdated();
                        CalnoRexApp.this.lastStationRefreshTime = new Date().getTime();
                    }
                } catch (ApiError | Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The station is looked up by NEROP id on the caller's thread only to check that it exists. If
     * it is unknown, nothing is sent and the callback is not called. The cloud call itself uses
     * neropID and vehicleId.
     */
    public void remoteUnlock(final Context context, final String stationNeropId, final String neropID, final String vehicleId, final RemoteUnlockCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    try {
                        cloudManager.remoteUnlock(neropID, vehicleId);
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError);
                }
            });
        }
    }

    /**
     * Unlike the remote* methods, an unknown station still answers, with all three values null.
     * The payment methods come from the stored copy of the active account, not from the fetched
     * context.
     */
    public void getPaymentValidationContext(final Context context, final String stationNeropId, final String neropID, final String vehicleId, final PaymentValidationContextCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    PaymentValidationContext result = null;
                    List<PaymentMethod> paymentMethods = null;
                    try {
                        result = cloudManager.fetchPaymentValidationContext(neropID);
                        AccountLocal accountLocal = dataStore.findAccountById(activeAccount().getId());
                        paymentMethods = accountLocal.getCustomer().getPaymentMethods();
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError, result, paymentMethods);
                }
            });
        } else {
            callback.result(null, null, null);
        }
    }

    /**
     * An unknown station answers (null, null) without calling the cloud.
     */
    public void validatePaymentMethod(final Context context, final String stationNeropId, final String neropID, final String autorizationId, final String product, final String paymentMethodId, final ValidatePaymentCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    ValidatePayment3DS result = null;
                    try {
                        result = cloudManager.validatePaymentMethod(neropID, autorizationId, product, paymentMethodId);
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError, result);
                }
            });
        } else {
            callback.result(null, null);
        }
    }

    /**
     * The callback is called without a null check, so it must not be null here.
     */
    public void cancelPayment(final String autorizationId, final SimpleApiCallBack callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ApiError apiError = null;
                try {
                    cloudManager.cancelPayment(autorizationId);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                callback.result(apiError);
            }
        });
    }

    /**
     * Same pattern as cancelPayment, but a null callback is allowed.
     */
    public void unlockWithPayment(final String autorizationId, final SimpleApiCallBack callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ApiError apiError = null;
                try {
                    cloudManager.unlockWithPayment(autorizationId);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(apiError);
                }
            }
        });
    }

    /**
     * Like remoteUnlock: an unknown station sends nothing and skips the callback.
     */
    public void remoteCancel(final Context context, final String stationNeropId, final String neropID, final String autorizationId, final RemoteUnlockCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    try {
                        cloudManager.remoteCancel(neropID, autorizationId);
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError);
                }
            });
        }
    }

    /**
     * Like remoteUnlock: an unknown station sends nothing and skips the callback.
     */
    public void remoteStart(final Context context, final String stationNeropId, final String neropID, final String vehicleId, final RemoteUnlockCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    try {
                        cloudManager.remoteStart(neropID, vehicleId);
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError);
                }
            });
        }
    }

    /**
     * Like remoteUnlock: an unknown station sends nothing and skips the callback.
     */
    public void remoteStop(final Context context, final String stationNeropId, final String neropID, String vehicleId, final RemoteUnlockCallback callback) {
        Station station = dataStore.findStationByNeropId(stationNeropId);
        if (station != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ApiError apiError = null;
                    try {
                        cloudManager.remoteStop(neropID, vehicleId);
                    } catch (ApiError e) {
                        apiError = e;
                        apiError.printStackTrace();
                    }
                    callback.result(apiError);
                }
            });
        }
    }

    /**
     * Chooses how to reach a station and records the choice in stationCommunicationManager and the
     * connectivity mode. It takes the Bluetooth path when a BLE local station is viewing or
     * connected, Wi-Fi when no station is reachable, and otherwise only a session recheck.
     */
    public void search(final Context context, boolean skipBleCheck, final SearchStationCallback callback) {
        // Location is checked first: error 1000 when permission is missing, 1001 when location is
        // off. Both answer on the caller's thread and return before any Bluetooth or Wi-Fi work.
        if (appConnectivityManager.requireLocation()) {
            ApiError apiError = new ApiError();
            apiError.setCode(1000);
            apiError.setErrorCode(1000);
            apiError.setMessage("location.access.required");
            callback.result(apiError);
            return;
        } else if (appConnectivityManager.requireSetLocationOn()) {
            ApiError apiError = new ApiError();
            apiError.setCode(1001);
            apiError.setErrorCode(1001);
            apiError.setMessage("location.activation.required");
            callback.result(apiError);
            return;
        }

        DeviceFeatureState bleFDeviceFeatureState = getBLEDeviceFeatureState(context);

        // Bluetooth path: Bluetooth is ready, connectivityState holds a BLE local station with a
        // local state, and its mode is viewing or connected.
        if (bleFDeviceFeatureState.isReady() && connectivityState.isOnBLE() && connectivityState.getLocalStation() != null && connectivityState.getLocalStation().getLocalState() != null
                && (LocalStationMode.viewing.equals(connectivityState.getLocalStation().getLocalState().getLocalMode())
                || LocalStationMode.connected.equals(connectivityState.getLocalStation().getLocalState().getLocalMode()))) {

            // With no active account, or with neither a local nor a connected dispenser, this
            // branch does nothing more and the callback is not called.
            if (activeAccount() != null && (bleService.getLocalDispensers().size() > 0 || bleService.getConnectedDispenser() != null)) {
                stationCommunicationManager = bleService;
                connectivityState.setCommuncationMode(StationCommuncationMode.BLE);

                // Only viewing mode marks the search as SEARCH; a connected station keeps its
                // current searching state.
                if (LocalStationMode.viewing.equals(connectivityState.getLocalStation().getLocalState().getLocalMode())) {
                    connectivityState.setSearchingState(StationConnectionState.SEARCH);
                }

                updateConnectivyStateFromBLE();

                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // An already connected dispenser is queued directly. Otherwise the first
                        // local dispenser is used: in viewing mode it connects with the
                        // enterInQueue action and the vehicle data, and in connected mode it
                        // queues by dispenser name. Which entry comes first depends on the map's
                        // iteration order.
                        if (bleService.getConnectedDispenser() != null) {
                            bleService.enterInQueueDispenser(bleService.getConnectedDispenser().getLocalEntry().getDispenser().getName(), activeAccount().getActiveVehicle(), null, context);
                        } else {
                            Map.Entry<String, LocalDispenserEntry> entry = bleService.getLocalDispensers().entrySet().iterator().next();

                            if (LocalStationMode.viewing.equals(connectivityState.getLocalStation().getLocalState().getLocalMode())) {
                                byte[] vehicleData = bleService.getVehicleData(activeAccount().getActiveVehicle());
                                bleService.connect(entry.getKey(), UserAction.enterInQueue, vehicleData, null, context);
                            } else {
                                bleService.enterInQueueDispenser(entry.getValue().getDispenser().getName(), activeAccount().getActiveVehicle(), null, context);
                            }
                        }

                        if (callback != null) {
                            callback.result(null);
                        }
                    }
                });
            }
        } else {
            // Wi-Fi path when no station can be reached. Unless skipBleCheck is set, error 1002 is
            // returned instead of searching when Bluetooth exists but is not ready and the nearest
            // station is Bluetooth-ready.
            if (!connectivityState.canReachStation()) {
                if (!skipBleCheck) {
                    if (bleFDeviceFeatureState.isPresent() && !bleFDeviceFeatureState.isReady()) {
                        String nearStationId = locationService.getFdLocation().getNearStation();
                        if (nearStationId != null) {
                            for (Station station : loadedStations) {
                                if (station.getId().equals(nearStationId) && station.isBluetoothReady()) {
                                    ApiError apiError = new ApiError();
                                    apiError.setCode(1002);
                                    apiError.setErrorCode(1002);
                                    apiError.setMessage("ble.activation.required");
                                    callback.result(apiError);
                                    return;
                                }
                            }
                        }
                    }
                }

                stationCommunicationManager = stationManager;
                connectivityState.setCommuncationMode(StationCommuncationMode.WIFI);
                connectivityState.setSearchingState(StationConnectionState.SEARCH);

                // SEARCH is broadcast before the blocking stationManager.search call and WAIT
                // after it returns, both on the same pool thread.
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyConnectivityUpdate();
                        stationManager.search();
                        connectivityState.setSearchingState(StationConnectionState.WAIT);
                        notifyConnectivityUpdate();

                        if (callback != null) {
                            callback.result(null);
                        }
                    }
                });

            } else {
                // A station that can already be reached only gets its session state rechecked.
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        stationManager.checkSessionState();
                        if (callback != null) {
                            callback.result(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing before search has chosen a communication manager.
     */
    public void closeRefill() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (stationCommunicationManager != null) {
                    stationCommunicationManager.closeRefill();
                }
            }
        });
    }

    /**
     * Uses the id of the station attached to stationManager, so a station must be attached there
     * or the task fails with a null reference.
     */
    public void getPaymentAuthorization(final String productId, final PaymentAuthCallBack callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ApiError apiError = null;
                String sessionAuth = null;
                try {
                    sessionAuth = cloudManager.getPaymentAuthorization(stationManager.getLocalStation().getId(), productId);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(apiError, sessionAuth);
                }
            }
        });
    }

    /**
     * The flag is set and broadcast before the fetch and cleared and broadcast after it, even when
     * the fetch fails. A null history leaves the stored one untouched.
     */
    public void syncHistory() {
        syncingHistory = true;
        notifyHistoryUpdate();
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<RefillHistory> history = cloudManager.fetchHistory();

                    if (history != null) {
                        dataStore.saveHistory(history, accountState.getActiveAccount());
                    }
                } catch (ApiError | Exception e) {
                    e.printStackTrace();
                }

                syncingHistory = false;
                notifyHistoryUpdate();
            }
        });
    }

    /**
     * Returns null, not an empty list, when there is no active account.
     */
    public List<RefillHistory> history() {
        if (accountState.getActiveAccount() == null) {
            return null;
        } else {
            return dataStore.history(accountState.getActiveAccount());
        }
    }

    /**
     * The callback is called without a null check, so it must not be null here.
     */
    public void getBillPdfUrl(final String billId, final BillGetPdfUrlCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = cloudManager.getPdfBillUrl(billId);
                    callback.result(null, url);
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                    callback.result(apiError, null);
                }
            }
        });
    }

    /**
     * Activates the stored account and persists the choice, then queues a station refresh and a
     * Bluetooth connectivity update for the new account.
     */
    public void selectAccount(String accountId) {
        AccountLocal account = dataStore.readAccount(accountId);

        setActiveAccount(account, true);

        try {
            refreshListStations();
            updateConnectivyStateFromBLE();

        } catch (Exception | ApiError e) {
            e.printStackTrace();
        }
    }

    public RsaKeysManager getKeysManager() {
        return keysManager;
    }

    public AccountState getAccountState() {
        return accountState;
    }

    public ConnectivityState getConnectivityState() {
        return connectivityState;
    }

    /**
     * The chosen communication manager's session has priority; the session field is only returned
     * before search has chosen one.
     */
    public Session getActiveSession() {
        if(stationCommunicationManager != null) {
            return stationCommunicationManager.getActiveSession();
        } else {
            if (session != null) {
                return session;
            }
        }

        return null;
    }

    /**
     * Builds the peering request from the service-provider id held by cloudManager and the device
     * identity. Only an ApiError is reported; a null callback is allowed.
     */
    public void sendPeering(final String customer, final String firstName, final String lastName, final String phone, final SendPeeringCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SendPeeringPayload payload = new SendPeeringPayload();
                payload.setServiceprovider(cloudManager.getH2smp());
                payload.setCustomer(customer);
                payload.setFirstname(firstName);
                payload.setLastname(lastName);
                payload.setPhone(phone);
                payload.setDeviceInfos(deviceInfos);
                ApiError apiError = null;
                try {
                    cloudManager.sendPeering(payload);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(apiError);
                }
            }
        });
    }

    /**
     * phone is a React Native bridge map read through three string keys. acceptTheTermOfService is
     * sent as given.
     */
    public void sendRegistrationB2C(final String firstName, final String lastName, final ReadableMap phone, final boolean acceptTheTermOfService, final SendRegistrationB2CCallBack callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SendRegistrationB2CPayload payload = new SendRegistrationB2CPayload();
                payload.setServiceprovider(cloudManager.getH2smp());
                payload.setFirstName(firstName);
                payload.setLastName(lastName);
                payload.setPhone(phone.getString("countryCode"), phone.getString("number"), phone.getString("number_no_indic"));
                payload.setDeviceInfos(deviceInfos);
                payload.setTermsOfServiceAccepted(acceptTheTermOfService);
                ApiError apiError = null;
                try {
                    cloudManager.sendRegistrationB2C(payload);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(apiError);
                }
            }
        });
    }

    /**
     * Extracts the peering data from the validated token. An ApiError is reported; any other
     * failure is printed and gives (null, null).
     */
    public void validateRegistrationB2C(final String token, final ValidateRegistrationB2CCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = null;
                ApiError apiError = null;
                try {
                    map = cloudManager.validateRegistrationB2C(token).extractPeeringFromToken();
                } catch (ApiError error) {
                    apiError = error;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.result(apiError, map);
                }
            }
        });
    }

    /**
     * Keys are created and loaded under alias before the CSR is generated from them. The account
     * is then registered with that CSR, saved with its NEROP account and made active with the
     * state persisted. ApiError is not an Exception subtype, as the separate catch clauses
     * require, so other failures give (null, null).
     */
    public void registerPeering(final String token, final String alias, final boolean strongAuthentication, final RegisterPeeringCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AccountLocal accountLocal = null;
                ApiError apiError = null;

                try {
                    keysManager.createNewKeys(strongAuthentication, alias, null);
                    keysManager.loadKeys(alias, null);

                    String csr = keysManager.generateCsr(alias);

                    accountLocal = cloudManager.registerPeering(token, alias, strongAuthentication, deviceInfos, csr);
                    dataStore.saveAccount(accountLocal, accountLocal.getNeropAccount());

                    setActiveAccount(accountLocal, true);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (ApiError error) {
                    apiError = error;
                }

                if (callback != null) {
                    callback.result(accountLocal, apiError);
                }
            }
        });
    }

    /**
     * The credentials go only into the payload. The callback gets the user infos or the ApiError.
     */
    public void sendConnexion(final String username, final String password, final ReadUserInfosCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UserInfos result = null;
                SendConnexionPayload payload = new SendConnexionPayload();
                payload.setEmail(username);
                payload.setPassword(password);
                ApiError apiError = null;
                try {
                    result = cloudManager.sendConnexion(payload);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(result, apiError);
                }
            }
        });
    }

    /**
     * A non-API failure is printed and reported as (null, null).
     */
    public void getTermsOfService(final GetTermsOfServiceCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                ApiError apiError = null;
                try {
                    result = cloudManager.getTermsOfService();
                } catch (ApiError e) {
                    e.printStackTrace();
                    apiError = e;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.result(apiError, result);
                }
            }
        });
    }

    /**
     * New keys are created and loaded under alias before the cloud call, so they exist even if
     * that call fails.
     */
    public void acceptTermsAndConditions(final String connexionId, final String alias, final boolean strongAuthentication, final ReadUserInfosCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UserInfos result = null;
                ApiError apiError = null;
                try {
                    keysManager.createNewKeys(strongAuthentication, alias, null);
                    keysManager.loadKeys(alias, null);
                    result = cloudManager.acceptTermsAndConditions(connexionId, alias);
                } catch (ApiError error) {
                    apiError = error;
                    apiError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.result(result, apiError);
                }
            }
        });
    }

    /**
     * The callback's second value is always null; only the ApiError carries information.
     */
    public void validateAccessAndSetPassword(final String token, final String password, final String passwordConfirmation, final ValidateRegistrationB2CCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EmailAndPassordValidationPayload payload = new EmailAndPassordValidationPayload();
                payload.setToken(token);
                payload.setPassword(password);
                payload.setConfirmPassword(passwordConfirmation);

                ApiError apiError = null;
                try {
                    cloudManager.validateAccessAndSetPassword(payload);
                } catch (ApiError e) {
                    apiError = e;
                    apiError.printStackTrace();
                }
                if (callback != null) {
                    callback.result(apiError, null);
                }
            }
        });
    }

    /**
     * Stores the callback that onNotificationsEnabled will answer, then asks the UI through a
     * broadcast.
     */
    public void enableOrAllowNotifications(SuccessCallback enableOrAllowNotificationCallback, boolean isTiramisuOrAbove) {
        this.enableOrAllowNotificationCallback = enableOrAllowNotificationCallback;
        Intent intent = new Intent(ACTION_NOTIFICATION_PERMISSION_REQUEST);
        intent.putExtra(TAG_IS_DEVICE_TIRAMISU_OR_ABOVE, isTiramisuOrAbove);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The alreadyRequested extra tells the UI whether the location request was made before.
     */
    public void requestLocationPermissions(SuccessCallback requestLocationAccessCallback) {
        this.requestLocationAccessCallback = requestLocationAccessCallback;
        Intent intent = new Intent(ACTION_LOCATION_PERMISSION_REQUEST);
        intent.putExtra("alreadyRequested", appState.isLocationAccessPermissionRequested());
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    public void requestBluetoothPermissions(SuccessCallback requestBluetoothAccessCallback) {
        this.requestBluetoothAccessCallback = requestBluetoothAccessCallback;
        Intent intent = new Intent(ACTION_BLUETOOTH_PERMISSION_REQUEST);
        intent.putExtra("alreadyRequested", appState.isBluetoothPermissionRequested());
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Marks the request as made even when it was refused, so the next request sends
     * alreadyRequested as true. Wi-Fi detection is reloaded with the grant result before the
     * callback runs.
     */
    public void onRequestLocationPermissionsResult(int grantResult) {
        appState.setLocationAccessPermissionRequested(true);
        dataStore.setAppState(appState);

        if (requestLocationAccessCallback != null) {
            boolean result = grantResult == PackageManager.PERMISSION_GRANTED;
            appConnectivityManager.reloadWifiDetectionState(result);
            requestLocationAccessCallback.result(result, null);
        }
    }

    /**
     * Expects enableOrAllowNotifications to have stored a callback first, since it is called
     * without a null check. The permission state is persisted before the callback runs.
     */
    public void onNotificationsEnabled(boolean isEnabled) {
        final PermissionState permissionState = PermissionState.UNKNOWN;

        final PermissionState notifPermissionState = isEnabled ? PermissionState.ACCEPTED : PermissionState.REFUSED;
        appState.getDeviceConfig().getNotifications().setPermissionState(notifPermissionState);
        dataStore.setAppState(appState);

        enableOrAllowNotificationCallback.result(isEnabled, null);
    }

    /**
     * Marks the request as made even on refusal. The callback always receives a null error.
     */
    public void onRequestBluetoothPermissionsResult(int grantResult) {
        appState.setBluetoothPermissionRequested(true);
        dataStore.setAppState(appState);

        if (requestBluetoothAccessCallback != null) {
            boolean result = grantResult == PackageManager.PERMISSION_GRANTED;
            requestBluetoothAccessCallback.result(result, null);
        }
    }

    /**
     * The callback is handed to cloudManager, which answers it.
     */
    public void openBarrier(final String dispenserNeropId, final String accessControlerNeropId, final SimpleApiCallBack callback, Context context) {
        threadPoolExecutor.execute(() -> {
            cloudManager.openBarrier(dispenserNeropId, accessControlerNeropId, callback);
        });
    }

    /**
     * Needs search to have chosen a communication manager and an active account with a vehicle.
     * The single-use payment authorization is set on the same pool thread just before the queue
     * request.
     */
    public void enterInQueueDispenser(final String paymtAuth, final String dispenserId, final SimpleApiCallBack callback, final Context context) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stationCommunicationManager.setSingleUsePaymtAuth(paymtAuth);
                stationCommunicationManager.enterInQueueDispenser(dispenserId, activeAccount().getActiveVehicle(), callback, context);
            }
        });
    }

    /**
     * Needs search to have chosen a communication manager first.
     */
    public void unlockDispenser(final SimpleApiCallBack callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stationCommunicationManager.unlockDispenser(callback);
            }
        });
    }

    public void cancelDispenser() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stationCommunicationManager.cancelDispenser();
            }
        });
    }

    public void startRefill() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stationCommunicationManager.startRefill();
            }
        });
    }

    public void stopRefill() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stationCommunicationManager.stopRefill();
            }
        });
    }

    /**
     * Every parameter is copied into the Bundle as a string. Before init has created the analytics
     * instance, the event is dropped.
     */
    public void analyticsLogEvent(String event, Map<String, String> params) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    }

    /**
     * With an account, going to the background clears the stations-updated flag so the next
     * foreground tick refreshes, and coming back reconnects the live cloud link. Both cases then
     * re-check the refresh schedule and the Bluetooth service.
     */
    public void setForeground(boolean foreground) {
        this.isForeground = foreground;

        if (accountState.getActiveAccount() != null) {
            if (!isForeground) {
                accountState.setStationsUpdated(false);
                AppLogManager.INSTANCE.analytics(AnalyticsType.APPSTATE, "ENTER_BACKGROUND");
            } else {
                cloudManager.liveReconnect();
                AppLogManager.INSTANCE.analytics(AnalyticsType.APPSTATE, "DID_BECOME_ACTIVE");
            }
        }

        checkRefreshListStations();
        checkBleService();
    }

    /**
     * Starts the Bluetooth service only when there is an account, the app is in the foreground and
     * Bluetooth is ready.
     */
    private void checkBleService() {
        System.out.println("checkBleService");

        if (accountState.getActiveAccount() != null && isForeground && appState.getDeviceConfig().getBluetooth().isReady()) {
            bleService.run(false);
        }
    }

    /**
     * Idempotent. In the foreground an existing schedule is kept, otherwise a check starts at once
     * and repeats 15 seconds after each run ends. In the background any schedule is cancelled and
     * cleared.
     */
    private void checkRefreshListStations() {
        if (runDone) {
            if (isForeground) {
                if (scheduledFuture == null || scheduledFuture.isCancelled()) {
                    scheduledFuture = scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Refreshes when stations have not been updated, when the live
                                // cloud link is down, or when 27 seconds have passed. With the
                                // link up and stations updated, a tick 20 s after the last refresh
                                // skips and one 30 s after refreshes. refreshListStations only
                                // queues its task, so the finally clears the flag as soon as it is
                                // queued.
                                boolean refresh = (!isRefreshingListStations && (!accountState.isStationsUpdated() || !appState.isCloudLiveConnected() || forceRefreshStations()));

                                if (refresh) {
                                    isRefreshingListStations = true;
                                    refreshListStations();
                                }
                            } catch (ApiError e) {
                                Log.e(LOG_TAG, "Error code:" + e.getErrorCode() + " message: " + e.getMessage(), e);
                            } finally {
                                isRefreshingListStations = false;
                            }
                        }
                    }, 0, 15, TimeUnit.SECONDS);
                }
            } else {
                if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                    scheduledFuture.cancel(true);
                }
                scheduledFuture = null;
            }
        }
    }

    /**
     * Pushes the device configuration only when it is ready (a push token was received), flagged
     * as needing sync, and an enabled account is active. needSync is cleared only when the update
     * reports success, so a failure is retried by the next call.
     */
    public void syncDeviceAppState() {
        final AccountLocal accountLocal = accountState.getActiveAccount();
        final AppConfiguration deviceConfig = appState.getDeviceConfig();
        if (deviceConfig != null && deviceConfig.isReady() && deviceConfig.isNeedSync() && accountLocal != null && accountLocal.isEnabled()) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (cloudManager.updateConfig(deviceConfig))
                            deviceConfig.setNeedSync(false);
                    } catch (ApiError apiError) {
                        apiError.printStackTrace();
                    }
                }
            });
        }
    }

    public void attachLocalStation(Station station) {
        stationManager.attachLocalStation(station, "");
    }

    public Station getLocalStation() {
        return stationManager.getLocalStation();
    }

    /**
     * Installs account as the active one in accountState and both managers. A null account resets
     * everything and stops Bluetooth. With saveState, the choice is persisted and the Bluetooth
     * service restarted.
     */
    private void setActiveAccount(final AccountLocal account, boolean saveState) {
        // Cleared first so the periodic refresh reloads stations for the new account.
        accountState.setStationsUpdated(false);

        if (account != null) {
            account.initActiveVehicle();
            computeAccountState(account);

            try {
                // Keys are loaded before the account is installed. If loading throws, accountState
                // keeps its previous account and only the state becomes accountNotLocalyEnabled.
                boolean loaded = keysManager.loadKeys(account.getKid(), null);

                accountState.setActiveAccount(account);
                cloudManager.setAccount(account);
                stationManager.setAccount(account);
                appState.getDeviceConfig().setNeedSync(true);
                String neropAuth = "";

                // The authority appears in the log only when the NEROP account has a certificate.
                if (account.getNeropAccount() != null && account.getNeropAccount().getCertificate() != null) {
                    neropAuth = account.getNeropAccount().getAuthorityType() + "/" + account.getNeropAccount().getAuthorityId();
                }

                AppLogManager.INSTANCE.info("Active account is now " + account.toString() + " keyLoaded=" + loaded + " authority=" + neropAuth);

                // On recharge les infos account
                updateActiveAccount(new GetAccountCallback() {
                    @Override
                    public void result(AccountLocal accountLocal, boolean status) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                accountState.setState(AccountStateEnum.accountNotLocalyEnabled.ordinal());
            }
        } else {
            // No account: requirement flags are cleared and Bluetooth is stopped so nothing keeps
            // running without keys.
            accountState.setState(AccountStateEnum.noAccount.ordinal());
            accountState.setRequirePaymentSetting(false);
            accountState.setRequireTermsOfServiceAccept(false);
            accountState.setActiveAccount(null);
            cloudManager.setAccount(null);
            stationManager.setAccount(null);
            bleService.stop(true);
            AppLogManager.INSTANCE.info("Account reset");
        }

        // Persists the choice, including null when the account was removed.
        if (saveState) {
            appState.setAccount(account);

            if (account != null && account.getCustomer() != null) {
                final Customer customer = account.getCustomer();

                // Pressure filters are reset to what the customer may use; a customer allowed only
                // 700 ends up with just the 700 filter on.
                appState.setStationFilterBar350HF(customer.isAllowedH350HF());
                appState.setStationFilterBar350(customer.isAllowedH350());
                appState.setStationFilterBar700(customer.isAllowedH700());
            }

            dataStore.setAppState(appState);

            // Bluetooth is stopped, then started again only if the new account, the foreground
            // state and Bluetooth allow it.
            bleService.stop(true);
            checkBleService();
        }
    }

    /**
     * Refetches the active account in the background and broadcasts before and after, with the
     * fetching flag set in between. Without an active account the callback gets (null, false) at
     * once.
     */
    private void updateActiveAccount(final GetAccountCallback callback) {
        if (accountState.getActiveAccount() != null) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    accountState.setFetching(true);
                    notifyAccountUpdate();

                    AccountLocal fetchedAccount = null;

                    try {
                        NEROPAccount neropAccount = accountState.getActiveAccount().getNeropAccount();
                        String csr = null;

                        // A CSR is sent only when no NEROP account is held yet, or in a second
                        // fetch when the server sets isNeropUpdate.
                        if (neropAccount == null) {
                            csr = keysManager.generateCsr(accountState.getActiveAccount().getKid());
                        }

                        fetchedAccount = cloudManager.fetchAccount(csr);

                        if (csr == null && fetchedAccount.isNeropUpdate()) {
                            csr = keysManager.generateCsr(accountState.getActiveAccount().getKid());
                            fetchedAccount = cloudManager.fetchAccount(csr);
                        }

                        // The NEROP account is stored only when a CSR was sent. If the fetched
                        // copy has none, the previous NEROP account is put back on the in-memory
                        // copy.
                        dataStore.saveAccount(fetchedAccount, (csr != null ? fetchedAccount.getNeropAccount() : null));

                        if (fetchedAccount.getNeropAccount() == null) {
                            fetchedAccount.setNeropAccount(neropAccount);
                        }

                        accountState.setActiveAccount(fetchedAccount);
                        computeAccountState(fetchedAccount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (ApiError apiError) {
                        apiError.printStackTrace();
                        // Error code -21 disables the active account both in memory and in the
                        // store, and sets the accountNotRemotlyEnabled state.
                        if (apiError.getErrorCode() == -21) {
                            AccountLocal account = accountState.getActiveAccount();
                            account.setEnabled(false);
                            dataStore.disableAccount(account);
                            accountState.setState(AccountStateEnum.accountNotRemotlyEnabled.ordinal());
                        }
                    }

                    accountState.setFetching(false);
                    notifyAccountUpdate();

                    if (callback != null) {
                        // Success means an account was fetched; any failure gives (null, false).
                        // syncDeviceAppState runs afterwards in both cases.
                        callback.result(fetchedAccount, fetchedAccount != null);
                    }

                    syncDeviceAppState();
                }
            });
        } else {
            if (callback != null) {
                callback.result(null, false);
            }
        }
    }

    /**
     * B2C customers need an enabled account, a payment method and accepted terms to be ready. A
     * missing payment method or terms gives requireUserAction with the matching flags, and a null
     * Boolean counts as false. Other accounts only need to be enabled. Example: an enabled B2C
     * account with a card but terms not ready gets requireUserAction, requirePaymentSetting false
     * and requireTermsOfServiceAccept true.
     */
    private void computeAccountState(AccountLocal account) {
        if (account.getCustomer() != null && CustomerType.b2c.equals(account.getCustomer().getType())) {
            if (account.isEnabled()) {
                Customer customer = account.getCustomer();
                boolean acceptedPaymentMethod = Boolean.TRUE.equals(account.isHavePaymentMethod());
                boolean acceptedTermsOfService = Boolean.TRUE.equals(customer.getTermsOfServiceReady());

                if (acceptedPaymentMethod && acceptedTermsOfService) {
                    accountState.setState(AccountStateEnum.ready.ordinal());
                    accountState.setRequirePaymentSetting(false);
                    accountState.setRequireTermsOfServiceAccept(false);
                } else {
                    accountState.setState(AccountStateEnum.requireUserAction.ordinal());
                    accountState.setRequirePaymentSetting(!acceptedPaymentMethod);
                    accountState.setRequireTermsOfServiceAccept(!acceptedTermsOfService);
                }
            } else {
                accountState.setState(AccountStateEnum.accountNotRemotlyEnabled.ordinal());
            }
        } else {
            if (account.isEnabled()) {
                accountState.setState(AccountStateEnum.ready.ordinal());
            } else {
                accountState.setState(AccountStateEnum.accountNotRemotlyEnabled.ordinal());
            }

            accountState.setRequirePaymentSetting(false);
            accountState.setRequireTermsOfServiceAccept(false);
        }
    }

    /**
     * Broadcasts a title and text that the UI turns into a local notification.
     */
    private void notifyLocalNotification(final String title, final String textContent) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BROADCAST_LOCAL_NOTIFICATION);
                intent.putExtra("title", title);
                intent.putExtra("textContent", textContent);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    public void clearNotification() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CLEAR_NOTIFICATIONS);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    /**
     * Like every notify* method, this sends from the pool so callers never block on delivery. With
     * several pool threads, two notifications may arrive in either order.
     */
    private void notifyStationsUpdated() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_LIST_STATIONS_UPDATED);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    private void notifyAccountUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_ACCOUNT_UPDATE);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    private void notifyConnectivityUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_CONNECTIVITY_UPDATE);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    private void notifyRefillUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_REFILL_UPDATE);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    private void notifySessionUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_SESSION_UPDATE);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    /**
     * syncingHistory is read when the task runs, not when it is queued, so the extra shows the
     * flag's value at send time.
     */
    private void notifyHistoryUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_HISTORY_UPDATE);
                intent.putExtra("syncingHistory", syncingHistory);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

    }

    private void notifyAppStateUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_APPSTATE_UPDATE);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }

    private void notifyAppEvent(final String eventName) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_APP_EVENT);
                intent.putExtra("name", eventName);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }

    /**
     * Sends the current location as JSON. If serialization fails, the broadcast still goes out
     * without the location extra.
     */
    @Override
    public void notifyLocationUpdate() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_LOCATION_UPDATE);

                ObjectMapper mapper = new ObjectMapper();

                try {
                    intent.putExtra("location", mapper.writeValueAsString(getLocation()));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
    }

    /**
     * Returns a fresh map of the entries updated in the last 2 minutes (1 * 60 * 2 * 1000 = 120000
     * ms). Older entries are only left out of the result and stay in liveRefills.
     */
    public synchronized Map<String, LiveRefillContainer> getLiveRefills() {
        Long now = new Date().getTime();
        Map<String, LiveRefillContainer> result = new HashMap<>();

        for (String key : liveRefills.keySet()) {
            LiveRefillContainer item = liveRefills.get(key);

            if (item != null) {
                long diff = now - item.getTimestamp();
                if (diff < 1 * 60 * 2 * 1000) {
                    result.put(key, item);
                }
            }
        }

        return result;
    }

    /**
     * Snapshots the fresh refills on the calling thread, then sends them as JSON from the pool.
     * When none is fresh, the once-a-second task is cancelled until the next refill update starts
     * it again.
     */
    private void notifyLiveRefillUpdate() {
        final Map<String, LiveRefillContainer> filteredRefills = getLiveRefills();

        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_LIVE_REFILL_UPDATE);
                ObjectMapper mapper = new ObjectMapper();

                try {
                    intent.putExtra("refills", mapper.writeValueAsString(filteredRefills));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

        if (filteredRefills.size() == 0) {
            liveRefillScheduledFuture.cancel(true);
        }
    }

    /**
     * Returns null without an active account.
     */
    public SyncBackup findNextSyncBackup() {
        final AccountLocal account = accountState.getActiveAccount();
        if (account != null)
            return dataStore.findNextSyncBackup(account);
        else
            return null;
    }

    public void clearFailuredRequest(final String key) {
        dataStore.clearSyncBackup(key, accountState.getActiveAccount());
    }

    /**
     * The null check covers calls made before init has created cloudManager.
     */
    public void replayFailedRequests(final boolean isReplay) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cloudManager != null) {
                        cloudManager.replayFailedRequests(isReplay);
                    }
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty key stores nothing. A backup with the same key is overwritten with the new
     * endpoint and payload. Its date is kept on a replay, so it still shows the first failure, and
     * reset on a new failure.
     */
    public void saveFailuredRequest(String endpoint, String payload, ApiError apiError, String failedRequestKey, boolean isReplay) {
        if (failedRequestKey != null && failedRequestKey.length() > 0) {

            AppLogManager.INSTANCE.info("OFFLINE_MANAGEMENT: save failed request to " + endpoint + " for key:" + failedRequestKey + " (isReplay=" + isReplay + ")");
            SyncBackup syncBackup = dataStore.findSyncBackupByKey(failedRequestKey);

            if (syncBackup == null) {
                syncBackup = new SyncBackup();
            }

            syncBackup.setKey(failedRequestKey);
            syncBackup.setEndpoint(endpoint);
            syncBackup.setPayload(payload);

            if (syncBackup.getDate() == null || !isReplay) {
                syncBackup.setDate(new Date());
            }

            syncBackup.setSyncIng(false);

            syncBackup.setAccount(accountState.getActiveAccount());

            dataStore.saveSyncBackup(syncBackup);
        }
    }

    public void synchronizeAppLogs() {
        threadPoolExecutor.execute(new Runnable() {
            public void run() {
                cloudManager.synchronizeAppLogs();
            }
        });
    }

    /**
     * forceSync runs the save on the caller's thread; otherwise it is queued on the pool.
     */
    public void saveLogModel(final int logLevel, final String logContent, final boolean forceSync) {
        if(forceSync) {
            _saveLogModel(logLevel, logContent, true);
        } else {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    _saveLogModel(logLevel, logContent, false);
                }
            });
        }
    }

    /**
     * Logs are stored only while an account is active, then an upload of the stored logs is
     * triggered at once.
     */
    private void _saveLogModel(int logLevel, String logContent, boolean forceSync) {
        AccountLocal account = accountState.getActiveAccount();

        if (account != null) {
            AppLog appLog = new AppLog();
            appLog.setLevel(logLevel);
            appLog.setContent(logContent);
            appLog.setDate(new Date());
            appLog.setAccount(account);
            dataStore.saveAppLogBackup(appLog);

            cloudManager.synchronizeAppLogs();
        }
    }

    public void delAppLog(AppLog appLog) {
        dataStore.deleteAppLog(appLog);
    }

    public AppLog getOlderAppModel() {
        return dataStore.getOlderAppLog();
    }

    public void onLocationSettingChanged() {
        locationService.onLocationSettingChanged();
    }

    /**
     * Always broadcasts a session update. A REFILL_EVENT asking to notify the user is added only
     * when the refill has just started or is ending.
     */
    @Override
    public void onSessionUpdate(Session session, SessionUpdateSummary summary) {
        notifySessionUpdate();

        if (summary.isRefillHasStarted() || summary.isRefillIsEnding()) {
            Intent intent = new Intent(REFILL_EVENT);
            intent.putExtra("NOTIFY_USER", true);
            mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Reaching a station's local endpoint moves cloud traffic onto the local network; losing it
     * below moves it back to the cloud.
     */
    @Override
    public void hasReachedLocalStation(String stationId, EndpointStation localStationUrl) {
        AppLogManager.INSTANCE.info("hasReachedLocalStation : stationId=" + stationId);
        cloudManager.switchToLocalNetwork(localStationUrl);
    }

    @Override
    public void hasLostLocalStation(String stationId) {
        AppLogManager.INSTANCE.info("hasLostLocalStation : stationId=" + stationId);
        cloudManager.switchToCloudNetwork();
    }

    /**
     * Connecting the live link uploads pending logs. The periodic refresh no longer needs to
     * refresh every tick for this reason.
     */
    @Override
    public void cloudHasLiveConnected(boolean forceRefresh) {
        Log.d(LOG_TAG, "CLOUD IS LIVE CONNECTED");
        appState.setCloudLiveConnected(true);
        notifyAppStateUpdate();
        synchronizeAppLogs();
    }

    /**
     * Records when the link dropped and clears the stations-updated flag, so the periodic task
     * refreshes the list while the link is down.
     */
    @Override
    public void cloudHasLiveDisconnected(boolean isNetworkAvailable) {
        Log.d(LOG_TAG, "CLOUD IS LIVE DISCONNECTED");
        appState.setCloudLiveConnected(false);
        appState.setCloudLiveDisconnectedSince(Calendar.getInstance().getTime().getTime());
        accountState.setStationsUpdated(false);
        notifyAppStateUpdate();
    }

    /**
     * Updates that arrive in the background are ignored. In the foreground the station is
     * timestamped, stored and broadcast.
     */
    @Override
    public void didReceiveStationUpdate(final Station station) {
        Log.d(LOG_TAG, "didReceiveStationUpdate");

        if (isForeground) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    station.updateTimeStamp();
                    dataStore.updateState(station);
                    notifyStationsUpdated();
                }
            });
        }
    }

    /**
     * Starts the once-a-second broadcast if it is not running, records or removes the dispenser's
     * refill, then broadcasts at once. The future is scheduled before the final call, so the
     * cancel inside notifyLiveRefillUpdate always has one to act on.
     */
    @Override
    public synchronized void didReceiveRefillUpdate(final LiveDispenser liveDispenser) {
        final CalnoRexApp app = this;

        if (liveRefillScheduledFuture == null || liveRefillScheduledFuture.isCancelled()) {
            liveRefillScheduledFuture = scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    app.notifyLiveRefillUpdate();
                }
            }, 1, 1, TimeUnit.SECONDS);
        }

        // Tracks the dispenser while it has a refiller that has not quit; otherwise its entry is
        // removed.
        if (liveDispenser.getRefiller() != null && (liveDispenser.getRefiller() == null || !liveDispenser.getRefiller().isQuit())) {
            LiveRefillContainer container = liveRefills.get(liveDispenser.getNeropId());

            // A new container is stored only when the station is known locally; for an unknown
            // station this update is not kept. The dispenser is matched by NEROP id, ignoring
            // case.
            if (container == null) {
                container = new LiveRefillContainer();
                Station station = dataStore.findStationByNeropId(liveDispenser.getStationNeropId());
                if (station != null) {
                    container.setStation(station);

                    for (Dispenser dispenser : station.getDispensers()) {
                        if (dispenser.getNeropId().equalsIgnoreCase(liveDispenser.getNeropId())) {
                            container.setDispenser(dispenser);
                            break;
                        }
                    }

                    liveRefills.put(liveDispenser.getNeropId(), container);
                }
            }

            container.setLiveDispenser(liveDispenser);
        } else {
            liveRefills.remove(liveDispenser.getNeropId());
        }

        notifyLiveRefillUpdate();
    }

    public Context getContext() {
        return context;
    }

    /**
     * True when at least 27 whole seconds have passed since the last successful refresh; 26999 ms
     * counts as 26 s and gives false.
     */
    private boolean forceRefreshStations() {
        long now = new Date().getTime();
        long diff = now - lastStationRefreshTime;
        return TimeUnit.MILLISECONDS.toSeconds(diff) >= 27;
    }

    public VersionInfos getAppVersionInfos() {
        return dataStore.readVersionInfos();
    }

    /**
     * Deletes the card in the cloud, then in the store, then refetches the account (with a CSR if
     * no NEROP account is held) and recomputes its state. The callback gets true only if every
     * step succeeds; an ApiError at any step gives false.
     */
    public void deleteCard(AccountLocal accountLocal, final String paymentMethodId, final DeletePaymentMethodCallback callback) {

        threadPoolExecutor.execute(() -> {
            try {
                cloudManager.deleteCard(accountLocal.getKid(), paymentMethodId);
                dataStore.deletePaymentMethod(paymentMethodId);

                String csr = null;

                if (accountLocal.getNeropAccount() == null) {
                    csr = keysManager.generateCsr(accountLocal.getKid());
                }

                AccountLocal fetchedAccount = cloudManager.fetchAccount(csr);
                dataStore.saveAccount(fetchedAccount, fetchedAccount.getNeropAccount());
                computeAccountState(fetchedAccount);

                if (callback != null) {
                    callback.onResult(true);
                }
            } catch (ApiError apiError) {
                apiError.printStackTrace();

                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Resolves the account by id, then follows deleteCard.
     */
    public void deletePaymentMethod(String accountId, final String paymentMethodId, final DeletePaymentMethodCallback callback) {
        AccountLocal accountLocal = dataStore.findAccountById(accountId);

        deleteCard(accountLocal, paymentMethodId, callback);
    }

    /**
     * Each payment method returned by the cloud updates its stored copy. The callback is called
     * without a null check and gets the ApiError on failure.
     */
    public void setAccountDefaultPaymentMethod(final String accountId, final String paymentMethodId, final SuccessCallback callback) {
        threadPoolExecutor.execute(() -> {
            final AccountLocal accountLocal = dataStore.findAccountById(accountId);

            try {
                for (PaymentMethod paymentMethod : cloudManager.setAccountDefaultPaymentMethod(accountLocal.getKid(), paymentMethodId).getPaymentMethods()) {
                    dataStore.updatePaymentMethod(paymentMethod);
                }

                callback.result(true, null);
            } catch (ApiError apiError) {
                callback.result(false, apiError);
            }
        });
    }

    public void getPaymentServiceKey(final GetPaymentServiceKeyCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String publicKey = null;
                ApiError apiError = null;
                try {
                    publicKey = cloudManager.retrievePaymentPublickey();
                } catch (ApiError e) {
                    apiError = e;
                }
                if (callback != null) {
                    callback.result(publicKey, apiError);
                }
            }
        });
    }

    /**
     * The card is saved locally only when success is TRUE; a null counts as failure. The account
     * returned by the store becomes the active one in accountState, and its state is recomputed
     * with the payment-ready flag.
     */
    public void addCreditCard(final String token, final AddCreditCardCallback callback) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ApiError apiError = null;
                AddCreditCardResult result = null;
                try {
                    result = cloudManager.addCreditCard(token);
                    if (result != null && Boolean.TRUE.equals(result.getSuccess())) {
                        AccountLocal accountLocal = dataStore.savePaymentMethod(result.getPaymentMethod(), activeAccount(), Boolean.TRUE.equals(result.getPaymentReady()));
                        accountState.setActiveAccount(accountLocal);
                        computeAccountState(accountLocal);
                    }
                } catch (ApiError e) {
                    apiError = e;
                }
                if (callback != null) {
                    callback.result(apiError, result);
                }
            }
        });
    }

    public FDLocation getLocation() {
        return locationService.getFdLocation();
    }

    /**
     * Ignored until init has finished. Afterwards a location change re-reads and re-sorts the
     * stations, then broadcasts.
     */
    @Override
    public void hasUpdatedLocation() {
        if (runDone) {
            stations();
            notifyLocationUpdate();
        }
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private List<Station> sortStations(List<Station> result) {
        Collections.sort(result, (t1, t2) -> {
            // Non-favorites that both have a distance sort nearest first. Favorites come before
            // non-favorites and sort by name among themselves. A non-favorite without a distance
            // sorts after one with a distance, and two without a distance compare equal.
            if (!t1.isFavorite() && !t2.isFavorite()) {
                if (t1.getDistance() != null && t2.getDistance() != null) {
                    return t1.getDistance().compareTo(t2.getDistance());
                } else if (t1.getDistance() != null) {
                    return -1;
                } else if (t2.getDistance() != null) {
                    return 1;
                }
                return 0;
            }

            if (t1.isFavorite() && t2.isFavorite()) {
                return t1.getName().compareTo(t2.getName());
            } else if (t1.isFavorite() && !t2.isFavorite()) {
                return -1;
            } else if (!t1.isFavorite() && t2.isFavorite()) {
                return 1;
            }

            return 0;
        });

        return result;
    }

    private List<Station> updateStationsDistance(List<Station> result) {
        if (locationService.getFdLocation().isLocated()) {
            for (Station station : result) {
                // A station missing from the distance map gets null, which places it after
                // non-favorites with a distance in the sort.
                Float distance = locationService.getFdLocation().getDistanceFromStations().get(station.getId());
                station.setDistance(distance);
            }
        } else {
            for (Station station : result) {
                station.setDistance(null);
            }
        }

        return result;
    }

    /**
     * The feature is always reported present. The permission state simply follows whether
     * notifications are enabled: ACCEPTED when enabled, REFUSED when not.
     */
    public DeviceFeatureState getNotificationDeviceFeatureState(Context context) {
        DeviceFeatureState dfs = new DeviceFeatureState();
        dfs.setPresent(true);
        boolean isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        dfs.setEnabled(isEnabled);
        PermissionState permissionState = PermissionState.ACCEPTED;

        if (!isEnabled) {
            dfs.setPermissionState(PermissionState.REFUSED);
        } else {
            dfs.setPermissionState(permissionState);
        }

        return dfs;
    }

    public DeviceFeatureState getLocationDeviceFeatureState(Context context) {
        return locationService.getLocationDeviceFeatureState(context, appState.isLocationAccessPermissionRequested());
    }

    public DeviceFeatureState getBLEDeviceFeatureState(Context context) {
        return bleService.getBLEDeviceFeatureState(context);
    }

    public Station getBLELocalStation() {
        return bleService.getLocalStation();
    }

    /**
     * Queues a station refresh, but the lookup below reads the store as it is now, because the
     * refresh runs in the background. The discovered dispenser is registered only when its station
     * and dispenser NEROP ids match a stored station, ignoring case.
     */
    @Override
    public void onDispenserDiscovered(DiscoveredDispenser discoveredDispenser) {
        try {
            refreshListStations();
        } catch (ApiError apiError) {
            apiError.printStackTrace();
        }

        Station station = dataStore.findStationByNeropId(discoveredDispenser.getStationNeropId());

        if (station != null) {
            for (Dispenser dispenser : station.getDispensers()) {
                if (dispenser.getNeropId().equalsIgnoreCase(discoveredDispenser.getNeropId())) {
                    AppLogManager.INSTANCE.info("Bluetooth Currently @ station " + station.getName() + " near dispenser " + dispenser.getName());
                    bleService.registerLocalDispenser(discoveredDispenser, dispenser, station);
                    break;
                }
            }
        } else {
            AppLogManager.INSTANCE.error("Bluetooth no station corresponding to discovered dispenser " + discoveredDispenser.getStationNeropId());
        }
    }

    /**
     * Registers the access controller only when its station and controller NEROP ids match a
     * stored station, ignoring case; otherwise it logs an error.
     */
    @Override
    public void onAccessControllerDiscovered(DiscoveredAccessController discoveredAccessController) {
        Station station = dataStore.findStationByNeropId(discoveredAccessController.getStationNeropId());

        if (station != null) {
            for (AccessController accessController : station.getAccessControllers()) {
                if (accessController.getNeropId().equalsIgnoreCase(discoveredAccessController.getNeropId())) {
                    AppLogManager.INSTANCE.info("Bluetooth Currently @ station " + station.getName() + " near accessController " + accessController.getName());
                    bleService.registerLocalAccessController(discoveredAccessController, accessController, station);
                    break;
                }
            }
        } else {
            AppLogManager.INSTANCE.error("Bluetooth no station corresponding to discovered accessController " + discoveredAccessController.getStationNeropId());
        }
    }

    @Override
    public void onDispenserLost(DiscoveredDispenser discoveredDispenser) {
        bleService.unregisterLocalDispenser(discoveredDispenser);
    }

    @Override
    public void onAccessControllerLost(DiscoveredAccessController discoveredAccessController) {
        bleService.unregisterLocalAccessController(discoveredAccessController);
    }

    /**
     * Prepares the Bluetooth local station's state for the active account and timestamps it.
     * During a session, the state of the dispenser in use is attached to that session.
     * Connectivity is updated either way, and the session broadcast is sent only when a station
     * exists.
     */
    @Override
    public void onLocalStationStateUpdate() {
        Station station = bleService.getLocalStation();

        if (station != null) {
            station.getLocalState().prepareState(accountState.getActiveAccount());
            station.getLocalState().updateTimeStamp();
            AppLogManager.INSTANCE.info("Bluetooth local station " + station.getName() + " is now in state " + station.getLocalState().getAvailability().name());

            if (bleService.getSession() != null && bleService.getLocalDispenser() != null) {
                for (DispenserState dispenser : station.getLocalState().getDispensers()) {
                    if (bleService.getLocalDispenser().getNeropId().equalsIgnoreCase(dispenser.getNeropId())) {
                        bleService.getSession().setDispenser(dispenser);
                        break;
                    }
                }
            }
        }

        updateConnectivyStateFromBLE();

        if (station != null) {
            notifySessionUpdate();
        }
    }

    @Override
    public void onDispenserLoggedIn() {
        updateConnectivyStateFromBLE();
    }

    @Override
    public void onDispenserChallenge() {
        updateConnectivyStateFromBLE();
    }

    @Override
    public void onDispenserAuthorizationFailed() {
        updateConnectivyStateFromBLE();
    }

    @Override
    public void onAccessControllerLoggedIn() {

    }

    @Override
    public void onFirstDispenserDiscovered(String stationId) {

    }

    /**
     * Bundles the active account with any dispenser key stored for this station and target.
     */
    @Override
    public SecureConnexionContext getSecureConnexionContext(String stationId, SecureConnexionTarget target) {
        AccountLocal accountLocal = accountState.getActiveAccount();

        DispenserKey dispenserKey = dataStore.getDispenserPublicKey(stationId, target, accountLocal);

        return new SecureConnexionContext(stationId, target, accountLocal, dispenserKey);
    }

    /**
     * Decrypts the token's key and IV with the account's key, or reuses the stored ones when the
     * token has no key. It then decrypts the secret and parses it as SecureConnexionInfos. Any
     * exception returns null.
     */
    @Override
    public SecuredTokenDecryptionResult onSecuredTokenReceived(SecuredToken securedToken, AccountLocal accountLocal, String stationId, DispenserCentralContext dispenserCentralContext, SecureConnexionContext secureConnexionContext) {
        try {
            byte[] aesDecryptedKey =  (securedToken.getKey() != null ? keysManager.decrypt(accountLocal.getKid(), Base64.decode(securedToken.getKey(), Base64.DEFAULT)): null);
            byte[] aesDecryptedIV =  (securedToken.getIv() != null ? keysManager.decrypt(accountLocal.getKid(), Base64.decode(securedToken.getIv(), Base64.DEFAULT)): null);

            // The stored AES key and IV are reused only when the token has no key and the context
            // holds a stored AES key; both are Base64-decoded.
            if(aesDecryptedKey == null && secureConnexionContext != null && secureConnexionContext.getDispenserKey() != null && secureConnexionContext.getDispenserKey().getAesKey() != null) {
                Log.i(LOG_TAG,"onSecuredTokenReceived will reuse previous AES Key");
                aesDecryptedKey = Base64.decode(secureConnexionContext.getDispenserKey().getAesKey(),Base64.DEFAULT);
                aesDecryptedIV = Base64.decode(secureConnexionContext.getDispenserKey().getAesIV(),Base64.DEFAULT);
            }

            byte[] decryptedSecret = EncryptionTool.aesDecrypt(Base64.decode(securedToken.getSecret(), Base64.DEFAULT), aesDecryptedKey, aesDecryptedIV);

            SecuredTokenDecryptionResult result = new SecuredTokenDecryptionResult();
            SecuredTokenDecrypted securedTokenDecrypted = new SecuredTokenDecrypted();

            SecureConnexionInfos secureConnexionInfos = new ObjectMapper().readValue(decryptedSecret, SecureConnexionInfos.class);

            securedTokenDecrypted.setInfos(secureConnexionInfos);
            result.setSecuredTokenDecrypted(securedTokenDecrypted);

            // Only a result carrying an id saves the key and IV, Base64-encoded, for later reuse
            // under this station, target and account.
            if(secureConnexionInfos.getId() != null) {
                result.setDispenserKey(dataStore.saveDispenserSecureConnexionID(secureConnexionInfos.getId(), Base64.encodeToString(aesDecryptedKey, Base64.DEFAULT), Base64.encodeToString(aesDecryptedIV, Base64.DEFAULT), stationId, dispenserCentralContext.getTarget(), accountLocal));
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Signs the challenge with the private key stored under the account's kid.
     */
    @Override
    public byte[] sign(byte[] challenge, AccountLocal accountLocal) {
        return keysManager.sign(accountLocal.getKid(), challenge);
    }

    /**
     * Verifies the station's challenge against the active account's NEROP account. On success the
     * station's public key is saved and a signed authorization is returned that carries the
     * challenge token, certificate, account authorization, device identity and vehicle data. A
     * failed verification returns null.
     */
    @Override
    public byte[] doStationChallenge(byte[] content, String stationId, SecureConnexionTarget target) {
        AppLogManager.INSTANCE.debug("Bluetooth station challenge: start");
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String stationChallengeContent = new String(content);

        AccountLocal account = activeAccount();

        NEROPAccount neropAccount = account.getNeropAccount();
        NEROPVerifier verifier = new NEROPVerifier(neropAccount);

        NEROPStationChallenge stationChallenge = verifier.verify(stationChallengeContent);

        if (stationChallenge != null) {
            dataStore.saveDispenserPublicKey(stationChallenge.getStationPublicKey(), stationId, target, account);
            
            byte[] vehicleData = bleService.getVehicleData(account.getActiveVehicle());

            byte[] result = makeJWSAuhtorization(
                    new NEROPAuthorization(
                            stationChallenge.getToken(),
                            neropAccount.getCertificate(),
                            account.getAuthorization(),
                            deviceInfos,
                            vehicleData)
                    , account);

            return result;
        }

        AppLogManager.INSTANCE.debug("Bluetooth station challenge: end (failed)");

        return null;
    }

    /**
     * Same signed form as doStationChallenge but without a challenge token or certificate.
     */
    @Override
    public byte[] makeSimpleJWSAuthorization(AccountLocal accountLocal) {
        byte[] vehicleData = bleService.getVehicleData(accountLocal.getActiveVehicle());
        return makeJWSAuhtorization(new NEROPAuthorization(null, null, accountLocal.getAuthorization(), deviceInfos, vehicleData), accountLocal);
    }

    /**
     * Returns the same authorization content as plain JSON bytes, unsigned; null if serialization
     * fails.
     */
    @Override
    public byte[] getNeropAuthorisation(AccountLocal accountLocal) {
        try {
            byte[] vehicleData = bleService.getVehicleData(accountLocal.getActiveVehicle());

            NEROPAuthorization auth = new NEROPAuthorization(null, null, accountLocal.getAuthorization(), deviceInfos, vehicleData);
            return new ObjectMapper().writeValueAsString(auth).getBytes();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the authorization to JSON and signs it as a JWS with RS256, the account's private
     * key and kid. Returns the compact serialization bytes, or null on a JSON or signing error.
     */
    private byte[] makeJWSAuhtorization(NEROPAuthorization auth, AccountLocal accountLocal) {
        try {
            String content = new ObjectMapper().writeValueAsString(auth);

            JsonWebSignature jws = new JsonWebSignature();
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);

            jws.setPayload(content);
            // set the Key ID (kid) header because it makes it easier for the subscriber to pick the right JWK if there are multiple possibilities
            jws.setKeyIdHeaderValue(accountLocal.getKid());
            jws.setKey(keysManager.getPrivateKey(accountLocal.getKid()));
            // The account's public key also travels in the jwk header, as a map, next to kid.
            jws.getHeaders().setObjectHeaderValue("jwk", keysManager.getJwkRsaPublicKey(accountLocal.getKid()).toMap());

            // Get the JWS Compact Serialization which is in the form
            // header.payload.signature representing the digitally signed
            // or MACed contents of the JWS.

            AppLogManager.INSTANCE.debug("Bluetooth station challenge: success, send authorization");
            return jws.getCompactSerialization().getBytes();
        } catch (JoseException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onConnectivityStateChanged() {
        updateConnectivyStateFromBLE();
    }

    /**
     * Mirrors the Bluetooth service's state into connectivityState on a pool thread. The searching
     * state becomes READY only when network, dispenser and session are all READY. Otherwise any
     * ERROR wins over any SEARCH, and if none of these apply the previous value is kept.
     */
    private void updateConnectivyStateFromBLE() {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                connectivityState.setLocalStation(bleService.getLocalStation());
                connectivityState.setOnBLE(bleService.getLocalStation() != null);
                // onStation requires both a BLE local station and a READY dispenser.
                connectivityState.setOnStation(connectivityState.isOnBLE() && StationConnectionState.READY.equals(bleService.getDispenserState()));
                connectivityState.setNetworkState(bleService.getNetworkState());
                connectivityState.setStationState(bleService.getDispenserState());
                connectivityState.setSessionState(bleService.getSessionState());

                if (StationConnectionState.READY.equals(bleService.getNetworkState()) && StationConnectionState.READY.equals(bleService.getDispenserState()) && StationConnectionState.READY.equals(bleService.getSessionState())) {
                    connectivityState.setSearchingState(StationConnectionState.READY);
                } else if (StationConnectionState.ERROR.equals(bleService.getNetworkState()) || StationConnectionState.ERROR.equals(bleService.getDispenserState()) || StationConnectionState.ERROR.equals(bleService.getSessionState())) {
                    connectivityState.setSearchingState(StationConnectionState.ERROR);
                } else if (StationConnectionState.SEARCH.equals(bleService.getNetworkState()) || StationConnectionState.SEARCH.equals(bleService.getDispenserState()) || StationConnectionState.SEARCH.equals(bleService.getSessionState())) {
                    connectivityState.setSearchingState(StationConnectionState.SEARCH);
                }

                notifyConnectivityUpdate();
            }
        });
    }

    /**
     * Each run sleeps 5 s on a new thread, pings the Bluetooth service, then starts the next
     * thread, so a new thread is created every 5 seconds for the life of the process. Any
     * exception, including an interrupted sleep, ends the chain.
     */
    private void bleWatchDog() {
        new Thread(() -> {
            try {
                Thread.sleep(5000);
                bleService.sendWatchDog();
                bleWatchDog();
            } catch (Exception ex) {
                System.err.println(ex);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread. An unknown id does nothing. A cloud failure is only printed,
     * and the account is still deleted locally. Deleting the active account first resets to no
     * account and persists that.
     */
    public void deleteAccount(String accountId) {
        AccountLocal accountToDelete = dataStore.getAccountById(accountId);

        if (accountToDelete == null)
            return;

        boolean isActiveAccount = accountState.getAccount() != null && accountToDelete.getId().equals(accountState.getAccount().getId());

        // The active account's keys were loaded by setActiveAccount; any other account has its
        // keys loaded here before the cloud call.
        if (!isActiveAccount) {
            try {
                keysManager.loadKeys(accountToDelete.getKid(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            cloudManager.deleteAccount(accountToDelete.getKid());
        } catch (ApiError apiError) {
            apiError.printStackTrace();
        }

        if (isActiveAccount)
            setActiveAccount(null, true);

        dataStore.deleteAccount(accountToDelete);
        AppLogManager.INSTANCE.debug("account '" + accountToDelete.getId() + "' removed");
    }

    /**
     * Fetches the media content in the background. Only the logo type stores the bytes on the
     * object and in the store, then broadcasts the station list.
     */
    public void updateMedia(Logo mediaObject, MediaTypeEnum type) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = cloudManager.getMediaContent(mediaObject.getId(), mediaObject.getOriginalFilename(), MediaTypeEnum.logo.ordinal());
                    if (type == MediaTypeEnum.logo) {
                        mediaObject.setContent(data);
                        dataStore.setLogoContent(mediaObject.getId(), data);
                        notifyStationsUpdated();
                    }
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                }
            }
        });
    }

    public void updateMedia(final String mediaId, final String originalFileName, final int type) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cloudManager.getMediaContent(mediaId, originalFileName, type);
                } catch (ApiError apiError) {
                    apiError.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an empty list unless the fleet allows driver selection. Fetched vehicles are stored
     * under the active account, and errors are printed and rethrown.
     */
    public List<Vehicle> getFleetVehicles() throws ApiError, IOException {
        List<Vehicle> vehicles = new ArrayList<>();

        if (activeAccount().getFleet().isDriverSelection()) {
            try {

                String accountKid = activeAccount().getKid();

                vehicles = cloudManager.getFleetVehicles(accountKid);
                dataStore.saveFleetVehicles(activeAccount(), vehicles);

            } catch (ApiError e) {
                e.printStackTrace();
                throw e;

            } catch (IOException e1) {
                e1.printStackTrace();
                throw e1;
            }
        }

        return vehicles;
    }

    /**
     * The real fetch always runs first, and its errors are rethrown even when mocked is true. With
     * mocked, the fetched result is replaced by bundled data for the period.
     */
    public DriverStats fetchDriverStats(String startDate, String endDate, String period, Boolean mocked) throws ApiError, IOException {
        DriverStats driverStats = null;

        try {

            String accountKid = activeAccount().getKid();

            driverStats = cloudManager.fetchDriverStats(accountKid, startDate, endDate, period);

        } catch (ApiError | IOException e) {
            Log.v("@exception", "Failed loading json file");
            e.printStackTrace();
            throw e;
        }

        if (mocked) {
            driverStats = getMockedDriverStats(period);
        }

        return driverStats;
    }

    /**
     * Picks the bundled file by period: "weekly" and "monthly" have their own files, and any other
     * value uses the yearly one. Any read or parse error gives null.
     */
    private DriverStats getMockedDriverStats(String period) {
        DriverStats driverStats = null;
        int filename = R.raw.stats_year;

        try {
            if(period.equals("weekly")) {
                filename = R.raw.stats;
            } else if(period.equals("monthly")) {
                filename = R.raw.stats_month;
            }

            ObjectMapper mapper = new ObjectMapper();
            String json;
            try (InputStream inputStream = context.getResources().openRawResource(filename);
                 Scanner scanner = new Scanner(inputStream).useDelimiter("\\A")) {
                json = scanner.next();
            }

            driverStats = mapper.readValue(json, DriverStats.class);
        } catch (Exception e) {
            Log.v("@exception", "Failed parsing mocked driver stats");
            e.printStackTrace();
        }
        return driverStats;
    }
}
