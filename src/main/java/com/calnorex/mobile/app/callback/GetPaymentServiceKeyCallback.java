/*
 * Delivers a payment service key as a string, with the ApiError as the second argument.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface GetPaymentServiceKeyCallback {

    void result(String result, ApiError error);
}
