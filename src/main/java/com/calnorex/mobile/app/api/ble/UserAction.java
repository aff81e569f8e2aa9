/*
 * Maps each user action to a one-byte raw code from 0x00 to 0x07; byRawValue scans the values in
 * turn and returns null for unknown codes.
 */
package com.calnorex.mobile.app.api.ble;

public enum UserAction {
	none(0x00),
	enterInQueue(0x01),
	unlock(0x02),
	start(0x03),
	stop(0x04),
	cancel(0x05),
	retry(0x06),
	openBarrier(0x07);

	private int rawValue;

	UserAction(int rawValue) {
		this.rawValue = rawValue;
	}

	public int getRawValue() {
		return rawValue;
	}

	static public UserAction byRawValue(int rawValue) {
		for (UserAction b : values()) {
			if(rawValue == b.getRawValue()) return b;
		}
		return null;
	}
}
