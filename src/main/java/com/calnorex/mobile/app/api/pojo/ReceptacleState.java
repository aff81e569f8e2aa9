/*
 * An immutable pair of an energy code string and an Availability, fixed by the constructor and
 * exposed only through getters.
 */
package com.calnorex.mobile.app.api.pojo;

public class ReceptacleState {

    private String energy;
    private Availability availability;

    public ReceptacleState(String energy, Availability availability) {
        this.energy = energy;
        this.availability = availability;
    }

    public String getEnergy() {
        return energy;
    }

    public Availability getAvailability() {
        return availability;
    }


}
