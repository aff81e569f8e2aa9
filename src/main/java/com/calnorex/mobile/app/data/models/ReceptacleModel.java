/*
 * Realm-persisted receptacle state with no primary key, storing energy, state, an approval flag
 * and availability as a string, and converting itself into a Receptacle pojo.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.Receptacle;

import io.realm.RealmObject;

public class ReceptacleModel extends RealmObject {

    public boolean isCepApproved() {
        return isCepApproved;
    }

    public void setCepApproved(boolean cepApproved) {
        isCepApproved = cepApproved;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    private boolean isCepApproved;

    private String energy;

    private String state;

    /**
     * Holds the name of an Availability constant; toPojo reads a null value back as
     * Availability.unknown.
     */
    String availability;

    public Receptacle toPojo() {
        Receptacle receptacle = new Receptacle();
        receptacle.setEnergy(energy);
        receptacle.setState(state);
        receptacle.setIsCepApproved(isCepApproved);
        // Enum.valueOf is exact and case-sensitive, so a stored string that matches no
        // Availability constant throws IllegalArgumentException instead of falling back to
        // unknown.
        if (availability != null) {
            receptacle.setAvailability(Availability.valueOf(availability));
        } else {
            receptacle.setAvailability(Availability.unknown);
        }

        return receptacle;
    }
}
