// Stand-in for the push token that Google Play services gives Firebase Cloud Messaging (its instance-ID service).
// Robolectric has no Play services, so FirebaseMessaging.getToken() would fail with MISSING_INSTANCEID_SERVICE and
// the app would never get a token. FirebaseMessaging asks the Firebase components for an optional
// FirebaseInstanceIdInternal before it turns to Play services; this registrar, named in the app manifest's
// ComponentDiscoveryService meta-data, gives it one: an id for the app instance and a random token that stays the
// same until it is deleted; a token made after a deletion is told to the new-token listeners. Nothing is ever
// delivered to the token.
package fcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushTokenRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .factory(container -> new InstanceId())
                .build());
    }

    static final class InstanceId implements FirebaseInstanceIdInternal {
        private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        private static final SecureRandom RANDOM = new SecureRandom();

        private final String id = random(22);
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();
        private String token;
        private boolean deleted;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getToken() {
            String made;
            boolean renewed;
            synchronized (this) {
                if (token != null) {
                    return token;
                }
                token = id + ":APA91b" + random(134);
                made = token;
                renewed = deleted;
            }
            if (renewed) {
                for (NewTokenListener listener : listeners) {
                    listener.onNewToken(made);
                }
            }
            return made;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            token = null;
            deleted = true;
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }

        private static String random(int length) {
            StringBuilder text = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                text.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
            }
            return text.toString();
        }
    }
}
