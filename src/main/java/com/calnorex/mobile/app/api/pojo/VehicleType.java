/*
 * Carries a vehicle's main and alternative energy types as read from JSON, with unknown keys
 * ignored.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleType {

    /**
     * Binds the JSON key mainEnergyType to this field, whose Java name differs.
     */
    @JsonProperty("mainEnergyType")
    private EnergyType mainEnergy;
    /**
     * Has no initializer, so it is null when the JSON has no such key.
     */
    private List<EnergyType> alternativeEnergyType;

    public EnergyType getMainEnergy() {
        return mainEnergy;
    }

    public void setMainEnergy(EnergyType mainEnergy) {
        this.mainEnergy = mainEnergy;
    }

    public List<EnergyType> getAlternativeEnergyType() {
        return alternativeEnergyType;
    }

    public void setAlternativeEnergyType(List<EnergyType> alternativeEnergyType) {
        this.alternativeEnergyType = alternativeEnergyType;
    }
}
