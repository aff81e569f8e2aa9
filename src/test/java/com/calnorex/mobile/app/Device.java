package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calnorex.mobile.app.payment.AddCreditCardActivity;
import com.calnorex.mobile.app.services.FDNotificationService;
import com.google.firebase.messaging.RemoteMessage;
import com.stripe.android.view.CardInputWidget;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * What the user and the phone do around the app, handed to it as the system hands it: the answer to a
 * permission dialog, a card typed into the card entry screen, a GPS fix, a push message from Firebase, the app's
 * process in the foreground or not. The tests and RunApp's script lines both go through these.
 */
final class Device {
    private Device() {
    }

    /**
     * The user's answer to the permission dialog, one per permission asked, as the system hands it to the activity:
     * the result of the dialog's activity, which also ends the activity's pending request.
     */
    static void answer(Activity activity, ShadowActivity.PermissionsRequest asked, boolean... granted) {
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[granted.length];
        for (int i = 0; i < granted.length; i++) {
            if (granted[i]) {
                shadowOf(app).grantPermissions(asked.requestedPermissions[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        Intent dialog = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, dialog);
    }

    /**
     * Types the card into the widget's number, MM/YY and CVC fields once the form shows (after tapping the retry
     * button if the screen shows an error), then confirms.
     */
    static void typeCard(AddCreditCardActivity card, String number, String expiry, String cvc) throws InterruptedException {
        if (card.findViewById(R.id.errorBloc).getVisibility() == View.VISIBLE) {
            card.findViewById(R.id.ok_button).performClick();
        }
        AppHarness.until(() -> card.findViewById(R.id.addCardBloc).getVisibility() == View.VISIBLE, 10_000);
        CardInputWidget widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText(cvc);
        card.findViewById(R.id.ok_button).performClick();
    }

    /** A fix from the GPS provider; if it was off, it is switched on first, which the system tells the apps. */
    static void gpsFix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = app.getSystemService(LocationManager.class);
        if (!locations.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION).putExtra(LocationManager.EXTRA_PROVIDER_NAME, LocationManager.GPS_PROVIDER)
                    .putExtra(LocationManager.EXTRA_PROVIDER_ENABLED, true));
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locations).simulateLocation(fix);
    }

    /** A data message as Firebase hands it to the service, on a thread of its own; station is the push's station JSON. */
    static void push(FDNotificationService service, String type, String station, Map<String, String> more) throws Exception {
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("google.message_id", "0:" + System.nanoTime());
        data.putString("type", type);
        data.putString("title", "CalnoRex");
        data.putString("date", Instant.now().toString());
        data.putString("station", station);
        more.forEach(data::putString);
        RemoteMessage message = new RemoteMessage(data);
        Future<?> delivery = Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(message));
        AppHarness.until(delivery::isDone, 20_000);
        delivery.get();
        AppHarness.idle(100);
    }

    /** The app's process as the activity manager reports it: in the foreground, or cached in the background. */
    static void inForeground(boolean foreground) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }
}
