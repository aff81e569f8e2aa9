/*
 * Pairs a SecuredTokenDecrypted with a DispenserKey. The fields are package-private, start null,
 * and are set and read through plain accessors.
 */
package com.calnorex.mobile.app.api.pojo;

public class SecuredTokenDecryptionResult {

    SecuredTokenDecrypted securedTokenDecrypted;
    DispenserKey dispenserKey;

    public SecuredTokenDecrypted getSecuredTokenDecrypted() {
        return securedTokenDecrypted;
    }

    public void setSecuredTokenDecrypted(SecuredTokenDecrypted securedTokenDecrypted) {
        this.securedTokenDecrypted = securedTokenDecrypted;
    }

    public DispenserKey getDispenserKey() {
        return dispenserKey;
    }

    public void setDispenserKey(DispenserKey dispenserKey) {
        this.dispenserKey = dispenserKey;
    }
}
