/*
 * Hosts the React Native screen and serves as its native side for device credential checks,
 * settings screens, runtime permissions, sharing, card and payment screens and the phone number
 * picker. Each action starts a system dialog or activity, and most answers come back through
 * onActivityResult, onRequestPermissionsResult or the phone hint launcher, where the request code
 * decides which MainActivityDelegate callback receives them. When an answer is already known
 * without asking, the permission methods call the delegate at once instead. The activity also
 * forwards start, resume and stop to the app singleton, vibrates on local refill broadcasts that
 * carry NOTIFY_USER, and reports changes of the location mode to the app.
 */
package com.calnorex.mobile.app;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.calnorex.mobile.app.api.BrandProperties;
import com.calnorex.mobile.app.api.pojo.ValidatePayment3DS;
import com.calnorex.mobile.app.payment.AddCreditCardActivity;
import com.calnorex.mobile.app.payment.ValidatePaymentActivity;
import com.calnorex.mobile.app.theme.PrimaryColors;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {
    private static final String LOGTAG = "MainActivity";

    /**
     * Request codes tag each started activity or permission request so that its answer can be
     * routed back; the permission codes are also handed to the delegate as its id.
     */
    public static final int REQUEST_CODE_CREDENTIALS = 10;
    public static final int ADD_CREDIT_CARD = 11;
    public static final int RETRIEVE_PHONE_NUMBER = 12;
    public static final int VALIDATE_PAYMENT = 13;
    public static final int LOCATION_PERMISSIONS = 14;
    public static final int LOCATION_SETTINGS = 15;
    public static final int NOTIFICATION_SETTINGS = 16;
    public static final int SHARE_DATA = 17;
    public static final int BLUETOOTH_PERMISSIONS = 19;
    public static final int NOTIFICATION_PERMISSIONS = 20;

    /**
     * Extra keys under which showAddCreditCardActivity passes the new-user flag and the account id
     * to AddCreditCardActivity.
     */
    public static final String PARAM_ADD_CARD_ACCOUNT_ID = "param:PARAM_ADD_CARD_ACCOUNT_ID";
    public static final String PARAM_NEW_ACCOUNT_ADD_CARD = "param:PARAM_NEW_ACCOUNT_ADD_CARD";

    /**
     * The single receiver of all results; while it is null, answers are dropped rather than
     * queued.
     */
    private MainActivityDelegate delegate = null;
    /**
     * Kept in a field because onDestroy must unregister the same instance that onCreate
     * registered.
     */
    private BroadcastReceiver refillEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getBoolean gives false when NOTIFY_USER is absent, so a refill event without the
            // flag does not vibrate.
            Boolean isVibrationAllowed = bundle.getBoolean("NOTIFY_USER");

            if(isVibrationAllowed) {
                vibrate();
            }
        }
    };

    /**
     * Registered as a field because registerForActivityResult must run before the activity reaches
     * STARTED. This launcher, not onActivityResult, receives the phone number picked in
     * requestHint. An ApiException while reading it, as when the picker is dismissed, is reported
     * as no number.
     */
    private final ActivityResultLauncher phoneNumberHintIntentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            result -> {
                try {
                    SignInClient client = Identity.getSignInClient(MainActivity.this);
                    String phoneNumber = client.getPhoneNumberFromIntent(result.getData());
                    if (delegate != null) {
                        delegate.onGetPhoneNumberResult(phoneNumber);
                    }
                } catch (ApiException e) {
                    if (delegate != null) {
                        delegate.onGetPhoneNumberResult(null);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shown before super.onCreate so that it is already up while the superclass starts the
        // React view.
        SplashScreen.show(this);
        // Passing null rather than savedInstanceState means the superclass restores no saved
        // state, so a recreated activity starts fresh.
        super.onCreate(null);

        // The screen stays on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IntentFilter refillEventIntentFilter = new IntentFilter("com.calnorex.app.RefillEvent");
        // A local broadcast reaches this receiver only from senders in the same process; onDestroy
        // removes it through the same application context.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(refillEventReceiver, refillEventIntentFilter);

        registerLocationSettingChangedBroadcast();
    }

    @Override
    protected String getMainComponentName() {
        // Must equal the component name registered on the JavaScript side, or the React root has
        // nothing to render.
        return "calnorex-mobile-app-public";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // These values become the initial props of the root React component, so brand
                // settings are known to JavaScript at first render.
                Bundle initialBundle = new Bundle();
                BrandProperties brandProps = CalnoRexApp.INSTANCE.getBrandProperties();
                initialBundle.putString("h2msp" , brandProps.getH2msp());
                initialBundle.putString("appName" , brandProps.getAppname());
                initialBundle.putString("appNameUpper" , brandProps.getAppnameUpper());
                initialBundle.putString("universalLink" , brandProps.getUniversalLink());
                initialBundle.putBoolean("registrationB2cEnabled" , brandProps.isRegistrationB2cEnabled());
                initialBundle.putDouble("latitude" , brandProps.getLatitude());
                initialBundle.putDouble("longitude" , brandProps.getLongitude());

                // PrimaryColors writes into the same bundle, so a key it shares with the entries
                // above would overwrite them.
                PrimaryColors.loadColors(initialBundle, MainActivity.this);

                return initialBundle;
            }
        };
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Start, resume and stop are forwarded to the app singleton, while pause is only logged.
        CalnoRexApp.INSTANCE.onStart();
        Log.d(LOGTAG, "onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOGTAG, "onPause");

    }

    @Override
    protected void onResume() {
        super.onResume();
        CalnoRexApp.INSTANCE.onResume(this.getApplicationContext());
        Log.d(LOGTAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        CalnoRexApp.INSTANCE.onStop();
        Log.d(LOGTAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        // Uses the same receiver instance and the same application context's manager as the
        // registration in onCreate.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(refillEventReceiver);
        super.onDestroy();
    }

    /**
     * True when the device lock is a PIN, pattern or password, or the SIM is locked, as
     * KeyguardManager reports; showAuthenticationScreen shows nothing otherwise.
     */
    public boolean isSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    public void showAuthenticationScreen() {
        KeyguardManager kgManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        Intent intent = kgManager.createConfirmDeviceCredentialIntent("Compte utilisateur CalnoRex", "Veuillez vous authentifier pour dévérouiller votre compte.");
        // The intent is null when no secure lock is set; then nothing is shown and
        // onAuthenticationResult is never called.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CREDENTIALS);
        }
    }

    /**
     * This settings screen gives no meaningful result, so onActivityResult only tells the delegate
     * that it closed and the location state must be read again.
     */
    public void showLocationSettingsScreen() {
        Intent locationSettingsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationSettingsIntent, LOCATION_SETTINGS);
    }

    public void showNotificationSettingsScreen() {
        final Context context = this.getApplicationContext();
        Intent intent = new Intent();
        // Both branches open the same action; only the extras naming the app differ, with the
        // package extra from Android 8.0 and the older package and uid pair before it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            // before Android 8.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // On return, onActivityResult ignores the result code and reports areNotificationsEnabled
        // instead.
        startActivityForResult(intent, NOTIFICATION_SETTINGS);
    }

    public void enableBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.enable();
    }

    /**
     * Starts a plain-text ACTION_SEND; its SHARE_DATA result reaches only the logging branch of
     * onActivityResult.
     */
    public void shareData(String data, String title) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);

        startActivityForResult(sendIntent, SHARE_DATA);
    }

    public void requestNotificationPermission() {
        String[] permissions = new String[] {
             Manifest.permission.POST_NOTIFICATIONS
        };

        // Before Android 13, POST_NOTIFICATIONS is not a runtime permission, so the answer is
        // built from whether notifications are enabled and reported at once through the same
        // callback the dialog path uses.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (delegate != null) {
                int state = NotificationManagerCompat.from(this).areNotificationsEnabled()
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                delegate.onRequestPermissionsResult(NOTIFICATION_PERMISSIONS, permissions, new int[] { state });
            }
            return;
        }

        // From Android 13 the system dialog runs, and its answer reaches the delegate through
        // onRequestPermissionsResult.
        requestPermissions(permissions, NOTIFICATION_PERMISSIONS);
    }

    /**
     * On Android 10, background location is requested along with fine location; from Android 11 it
     * is requested on its own once fine location is granted. The dialog is
     * used unless forceSettings is set and the system would show no rationale. That is the case
     * after a permanent denial, and also before the first request, so forceSettings on a first
     * call goes straight to the app settings page.
     */
    public void requestLocationAccessPermission(boolean forceSettings) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[] {
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else {
            permissions = new String[] {
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }

        // Current grant state for each permission, in the same order: index 0 is fine location and
        // index 1, from Android 10, background location.
        int[] states = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            states[i] = ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[i]);
        }

        // Fine location decides the path taken. From Android 11, a denied background location is
        // then requested on its own.
        if (states[0] != PackageManager.PERMISSION_GRANTED) {

            if (!forceSettings || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION))
                ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[] { permissions[0] } : permissions, LOCATION_PERMISSIONS);
            else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                // The delegate gets the current, still denied states right away, since nothing
                // done on the settings page is reported back.
                if (delegate != null) {
                    delegate.onRequestPermissionsResult(LOCATION_PERMISSIONS, permissions, states);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && states[1] != PackageManager.PERMISSION_GRANTED) {
            // The granted fine location is reported now: the answer for background location alone
            // holds no fine location, so the delegate does not act on it.
            if (delegate != null) {
                delegate.onRequestPermissionsResult(LOCATION_PERMISSIONS, permissions, states);
            }
            ActivityCompat.requestPermissions(this, new String[] { permissions[1] }, LOCATION_PERMISSIONS);
        } else {
            // Reached when everything asked for is granted, and also on Android 10 when fine
            // location is granted but background location is not; either way the current states
            // are reported without a new dialog.
            if (delegate != null) {
                delegate.onRequestPermissionsResult(LOCATION_PERMISSIONS, permissions, states);
            }
        }
    }

    public void requestBLEAccessPermission(boolean forceSettings) {
        String[] permissions = new String[] {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        };

        // Before Android 12 these Bluetooth permissions are not runtime permissions, so all three
        // are reported as granted without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (delegate != null) {
                delegate.onRequestPermissionsResult(BLUETOOTH_PERMISSIONS, permissions, new int[] {
                        PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED
                });
            }
            return;
        }

        int[] states = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            states[i] = ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[i]);
        }

        // Any one of the three missing starts a request, and all three are then asked for
        // together.
        if ((states[0] != PackageManager.PERMISSION_GRANTED) ||
        (states[1] != PackageManager.PERMISSION_GRANTED) ||
        (states[2] != PackageManager.PERMISSION_GRANTED)) {

            // The settings page is used only when forceSettings is set and none of the three would
            // show a rationale, which also holds before the first request, as with location.
            if (!forceSettings ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_ADVERTISE) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT))
                ActivityCompat.requestPermissions(this, permissions, BLUETOOTH_PERMISSIONS);
            else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                // As with location, the unchanged states are reported at once, because the
                // settings page returns nothing.
                if (delegate != null) {
                    delegate.onRequestPermissionsResult(BLUETOOTH_PERMISSIONS, permissions, states);
                }
            }
        } else {
            if (delegate != null) {
                // All three granted: reported at once, with no dialog.
                delegate.onRequestPermissionsResult(BLUETOOTH_PERMISSIONS, permissions, states);
            }
        }
    }

    /**
     * The outcome comes back under ADD_CREDIT_CARD as the STATUS string extra of the result
     * intent.
     */
    public void showAddCreditCardActivity(Boolean isNewUser, String accountId) {
        Intent addCreditCardIntent = new Intent(getApplicationContext(), AddCreditCardActivity.class);
        addCreditCardIntent.putExtra(PARAM_NEW_ACCOUNT_ADD_CARD, isNewUser);
        addCreditCardIntent.putExtra(PARAM_ADD_CARD_ACCOUNT_ID, accountId);

        startActivityForResult(addCreditCardIntent, ADD_CREDIT_CARD);
    }

    public void showValidatePaymentActivity(String paymentId, ValidatePayment3DS validatePayment) {
        Intent validatePaymentIntent = new Intent(getApplicationContext(), ValidatePaymentActivity.class);
        Bundle extras = new Bundle();

        // The five 3DS values travel as separate string extras under these key names; the outcome
        // returns under VALIDATE_PAYMENT as the STATUS extra.
        extras.putString("authorization", validatePayment.getAuthorization());
        extras.putString("key", validatePayment.getKey());
        extras.putString("customer", validatePayment.getCustomer());
        extras.putString("customerSecret", validatePayment.getCustomerSecret());
        extras.putString("paymentSecret", validatePayment.getPaymentSecret());

        validatePaymentIntent.putExtras(extras);

        startActivityForResult(validatePaymentIntent, VALIDATE_PAYMENT);
    }

    public void retrievePhoneNumber() {
        requestHint();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts as a passed check; a cancel or any other code reports false.
        if (requestCode == REQUEST_CODE_CREDENTIALS) {
            if (delegate != null) {
                delegate.onAuthenticationResult(resultCode == RESULT_OK);
            }
        }else if (requestCode == ADD_CREDIT_CARD) {
            if (delegate != null) {
                // Without a result intent the delegate is not called at all, and the same holds
                // for VALIDATE_PAYMENT below.
                if(data != null) {
                    String state = data.getStringExtra("STATUS");
                    delegate.onAddCreditCardResult(state);
                }
            }
        } else if (requestCode == VALIDATE_PAYMENT) {
            if (delegate != null) {
                if(data != null) {
                    String state = data.getStringExtra("STATUS");
                    delegate.onValidatePaymentResult(state);
                }
            }
        } else if (requestCode == RETRIEVE_PHONE_NUMBER) {
            if (delegate != null) {
                if (resultCode == RESULT_OK && data != null) {
                    // Obtain the phone number from the result
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    delegate.onGetPhoneNumberResult(credential.getId());
                } else {
                    delegate.onGetPhoneNumberResult(null);
                }
            }
        } else if (requestCode == LOCATION_SETTINGS) {
            if (delegate != null) {
                delegate.onShowLocationSettingsResult();
            }
        } else if (requestCode == NOTIFICATION_SETTINGS) {
            if (delegate != null) {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                boolean isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();

                delegate.onShowNotificationSettingsResult(isNotificationEnabled);
            }
        } else {
            // Reached by SHARE_DATA and any code not listed above; the result is only logged.
            Log.d(LOGTAG , "onActivityResult " + requestCode + " " + resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Every request code is forwarded unfiltered, and the delegate tells location, Bluetooth
        // and notification answers apart by id.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Construct a request for phone numbers and show the picker
    private void requestHint() {
        // When launching the picker fails, the error is only logged and the delegate gets no
        // callback. When getting it fails, the delegate is told no number was found.
        GetPhoneNumberHintIntentRequest hintRequest = GetPhoneNumberHintIntentRequest.builder().build();
        Identity.getSignInClient(this).getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                    @Override
                    public void onSuccess(PendingIntent result) {
                        try {
                            phoneNumberHintIntentResultLauncher.launch(new IntentSenderRequest.Builder(result.getIntentSender()).build());
                        } catch (Exception e) {
                            Log.v(LOGTAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.v(LOGTAG, e.getMessage());
                        e.printStackTrace();
                        if (delegate != null) {
                            delegate.onGetPhoneNumberResult(null);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier delegate; passing null stops all callbacks.
     */
    public  void setDelegate(MainActivityDelegate delegate) {
        this.delegate = delegate;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A single 300 ms pulse at the device's default strength; the older call below gives
            // the same duration.
            VibrationEffect effect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(effect);
        } else {
            //deprecated in API 26
            vibrator.vibrate(300);
        }
    }

    private void registerLocationSettingChangedBroadcast() {

        BroadcastReceiver locationSettingChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on each change of the system location mode, such as location being switched
                // on or off.
                CalnoRexApp.INSTANCE.onLocationSettingChanged();
            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        registerReceiver(locationSettingChangedReceiver, filter);
    }
}
