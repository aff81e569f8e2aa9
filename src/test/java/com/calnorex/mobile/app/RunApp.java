package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.payment.AddCreditCardActivity;
import com.calnorex.mobile.app.services.FDNotificationService;
import com.facebook.react.JsPromise;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.auth.api.identity.SignInClient;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowService;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the backend stand-in and the app under Robolectric as a device would, then plays from a script the JS
 * side, the user on Android's own screens and what the phone meets: not a test (surefire's default includes leave
 * it out); the README gives the command and the lines. One line each: `AppNative.<method> <json array of
 * arguments>`, `wait <ms>`, `lockscreen secure|none`, `allow`, `deny`, `back ok|cancel`, `card <number> <MM/YY>
 * <CVC>`, `phone <number>|none`, `gps <latitude> <longitude>`, `bluetooth on`, `dispenser <NEROP id>`,
 * `wifi <station id>`, `push <type> <station id> [key=value ...]`, `background`, `foreground`, `swipe` (the user
 * removes the app from the recent apps: the run ends there); `#` starts a comment. Every resolve, reject and JS
 * event is printed by the React Native stand-in; every permission dialog, activity started, service started or
 * stopped and notification posted is printed here. The app's own activities run as on a device and their results
 * go back to the activity that started them; the services it starts run as Android runs them. In a call,
 * `{{regex}}` stands for what a user would type from a mail or SMS: group 1 of the regex's last match in the
 * backend stand-in's output (target/backend.log).
 */
@RunWith(AppRunner.class)
@Config(shadows = {DispenserHost.GattServer.class, DispenserHost.Advertiser.class})
public class RunApp {
    private static final String BACKEND_LOG = "target/backend.log";

    /** An activity over MainActivity: one of the app's (running) or of the system (waiting for the user's back). */
    private static final class Screen {
        final int requestCode;
        final ActivityController<?> opener;
        final ActivityController<?> own;

