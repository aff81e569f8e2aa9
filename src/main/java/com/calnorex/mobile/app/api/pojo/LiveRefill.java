/*
 * Jackson-mapped snapshot of one refill session: start and end times, estimated fuelling time,
 * dispenser and station ids, a state string with several flags, quantity and currency, whether
 * payment is required, vehicle info, the attempt and an authorization reference. The fields are
 * package-private and have plain accessors with no logic.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRefill {

    /**
     * Read from "startDate" using the given pattern. The trailing Z is matched as literal text, so
     * the time zone is not taken from the string.
     */
    @JsonProperty("startDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    Date start;

    @JsonProperty("endDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    Date end;

    int estimatedFuelingTime;

    /**
     * The JSON keys "dispenser" and "station" map to the two id fields.
     */
    @JsonProperty("dispenser")
    String dispenserNeropId;

    @JsonProperty("station")
    String stationNeropId;

    String state;

    /**
     * Booleans and ints absent from the JSON stay false and 0.
     */
    boolean done;
    boolean canUnlock;
    boolean quit;

    int totalQuantity;
    String currency;

    /**
     * The annotation names the same key Jackson would derive from the field.
     */
    @JsonProperty("paymentRequired")
    boolean paymentRequired;

    VehicleInfos vehicleInfos;

    Attempt attempt;

    ObjectIdentifier authorization;

    public LiveRefill(){

    }

    public VehicleInfos getVehicleInfos() {
        return vehicleInfos;
    }

    public void setVehicleInfos(VehicleInfos vehicleInfos) {
        this.vehicleInfos = vehicleInfos;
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

    public int getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(int estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }

    public String getDispenserNeropId() {
        return dispenserNeropId;
    }

    public void setDispenserNeropId(String dispenserNeropId) {
        this.dispenserNeropId = dispenserNeropId;
    }

    public String getStationNeropId() {
        return stationNeropId;
    }

    public void setStationNeropId(String stationNeropId) {
        this.stationNeropId = stationNeropId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isCanUnlock() {
        return canUnlock;
    }

    public void setCanUnlock(boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    public Attempt getAttempt() {
        return attempt;
    }

    public void setAttempt(Attempt attempt) {
        this.attempt = attempt;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public boolean isQuit() {
        return quit;
    }

    public void setQuit(boolean quit) {
        this.quit = quit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ObjectIdentifier getAuthorization() {
        return authorization;
    }

    public void setAuthorization(ObjectIdentifier authorization) {
        this.authorization = authorization;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public void setPaymentRequired(boolean paymentRequired) {
        this.paymentRequired = paymentRequired;
    }
}
