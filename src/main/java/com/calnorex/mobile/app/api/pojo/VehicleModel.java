/*
 * Jackson-mapped description of a vehicle model: four text fields, a tank volume and a
 * VehicleType, each set and read through a plain accessor with no checks; JSON properties not
 * declared here are ignored.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleModel {

    private String key;
    private String name;
    private String brand;
    private String marque;
    /**
     * Integer rather than int, so a volume missing from the JSON stays null instead of reading as
     * 0; unboxing it needs a null check first.
     */
    private Integer tankVolume;
    private VehicleType type;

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

    public String getMarque() {
        return marque;
    }

    public void setMarque(String marque) {
        this.marque = marque;
    }

    public Integer getTankVolume() {
        return tankVolume;
    }

    public void setTankVolume(Integer tankVolume) {
        this.tankVolume = tankVolume;
    }

    public VehicleType getType() {
        return type;
    }

    public void setType(VehicleType type) {
        this.type = type;
    }
}