        Screen(int requestCode, ActivityController<?> opener, ActivityController<?> own) {
            this.requestCode = requestCode;
            this.opener = opener;
            this.own = own;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final List<Map.Entry<String, JsPromise>> promises = new ArrayList<>();
    private final Map<Integer, Notification> posted = new HashMap<>();
    /** The app's services that run, by class name, and the last start id the system gave each. */
    private final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
    private final Map<String, Integer> lastStartIds = new HashMap<>();
    private int startIds;
    private boolean taskRemoved;
    private ActivityController<MainActivity> main;
    private ShadowActivity.PermissionsRequest dialog;
    private ShadowActivity.PermissionsRequest lastDialog;
    private ShadowActivity.IntentSenderRequest lastSender;
    private int asked;
    private BackendServer backend;
    private DispenserHost dispenser;

    @Test
    public void run() throws Exception {
        BackendServer.printTo(new PrintStream(new FileOutputStream(BACKEND_LOG), true));
        backend = AppHarness.startBackend();
        main = AppHarness.launch();
        System.out.println("[run] launched " + main.get().getClass().getName());
        AppHarness.onEachStep = this::look;
        String script = System.getProperty("app.script");
        for (String line : script == null ? List.<String>of() : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("[run] " + line);
            try {
                play(line.split("\\s+"), line);
            } catch (Exception e) {
                System.out.println("[run] " + line + " threw " + e);
            }
            if (taskRemoved) {
                break;
            }
        }
        AppHarness.idle(1000);
        for (Map.Entry<String, JsPromise> call : promises) {
            if (!call.getValue().isSettled()) {
                System.out.println("[run] " + call.getKey() + ": promise not settled");
            }
        }
        if (!taskRemoved) {
            destroyActivities();
        }
        System.out.println("[run] activity destroyed, stopping");
    }

    private void destroyActivities() {
        for (Screen screen : screens) {
            if (screen.own != null) {
                hide(screen.own).destroy();
            }
        }
        hide(main).destroy();
    }

    private void play(String[] words, String line) throws Exception {
        switch (words[0]) {
            case "wait":
                AppHarness.idle(Long.parseLong(words[1]));
                return;
            case "lockscreen":
                shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(words[1].equals("secure"));
                return;
            case "allow":
            case "deny":
                if (dialog == null) {
                    throw new IllegalStateException("no permission dialog is open");
                }
                boolean[] granted = new boolean[dialog.requestedPermissions.length];
                Arrays.fill(granted, words[0].equals("allow"));
                ShadowActivity.PermissionsRequest answered = dialog;
                dialog = null;
                try {
                    Device.answer(main.get(), answered, granted);
                } finally {
                    resume(main);
                }
                break;
            case "back":
                close(top(), words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                break;
            case "phone":
                boolean none = words[1].equals("none");
                close(top(), none ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        none ? null : new Intent().putExtra(SignInClient.EXTRA_PHONE_NUMBER, words[1]));
                break;
            case "card":
                AddCreditCardActivity card = (AddCreditCardActivity) top().own.get();
                Device.typeCard(card, words[1], words[2], words[3]);
                View error = card.findViewById(R.id.errorBloc);
                AppHarness.until(() -> card.isDestroyed() || error.getVisibility() == View.VISIBLE, 20_000);
                if (!card.isDestroyed()) {
                    System.out.println("[run] card entry shows: " + ((TextView) card.findViewById(R.id.textView2)).getText());
                }
                break;
            case "gps":
                Device.gpsFix(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                break;
            case "bluetooth":
                DispenserHost.switchOn();
                break;
            case "dispenser":
                if (dispenser != null) {
                    dispenser.stop();
                }
                dispenser = DispenserHost.start(words[1], backend.getCrypto(), backend.getCaCertificate());
                break;
            case "wifi":
                StationWifi.inRange(words[1]);
                break;
            case "push":
                Map<String, String> more = new HashMap<>();
                for (int i = 3; i < words.length; i++) {
                    more.put(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
                }
                Station station = CalnoRexApp.INSTANCE.readStation(words[2]);
                FDNotificationService messaging = (FDNotificationService) service(FDNotificationService.class.getName()).get();
                Device.push(messaging, words[1], new ObjectMapper().createObjectNode().put("stationId", words[2])
                        .put("id", station == null ? null : station.getUid()).toString(), more);
                break;
            case "background":
                Device.inForeground(false);
                if (front() != null) {
                    hide(front());
                }
                break;
            case "foreground":
                Device.inForeground(true);
                if (front() != null) {
                    resume(show(front()));
                }
                break;
            case "swipe":
                for (ServiceController<?> service : services.values()) {
                    service.get().onTaskRemoved(main.get().getIntent());
                }
                destroyActivities();
                taskRemoved = true;
                break;
            default:
                call(words[0].substring(words[0].indexOf('.') + 1), line.substring(words[0].length()).trim());
                return;
        }
        AppHarness.idle(300);
    }

    private void call(String method, String args) throws Exception {
        if (args.contains("{{")) {
            args = typed(args);
            System.out.println("[run] typed " + args);
        }
        int askedBefore = asked;
        JsPromise promise = AppHarness.call(method, args.isEmpty() ? "[]" : args, 30_000, () -> asked != askedBefore && waitsForUser());
        look();
        if (promise != null && !promise.isSettled()) {
            promises.add(new AbstractMap.SimpleEntry<>(method, promise));
            if (!waitsForUser()) {
                System.out.println("[run] " + method + ": promise not settled after 30 s");
            }
        }
    }

    /** A permission dialog is open, or a screen of the system, or the card entry screen. */
    private boolean waitsForUser() {
        Screen top = screens.peek();
        return dialog != null || top != null && (top.own == null || top.own.get() instanceof AddCreditCardActivity);
    }

    /** Run at each step of the main looper: what the app opened, what it finished, what it posted. */
    private void look() {
        ShadowActivity shadow = shadowOf(main.get());
        if (shadow.getLastRequestedPermission() != null && shadow.getLastRequestedPermission() != lastDialog) {
            dialog = lastDialog = shadow.getLastRequestedPermission();
            asked++;
            System.out.println("[run] permission dialog " + String.join(", ", dialog.requestedPermissions));
            if (state(main) == Lifecycle.State.RESUMED) {
                main.pause();
            }
        }
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            opened(started);
        }
        Screen top = screens.peek();
        if (top != null && top.own != null && top.own.get().isFinishing()) {
            close(top, shadowOf(top.own.get()).getResultCode(), shadowOf(top.own.get()).getResultIntent());
        }
        runServices();
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (posted.put(shown.getId(), shown.getNotification()) != shown.getNotification()) {
                Bundle extras = shown.getNotification().extras;
                System.out.println("[run] notification " + shown.getId() + " " + extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /**
     * The services started since the last step, as the system runs them: each start gets its id when it is asked
     * for, then the service (created on its first start) gets onStartCommand for it; a service that stopped itself
     * with the last start id it was given, or with none, is destroyed.
     */
    private void runServices() {
        List<Map.Entry<Intent, Integer>> starts = new ArrayList<>();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            starts.add(new AbstractMap.SimpleEntry<>(start, ++startIds));
            lastStartIds.put(start.getComponent().getClassName(), startIds);
        }
        for (Map.Entry<Intent, Integer> start : starts) {
            service(start.getKey().getComponent().getClassName()).withIntent(start.getKey()).startCommand(0, start.getValue());
            stopServices();
        }
        stopServices();
    }

    private void stopServices() {
        services.entrySet().removeIf(running -> {
            ShadowService service = shadowOf(running.getValue().get());
            int stopId = Math.max(service.getStopSelfId(), service.getStopSelfResultId());
            if (!service.isStoppedBySelf() || stopId != 0 && stopId != lastStartIds.getOrDefault(running.getKey(), 0)) {
                return false;
            }
            running.getValue().destroy();
            System.out.println("[run] service stopped " + running.getKey());
            return true;
        });
    }

    /** The app's service of that class that runs, created first if it does not. */
    private ServiceController<?> service(String name) {
        return services.computeIfAbsent(name, created -> {
            System.out.println("[run] service created " + created);
            try {
                return Robolectric.buildService(Class.forName(created).asSubclass(Service.class)).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** An activity started: printed; it goes over the one in front, and runs if it is one of the app's. */
    private void opened(ShadowActivity.IntentForResult started) {
        Intent intent = started.intent;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission dialog, seen and answered as such
        }
        int requestCode = started.requestCode;
        ShadowActivity.IntentSenderRequest sender = shadowOf(main.get()).getLastIntentSenderRequest();
        if (sender != lastSender) {
            lastSender = sender;
            requestCode = Math.max(requestCode, sender.requestCode);
        }
        StringBuilder text = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? List.<String>of() : new TreeSet<>(extras.keySet())) {
            text.append(' ').append(key).append('=').append(extras.get(key));
        }
        System.out.println("[run] started " + text);
        ActivityController<?> opener = main;
        for (Screen screen : screens) {
            if (screen.own != null) {
                opener = screen.own;
                break;
            }
        }
        hide(opener);
        ActivityController<?> own = null;
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
            try {
                own = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        screens.push(new Screen(requestCode, opener, own));
        asked++;
    }

    /** The screen goes back to the activity that started it, with its result, as the system hands it. */
    private void close(Screen screen, int resultCode, Intent data) {
        screens.remove(screen);
        if (screen.own != null) {
            screen.own.pause();
        }
        show(screen.opener);
        try {
            if (screen.requestCode >= 0) {
                shadowOf((Activity) screen.opener.get()).callOnActivityResult(screen.requestCode, resultCode, data);
            }
        } finally {
            if (front() == screen.opener) {
                resume(screen.opener);
            }
            if (screen.own != null) {
                screen.own.stop().destroy();
            }
        }
    }

    private Screen top() {
        if (screens.isEmpty()) {
            throw new IllegalStateException("no screen is open over the app");
        }
        return screens.peek();
    }

    /** The activity in front: the top screen if it is one of the app's, MainActivity with none; null under the system's. */
    private ActivityController<?> front() {
        Screen top = screens.peek();
        return top == null ? main : top.own;
    }

    private static Lifecycle.State state(ActivityController<?> activity) {
        return ((LifecycleOwner) activity.get()).getLifecycle().getCurrentState();
    }

    /** Paused then stopped, as when another activity covers it or the user leaves. */
    private static ActivityController<?> hide(ActivityController<?> activity) {
        if (state(activity) == Lifecycle.State.RESUMED) {
            activity.pause();
        }
        if (state(activity) == Lifecycle.State.STARTED) {
            activity.stop();
        }
        return activity;
    }

    /** Started again if it was stopped, not yet resumed. */
    private static ActivityController<?> show(ActivityController<?> activity) {
        if (state(activity) == Lifecycle.State.CREATED) {
            activity.restart();
        }
        return activity;
    }

    private static void resume(ActivityController<?> activity) {
        if (state(activity) == Lifecycle.State.STARTED) {
            activity.resume();
        }
    }

    private static String typed(String args) throws Exception {
        String backendOutput = new String(Files.readAllBytes(Paths.get(BACKEND_LOG)));
        Matcher field = Pattern.compile("\\{\\{(.+?)}}").matcher(args);
        StringBuilder result = new StringBuilder();
        while (field.find()) {
            Matcher printed = Pattern.compile(field.group(1)).matcher(backendOutput);
            String value = "";
            while (printed.find()) {
                value = printed.group(1);
            }
            field.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        return field.appendTail(result).toString();
    }
}
