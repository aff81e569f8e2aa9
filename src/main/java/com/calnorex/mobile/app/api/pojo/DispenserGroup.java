/*
 * Base for a group of dispensers of type T that folds each dispenser's receptacle state into
 * group-level energy maps, a filtered pricing list and one availability value. Subclasses own the
 * dispenser list through getDispensers and setDispensers; this class reads that list and replaces
 * it with a filtered copy. prepareState gathers the account's allowed energies and vehicle
 * energies, passes them to each dispenser's own prepareState, and then merges the results.
 * updateState patches the receptacles of one dispenser in place. Every availability comparison
 * keeps the value with the lower ordinal.
 */
package com.calnorex.mobile.app.api.pojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DispenserGroup<T extends EnergyProvider> {

    /**
     * Starts at unknown. computeAvailability only replaces it with a dispenser value of lower
     * ordinal, so a later prepareState call cannot raise it again.
     */
    protected Availability availability = Availability.unknown;
    /**
     * For each energy name, holds the lowest-ordinal availability across dispensers. prepareState
     * does not clear it, so entries from earlier calls remain.
     */
    protected Map<String, Availability> allEnergies = new LinkedHashMap<>();
    /**
     * Subset of allEnergies whose ordinal is below maintenance.
     */
    protected Map<String, Availability> availableEnergies = new LinkedHashMap<>();
    protected List<Pricing> pricings = new ArrayList<>();

    public abstract String getId();

    public abstract List<T> getDispensers();

    public abstract void setDispensers(List<T> dispensers);

    public abstract void setFavorite(boolean favorite);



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


    public List<Pricing> getPricings() {
        return pricings;
    }
    public void setPricings(List<Pricing> pricings) {
        this.pricings = pricings;
    }


    /**
     * Copies state, IR-communication flag and nozzle position by position: receptacle i of the
     * first dispenser whose neropId matches takes the values of receptacles.get(i). Null entries
     * are skipped. neropId must be non-null because equals is called on it.
     */
    public void updateState(String neropId, List<Receptacle> receptacles){

        if(this.getDispensers()!=null){
            for(T dispenser : this.getDispensers()){
                if(neropId.equals(dispenser.getNeropId())){
                    for(int i = 0 ; i < dispenser.getReceptacles().size(); i++ ){
                        Receptacle receptacle = dispenser.getReceptacles().get(i);

                        Receptacle full = receptacles.get(i);
                        if(full!=null){
                            receptacle.setState(full.getAvailability().name());
                            receptacle.setIrComUsed(full.isIrComUsed());
                            receptacle.setNozzlePosition(full.getNozzlePosition());
                        }
                    }
                    break;
                }
            }
        }

    }


    /**
     * Steps run in this order: account inputs are collected, each dispenser is prepared,
     * dispensers left with no receptacles are dropped, and only then are energies merged, so
     * dropped dispensers contribute nothing. With a null account the favorite flag is not touched
     * and allowedEnergies stays empty; EnergyProvider then skips its filter, but the pricing
     * filter keeps nothing.
     */
    public void prepareState(AccountLocal accountLocal){

        List<String> allowedEnergies = new ArrayList<>();
        EnergyType energyType = null;
        List<EnergyType> alternative = null;

        if(accountLocal!=null) {
            if(accountLocal.getFavoriteStations()!=null && this.getId()!=null && accountLocal.getFavoriteStations().contains(this.getId())){
                this.setFavorite(true);
            } else {
                this.setFavorite(false);
            }

            if(accountLocal.getCustomer()!=null && accountLocal.getCustomer().getAllowedEnergies()!=null){
                for(EnergyType e : accountLocal.getCustomer().getAllowedEnergies()){
                    allowedEnergies.add(e.getName());
                }
            }
            if(accountLocal.getVehicleDescription()!=null){
                energyType = accountLocal.getVehicleDescription().getMainEnergyType();
                alternative = accountLocal.getVehicleDescription().getAlternativeEnergyType();
            }

            // When the active vehicle's model type has a main energy, it overrides the vehicle
            // description. For example, a description with main X and an active vehicle with main
            // Y yields Y together with Y's alternatives.
            Vehicle activeVehicle = accountLocal.getActiveVehicle();
            if(activeVehicle!=null && activeVehicle.getModele()!=null
                    && activeVehicle.getModele().getType()!=null && activeVehicle.getModele().getType().getMainEnergy()!=null){
                energyType = activeVehicle.getModele().getType().getMainEnergy();
                alternative = activeVehicle.getModele().getType().getAlternativeEnergyType();
            }
        }

        List<T> filteredDispensers = new ArrayList<>();

        if(this.getDispensers()!=null) {
            for (T dispenser : this.getDispensers()) {
                dispenser.prepareState(allowedEnergies, energyType, alternative);

                if (   dispenser.getReceptacles()!=null
                        && dispenser.getReceptacles().size() > 0) {
                    filteredDispensers.add(dispenser);
                }
            }
        }

        this.setDispensers(filteredDispensers);



        if(this.getDispensers()!=null) {
            for (T dispenser : this.getDispensers()) {
                Map<String, Availability> dispensersEnergies = dispenser.getAllEnergies();
                for (String energy : dispensersEnergies.keySet()) {
                    Availability current = allEnergies.get(energy);
                    Availability disp = dispensersEnergies.get(energy);

                    // Example: dispenser A reports an energy at ordinal 2 and B reports it at
                    // ordinal 0, so the map ends with B's value.
                    if (current == null || disp.ordinal() < current.ordinal()) {
                        allEnergies.put(energy, disp);
                    }

                }
            }
        }

        for(String energy : this.allEnergies.keySet()) {
            Availability avail = allEnergies.get(energy);
            if(avail.ordinal() < Availability.maintenance.ordinal()){
                this.availableEnergies.put(energy, avail);
            }
        }

        // Drops pricings whose energy type name is not in allowedEnergies. getEnergyType() must be
        // non-null for every pricing.
        List<Pricing> filterPricings = new ArrayList<>();
        if(pricings!=null) {
            for (Pricing pricing : pricings) {
                if (allowedEnergies.contains(pricing.getEnergyType().getName())) {
                    filterPricings.add(pricing);
                }
            }
        }
        this.pricings = filterPricings;


        computeAvailability();

    }


    /**
     * Depends on prepareState having already replaced the dispenser list with a non-null list.
     */
    private void computeAvailability(){
        for(T d : getDispensers()){
            if(d.getAvailability().ordinal() < this.getAvailability().ordinal()){
                this.setAvailability(d.getAvailability());
            }
        }
    }

}
