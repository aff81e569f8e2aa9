/*
 * Reports the outcome of a payment method deletion as a boxed Boolean, with no error detail.
 */
package com.calnorex.mobile.app.callback;

public interface DeletePaymentMethodCallback {
    void onResult(Boolean result);
}
