/*
 * Runs the Stripe card-authentication step for a card being added or for a payment, then returns
 * the outcome to the launching activity. onCreate reads the key, authorization and secret from the
 * intent extras and calls start3DS, which continues a setup intent or confirms a payment intent. A
 * Canceled or Failed first result is handed to a second launcher, built afterwards in onCreate,
 * which calls handleNextActionForSetupIntent with the same secret. Card additions finish at once.
 * Payments first go to the application singleton's unlockWithPayment or cancelPayment, whose
 * callback finishes the activity with SUCCESS or FAILED.
 */
package com.calnorex.mobile.app.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.R;
import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;

import javax.annotation.Nullable;

/**
 * Activity to validate Payments (3DS2)
 */
public class ValidatePaymentActivity extends AppCompatActivity {

    /**
     * Read with getBoolean, so a missing extra counts as false and selects the payment flow.
     */
    public static final String EXTRA_IS_FROM_ADD_CREDIT_CARD = "extra:isFromCreditCard";

    private boolean isFromAddCreditCard;
    /**
     * Passed to PaymentConfiguration and both launchers; null skips the launchers and goes
     * straight to unlockWithPayment.
     */
    private String key;
    private String paymentSecret;

    private String authorization;

    /**
     * Used only by the first launcher's callback for Canceled or Failed results. Its own callback
     * reports any result other than Completed as FAILED and does not retry.
     */
    private PaymentLauncher restart3DSPaymentLauncher;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validater_payment);

        Bundle bundle = getIntent().getExtras();

        key = bundle.getString("key");
        authorization = bundle.getString("authorization");
        paymentSecret = bundle.getString("paymentSecret");
        isFromAddCreditCard = bundle.getBoolean(EXTRA_IS_FROM_ADD_CREDIT_CARD);

        // The first launcher's callback reads restart3DSPaymentLauncher when a result arrives, not
        // now, so the assignment below still reaches it.
        start3DS(key, isFromAddCreditCard, authorization, paymentSecret);

        if (key != null) {
            PaymentConfiguration.init(this, key);
            restart3DSPaymentLauncher = PaymentLauncher.Companion.create(this, key, null, paymentResult -> {
                // Only Completed counts as success; Canceled and Failed both become FAILED.
                boolean isSuccess = paymentResult instanceof PaymentResult.Completed;

                final SimpleApiCallBack simpleApiCallBack = buildPaymentCallback(isSuccess);

                String paymentResultString = isSuccess ? "SUCCESS" : "FAILED";

                // Card additions report the status directly, with no singleton call.
                if (isFromAddCreditCard)
                    resultActivity(paymentResultString);
                else {
                    if (isSuccess)
                        CalnoRexApp.INSTANCE.unlockWithPayment(authorization, simpleApiCallBack);
                    else
                        CalnoRexApp.INSTANCE.cancelPayment(authorization, simpleApiCallBack);
                }
            });
        }
    }

    /**
     * Picks the flow from the key and the card-addition flag; the result then goes to
     * resultActivity directly or through unlockWithPayment or cancelPayment.
     */
    private void start3DS(@Nullable String key, boolean isFromAddCreditCard, String authorization, String paymentSecret) {
        if (key != null) {
            PaymentLauncher paymentLauncher = PaymentLauncher.Companion.create(this, key, null, paymentResult -> {
                // A failed or canceled first attempt gets one more try through the second
                // launcher, always as a setup-intent next action.
                if (paymentResult instanceof PaymentResult.Canceled || paymentResult instanceof PaymentResult.Failed) {
                    restart3DSPaymentLauncher.handleNextActionForSetupIntent(paymentSecret);
                } else {
                    boolean isSuccess = paymentResult instanceof PaymentResult.Completed;

                    final SimpleApiCallBack simpleApiCallBack = buildPaymentCallback(isSuccess);

                    String paymentResultString = isSuccess ? "SUCCESS" : "FAILED";

                    if (isFromAddCreditCard)
                        resultActivity(paymentResultString);
                    else {
                        if (isSuccess)
                            CalnoRexApp.INSTANCE.unlockWithPayment(authorization, simpleApiCallBack);
                        else
                            CalnoRexApp.INSTANCE.cancelPayment(authorization, simpleApiCallBack);
                    }
                }
            });

            // The same secret is treated as a setup-intent secret for card additions and as a
            // payment-intent client secret otherwise.
            if (isFromAddCreditCard)
                paymentLauncher.handleNextActionForSetupIntent(paymentSecret);
            else
                paymentLauncher.confirm(ConfirmPaymentIntentParams.create(paymentSecret));
        } else {
            // With no key there is nothing to authenticate, so the payment is unlocked and
            // reported as a success.
            final SimpleApiCallBack simpleApiCallBack = buildPaymentCallback(true);
            CalnoRexApp.INSTANCE.unlockWithPayment(authorization, simpleApiCallBack);
        }
    }

    /**
     * The ApiError passed to result is not read: the reported status comes only from the captured
     * isSuccess, so a successful authentication followed by an API error still reports SUCCESS.
     */
    private SimpleApiCallBack buildPaymentCallback(boolean isSuccess) {
        return new SimpleApiCallBack() {
            @Override
            public void result(ApiError error) {
                // runOnUiThread moves setResult and finish onto the main thread, whatever thread
                // calls result.
                runOnUiThread(() -> resultActivity(isSuccess ? "SUCCESS" : "FAILED"));
            }
        };
    }

    /**
     * Echoes ORIGIN_ACTIVITY from the incoming intent so the caller can route the result, tags
     * itself as the executed activity, and finishes.
     */
    private void resultActivity(String paymentResultString) {
        Intent intent = new Intent();
        intent.putExtra("ORIGIN_ACTIVITY", getIntent().getStringExtra("ORIGIN_ACTIVITY"));
        intent.putExtra("EXECUTED_ACTIVITY", "VALIDATE_PAYMENT_ACTIVITY");
        intent.putExtra("STATUS", paymentResultString);
        // RESULT_OK is set for both outcomes; success or failure is carried only in STATUS.
        setResult(RESULT_OK, intent);
        finish();
    }
}
