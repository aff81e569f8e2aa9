/*
 * The refill session steps. Session.setState matches them by exact name and treats the last five
 * as finished.
 */
package com.calnorex.mobile.app.api.pojo;

public enum  SessionStateEnum {

    initialisation,
    waitinqueue,
    firstinqueue,
    waitToStart,
    preparing,
    inProgress,
    ending,
    ended,
    inError,
    unlocktimeout,
    starttimeout,
    cancelled
}
