/*
 * Base for any object with receptacles; it turns them into per-energy availability maps and a
 * single availability value, while subclasses supply the id and the receptacle list. prepareState
 * runs four steps in a fixed order: optional filtering of receptacles to the account's energies,
 * filling allEnergies, deriving availableEnergies, then computing availability against the
 * vehicle's main and alternative energies. A lower ordinal counts as the stronger availability
 * throughout.
 */
package com.calnorex.mobile.app.api.pojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class EnergyProvider {


    public abstract String getNeropId();
    public abstract List<Receptacle> getReceptacles();
    public abstract void setReceptacles(List<Receptacle> receptacles);


    protected Availability availability = Availability.unknown;
    /**
     * Never cleared, so repeated prepareState calls add to or overwrite entries from earlier
     * calls.
     */
    protected Map<String, Availability> allEnergies = new LinkedHashMap<>();
    protected Map<String, Availability> availableEnergies = new LinkedHashMap<>();






    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }


    public Map<String, Availability> getAllEnergies() {
        return allEnergies;
    }

    public Map<String, Availability> getAvailableEnergies() {
        return availableEnergies;
    }


    /**
     * The filter must run first because it replaces the receptacle list that the later steps read.
     */
    public void prepareState(List<String> allowedEnergies, EnergyType energyType, List<EnergyType> alternative) {
        filterEnergiesForAccount(allowedEnergies);
        initAllEnergies();
        initAvailableEnergies();
        computeAvailability(energyType, alternative);
    }

    private void initAllEnergies(){

        // A later receptacle of the same energy overwrites an earlier one, so the last
        // availability is kept. The group-level merge instead keeps the lowest ordinal.
        for(Receptacle r : getReceptacles()){
            allEnergies.put(r.getEnergy(),r.getAvailability());
        }
    }

    private void initAvailableEnergies(){

        for(String energy : this.allEnergies.keySet()) {
            Availability avail = allEnergies.get(energy);
            if(avail.ordinal() < Availability.maintenance.ordinal()){
                this.availableEnergies.put(energy, avail);
            }
        }

    }

    /**
     * First takes the lowest receptacle ordinal, starting from unknown. If the result is not
     * unknown and a main energy is given, a main-energy receptacle (matched case-insensitively) at
     * or below partial sets the availability to its own value. Failing that, a matching
     * alternative energy at or below partial gives partial; if alternatives are given and none
     * matches, the result is energyunavailable. With a null alternative list and no main match,
     * the value from the first loop stays.
     */
    private void computeAvailability(EnergyType mainEnergyType, List<EnergyType> alternative) {
        Availability availability = Availability.unknown;

        for(Receptacle r : this.getReceptacles()){
            if(availability.ordinal() > r.getAvailability().ordinal()) {
                availability = r.getAvailability();
            }
        }
        this.setAvailability(availability);

        if(!Availability.unknown.equals(this.availability) && mainEnergyType!=null) {

            boolean found = false;
            for(Receptacle r : this.getReceptacles()){
                if(r.getEnergy().equalsIgnoreCase(mainEnergyType.getName())){
                    if(r.getAvailability().ordinal() <= Availability.partial.ordinal()) {
                        this.setAvailability(r.getAvailability());
                        found = true;
                        break;
                    }

                }
            }
            if(!found && alternative !=null){
                for(EnergyType s : alternative){
                    for(Receptacle r : this.getReceptacles()){
                        if(r.getEnergy().equalsIgnoreCase(s.getName())){
                            if(r.getAvailability().ordinal() <= Availability.partial.ordinal()) {
                                this.setAvailability(Availability.partial);
                                found = true;
                                break;
                            }

                        }
                    }
                    if(found){
                        break;
                    }
                }
                if(!found) {
                    this.setAvailability(Availability.energyunavailable);
                }
            }
        }
    }

    private void filterEnergiesForAccount(List<String> allowedEnergies) {
        // A null or empty list leaves the receptacles untouched. Otherwise matching is exact and
        // case-sensitive, and the result goes through setReceptacles so subclasses can react.
        if(allowedEnergies!=null && allowedEnergies.size()>0) {
            List<Receptacle> accountReceptacles = new ArrayList<>();
            for (Receptacle r : getReceptacles()) {
                if (allowedEnergies.contains(r.getEnergy())) {
                    accountReceptacles.add(r);
                }
            }
            setReceptacles(accountReceptacles);
        }
    }
}
