package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.JsPromise;
import com.facebook.react.JsSide;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/**
 * Drives the started app: launches the launcher activity, and calls AppNative as the JS side does,
 * on a module thread of its own while this (the main) thread runs the paused main looper.
 */
final class AppHarness {
    private static final ExecutorService MODULE_THREAD = Executors.newSingleThreadExecutor(r -> new Thread(r, "mqt_native_modules"));
    /** Run on the main thread at each step of the looper (RunApp watches there what the app shows the user). */
    static Runnable onEachStep = () -> {
    };

    private AppHarness() {
    }

    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Starts the backend stand-in (stubs/backend) in this process, on the port that the app's settings name. */
    static BackendServer startBackend() throws Exception {
        Properties settings = new Properties();
        settings.load(RuntimeEnvironment.getApplication().getAssets().open("calnorex-api.properties"));
        BackendServer backend = new BackendServer();
        backend.start(URI.create(settings.getProperty("api.server.host")).getPort());
        return backend;
    }

    /** Calls AppNative.method with a JSON array of arguments; returns its promise (null if it takes none). */
    static JsPromise call(String method, String jsonArgs, long timeoutMs) throws Exception {
        return call(method, jsonArgs, timeoutMs, () -> false);
    }

    /** As call, but returns the promise unsettled as soon as the app waits for the user (waitsForUser holds). */
    static JsPromise call(String method, String jsonArgs, long timeoutMs, BooleanSupplier waitsForUser) throws Exception {
        Future<JsPromise> call = MODULE_THREAD.submit(() -> JsSide.call("AppNative", method, jsonArgs));
        long end = System.currentTimeMillis() + timeoutMs;
        until(call::isDone, timeoutMs);
        JsPromise promise = call.get(Math.max(1, end - System.currentTimeMillis()), java.util.concurrent.TimeUnit.MILLISECONDS);
        if (promise != null) {
            until(() -> promise.isSettled() || waitsForUser.getAsBoolean(), end - System.currentTimeMillis());
        }
        return promise;
    }

    /** Runs the main looper until the condition holds or ms have passed; tells whether it holds. */
    static boolean until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            idle(10);
        }
        return true;
    }

    /** Runs the main looper for about ms of wall-clock time, its clock moving along, and onEachStep after each step. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            onEachStep.run();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
