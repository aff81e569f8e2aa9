/*
 * Stores one vehicle model as a Realm object keyed by a unique string, and rebuilds the API's
 * VehicleModel from it with toPojo. The main energy is kept only as a name string. toPojo wraps
 * that name in a new EnergyType inside a new VehicleType, and does this only when the name is
 * present.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.EnergyType;
import com.calnorex.mobile.app.api.pojo.VehicleModel;
import com.calnorex.mobile.app.api.pojo.VehicleType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VehicleModelModel extends RealmObject {
    /**
     * Realm requires this key to be unique among stored VehicleModelModel objects.
     */
    @PrimaryKey
    private String key;
    private String name;
    private String brand;
    private Integer tankVolume;
    private String mainEnergy;
    private RealmList<String> alternativeEnergies;

    // Getters, Setters
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getTankVolume() {
        return tankVolume;
    }

    public void setTankVolume(Integer tankVolume) {
        this.tankVolume = tankVolume;
    }

    public String getMainEnergy() {
        return mainEnergy;
    }

    public void setMainEnergy(String mainEnergy) {
        this.mainEnergy = mainEnergy;
    }

    public RealmList<String> getAlternativeEnergies() {
        return alternativeEnergies;
    }

    public void setAlternativeEnergies(RealmList<String> alternativeEnergies) {
        this.alternativeEnergies = alternativeEnergies;
    }

    // Convert to VehicleModel POJO
    public VehicleModel toPojo() {
        VehicleModel model = new VehicleModel();
        model.setKey(key);
        model.setName(name);
        // The single stored brand value fills both the marque and the brand fields of the POJO.
        model.setMarque(brand);
        model.setBrand(brand);
        model.setTankVolume(tankVolume);
        // With no main energy, the POJO's type stays unset rather than becoming an empty
        // VehicleType. For example, mainEnergy "x" yields a type whose main energy is named "x".
        if (mainEnergy != null) {
            VehicleType type = new VehicleType();
            EnergyType energy = new EnergyType();
            energy.setName(mainEnergy);
            type.setMainEnergy(energy);
            model.setType(type);
        }
        return model;
    }
}
