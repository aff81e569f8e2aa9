/*
 * Delivers a payment authorisation result as a string, alongside an ApiError.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface PaymentAuthCallBack {

    void result(ApiError error, String result);
}
