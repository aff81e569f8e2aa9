package com.calnorex.mobile.app.log;

import android.util.Log;

import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.CalnoRexApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to log / track events during the app execution
 */
public class AppLogManager {

    private static final String LOGTAG = "AppLogManager";

    // Implement singleton pattern
    public static final AppLogManager INSTANCE = new AppLogManager();

    /**
     * The int value, not the name, is what gets saved with each log entry. CRASH is set well apart
     * at 99.
     */
    private enum LogLevel {
        TRACE(0),
        DEBUG(1),
        INFO(2),
        ANALYTICS(3),
        ERROR(4),
        CRASH(99);

        private int intValue;

        LogLevel(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }

    }

    /**
     * Private so INSTANCE stays the only instance.
     */
    private AppLogManager() {
    }

    /**
     * Use this API to log, trace events
     * @param traceContent the event trace to log
     * @param sendRemote send message to remote server
     */
    public void trace(String traceContent, boolean sendRemote){
        log(LogLevel.TRACE, traceContent, sendRemote);
    }


    /**
     * Use this API to log, trace events
     * @param traceContent the event trace to log
     * @param sendRemote send message to remote server
     */
    public void trace(JSONObject traceContent, boolean sendRemote){
        // A null JSONObject throws NullPointerException here, and so do the other JSONObject
        // overloads.
        trace(traceContent.toString(), sendRemote);
    }

    /**
     * Use this API to log, trace events
     * @param traceContent the event trace to log
     */
    public void trace(String traceContent){
        // The overloads without sendRemote keep the entry local.
        trace(traceContent, false);
    }

    /**
     * Use this API to log, trace events
     * @param traceContent the event trace to log
     */
    public void trace(JSONObject traceContent){
        trace(traceContent.toString());
    }

    /**
     * Use this API to log, debug events
     * @param traceContent the debug event to log
     * @param sendRemote send message to remote server
     */
    public void debug(String traceContent, boolean sendRemote){
        log(LogLevel.DEBUG, traceContent, sendRemote);
    }

    /**
     * Use this API to log, debug events
     * @param traceContent the debug event to log
     * @param sendRemote send message to remote server
     */
    public void debug(JSONObject traceContent, boolean sendRemote){
        debug(traceContent.toString(), sendRemote);
    }

    /**
     * Use this API to log, debug events
     * @param traceContent the debug event to log
     */
    public void debug(String traceContent){
        debug(traceContent, false);
    }

    /**
     * Use this API to log, debug events
     * @param traceContent the debug event to log
     */
    public void debug(JSONObject traceContent){
        debug(traceContent.toString());
    }

    /**
     * Use this API to log, info events
     * @param traceContent the info event to log
     * @param sendRemote if true send the content to remote host
     */
    public void info(String traceContent, boolean sendRemote){
        log(LogLevel.INFO, traceContent, sendRemote);
    }

    /**
     * Use this API to log, info events
     * @param traceContent the info event to log
     * @param sendRemote if true send the content to remote host
     */
    public void info(JSONObject traceContent, boolean sendRemote){
        info(traceContent.toString(), sendRemote);
    }

    /**
     * Use this API to log, info events
     * @param traceContent the info event to log
     */
    public void info(String traceContent){
        info(traceContent, false);
    }

    /**
     * Use this API to log, info events
     * @param traceContent the info event to log
     */
    public void info(JSONObject traceContent){
        info(traceContent.toString());
    }

    /**
     * Wraps the content as {"type": <int>, "content": ...} at ANALYTICS level. On JSONException
     * only a logcat error is written and the event is not saved.
     */
    public void analytics(AnalyticsType type, String traceContent, boolean sendRemote) {
        JSONObject trace = new JSONObject();
        try {
            trace.put("type", type.getIntValue());
            trace.put("content", traceContent);
            log(LogLevel.ANALYTICS, trace.toString(), sendRemote);
        } catch (JSONException e) {
            Log.e(LOGTAG, "An error occur", e);
        }
    }

    public void analytics(AnalyticsType type, JSONObject traceContent, boolean sendRemote){
        analytics(type, traceContent.toString(), sendRemote);
    }

    public void analytics(AnalyticsType type, String traceContent){
        analytics(type, traceContent, false);
    }

    public void analytics(AnalyticsType type, JSONObject traceContent){
        analytics(type, traceContent.toString());
    }

    /**
     * Use this API to log, an error event.
     * @param traceContent the error event to log
     */
    public void error(String traceContent){
        // Errors are never sent remote through this method. Only crash() forces remote sending.
        log(LogLevel.ERROR, traceContent, false);
    }

    /**
     * Records the message, the stack of this throwable only (no causes) and device details, and
     * always sends them remote.
     */
    public void crash(Throwable e) {
        StringBuffer sbCrash = new StringBuffer();
        StackTraceElement[] stack = e.getStackTrace();
        for (StackTraceElement stackTraceElement : stack) {
            sbCrash.append(stackTraceElement).append("\n");
        }
        JSONObject trace = new JSONObject();
        try {
            // getMessage() may be null. org.json then removes the key, so "error" can be missing.
            trace.put("error", e.getMessage());
            trace.put("stack", sbCrash.toString());
            JSONObject deviceInfos = new JSONObject();
            // Relies on CalnoRexApp.INSTANCE being set when a crash is reported.
            DeviceInfos infos = CalnoRexApp.INSTANCE.getDeviceInfos();
            deviceInfos.put("appId", infos.getAppId());
            deviceInfos.put("appVersion", infos.getAppVersion());
            deviceInfos.put("deviceId", infos.getDeviceId());
            deviceInfos.put("locale", infos.getLocale());
            deviceInfos.put("manufacturer", infos.getMaker());
            deviceInfos.put("model", infos.getModel());
            deviceInfos.put("os", infos.getOs());
            deviceInfos.put("version", infos.getVersionOS());
            trace.put("deviceInfos", deviceInfos);
            log(LogLevel.CRASH, trace.toString(), true);
        } catch (JSONException error) {
            Log.e(LOGTAG, "An error occur", error);
        }
    }

    /**
     * Use this API to log, an error event.
     * @param traceContent the error event to log
     */
    public void error(JSONObject traceContent){
        error(traceContent.toString());
    }

    /**
     * Use this API to log messages
     * @param level trace level
     * @param traceContent event to log
     * @param sendRemote send to remote store if true
     */
    private void log(LogLevel level, String traceContent, boolean sendRemote){
        // Every level, TRACE included, goes to logcat at info priority under one fixed tag before
        // being stored.
        Log.i("FDRemoteLogger", level.name() + " : " + traceContent);
        CalnoRexApp.INSTANCE.saveLogModel(level.getIntValue(), traceContent, sendRemote);
    }
}
