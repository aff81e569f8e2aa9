/*
 * Receives the outcome of adding a credit card, as an ApiError plus an AddCreditCardResult
 * payload.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.payload.AddCreditCardResult;

public interface AddCreditCardCallback {
    void result(ApiError error, AddCreditCardResult result);
}
