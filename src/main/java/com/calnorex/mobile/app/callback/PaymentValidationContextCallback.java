/*
 * Delivers a payment validation context and the list of payment methods, plus an ApiError, in a
 * single call once the request completes.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.PaymentValidationContext;

import java.util.List;

public interface PaymentValidationContextCallback {

    void result(ApiError error, PaymentValidationContext context,
                List<PaymentMethod> paymentMethodList);
}
