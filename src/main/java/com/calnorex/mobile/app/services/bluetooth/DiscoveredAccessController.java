package com.calnorex.mobile.app.services.bluetooth;

/**
 * an access controller discovered by local bluetooth
 */

public class DiscoveredAccessController extends DiscoveredComponent {

    /**
     * The base class parses the data, so a frame shorter than 31 bytes makes this constructor
     * throw.
     */
    public DiscoveredAccessController(byte[] advertisingData) throws Exception {
        super(advertisingData);
    }


}
