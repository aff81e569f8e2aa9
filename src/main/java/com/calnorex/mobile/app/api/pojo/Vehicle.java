package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.api.constants.VehicleBrandModel;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Locale;

/**
 * A vehicle of the account or of its fleet. modele describes its model and energies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Vehicle {

    private String id;
    private String name;
    private String immatriculation;
    private VehicleModel modele;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImmatriculation() {
        return immatriculation;
    }

    public void setImmatriculation(String immatriculation) {
        this.immatriculation = immatriculation;
    }

    public VehicleModel getModele() {
        return modele;
    }

    public void setModele(VehicleModel modele) {
        this.modele = modele;
    }

    /**
     * The brand/model constant named by the model key, matched like VehicleDescription.setModel
     * (lowercased with Locale.ROOT, e.g. "toyota_mirai"). Never null: a missing model or key, or a
     * key naming no constant, gives unknown. Not part of the JSON.
     */
    @JsonIgnore
    public VehicleBrandModel getVehicleBrandModel() {
        if (modele != null && modele.getKey() != null) {
            try {
                return VehicleBrandModel.valueOf(modele.getKey().toLowerCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // not a known model
            }
        }
        return VehicleBrandModel.unknown;
    }
}
