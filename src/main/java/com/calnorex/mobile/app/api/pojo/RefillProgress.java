/*
 * A mutable bean carrying a refill's progress readings: progress, quantity and price, local and
 * vehicle temperature and pressure, soc, vehicle quantity, totals and an estimated fueling time.
 * It has no logic. Each value is stored and returned as given, and the fields start at 0 or null
 * until set.
 */
package com.calnorex.mobile.app.api.pojo;

public class RefillProgress {

    /**
     * The fields are package-private, so code in the same package can write them directly as well
     * as through the setters.
     */
    float progress;
    int quantity;
    float price;

    /**
     * The sensor-style readings are boxed Float so that an absent value stays null instead of 0. A
     * caller that unboxes one of them to float while it is null gets a NullPointerException.
     */
    Float localTemperature;
    Float localPressure;

    Float vehicleTemperature;
    Float vehiclePressure;

    Float soc;
    Float vehicleQuantity;

    /**
     * totalQuantity is an int here, while RefillState keeps its totalQuantity as a float.
     * Converting between the two drops any fraction.
     */
    int totalQuantity;
    float totalPrice;

    int estimatedFuelingTime;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public Float getLocalTemperature() {
        return localTemperature;
    }

    public void setLocalTemperature(Float localTemperature) {
        this.localTemperature = localTemperature;
    }

    public Float getLocalPressure() {
        return localPressure;
    }

    public void setLocalPressure(Float localPressure) {
        this.localPressure = localPressure;
    }

    public Float getVehicleTemperature() {
        return vehicleTemperature;
    }

    public void setVehicleTemperature(Float vehicleTemperature) {
        this.vehicleTemperature = vehicleTemperature;
    }

    public Float getVehiclePressure() {
        return vehiclePressure;
    }

    public void setVehiclePressure(Float vehiclePressure) {
        this.vehiclePressure = vehiclePressure;
    }

    public Float getSoc() {
        return soc;
    }

    public void setSoc(Float soc) {
        this.soc = soc;
    }

    public Float getVehicleQuantity() {
        return vehicleQuantity;
    }

    public void setVehicleQuantity(Float vehicleQuantity) {
        this.vehicleQuantity = vehicleQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(int estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }
}
