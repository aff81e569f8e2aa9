/*
 * Drives the app through a whole on-site refill over Bluetooth, with DispenserHost standing in for
 * the radio and BleDispenser for the machine. Each test starts a stub backend, powers Bluetooth on
 * before launch, registers the peering and loads the account. nearTheDispenser then gets location
 * access, waits for the station list and starts the dispenser's adverts. Tests then follow the
 * dispenser's step through the app's native calls. Progress is observed only by polling: until
 * repeats a condition for up to 20 seconds, and answerContains checks the JSON one native method
 * resolves with.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.calnorex.mobile.app.api.ble.peripheral.DispenserCentralContext;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.SecuredToken;
import com.facebook.react.JsSide;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.ObjectMapper;

import backend.BackendServer;
import dispenser.BleDispenser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.function.BooleanSupplier;

/** The on-site refill over Bluetooth, against the dispenser stand-in (stubs/dispenser), and the secured token it rests on. */
@RunWith(AppRunner.class)
@Config(shadows = {DispenserHost.GattServer.class, DispenserHost.Advertiser.class})
public class BleRefillTest {
    private static final String DISPENSER = "4E50000401"; // station FR-PAR-004, dispenser B1
    private BackendServer backend;
    // Null in tests that never call nearTheDispenser, which stop has to allow for.
    private DispenserHost host;

