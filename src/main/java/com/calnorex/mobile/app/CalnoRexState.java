/*
 * Groups four status flags for login, account, network and station, without accessors.
 */
package com.calnorex.mobile.app;

public class CalnoRexState {

    private boolean loggedIn;
    private boolean accountReady;
    private boolean onNetwork;
    private boolean onStation;

}
