/*
 * Delivers the local account with a flag telling whether retrieval succeeded.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.pojo.AccountLocal;

public interface GetAccountCallback {
    void result(AccountLocal accountLocal, boolean success);
}
