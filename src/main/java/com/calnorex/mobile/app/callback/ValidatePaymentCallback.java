package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.ValidatePayment3DS;

/**
 * Delivers the ValidatePayment3DS result of a payment validation, alongside an ApiError.
 */
public interface ValidatePaymentCallback {

    public void result(ApiError error, ValidatePayment3DS result);
}
