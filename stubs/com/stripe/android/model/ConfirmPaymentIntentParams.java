// Stand-in for Stripe Android's ConfirmPaymentIntentParams (com.stripe.android.model): which
// payment intent to confirm.
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {

    private final String clientSecret;

    private ConfirmPaymentIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams create(String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
