/*
 * Request body bean with model, name and immatriculation strings, each null until set; each getter
 * becomes a JSON key of the same name.
 */
package com.calnorex.mobile.app.api.payload;

public class VehiclePayload {

    private String model;
    private String name;
    private String immatriculation;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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
}
