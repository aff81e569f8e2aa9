/*
 * Per-connection context for a secure link, holding an identifier, the target kind, the local
 * account and a dispenser key set at construction. The challenge bytes are filled in later; only
 * the challenge and the dispenser key can be replaced.
 */
package com.calnorex.mobile.app.api.ble;

import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.DispenserKey;

public class SecureConnexionContext {

	String neropId;
	SecureConnexionTarget target;
	AccountLocal account;
	/**
	 * Null until setChallenge is called, since the constructor does not set it.
	 */
	byte[] challenge;
	DispenserKey dispenserKey;

	public SecureConnexionContext(String neropId, SecureConnexionTarget target, AccountLocal account, DispenserKey dispenserKey) {
		this.neropId = neropId;
		this.target = target;
		this.account = account;
		this.dispenserKey = dispenserKey;
	}

	public AccountLocal getAccount() {
		return account;
	}

	public DispenserKey getDispenserKey() {
		return dispenserKey;
	}

	public void setDispenserKey(DispenserKey dispenserKey) {
		this.dispenserKey = dispenserKey;
	}

	public String getNeropId() {
		return neropId;
	}
	public byte[] getChallenge() {
		return challenge;
	}
	public void setChallenge(byte[] challenge) {
		this.challenge = challenge;
	}
	public SecureConnexionTarget getTarget() {
		return target;
	}
}
