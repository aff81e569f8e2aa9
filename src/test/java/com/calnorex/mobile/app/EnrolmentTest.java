/*
 * Drives the app's device-key, enrolment and terms-of-service calls through AppHarness against a
 * BackendServer that start brings up before each test and stop shuts down after it. The backend
 * prints the codes it would send, so start copies System.out into a buffer, and lastPrinted pulls
 * the newest match out of it; a test then passes that printed code back the way a user would type
 * it. Results come from the resolved promise's map, often as JSON strings parsed with one shared
 * ObjectMapper.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;

import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Device keys, enrolment and terms of service, against the backend stand-in. */
@RunWith(AppRunner.class)
public class EnrolmentTest {
    /**
     * An ObjectMapper is thread-safe once configured, so every test shares this one.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Holds everything printed since this test started. It is locked on itself because the backend
     * may print from other threads while lastPrinted reads it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so the copying stream can still echo to it and stop can put it
     * back.
     */
    private PrintStream stdout;
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // what the backend stand-in prints is what would reach the user by mail or SMS
        stdout = System.out;
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Sends the single byte through the array overload, so one path both echoes and
                // records.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                stdout.write(b, off, len);
                synchronized (printed) {
                    printed.write(b, off, len);
                }
            }
        }, true));
        // The backend is started before launch, so it is already up when the app starts.
        backend = AppHarness.startBackend();
        AppHarness.launch();
    }

    @After
    public void stop() {
        backend.shutdown();
        // Without this, later tests would keep writing through this test's stream into its buffer.
        System.setOut(stdout);
    }

    @Test
    public void strongKeysNeedASecureLockScreen() throws Exception {
        // A key without the strong flag succeeds while the device has no secure lock screen.
        assertTrue(map(AppHarness.call("createKeys", "[\"ALICEB2CPEER0001\", false, \"weak-key\", \"\"]", 10_000)).getBoolean("success"));

        String strong = "[\"ALICEB2CPEER0001\", true, \"strong-key\", \"fallback\"]";
        // The same call with the strong flag fails with this error until the keyguard reports a
        // secure device.
        assertEquals("errorMustEnableSecureLockScreen", map(AppHarness.call("createKeys", strong, 10_000)).getString("error"));

        // Marks the keyguard shadow as secure, after which the identical strong request succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        assertTrue(map(AppHarness.call("createKeys", strong, 10_000)).getBoolean("success"));
    }

    @Test
    public void consumerTypesTheMailedCodeAndIsPeeredToHisNewAccount() throws Exception {
        String claire = "[\"Claire\", \"Dubois\", {\"countryCode\": \"+33\", \"number\": \"+33612345678\", \"number_no_indic\": \"612345678\"}, ";
        // Only the last argument differs between these two calls. With false the call is rejected
        // with code -28; with true it resolves.
        JsPromise refused = AppHarness.call("sendRegistrationB2C", claire + "false]", 20_000);
        assertEquals("-28", refused.code());

        assertTrue(AppHarness.call("sendRegistrationB2C", claire + "true]", 20_000).isResolved());
        // Takes the token as the whitespace-free text after the last printed registration line.
        String code = lastPrinted("registration token for .*: (\\S+)");
        JsPromise peered = AppHarness.call("validateRegistrationB2C", "[\"" + code + "\"]", 20_000);

        JsonNode account = JSON.readTree(map(peered).getString("account"));
        assertEquals("Claire Dubois", account.path("name").asText());
        // a new consumer has no card yet: the app asks for one
        JsonNode state = JSON.readTree(map(AppHarness.call("accountState", "[]", 10_000)).getString("accountState"));
        // Compared by ordinal because the state arrives as a number in the JSON.
        assertEquals(AccountStateEnum.requireUserAction.ordinal(), state.path("state").asInt());
        assertTrue(state.path("requirePaymentSetting").asBoolean());
        assertFalse(state.path("requireTermsOfServiceAccept").asBoolean());
    }

    @Test
    public void fleetDriverAsksForAPeeringAndTypesTheIdHeGets() throws Exception {
        // An unknown customer name is rejected with code -27.
        assertEquals("-27", AppHarness.call("sendPeering", "[\"No Such Customer\", \"Lina\", \"Haddad\", \"+33611223344\"]", 20_000).code());

        assertTrue(AppHarness.call("sendPeering", "[\"Taxis Verts\", \"Lina\", \"Haddad\", \"+33611223344\"]", 20_000).isResolved());
        // Captures the word characters between "peeringId " and the closing parenthesis on the
        // last such line.
        String peeringId = lastPrinted("peeringId (\\w+)\\)");
        JsPromise peered = AppHarness.call("registerPeering", "[\"" + peeringId + "\", \"lina-key\", false]", 20_000);

        JsonNode account = JSON.readTree(map(peered).getString("account"));
        assertEquals("Lina Haddad", account.path("name").asText());
        assertEquals("Taxis Verts", account.path("customer").path("name").asText());
    }

    @Test
    public void termsAreReadThenAcceptedForThePeeredAccount() throws Exception {
        String terms = map(AppHarness.call("getTermsOfService", "[]", 20_000)).getString("result");
        assertEquals("2024-09", JSON.readTree(terms).path("termsOfService").path("version").asText());
        AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"device-key\", false]", 20_000);

        // Runs after registerPeering above, with the same key id.
        JsPromise accepted = AppHarness.call("acceptTermsAndConditions", "[\"acc-b2c-alice\", \"device-key\", false]", 20_000);
        assertTrue(JSON.readTree(map(accepted).getString("userInfos")).path("termsAndConditionsAccepted").asBoolean());

        JsPromise unknown = AppHarness.call("acceptTermsAndConditions", "[\"acc-nobody\", \"device-key\", false]", 20_000);
        // An account id the backend does not know is rejected with code -11.
        assertEquals("-11", unknown.code());
    }

    private static ReadableMap map(JsPromise promise) {
        // A rejected call fails the test with its code and message; only resolved promises carry a
        // map.
        assertTrue(promise.code() + " " + promise.message(), promise.isResolved());
        return (ReadableMap) promise.value();
    }

    private String lastPrinted(String regex) {
        String value = null;
        synchronized (printed) {
            // Scans the whole buffer and keeps the last match, so a newer code replaces one
            // printed by an earlier call in the same test.
            Matcher m = Pattern.compile(regex).matcher(printed.toString());
            while (m.find()) {
                value = m.group(1);
            }
        }
        // A missing match fails the test, with the pattern as the message, instead of returning
        // null.
        assertTrue(regex, value != null);
        return value;
    }
}
