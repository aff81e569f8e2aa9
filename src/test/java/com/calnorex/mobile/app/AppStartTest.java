/*
 * Checks that the test runner boots the real application. MainApplication is the application, and
 * a single FirebaseApp already exists before launch, which relies on AppRunner turning on content
 * provider installation. After launch, the native getDeviceInfos call resolves within ten seconds
 * with the app's id.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.JsPromise;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndAppNativeAnswers() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(1, FirebaseApp.getApps(RuntimeEnvironment.getApplication()).size());
        AppHarness.launch();

        JsPromise promise = AppHarness.call("getDeviceInfos", "[]", 10_000);

        assertTrue(promise.isResolved());
        assertEquals("com.calnorex.mobile.app.CalnoRexMobile", ((ReadableMap) promise.value()).getString("appId"));
    }
}
