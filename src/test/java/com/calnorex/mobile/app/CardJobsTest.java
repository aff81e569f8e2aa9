/*
 * Tests payment cards and the 3-D Secure payment validation end to end against the stub backend.
 * Each test launches MainActivity, registers a peering under a fresh key id and refreshes the
 * account. When a native call starts an activity for result, Robolectric only records it. The test
 * then builds that activity itself, lets it finish, and passes its result code and intent back to
 * MainActivity, which settles the JS promise. stop resets the stub payment launcher to unpaid and
 * destroys the activity, so nothing carries over into the next test.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.payment.AddCreditCardActivity;
import com.calnorex.mobile.app.payment.ValidatePaymentActivity;
import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Payment cards (card entry activity, default card, deletion) and the payment validation's 3-D Secure activity. */
@RunWith(AppRunner.class)
public class CardJobsTest {
    private BackendServer backend;
    /**
     * Kept so stop can take MainActivity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
        controller = AppHarness.launch();
        main = controller.get();
        // a key id of its own: the app, which outlives a test, may still sign with the last test's key
        AppHarness.call("registerPeering", "[\"ALICEB2CPEER0001\", \"key-" + System.nanoTime() + "\", false]", 20_000);
        AppHarness.call("refreshAccount", "[]", 20_000);
    }

    @After
    public void stop() {
        // Resets the stub so each test starts with an unpaid 3-D Secure answer. Only
        // paidThreeDSecureUnlocksTheRemoteRefill switches it to paid.
        PaymentLauncher.forTestsAnswerPaid(false);
        // the user leaves the app: its station refresh and live connection stop (the app outlives a test)
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void cardEnteredIsAddedThroughTheServerAndItsStatusReachesJs() throws Exception {
        // The 300 ms wait only lets the call start the card screen. The promise stays pending
        // until the screen's result reaches MainActivity, which is waited for further down.
        JsPromise promise = AppHarness.call("addCreditCard", "[false, \"acc-b2c-alice\"]", 300);
        // Robolectric records the started activity instead of running it, so the recorded intent
        // and request code are taken here to drive it by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.ADD_CREDIT_CARD, started.requestCode);

        AddCreditCardActivity card = Robolectric.buildActivity(AddCreditCardActivity.class, started.intent).setup().get();
        Device.typeCard(card, "5555 5555 5555 4444", "12/35", "123");
        // The card screen finishes itself only after the server accepted the card, which can take
        // up to 20 seconds.
        AppHarness.until(card::isFinishing, 20_000);
        // The result is handed back as the system would, which is what lets MainActivity settle
        // the pending promise.
        shadowOf(main).receiveResult(started.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        AppHarness.until(promise::isSettled, 5_000);

        assertEquals("SUCCESS", ((ReadableMap) promise.value()).getString("status"));
        String account = ((ReadableMap) AppHarness.call("refreshAccount", "[]", 20_000).value()).getString("account");
        // The account has to be reloaded from the server to prove the card was stored there, with
        // the brand, country and last four digits the server derived.
        assertTrue(account, account.contains("\"brand\":\"mastercard\",\"country\":\"FR\",\"last4\":\"4444\""));
    }

    @Test
    public void cardAlreadyLinkedShowsItsErrorAndStaysOpen() throws Exception {
        AppHarness.call("addCreditCard", "[false, \"acc-b2c-alice\"]", 300);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AddCreditCardActivity card = Robolectric.buildActivity(AddCreditCardActivity.class, started.intent).setup().get();

        // The stub backend treats this card number as already linked to the account, so the screen
        // must show its error block instead of finishing.
        Device.typeCard(card, "4242 4242 4242 4242", "12/35", "123");
        AppHarness.until(() -> card.findViewById(R.id.errorBloc).getVisibility() == View.VISIBLE, 5_000);

        assertEquals(card.getString(R.string.card_already_linked_to_account), ((TextView) card.findViewById(R.id.textView2)).getText().toString());
        assertFalse(card.isFinishing());
    }

    @Test
    public void defaultCardIsSetThenDeletedOnTheServer() throws Exception {
        assertTrue(AppHarness.call("setAccountDefaultPaymentMethod", "[\"acc-b2c-alice\", \"pm_alice_mc3ds\"]", 20_000).isResolved());
        for (PaymentMethod method : CalnoRexApp.INSTANCE.readAccount("acc-b2c-alice").getCustomer().getPaymentMethods()) {
            // Each payment method's default flag must be true only for pm_alice_mc3ds. The method
            // id is the failure message, so a failure names the card.
            assertEquals(method.getId(), method.getId().equals("pm_alice_mc3ds"), method.getDefaultPaymentMethod());
        }

        assertTrue(AppHarness.call("deletePaymentMethod", "[\"acc-b2c-alice\", \"pm_alice_mc3ds\"]", 20_000).isResolved());
        String account = ((ReadableMap) AppHarness.call("refreshAccount", "[]", 20_000).value()).getString("account");
        assertFalse(account, account.contains("pm_alice_mc3ds"));
        // After the default card is deleted, the remaining card ending in 4242 reads as the
        // default in the refreshed account.
        assertTrue(account, account.contains("\"last4\":\"4242\",\"expMonth\":12,\"expYear\":2030,\"defaultPaymentMethod\":true"));
    }

    @Test
    public void unknownCardCannotBecomeTheDefault() throws Exception {
        JsPromise promise = AppHarness.call("setAccountDefaultPaymentMethod", "[\"acc-b2c-alice\", \"pm_nosuchcard\"]", 20_000);

        // A rejected promise carries the server's error key as its message, here card.unknown.
        assertFalse(promise.isResolved());
        assertEquals("card.unknown", promise.message());
    }

    @Test
    public void unpaidThreeDSecureCancelsTheRemoteRefill() throws Exception {
        String status = validateRefillPayment();

        assertEquals("FAILED", status);
        // After a failed 3-D Secure payment the remote refill is cancelled, so asking for its
        // validation context is rejected with refill.unknown.
        assertEquals("refill.unknown", AppHarness.call("getPaymentValidationContext", "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"\"]", 20_000).message());
    }

    @Test
    public void paidThreeDSecureUnlocksTheRemoteRefill() throws Exception {
        // Switches the stub payment launcher so the 3-D Secure step reports the payment as paid.
        PaymentLauncher.forTestsAnswerPaid(true);

        String status = validateRefillPayment();

        assertEquals("SUCCESS", status);
        // Once the payment is validated, the refill's context no longer asks for payment.
        assertTrue(paymentValidationContext().contains("\"paymentRequired\":false"));
    }

    /** A remote refill at NRP-DS-0101, its payment validated with the 3-D Secure card through ValidatePaymentActivity. */
    private String validateRefillPayment() throws Exception {
        // The app has to have station FR-PAR-001 in its data before the remote unlock is
        // requested.
        AppHarness.until(() -> CalnoRexApp.INSTANCE.readStation("FR-PAR-001") != null, 20_000);
        assertTrue(AppHarness.call("remoteUnlock", "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"veh-alice-1\"]", 20_000).isResolved());
        // The authorization id is read from the validation context. Jackson's path yields an empty
        // string, not an exception, if the field is missing.
        String authorization = new ObjectMapper().readTree(paymentValidationContext()).path("authorization").path("id").asText();

        // The 3-second wait only lets the call open ValidatePaymentActivity. The promise settles
        // after that activity's result is handed back below.
        JsPromise promise = AppHarness.call("validatePaymentMethod",
                "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"" + authorization + "\", \"\", \"pm_alice_mc3ds\"]", 3_000);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.VALIDATE_PAYMENT, started.requestCode);
        Activity payment = Robolectric.buildActivity(ValidatePaymentActivity.class, started.intent).setup().get();
        // The payment activity finishes itself once the stub 3-D Secure step has answered, paid or
        // unpaid, depending on the test.
        AppHarness.until(payment::isFinishing, 20_000);
        shadowOf(main).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppHarness.until(promise::isSettled, 5_000);
        return ((ReadableMap) promise.value()).getString("status");
    }

    private static String paymentValidationContext() throws Exception {
        JsPromise context = AppHarness.call("getPaymentValidationContext", "[\"NRP-ST-0001\", \"NRP-DS-0101\", \"\"]", 20_000);
        // The context is returned as the JSON string the native method puts under
        // paymentValidationContext.
        return ((ReadableMap) context.value()).getString("paymentValidationContext");
    }
}
