/*
 * A set of independent flags telling a caller what a session update changed. These cover expiry,
 * cancellation, timeout, start, failure, completion, ending, and whether the refill step moved.
 * All eight start false. The class only stores them: it keeps no rule between flags and derives
 * none from a Session, so any combination can be set. Whatever code fills it decides which flags
 * are raised for an update.
 */
package com.calnorex.mobile.app.api.pojo;

public class SessionUpdateSummary {

	private boolean sessionHasExpired;

	private boolean refillWasCancelled;
    private boolean refillHasTimeout;
    private boolean refillHasStarted;
    private boolean refillHasFailed;
    private boolean refillHasDone;

    private boolean refillIsEnding;
    /**
     * Kept separately from the outcome flags, so a step change can be reported even when no
     * outcome flag is set.
     */
    private boolean refillStepChanged;

    public boolean isRefillStepChanged() {
        return refillStepChanged;
    }

    public void setRefillStepChanged(boolean refillStepChanged) {
        this.refillStepChanged = refillStepChanged;
    }
	public boolean isRefillIsEnding() {
		return refillIsEnding;
	}

	public void setRefillIsEnding(boolean refillIsEnding) {
		this.refillIsEnding = refillIsEnding;
	}

	public boolean isRefillHasDone() {
		return refillHasDone;
	}

	public void setRefillHasDone(boolean refillHasDone) {
		this.refillHasDone = refillHasDone;
	}

	public boolean isRefillHasFailed() {
		return refillHasFailed;
	}

	public void setRefillHasFailed(boolean refillHasFailed) {
		this.refillHasFailed = refillHasFailed;
	}

	public boolean isRefillHasStarted() {
		return refillHasStarted;
	}

	public void setRefillHasStarted(boolean refillHasStarted) {
		this.refillHasStarted = refillHasStarted;
	}

	public boolean isRefillHasTimeout() {
		return refillHasTimeout;
	}

	public void setRefillHasTimeout(boolean refillHasTimeout) {
		this.refillHasTimeout = refillHasTimeout;
	}

	public boolean isRefillWasCancelled() {
		return refillWasCancelled;
	}

	public void setRefillWasCancelled(boolean refillWasCancelled) {
		this.refillWasCancelled = refillWasCancelled;
	}

	/**
	 * Independent of the refill flags. An expired session does not set or clear any of them here.
	 */
	public boolean isSessionHasExpired() {
		return sessionHasExpired;
	}

	public void setSessionHasExpired(boolean sessionHasExpired) {
		this.sessionHasExpired = sessionHasExpired;
	}
}
