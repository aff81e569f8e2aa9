/*
 * Extends the base packet parsing with up to three receptacle states, read as code and state byte
 * pairs at offsets 25-26, 27-28 and 29-30.
 */
package com.calnorex.mobile.app.services.bluetooth;

import com.calnorex.mobile.app.api.pojo.Receptacle;

import java.util.ArrayList;
import java.util.List;

/**
 * a dispenser discovered by local bluetooth
 */

public class DiscoveredDispenser extends DiscoveredComponent {

    /**
     * Assigned only inside translateAdvertisingData, which runs from the superclass constructor.
     * Giving this field an initializer would overwrite the parsed list when the subclass fields
     * initialize.
     */
    List<Receptacle> receptaclesStates;

    public DiscoveredDispenser(byte[] advertisingData) throws Exception {
        super(advertisingData);
    }

    public List<Receptacle> getReceptaclesStates() {
        return receptaclesStates;
    }

    protected void translateAdvertisingData() throws Exception {
        super.translateAdvertisingData();

        this.receptaclesStates = new ArrayList<Receptacle>();
        // A code of 0 marks an empty slot and is skipped, as is any pair that
        // Receptacle.fromRawData turns into null.
        for (int i=25; i<30; i+=2) {
            int code = advertisingData[i] & 0xFF;
            int state = advertisingData[i+1] & 0xFF;
            Receptacle r;
            if (code > 0) {
                r = Receptacle.fromRawData(code, state);
                if (r != null)
                    this.receptaclesStates.add(r);
            }
        }
    }

}
