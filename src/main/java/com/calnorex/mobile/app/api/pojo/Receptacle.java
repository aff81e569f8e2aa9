/*
 * A Jackson-mapped description of one receptacle, built either from JSON or from two raw integers
 * by fromRawData. It holds an energy code string, a state string, a nozzle position, an
 * IR-communication flag and an Availability value. setState keeps availability in step with the
 * state string whenever the string names an Availability constant. fromRawData maps a slot number
 * to an energy code, and decodes a state bit field into availability, nozzle position and the IR
 * flag. The derived "fonctionnal" property is written out from availability.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Receptacle {

    private boolean isCepApproved;

    private String state;
    private String energy;
    private int nozzlePosition;
    private boolean irComUsed;
    /**
     * Stays unknown until setState receives a recognised name or setAvailability is called.
     */
    private Availability availability = Availability.unknown;

    public boolean getIsCepApproved() {
        return isCepApproved;
    }

    public void setIsCepApproved(boolean isCepApproved) {
        this.isCepApproved = isCepApproved;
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

    /**
     * A null state, or a name that matches no Availability constant, leaves the previous
     * availability unchanged rather than resetting it.
     */
    public void setState(String state) {
        this.state = state;
        if(state!= null)
            try{
                availability = Availability.valueOf(state);
            }catch (IllegalArgumentException e){

            }

    }

    public int getNozzlePosition() {
        return nozzlePosition;
    }

    public void setNozzlePosition(int nozzlePosition) {
        this.nozzlePosition = nozzlePosition;
    }

    public boolean isIrComUsed() {
        return irComUsed;
    }

    public void setIrComUsed(boolean irComUsed) {
        this.irComUsed = irComUsed;
    }

    public com.calnorex.mobile.app.api.pojo.Availability getAvailability() {
        return availability;
    }

    public void setAvailability(com.calnorex.mobile.app.api.pojo.Availability availability) {
        this.availability = availability;
    }

    /**
     * Derived only, with no backing field, and serialized under the key "fonctionnal". It is true
     * only for open or partial.
     */
    @JsonProperty(value = "fonctionnal")
    public boolean isFonctionnal() {
        return (Availability.open.equals(availability)  || Availability.partial.equals(availability) );
    }


    /**
     * A slot outside 1..4 returns a bare Receptacle with null energy and state, nozzle 0, IR false
     * and availability unknown. For example, slot 2 with state 0x51 gives "350", nozzle 1, IR true
     * and open.
     */
    public static Receptacle fromRawData(int energy, int state) {

        String engCode = translateEnergy(energy);

        if (engCode != null) {

            Availability avail = translateState(state);
            int nozzle = (state & 0x10) == 0x10 ? 1 : 0;
            boolean irComUsed = (state & 0x40) == 0x40;

            Receptacle recep =  new Receptacle();
            recep.setEnergy(engCode);
            recep.setNozzlePosition(nozzle);
            // The state is passed as the enum name, so availability is filled through setState's
            // lookup.
            recep.setState(avail.name());
            recep.setIrComUsed(irComUsed);


            return recep;
        }
        return new Receptacle();
    }

    /**
     * Order matters because combined masks are tested before single bits. For example, 0x07 hits
     * 0x06 first and gives breakdown, 0x05 gives maintenance, and 0x03 gives partial since bit
     * 0x04 is clear. Only the low three bits count, and 0 gives unknown.
     */
    private static Availability translateState(int state) {
        if((state  & 0x06) == 0x06)
            return Availability.breakdown;
        if ((state & 0x05) == 0x05)
            return Availability.maintenance;
        if ((state  & 0x04) == 0x04)
            return Availability.empty;
        if ((state & 0x03) == 0x03)
            return Availability.partial;
        if ((state & 0x02) == 0x02)
            return Availability.closed;
        if ((state & 0x01) == 0x01)
            return Availability.open;

        return Availability.unknown;
    }

    /**
     * A null return is how fromRawData rejects an unknown slot.
     */
    private static String translateEnergy(int slot) {
        if (slot == 1) {
            return "250";
        } else if (slot == 2) {
            return "350";
        } else if (slot == 3) {
            return "500";
        } else if (slot == 4) {
            return "700";
        }
        return null;
    }
}
