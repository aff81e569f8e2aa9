/*
 * Describes a vehicle by its main and alternative energy types plus nature, brand and model enums.
 * Nature, brand and model each have a second setter that takes a String and resolves it to an enum
 * constant by its lower-cased name.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.constants.VehicleBrand;
import com.calnorex.mobile.app.api.constants.VehicleBrandModel;
import com.calnorex.mobile.app.api.constants.VehicleNature;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleDescription {
    private EnergyType mainEnergyType;
    /**
     * Starts as an empty list, so reading it before any setter gives an empty list rather than
     * null; the setter swaps in the caller's list.
     */
    private List<EnergyType> alternativeEnergyType = new ArrayList<>();
    private VehicleNature nature;
    private VehicleBrand brand;
    private VehicleBrandModel model;

    public EnergyType getMainEnergyType() {
        return mainEnergyType;
    }

    public void setMainEnergyType(EnergyType mainEnergyType) {
        this.mainEnergyType = mainEnergyType;
    }

    public List<EnergyType> getAlternativeEnergyType() {
        return alternativeEnergyType;
    }

    public void setAlternativeEnergyType(List<EnergyType> alternativeEnergyType) {
        this.alternativeEnergyType = alternativeEnergyType;
    }

    public VehicleNature getNature() {
        return nature;
    }

    public void setNature(VehicleNature nature) {
        this.nature = nature;
    }

    /**
     * Lower-cases with Locale.ROOT so the result does not depend on the device locale, then calls
     * valueOf, which needs an exact constant name. For example, "Van" becomes "van" and works only
     * if such a constant exists; otherwise valueOf throws IllegalArgumentException. A null string
     * throws NullPointerException.
     */
    public void setNature(String natureStr) {
        this.nature = VehicleNature.valueOf(natureStr.toLowerCase(Locale.ROOT));
    }

    public VehicleBrand getBrand() {
        return brand;
    }

    public void setBrand(VehicleBrand brand) {
        this.brand = brand;
    }

    /**
     * Uses the same lookup as setNature(String): lower-case with Locale.ROOT, then valueOf, which
     * throws on unmatched or null input.
     */
    public void setBrand(String value) {
        this.brand = VehicleBrand.valueOf(value.toLowerCase(Locale.ROOT));
    }

    public VehicleBrandModel getModel() {
        return model;
    }

    public void setModel(VehicleBrandModel model) {
        this.model = model;
    }

    /**
     * Uses the same lower-case valueOf lookup as the other String setters, with the same
     * exceptions.
     */
    public void setModel(String value) {
        this.model = VehicleBrandModel.valueOf(value.toLowerCase(Locale.ROOT));
    }
}
