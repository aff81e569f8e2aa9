/*
 * Holds the connection details taken from a decrypted token. Its single field is null until
 * setInfos is called.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.api.ble.SecureConnexionInfos;

/**
 * Clear content of a SecuredToken.
 */
public class SecuredTokenDecrypted {

    private SecureConnexionInfos infos;

    public SecureConnexionInfos getInfos() {
        return infos;
    }

    public void setInfos(SecureConnexionInfos infos) {
        this.infos = infos;
    }
}
