/*
 * Single-method callback that reports completion through a boolean outcome.
 */
package com.calnorex.mobile.app.api.ble;

public interface UserActionCallback {
	void completion(boolean ok);
}
