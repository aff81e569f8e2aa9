package com.calnorex.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;

import com.facebook.react.JsPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app under Robolectric as a device would, then plays the JS side from a script: not a test
 * (surefire's default includes leave it out); the README gives the command. One call a line,
 * `AppNative.<method> <json array of arguments>`, or `wait <ms>`; `#` starts a comment. Every resolve,
 * reject and JS event is printed by the React Native stand-in. `lockscreen secure|none` sets whether the device
 * has a secure lock screen. In a call, `{{regex}}` stands for what a user would type from a mail or SMS: group 1
 * of the regex's last match in the backend stand-in's output (target/backend.log, written by run-app.sh).
 */
@RunWith(AppRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = AppHarness.launch();
        System.out.println("[run] launched " + controller.get().getClass().getName());
        String script = System.getProperty("app.script");
        for (String line : script == null ? java.util.List.<String>of() : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("[run] " + line);
            String[] parts = line.split("\\s+", 2);
            if (parts[0].equals("wait")) {
                AppHarness.idle(Long.parseLong(parts[1]));
                continue;
            }
            if (parts[0].equals("lockscreen")) {
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(parts[1].equals("secure"));
                continue;
            }
            if (parts.length > 1 && parts[1].contains("{{")) {
                parts[1] = typed(parts[1]);
                System.out.println("[run] typed " + parts[1]);
            }
            String method = parts[0].substring(parts[0].indexOf('.') + 1);
            try {
                JsPromise promise = AppHarness.call(method, parts.length > 1 ? parts[1] : "[]", 30_000);
                if (promise != null && !promise.isSettled()) {
                    System.out.println("[run] " + method + ": promise not settled after 30 s");
                }
            } catch (Exception e) {
                System.out.println("[run] " + method + " threw " + e);
            }
        }
        AppHarness.idle(1000);
        controller.pause().stop().destroy();
        System.out.println("[run] activity destroyed, stopping");
    }

    private static String typed(String args) throws Exception {
        String backendOutput = new String(Files.readAllBytes(Paths.get("target/backend.log")));
        Matcher field = Pattern.compile("\\{\\{(.+?)}}").matcher(args);
        StringBuilder result = new StringBuilder();
        while (field.find()) {
            Matcher printed = Pattern.compile(field.group(1)).matcher(backendOutput);
            String value = "";
            while (printed.find()) {
                value = printed.group(1);
            }
            field.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        return field.appendTail(result).toString();
    }
}
