// Stand-in for Stripe Android's PaymentConfiguration (com.stripe.android): keeps the publishable
// key for the process.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {

    private static volatile PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /**
     * Memory only, unlike Stripe's, which also saves the key in shared preferences.
     */
    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public static PaymentConfiguration getInstance(Context context) {
        PaymentConfiguration configuration = instance;
        if (configuration == null) {
            throw new IllegalStateException("PaymentConfiguration.init was not called");
        }
        return configuration;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
