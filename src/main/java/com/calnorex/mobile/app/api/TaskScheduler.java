/*
 * Keeps one pending delayed task on a single Timer thread, cancelling the previous task whenever a
 * new one is scheduled.
 */
package com.calnorex.mobile.app.api;

import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler {
    private static final String LOG_TAG = "TaskScheduler";

    private Timer timer;
    private TimerTask task;

    public TaskScheduler() {
        timer = new java.util.Timer();
    }

    public synchronized void cancelAndSchedule(TimerTask task, int delaySeconds) {
        cancel();
        this.task = task;
        // The delay is converted to milliseconds. Timer rejects a negative delay or a task already
        // scheduled or cancelled, so each call needs a fresh TimerTask.
        timer.schedule(task, delaySeconds * 1000);
    }

    public synchronized void cancel() {
        // Cancelling does not interrupt a task that is already running.
        if (task != null)
            task.cancel();
        // Purge cancelled tasks from the timer queue
        timer.purge();
    }
}
