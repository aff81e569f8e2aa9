/*
 * Lists the named states an account can be in.
 */
package com.calnorex.mobile.app;

public enum AccountStateEnum {
    noAccount,
    ready,
    accountNotRemotlyEnabled,
    accountNotLocalyEnabled,
    requireUserAction,
    blueToothByPass
}