    // Order matters: Bluetooth permissions and power must be in place before launch, and the
    // peering must be registered before refreshAccount can load that account.
    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        DispenserHost.powerOn();
        AppHarness.launch();
        assertTrue(AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"device-key\", false]", 20_000).isResolved());
        AppHarness.call("refreshAccount", "[]", 20_000);
    }

    @After
    public void stop() {
        // securedTokenIsReadOnlyWithTheAccountKey never starts a dispenser, so host stays null
        // there.
        if (host != null) {
            host.stop();
        }
        // The host is stopped before the backend, so no advert or radio callback runs against a
        // backend that has shut down.
        backend.shutdown();
    }

    /** The driver at the station with the app open, the dispenser switched on. */
    private void nearTheDispenser(boolean stationCertifiedByTheAuthority) throws Exception {
        assertTrue(AppHarness.call("requestLocationAccess", "[]", 20_000).isResolved());
        until("the stations known", () -> answerContains("stations", "FR-PAR-004"));
        // With false, a brand-new BackendServer's Crypto signs the station certificate, while the
        // dispenser is still given this backend's CA certificate. The station's certificate
        // therefore does not chain to the authority the app knows.
        host = DispenserHost.start(DISPENSER, stationCertifiedByTheAuthority ? backend.getCrypto() : new BackendServer().getCrypto(),
                backend.getCaCertificate());
        // The app's scan has to see an advert, sent every second by the host, before the
        // connectivity state reports BLE.
        until("the dispenser seen by the scan", () -> answerContains("connectivityState", "\"onBLE\":true"));
    }

    @Test
    public void wholeRefillOverBluetooth() throws Exception {
        // The event count is snapshotted first, so only SESSION_UPDATE events sent after this
        // point satisfy the wait below.
        int events = JsSide.events().size();
        nearTheDispenser(true);
        until("the dispenser's session told to JS", () -> JsSide.events().subList(events, JsSide.events().size()).stream().anyMatch(e -> e.startsWith("SESSION_UPDATE")));

        assertTrue(AppHarness.call("search", "[false]", 20_000).isResolved());
        until("queued after login", () -> "queued".equals(host.dispenser.step()));
        // After login, the connexion id the dispenser handed out must be the token the app stored
        // as its dispenser key for this dispenser.
        assertEquals(host.dispenser.connexionId(), CalnoRexApp.INSTANCE.getSecureConnexionContext(DISPENSER, SecureConnexionTarget.dispenser).getDispenserKey().getToken());
        // The cancel call's promise is not checked; the dispenser reaching "cancelled" is what
        // proves it worked.
        AppHarness.call("cancelDispenser", "[]", 5_000);
        until("out of the queue", () -> "cancelled".equals(host.dispenser.step()));
        assertTrue(AppHarness.call("enterInQueueDispenser", "[\"B1\"]", 20_000).isResolved());
        until("queued again", () -> "queued".equals(host.dispenser.step()));

        assertTrue(AppHarness.call("unlockDispenser", "[]", 20_000).isResolved());
        until("the refill under way", () -> "refilling".equals(host.dispenser.step()));
        String refillId = host.dispenser.refillId();
        until("the refill in the history", () -> answerContains("history", refillId));
        // The app must have vibrated for 300 ms by the time the refill appears in the history. The
        // shadow reports the duration of the last vibration.
        assertEquals(300, shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        AppHarness.call("stopRefill", "[]", 5_000);
        until("the refill ended", () -> answerContains("sessionState", "\"refillStep\":\"ended\""));
        // Ending through stopRefill must be recorded as a user stop, not as another end type.
        assertTrue(answerContains("sessionState", "\"endType\":\"STOP_USER\""));
        assertTrue(AppHarness.call("closeRefill", "[]", 5_000).isResolved());
    }

    @Test
    public void taskRemovedWhileQueuedEndsTheDispensersConnection() throws Exception {
        // The service is created and started before the dispenser is near, so onTaskRemoved below
        // acts on a running service that holds the connection.
        CalnoRexService service = Robolectric.buildService(CalnoRexService.class).create().startCommand(0, 1).get();
        nearTheDispenser(true);
        assertTrue(AppHarness.call("search", "[false]", 20_000).isResolved());
        until("queued after login", () -> "queued".equals(host.dispenser.step()));

        service.onTaskRemoved(new Intent());

        // "idle" means the dispenser saw the app end the connection, without any cancel call from
        // JS.
        until("the dispenser's connection ended", () -> "idle".equals(host.dispenser.step()));
    }

    @Test
    public void stationChallengeNotChainedToTheAuthorityEndsInError() throws Exception {
        nearTheDispenser(false);

        assertTrue(AppHarness.call("search", "[false]", 20_000).isResolved());
        until("the dispenser refusing the login", () -> "refused".equals(host.dispenser.step()));
        until("the error shown", () -> answerContains("connectivityState", "\"searchingState\":\"ERROR\""));
        // A refused login leaves no dispenser key in the secure connexion context.
        assertNull(CalnoRexApp.INSTANCE.getSecureConnexionContext(DISPENSER, SecureConnexionTarget.dispenser).getDispenserKey());
    }

    @Test
    public void securedTokenIsReadOnlyWithTheAccountKey() throws Exception {
        AccountLocal account = CalnoRexApp.INSTANCE.activeAccount();
        // The account's public key comes from the certificate held in its NEROP account, so only
        // the matching private key on the app side can open a token made for it.
        PublicKey accountKey = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(account.getNeropAccount().getCertificate().getBytes())).getPublicKey();
        // Built with null collaborators, because onSecuredTokenReceived is called directly here
        // with no radio involved.
        DispenserCentralContext central = new DispenserCentralContext(null, SecureConnexionTarget.dispenser, null, null);
        ObjectMapper json = new ObjectMapper();

        SecuredToken forAccount = json.readValue(BleDispenser.securedToken(accountKey, "CX-1"), SecuredToken.class);
        assertEquals("CX-1", CalnoRexApp.INSTANCE.onSecuredTokenReceived(forAccount, account, DISPENSER, central, null)
                .getSecuredTokenDecrypted().getInfos().getId());
        // A token encrypted for an unrelated RSA key cannot be opened with the account key, and
        // onSecuredTokenReceived answers null.
        SecuredToken forAnother = json.readValue(BleDispenser.securedToken(rsa().getPublic(), "CX-2"), SecuredToken.class);
        assertNull(CalnoRexApp.INSTANCE.onSecuredTokenReceived(forAnother, account, DISPENSER, central, null));
    }

    // A fresh 2048-bit pair on each call, unrelated to any account or station.
    private static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static void until(String what, BooleanSupplier condition) throws Exception {
        // Fails the test with the waited-for description once AppHarness.until gives up after 20
        // seconds.
        assertTrue("timed out waiting for " + what, AppHarness.until(condition, 20_000));
    }

    /** Calls AppNative.method and tells whether the JSON it resolves with (under the method's name) contains text. */
    private static boolean answerContains(String method, String text) {
        try {
            // Checked exceptions are rethrown unchecked so the method fits in BooleanSupplier
            // lambdas. A null string for the method's key counts as not containing the text.
            String json = ((ReadableMap) AppHarness.call(method, "[]", 5_000).value()).getString(method);
            return json != null && json.contains(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
