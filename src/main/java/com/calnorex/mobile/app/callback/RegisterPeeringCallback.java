/*
 * Delivers the AccountLocal from a peering registration, followed by an ApiError.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.AccountLocal;

public interface RegisterPeeringCallback {
    void result(AccountLocal accountLocal, ApiError error);
}
