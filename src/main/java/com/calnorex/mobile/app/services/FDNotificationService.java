/*
 * Receives Firebase data messages and turns them into local notifications on the availability
 * channel. It also hosts four in-process broadcast receivers, registered in onCreate, that show,
 * clear, schedule and immediately post notifications. onMessageReceived parses the station JSON,
 * then branches on the message type. An "availability" message notifies only in the background,
 * with notifications on, for a favorite station whose availability changed after a refresh. An
 * "event" message posts planned or cancelled event text built from its start and end dates.
 * showNotification always posts under id 1, so each new notification replaces the last one, and
 * the clear broadcast removes it. The receivers rely on notificationManager and alarmManager,
 * which onCreate sets.
 */
package com.calnorex.mobile.app.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calnorex.mobile.app.Emojis;
import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.MainActivity;
import com.calnorex.mobile.app.NotificationReceiver;
import com.calnorex.mobile.app.R;
import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.constants.StationDevelopmentStatus;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.NotificationsTypeEnum;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.log.AppLogManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class FDNotificationService extends FirebaseMessagingService {

    private static final String LOGTAG = "FDNotificationService";
    /**
     * The channel id is shared by createNotificationChannel and every builder. On API 26+, a
     * different id means a separate channel with its own user settings.
     */
    public static final String CHANNEL_AVAILABILITY_ID = "availability1";


    private String fcmToken = null;

    private NotificationManagerCompat notificationManager;
    private AlarmManager alarmManager;

    /**
     * Expects title and textContent extras; getExtras() returns null on an intent that has none.
     * The result is shown through showNotification, so it takes slot 1.
     */
    private BroadcastReceiver localNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("FDNotificationService", "Local Notification received: data " + intent.getExtras().getString("title"));
            showNotification(intent.getExtras().getString("title"), intent.getExtras().getString("textContent"));

        }
    };

    /**
     * Cancels only id 1, the slot that showNotification uses. Notifications posted under scheduled
     * ids stay.
     */
    private BroadcastReceiver clearNotificationReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (notificationManager != null)
                notificationManager.cancel(1);
        }
    };

    /**
     * The id is read as a long extra and cast to int, which keeps the low 32 bits, so 4294967297L
     * becomes 1. A missing id or date reads as -1. The id is also the PendingIntent request code,
     * and with FLAG_UPDATE_CURRENT, scheduling the same id again replaces that alarm's extras and
     * time.
     */
    private BroadcastReceiver scheduleNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int notificationId;
            long date;

            notificationId = (int) intent.getLongExtra("notificationId", -1);
            date = intent.getLongExtra("notificationDate", -1);

            Intent notificationIntent = new Intent(context, NotificationReceiver.class);
            notificationIntent.putExtra("notificationId", notificationId);
            notificationIntent.putExtra("title", intent.getStringExtra("title"));
            notificationIntent.putExtra("textContent", intent.getStringExtra("textContent"));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // On API 23+ the alarm is exact and fires even in Doze. Older versions use plain set
            // at the same wall-clock time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, date, pendingIntent);
            }
        }
    };

    /**
     * Posts the notification right away under the given id. It then cancels the alarm that
     * scheduleNotification set for that id (same receiver, same id as request code).
     */
    private BroadcastReceiver unscheduleEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int notificationId;

            // Must match the id given to scheduleNotification, including the same long-to-int
            // cast, or the cancel below matches nothing.
            notificationId = (int) intent.getLongExtra("notificationId", -1);

            Notification notification = scheduledNotificationTemplate(context, intent)
                    .build();

            // sending notification from system ===> to visual notification

            notificationManager.notify(
                    notificationId,
                    notification);

            // PendingIntent matching ignores extras, so a bare intent to the same receiver with
            // the same request code finds the scheduled alarm.
            Intent notificationIntent = new Intent(context, NotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);

        }
    };

    /**
     * Same look as showNotification but with no big-text style and no tap action. It builds with
     * the service itself as context, not with the context argument.
     */
    private NotificationCompat.Builder scheduledNotificationTemplate(Context context, Intent intent) {
        return new NotificationCompat.Builder(this, CHANNEL_AVAILABILITY_ID).setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("textContent"))
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    }

    public FDNotificationService() {
        super();
    }

    /**
     * Managers are set first, then the channel is created, then the receivers are registered with
     * LocalBroadcastManager. Only in-process broadcasts with these four actions reach them.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        Log.d(LOGTAG, "INIT FDNotificationService " + CalnoRexApp.INSTANCE.runDone);

        notificationManager = NotificationManagerCompat.from(this);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // On API 26+ a notification posted to a channel that does not exist is not shown, so this
        // must come before any notify.
        createNotificationChannel();


        IntentFilter intentLocalNotificationFilter = new IntentFilter("com.calnorex.app.localNotification");
        IntentFilter intentScheduleNotificationFilter = new IntentFilter("com.calnorex.app.scheduleNotification");
        IntentFilter intentClearNotificationFilter = new IntentFilter("com.calnorex.app.clearNotification");
        IntentFilter intentUnscheduleNotificationFilter = new IntentFilter("com.calnorex.app.unscheduleNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(localNotificationReceiver, intentLocalNotificationFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(clearNotificationReveiver, intentClearNotificationFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(scheduleNotification, intentScheduleNotificationFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(unscheduleEvent, intentUnscheduleNotificationFilter);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);


        // Check if message contains a data payload.
        Log.d(LOGTAG, "Message received: data " + remoteMessage.getData());
        Log.d(LOGTAG, "Message received: notification " + remoteMessage.getNotification());



        try {
            // manage message
            AccountLocal accountLocal = null;
            // Without an account, isFavoriteStation stays false, so both the availability branch
            // and the event branch post nothing.
            if (CalnoRexApp.INSTANCE.getAccountState() != null)
                accountLocal = CalnoRexApp.INSTANCE.getAccountState().getActiveAccount();

            boolean isFavoriteStation = false;


            Map<String, String> notificationData = remoteMessage.getData();
            String notificationType = notificationData.get("type"); // "availability" ; "event"
            String notificationTitle = notificationData.get("title");
            String notificationDate = notificationData.get("date");
            // The station field must hold a JSON object string. Malformed text throws
            // JSONException, which the catch at the end logs, and the message is dropped.
            JSONObject notificationStation = new JSONObject(notificationData.get("station")); // station

            for (String key : notificationData.keySet()) {
                Log.d(LOGTAG, "notificationData " + key + " = " + notificationData.get(key));
            }

            // The "stationId" key drives favorites and the availability lookup. The event branch
            // instead looks the station up by the "id" key through stationByUID.
            String stationId = notificationStation.getString("stationId");

            logNotificationReceived(notificationType, notificationTitle, notificationDate, stationId);


            if (accountLocal != null) {
                isFavoriteStation = accountLocal.isFavoriteStation(stationId); // gettting notifications only from favorite station
            }

            // The type match is case-insensitive, so "Availability" is handled the same way.
            if ("availability".equalsIgnoreCase(notificationType)) {

                StringBuffer debugLog = new StringBuffer("NOTIFICATION_AVAILABILITY_CONDITION_1: isAppOnForeground=" + isAppOnForeground());
                if (accountLocal != null) {
                    debugLog.append(" hasAccountLocal=true isEnableNotifications=" + accountLocal.isEnableNotifications() + " isFavoriteStation=" + isFavoriteStation);
                } else {
                    debugLog.append(" hasAccountLocal=false");
                }
                AppLogManager.INSTANCE.debug(debugLog.toString());

                // In the foreground, only the condition log is written and no notification is
                // posted.
                if (isAppOnForeground())
                    return;
                if (accountLocal != null && accountLocal.isEnableNotifications() && isFavoriteStation) {
                    Station station = CalnoRexApp.INSTANCE.station(stationId);
                    sendStationUpdateNotification(station);
                }
            } else if ("event".equalsIgnoreCase(notificationType)) {
                Log.d(LOGTAG, "event  notification isFavoriteStation = " + isFavoriteStation);
                if (accountLocal != null && accountLocal.isEnableNotifications() && isFavoriteStation) {
                    String stationUID = notificationStation.getString("id");
                    Station station = CalnoRexApp.INSTANCE.stationByUID(stationUID);

                    int eventType = Integer.parseInt(notificationData.get("availabilityType"));

                    // availabilityType is used as an enum ordinal. With five constants, 5 or -1 is
                    // logged and the message is dropped.
                    if (eventType < 0 || eventType >= NotificationsTypeEnum.values().length) {
                        Log.e(LOGTAG, "Unknown event type : " + eventType);
                        return;
                    }
                    NotificationsTypeEnum eventTypeEnum = NotificationsTypeEnum.values()[eventType];


                    // 'Z' is a literal here, so the text is parsed in the device zone and the zone
                    // offset at the end time is then added back to both dates. At UTC+2 (7200000
                    // ms), "…T10:00:00.000Z" is shown as 12:00 local.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    try {
                        Date start = simpleDateFormat.parse(notificationData.get("start"));
                        Date end = simpleDateFormat.parse(notificationData.get("end"));
                        DateFormat datef = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
                        int timeZoneOffset = Calendar.getInstance().getTimeZone().getOffset(end.getTime());
                        if (NotificationsTypeEnum.CANCEL_PLANED.equals(eventTypeEnum))
                            sendStationEventCancelledNotification(station, datef.format(new Date(start.getTime() + timeZoneOffset)), datef.format(new Date(end.getTime() + timeZoneOffset)));
                        else
                            sendStationEventPlanedNotification(station, datef.format(new Date(start.getTime() + timeZoneOffset)), datef.format(new Date(end.getTime() + timeZoneOffset)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Unknown types are only logged, with a fixed note in place of the station id.
                logNotificationReceived(notificationType, notificationTitle, notificationDate, "Unknown notification type");
            }

        } catch (ApiError apiError) {
            Log.e(LOGTAG, "Error occur : " + apiError.getMessage());
        } catch (JSONException e) {
            Log.e(LOGTAG, "Error occur : " + e.getMessage());
        }

    }

    /**
     * Posts only when checkValuableAvailability reports a meaningful change. The body lists every
     * qualifying favorite station, not just this one, each followed by a space. With no qualifying
     * favorites nothing is posted.
     */
    private void sendStationUpdateNotification(Station station) throws ApiError {
        if (checkValuableAvailability(station)) {
            List<String> stationsMessages = resumeFavoriteStationsAvailability();
            if (stationsMessages.size() > 0) {
                String title = String.valueOf(getText(R.string.station_updated));
                String description = "";
                for (String stationMessage : stationsMessages) {
                    description += stationMessage + " ";
                }
                showNotification(title, description);
            }
        }
    }

    private void sendStationEventCancelledNotification(Station station, String dateStart, String dateEnd) throws ApiError {


        // Fills the [station], [DateStart] and [DateEnd] placeholders in the string resources.
        // station comes from stationByUID and must not be null.
        String title = getResources().getString(R.string.notification_planed_cancel_title).replaceAll("\\[station\\]", station.getName());
        String description = getResources().getString(R.string.notification_planed_cancel_content).
                replaceAll("\\[station\\]", station.getName())
                .replaceAll("\\[DateStart\\]", dateStart)
                .replaceAll("\\[DateEnd\\]", dateEnd);
        showNotification(title, description);
    }

    /**
     * Same placeholder filling as the cancelled variant, but with the planned-event resources.
     */
    private void sendStationEventPlanedNotification(Station station, String dateStart, String dateEnd) throws ApiError {

        String title = getResources().getString(R.string.notification_planed_title).replaceAll("\\[station\\]", station.getName());
        String description = getResources().getString(R.string.notification_planed_content).
                replaceAll("\\[station\\]", station.getName())
                .replaceAll("\\[DateStart\\]", dateStart)
                .replaceAll("\\[DateEnd\\]", dateEnd);
        showNotification(title, description);
    }

    /**
     * Writes one debug line of the form "NOTIFICATION_RECEIVED type:… title:… date:… infos:…".
     */
    private void logNotificationReceived(String type, String title, String date, String infos) {

        AppLogManager.INSTANCE.debug("NOTIFICATION_RECEIVED " +
                "type:" + type + " " +
                "title:" + title + " " +
                "date:" + date + " " +
                "infos:" + infos) ;
    }

    /**
     * Keeps favorite stations whose availability is known and whose development status is open or
     * legacyOpen. open gets the available emoji, partial gets the partial emoji, and any other
     * state, such as closed, gets the unavailable emoji.
     */
    private List<String> resumeFavoriteStationsAvailability() {

        List<String> messages = new ArrayList<>();

        for (Station station : CalnoRexApp.INSTANCE.stations()) {

            if (station.isFavorite() && !Availability.unknown.equals(station.getAvailability())
                    && (station.getDevelopmentStatus() == StationDevelopmentStatus.open.getRawValue() || station.getDevelopmentStatus() == StationDevelopmentStatus.legacyOpen.getRawValue())) {
                Availability a = station.getAvailability();
                String text = "";
                if (a == Availability.open) {
                    text = Emojis.STATION_AVAILABLE + " " + station.getName();
                } else if (a == Availability.partial) {
                    text = Emojis.STATION_PARTIAL + " " + station.getName();
                } else {
                    text = Emojis.STATION_UNAVAILABLE + " " + station.getName();
                }


                messages.add(text);
            }
        }

        return messages;
    }

    /**
     * Compares the availability of a station before and after refreshing the station list.
     */
    private boolean checkValuableAvailability(Station station) throws ApiError {

        boolean result = false;
        // Stations that are not open or legacyOpen return false without triggering a refresh.
        if (station.getDevelopmentStatus() == StationDevelopmentStatus.open.getRawValue() || station.getDevelopmentStatus() == StationDevelopmentStatus.legacyOpen.getRawValue()) {

            // Read before the refresh. The after value comes from a fresh lookup by id once
            // the refresh has run.
            Availability availabilityBefore = station.getAvailability();
            try {
                // Blocks until the station list refresh completes. On interruption or failure it
                // logs and carries on, so the after value may come from the unrefreshed list.
                CalnoRexApp.INSTANCE.refreshListStations().get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears.
                Thread.currentThread().interrupt();
                Log.e(LOGTAG, "Error occur : " + e.getMessage());
            } catch (ExecutionException e) {
                Log.e(LOGTAG, "Error occur : " + e.getMessage());
            }
            // Looked up again by id because the station object passed in keeps its old
            // availability.
            Availability availabilityAfter = CalnoRexApp.INSTANCE.station(station.getId()).getAvailability();

            boolean valueMaintenanceAfter = availabilityAfter == Availability.maintenance
                    || availabilityAfter == Availability.breakdown
                    || availabilityAfter == Availability.closed
                    || availabilityAfter == Availability.energyunavailable;

            boolean valueMaintenanceBefore = availabilityBefore == Availability.maintenance
                    || availabilityBefore == Availability.breakdown
                    || availabilityBefore == Availability.closed
                    || availabilityBefore == Availability.energyunavailable;

            boolean valueUnknownAfter = availabilityAfter == Availability.unknown;
            // Reports a change only if the new value is known, the station did not stay within the
            // maintenance group, and the value differs. closed→open gives true, breakdown→closed
            // gives false, open→unknown gives false, and open→partial gives true.
            if (!valueUnknownAfter && !(valueMaintenanceBefore && valueMaintenanceAfter)) {
                if (availabilityBefore != availabilityAfter)
                    result = true;
            }
            AppLogManager.INSTANCE.debug("NOTIFICATION_AVAILABILITY_CONDITION_2: availabilityBefore=" + availabilityBefore + " availabilityAfter=" + availabilityAfter);
        }

        return result;
    }

    /**
     * True when some process named after this package has IMPORTANCE_FOREGROUND. A null process
     * list counts as background.
     */
    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Tapping the notification opens MainActivity, and SINGLE_TOP|CLEAR_TOP reuses an existing
     * instance. BigTextStyle lets a long station list expand. The fixed id 1 means this replaces
     * any notification shown earlier by this method.
     */
    public void showNotification(String title, String text) {

        AppLogManager.INSTANCE.debug("SHOW NOTIFICATION " + title);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_AVAILABILITY_ID)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(text)
                )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // parameter (show or not the notification in lock screen)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // sending notification from system ===> to visual notification

        notificationManager.notify(
                1,
                notification);
    }

    //=================================== FCM API ===================================================

    @Override
    public void onNewToken(String token) {
        Log.d(LOGTAG, "Refreshed token");

    }

    public String getFcmToken() {
        return fcmToken;
    }

    /**
     * Channels exist only on API 26+. Creating one that already exists with the same id keeps the
     * user's settings and only updates the name and description.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_availability_name);
            String description = getString(R.string.channel_availability_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_AVAILABILITY_ID, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Only logs before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        Log.d(LOGTAG, "will destroy...");

        super.onDestroy();
    }
}
