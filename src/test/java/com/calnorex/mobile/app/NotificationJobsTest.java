/*
 * Tests how push messages and local broadcasts become system notifications. An
 * FDNotificationService built with Robolectric receives pushes through Device.push.
 * LocalBroadcastManager intents make it show, clear, schedule or unschedule notifications, and
 * fired alarms reach NotificationReceiver. start peers an account with a fresh key, waits for
 * station FR-PAR-001 to be stored and marks it as favourite, so each test starts with that one
 * favourite. Results are read from the shadow NotificationManager, and enableNotifications
 * switches whether pushes are shown.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.data.DataStore;
import com.calnorex.mobile.app.services.FDNotificationService;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

/**
 * Push messages and notifications: FDNotificationService as Firebase and the app's broadcasts drive it, and
 * NotificationReceiver as its alarm fires; with the per-account opt-in (enableNotifications).
 */
@RunWith(AppRunner.class)
public class NotificationJobsTest {
    /**
     * Push payload naming the favourite station by station id and record id.
     */
    private static final String BASTILLE = "{\"stationId\":\"FR-PAR-001\",\"id\":\"6650a1f0c1e2d3a4b5c60001\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ActivityController<MainActivity> main;
    private FDNotificationService service;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        main = AppHarness.launch();
        // a key id of its own: the app, which outlives a test, may still sign with the last test's key
        AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"key-" + System.nanoTime() + "\", false]", 20_000);
        AppHarness.call("refreshAccount", "[]", 20_000);
        // Waits up to 20 s for the station to be readable before marking it as favourite.
        AppHarness.until(() -> CalnoRexApp.INSTANCE.readStation("FR-PAR-001") != null, 20_000);
        AppHarness.call("markStationAsFavorite", "[\"FR-PAR-001\", true]", 5_000);
        // The service is created but never started; pushes go straight to this instance.
        service = Robolectric.buildService(FDNotificationService.class).create().get();
    }

    @After
    public void stop() {
        // the user leaves the app: its station refresh and live connection stop (the app outlives a test)
        if (main.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            main.pause().stop();
        }
        backend.shutdown();
    }

    @Test
    public void availabilityPushInTheBackgroundSumsUpTheFavourites() throws Exception {
        AppHarness.call("enableNotifications", "[true]", 5_000);
        // Both the activity and Device are in the background before the push arrives.
        main.pause().stop();
        Device.inForeground(false);
        // the favourite was under maintenance when the app last read the stations; the server has it open
        DataStore stored = new DataStore(app);
        Station bastille = stored.findStationById("FR-PAR-001");
        bastille.setAvailability(Availability.maintenance);
        for (Dispenser dispenser : bastille.getDispensers()) {
            for (Receptacle receptacle : dispenser.getReceptacles()) {
                receptacle.setAvailability(Availability.maintenance);
            }
        }
        stored.saveStation(bastille);

        Device.push(service, "availability", BASTILLE, Map.of());

        // The summary is posted under notification id 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Station availability updated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("CalnoRex Paris Bastille"));
    }

    @Test
    public void plannedMaintenancePushTellsTheStationAndDates() throws Exception {
        AppHarness.call("enableNotifications", "[true]", 5_000);

        // availabilityType 2 with start and end gives the planned-maintenance title and text
        // naming the station.
        Device.push(service, "event", BASTILLE, Map.of("availabilityType", "2", "start", "2026-03-02T08:00:00.000Z", "end", "2026-03-02T12:00:00.000Z"));

        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Maintenance planned at CalnoRex Paris Bastille", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("CalnoRex Paris Bastille will be closed for maintenance from "));
    }

    @Test
    public void pushesTheAccountDidNotAskForAreDropped() throws Exception {
        Map<String, String> cancelled = Map.of("availabilityType", "3", "start", "2026-03-02T08:00:00.000Z", "end", "2026-03-02T12:00:00.000Z");
        AppHarness.call("enableNotifications", "[true]", 5_000);
        // The first push names station FR-PAR-002, which start did not mark as favourite. The
        // second arrives after notifications were switched off. Neither may post anything.
        Device.push(service, "event", "{\"stationId\":\"FR-PAR-002\",\"id\":\"6650a1f0c1e2d3a4b5c60002\"}", cancelled);
        AppHarness.call("enableNotifications", "[false]", 5_000);
        Device.push(service, "event", BASTILLE, cancelled);

        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void localNotificationBroadcastShowsItAndTheClearBroadcastRemovesIt() throws Exception {
        broadcast(new Intent("com.calnorex.app.localNotification").putExtra("title", "Refill").putExtra("textContent", "Your refill has ended"));
        assertEquals("Your refill has ended", shadowOf(notifications()).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        broadcast(new Intent("com.calnorex.app.clearNotification"));
        // The clear broadcast removes the notification under id 1.
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void scheduledNotificationIsPostedByNotificationReceiverWhenItsAlarmFires() throws Exception {
        // One hour ahead, so nothing is posted until the test fires the alarm by hand.
        long at = System.currentTimeMillis() + 3_600_000;
        broadcast(scheduled("com.calnorex.app.scheduleNotification", 7, at));

        ShadowAlarmManager alarms = shadowOf(service.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm time equals notificationDate exactly.
        assertEquals(at, alarm.triggerAtTime);
        assertNull(shadowOf(notifications()).getNotification(7));
        alarms.fireAlarm(alarm);
        // Lets the receiver run before the notification is read.
        AppHarness.idle(200);

        assertEquals("Maintenance tomorrow", shadowOf(notifications()).getNotification(7).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void unscheduledNotificationIsPostedAtOnceAndItsAlarmCancelled() throws Exception {
        broadcast(scheduled("com.calnorex.app.scheduleNotification", 8, System.currentTimeMillis() + 3_600_000));
        // Unscheduling id 8 posts it at once and cancels its alarm; this intent carries date 0.
        broadcast(scheduled("com.calnorex.app.unscheduleNotification", 8, 0));

        assertEquals("Maintenance tomorrow", shadowOf(notifications()).getNotification(8).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(service.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    private static Intent scheduled(String action, long id, long date) {
        // Shared by the schedule and unschedule broadcasts; the id and date are put as long
        // extras.
        return new Intent(action).putExtra("notificationId", id).putExtra("notificationDate", date)
                .putExtra("title", "Maintenance tomorrow").putExtra("textContent", "Station closed from 8:00 to 12:00");
    }

    private void broadcast(Intent intent) throws InterruptedException {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        // Idles 100 ms after each broadcast so its receivers have run before the test asserts.
        AppHarness.idle(100);
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }
}
