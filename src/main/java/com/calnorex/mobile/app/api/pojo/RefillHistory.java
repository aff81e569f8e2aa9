/*
 * One refill record from the account history JSON, with unknown keys skipped. It holds the ids,
 * energy and quantity, three timestamps, the charge and bill, the station and vehicle, and the
 * station details at the start and end of the refill. A nested object stays null when its key is
 * missing.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.api.pojo.history.StationRefillHistoryDetails;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * One refill of the account history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefillHistory {

    private String id;
    private String groupId;
    /**
     * Energy type kept as raw text here, unlike the EnergyType enum used by RefillContext and
     * StationRefillHistoryItem.
     */
    private String energyType;
    /**
     * This is a primitive float, so a missing quantity reads as 0 and looks the same as a real
     * zero. It also holds fewer digits than the double in StationRefillHistoryItem.
     */
    private float quantity;
    /**
     * stationCreatedAt, start and end are separate Date values parsed by Jackson, and any of them
     * may be null.
     */
    private Date stationCreatedAt;
    private Date start;
    private Date end;
    private Charge charge;
    private Bill bill;
    private Station station;
    private VehicleModel vehicleModel;
    private Vehicle vehicle;
    /**
     * The start and end states share one type, so they can be compared field by field.
     */
    private StationRefillHistoryDetails startState;
    private StationRefillHistoryDetails endState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public Date getStationCreatedAt() {
        return stationCreatedAt;
    }

    public void setStationCreatedAt(Date stationCreatedAt) {
        this.stationCreatedAt = stationCreatedAt;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public StationRefillHistoryDetails getStartState() {
        return startState;
    }

    public void setStartState(StationRefillHistoryDetails startState) {
        this.startState = startState;
    }

    public StationRefillHistoryDetails getEndState() {
        return endState;
    }

    public void setEndState(StationRefillHistoryDetails endState) {
        this.endState = endState;
    }
}
