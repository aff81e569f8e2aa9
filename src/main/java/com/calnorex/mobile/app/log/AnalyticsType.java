/*
 * Kinds of analytics event, each with a fixed integer code that AppLogManager.analytics writes as
 * the "type" field of the logged JSON.
 */
package com.calnorex.mobile.app.log;

public enum AnalyticsType {
    APPSTATE(0),
    VIEW(1),
    ACTION(2),
    AUTH(3);

    private int intValue;

    AnalyticsType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Exact, case-sensitive match on the constant name; any other string, or null, yields null
     * rather than an exception.
     */
    public static AnalyticsType getByName(String name) {
        if ("APPSTATE".equals(name)) {
            return APPSTATE;
        } else if ("VIEW".equals(name)) {
            return VIEW;
        } else if ("ACTION".equals(name)) {
            return ACTION;
        } else if ("AUTH".equals(name)) {
            return AUTH;
        }
        return null;
    }
}
