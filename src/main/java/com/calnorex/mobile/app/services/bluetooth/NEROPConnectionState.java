package com.calnorex.mobile.app.services.bluetooth;

/**
 * Defines for NEROP connection state
 *
 */

public enum NEROPConnectionState {
    /**
     * Handshake is the state where 2 components discover together and exchange
     * service information to ensure their compatibility.
     */
    handshake
}
