/*
 * Reports whether user authentication succeeded, as a single boolean with no error.
 */
package com.calnorex.mobile.app.callback;

public interface UserAuthentificationCallback {
    void authenticationResult(boolean authenticated);
}
