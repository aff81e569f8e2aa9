/*
 * Jackson bean for one refill attempt: an id, an energyType string, quantity and progress as
 * floats, and a hasStarted flag. Every number and flag defaults to zero or false when its key is
 * missing.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One attempt of a live refill, as carried in LiveRefill.attempt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attempt {

    private String id;
    private String energyType;
    private float quantity;
    /**
     * A primitive float, so a JSON without progress reads as 0.0, which cannot be told apart from
     * a real zero.
     */
    private float progress;
    /**
     * Because the field is named hasStarted, the getter is isHasStarted and Jackson exposes the
     * property under the key hasStarted.
     */
    private boolean hasStarted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isHasStarted() {
        return hasStarted;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }
}
