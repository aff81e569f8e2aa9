// Stand-in for Stripe Android's PaymentLauncher (com.stripe.android.payments.paymentlauncher): it
// confirms a payment intent or runs a setup intent's next action (3-D Secure) with Stripe. There
// is no payment service here: every request is answered unpaid, a PaymentResult.Failed, given to
// the callback on the main looper. Only test code may make it answer paid, with
// forTestsAnswerPaid(true).
package com.stripe.android.payments.paymentlauncher;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;

public final class PaymentLauncher {

    private static volatile boolean answerPaid = false;

    /** For test code only: true makes every later request answer PaymentResult.Completed. */
    public static void forTestsAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public interface PaymentResultCallback {
        void onPaymentResult(PaymentResult paymentResult);
    }

    public static final class Companion {
        private Companion() {
        }

        public static PaymentLauncher create(ComponentActivity activity, String publishableKey,
                                             String stripeAccountId, PaymentResultCallback callback) {
            return new PaymentLauncher(callback);
        }
    }

    private final PaymentResultCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PaymentLauncher(PaymentResultCallback callback) {
        this.callback = callback;
    }

    public void confirm(ConfirmPaymentIntentParams params) {
        answer(params.getClientSecret());
    }

    public void handleNextActionForSetupIntent(String clientSecret) {
        answer(clientSecret);
    }

    private void answer(String clientSecret) {
        PaymentResult result;
        if (clientSecret == null || clientSecret.isEmpty()) {
            result = new PaymentResult.Failed(new IllegalArgumentException("No client secret given"));
        } else if (answerPaid) {
            result = PaymentResult.Completed.INSTANCE;
        } else {
            result = new PaymentResult.Failed(new IllegalStateException(
                    "The payment service is a stand-in: no payment was made"));
        }
        mainHandler.post(() -> callback.onPaymentResult(result));
    }
}
