package com.calnorex.mobile.app.common;

public final class R {
    private R() {
    }
}
