// Stand-in for Stripe Android's PaymentResult (com.stripe.android.payments.paymentlauncher): how a
// payment confirmation or next action ended.
package com.stripe.android.payments.paymentlauncher;

/**
 * Unlike Stripe's PaymentResult, this one is not Parcelable.
 */
public abstract class PaymentResult {

    private PaymentResult() {
    }

    public static final class Completed extends PaymentResult {
        public static final Completed INSTANCE = new Completed();

        private Completed() {
        }
    }

    public static final class Canceled extends PaymentResult {
        public static final Canceled INSTANCE = new Canceled();

        private Canceled() {
        }
    }

    public static final class Failed extends PaymentResult {
        private final Throwable throwable;

        public Failed(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
