package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.Capabilities;
import com.calnorex.mobile.app.api.pojo.Dispenser;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

/**
 * Realm-stored dispenser of a station. It has no primary key; DataStore rebuilds a station's
 * dispensers on every save and matches them by name on live updates.
 */
public class DispenserModel extends RealmObject {

    private String name;
    private String label;
    private String neropId;
    /**
     * Holds the name of an Availability constant, stored as a String.
     */
    private String availability;
    private boolean bluetoothReady;
    private CapabilitiesModel capabilities;
    RealmList<ReceptacleModel> receptacles;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setBluetoothReady(boolean bluetoothReady) {
        this.bluetoothReady = bluetoothReady;
    }

    public CapabilitiesModel getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(CapabilitiesModel capabilities) {
        this.capabilities = capabilities;
    }

    public RealmList<ReceptacleModel> getReceptacles() {
        return receptacles;
    }

    /**
     * Builds a detached Dispenser. A null availability maps to unknown, as for receptacles; any
     * other stored text must be an exact Availability constant name. Capabilities are carried over
     * only when linked, and each receptacle goes through its own toPojo.
     */
    public Dispenser toPojo() {
        Dispenser dispenser = new Dispenser();
        dispenser.setName(name);
        dispenser.setLabel(label);
        dispenser.setNeropId(neropId);
        dispenser.setBluetoothReady(bluetoothReady);
        if (availability != null) {
            dispenser.setAvailability(Availability.valueOf(availability));
        } else {
            dispenser.setAvailability(Availability.unknown);
        }
        if (capabilities != null) {
            Capabilities caps = new Capabilities();
            caps.setUnlock(capabilities.isUnlock());
            caps.setStart(capabilities.isStart());
            caps.setStop(capabilities.isStop());
            caps.setNozzlePosition(capabilities.isNozzlePosition());
            dispenser.setCapabilities(caps);
        }
        dispenser.setReceptacles(new ArrayList<>());
        if (receptacles != null) {
            for (ReceptacleModel receptacleModel : receptacles) {
                dispenser.getReceptacles().add(receptacleModel.toPojo());
            }
        }
        return dispenser;
    }
}
