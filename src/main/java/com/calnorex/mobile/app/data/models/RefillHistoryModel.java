/*
 * Realm-persisted record of one refill: start and end times, station-state snapshots, quantity and
 * energy type, the station, vehicle and account involved, and optional charge and bill data. The
 * station, the vehicle model, the charge and the bill are partly stored as flat strings and
 * numbers, and toPojo rebuilds nested RefillHistory objects from them. A linked StationModel takes
 * precedence over the flat station fields. Charge and bill objects are created only when their key
 * values are present. The account is kept on the model, but toPojo does not copy it.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Bill;
import com.calnorex.mobile.app.api.pojo.Charge;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel;

import io.realm.RealmObject;

import java.util.Date;

public class RefillHistoryModel extends RealmObject {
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

    public StationRefillHistoryDetailsModel getStartState() {
        return startState;
    }

    public void setStartState(StationRefillHistoryDetailsModel startState) {
        this.startState = startState;
    }

    public StationRefillHistoryDetailsModel getEndState() {
        return endState;
    }

    public void setEndState(StationRefillHistoryDetailsModel endState) {
        this.endState = endState;
    }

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

    public Date getStationCreatedAt() {
        return stationCreatedAt;
    }

    public void setStationCreatedAt(Date stationCreatedAt) {
        this.stationCreatedAt = stationCreatedAt;
    }

    public String getStationPublicId() {
        return stationPublicId;
    }

    public void setStationPublicId(String stationPublicId) {
        this.stationPublicId = stationPublicId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationCity() {
        return stationCity;
    }

    public void setStationCity(String stationCity) {
        this.stationCity = stationCity;
    }

    public StationModel getStation() {
        return station;
    }

    public void setStation(StationModel station) {
        this.station = station;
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

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleModelMarque() {
        return vehicleModelMarque;
    }

    public void setVehicleModelMarque(String vehicleModelMarque) {
        this.vehicleModelMarque = vehicleModelMarque;
    }

    public String getVehicleModelKey() {
        return vehicleModelKey;
    }

    public void setVehicleModelKey(String vehicleModelKey) {
        this.vehicleModelKey = vehicleModelKey;
    }

    public AccountModel getAccount() {
        return account;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    public Float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(Float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getChargeCurrency() {
        return chargeCurrency;
    }

    public void setChargeCurrency(String chargeCurrency) {
        this.chargeCurrency = chargeCurrency;
    }

    public VehicleModel getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleModel vehicle) {
        this.vehicle = vehicle;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    private Date start;

    private Date end;

    /**
     * Snapshots taken at the start and end of the refill; toPojo converts each one with its own
     * toPojo, but only when it is present.
     */
    private StationRefillHistoryDetailsModel startState;

    private StationRefillHistoryDetailsModel endState;

    private String id;

    private String groupId;

    /**
     * Flat station fields that toPojo copies onto a new Station only when station is null;
     * stationPublicId becomes that Station's id.
     */
    private Date stationCreatedAt;

    private String stationPublicId;

    private String stationName;

    private String stationCity;

    private StationModel station;

    private String energyType;

    /**
     * Primitive float, so a refill saved without a quantity reads back as 0, not null.
     */
    private float quantity;

    /**
     * The vehicle model name, marque and key are stored flat, and toPojo regroups them into one
     * VehicleModel pojo.
     */
    private String vehicleModelName;

    private String vehicleModelMarque;

    private String vehicleModelKey;

    private AccountModel account;

    /**
     * Boxed so that null can mean no charge; toPojo creates a Charge only when this value is
     * non-null.
     */
    private Float chargeAmount;

    private String chargeCurrency;

    private VehicleModel vehicle;

    /**
     * billId and billType together describe a Bill, and toPojo needs both of them.
     */
    private String billId;

    private String billType;

    /**
     * Builds a new RefillHistory on each call; nothing here writes back to the Realm object.
     */
    public RefillHistory toPojo() {

        RefillHistory refillHistory = new RefillHistory();
        refillHistory.setId(id);
        refillHistory.setGroupId(groupId);
        refillHistory.setQuantity(quantity);

        refillHistory.setStationCreatedAt(stationCreatedAt);

        // A VehicleModel is always attached, even when all three stored strings are null, so
        // callers get a model object whose fields may be null.
        refillHistory.setVehicleModel(new com.calnorex.mobile.app.api.pojo.VehicleModel());
        refillHistory.getVehicleModel().setName(vehicleModelName);
        refillHistory.getVehicleModel().setMarque(vehicleModelMarque);
        refillHistory.getVehicleModel().setKey(vehicleModelKey);

        // Without a linked station, rebuild one from the stored station fields
        if (station != null) {
            refillHistory.setStation(station.toPojo());
        } else {
            // The fallback Station carries only id, name and city; every other Station field stays
            // unset.
            refillHistory.setStation(new Station());
            refillHistory.getStation().setId(stationPublicId);
            refillHistory.getStation().setName(stationName);
            refillHistory.getStation().setCity(stationCity);
        }

        if (chargeAmount != null) {
            Charge charge = new Charge();
            charge.setAmount(chargeAmount);
            // The currency is copied as stored and may be null even when the amount is present.
            charge.setCurrency(chargeCurrency);
            refillHistory.setCharge(charge);
        }

        // Example: billId "b1" with a null billType yields no Bill at all, because both values
        // must be non-null.
        if (billId != null && billType != null) {
            Bill bill = new Bill();
            bill.setId(billId);
            bill.setType(billType);
            refillHistory.setBill(bill);
        }

        refillHistory.setEnergyType(energyType);
        // The vehicle, the start state and the end state are converted only when they are linked;
        // otherwise those RefillHistory fields are left unset.
        if (vehicle != null) {
            refillHistory.setVehicle(vehicle.toPojo());
        }
        refillHistory.setStart(start);
        refillHistory.setEnd(end);
        if (startState != null) {
            refillHistory.setStartState(startState.toPojo());
        }
        if (endState != null) {
            refillHistory.setEndState(endState.toPojo());
        }

        return refillHistory;

    }
}
