/*
 * A Jackson-mapped DispenserGroup that holds at most one DispenserState, along with vehicle,
 * refill and payment data for a session. setState derives both refillStep and refillDone from the
 * SessionState name, so state changes should go through it. The list-based group methods are
 * adapted to the single dispenser field. The favorite setting is ignored, and the id is always
 * null.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Session extends DispenserGroup<DispenserState> {


    private SessionState state;
    /**
     * Stamped with epoch milliseconds when the object is constructed. There is no setter.
     */
    private long startedAt = System.currentTimeMillis();

    private DispenserState dispenser;
    private VehicleInfos   vehicle;

    private RefillState     refill;

    private SessionStateEnum refillStep;

    private boolean refillDone;

    private boolean requirePaymt;


    private VehicleDescription vehicleFromHRS;

    public SessionState getState() {
        return state;
    }

    /**
     * A null state clears refillStep and makes refillDone false. A name matching no constant
     * leaves the previous refillStep in place, and refillDone is then recomputed from that stale
     * step. Done means cancelled, starttimeout, unlocktimeout, ended or inError.
     */
    public void setState(SessionState state) {
        this.state = state;
        try{
            refillStep = state != null ? SessionStateEnum.valueOf(state.getName())   : null;
        }catch (IllegalArgumentException e){
        }

        refillDone = SessionStateEnum.cancelled.equals(refillStep) ||
                SessionStateEnum.starttimeout.equals(refillStep) ||
                SessionStateEnum.unlocktimeout.equals(refillStep) ||
                SessionStateEnum.ended.equals(refillStep) ||
                SessionStateEnum.inError.equals(refillStep);
    }

    public long getStartedAt() {
        return startedAt;
    }

    public DispenserState getDispenser() {
        return dispenser;
    }

    public void setDispenser(DispenserState dispenser) {
        this.dispenser = dispenser;
    }

    public VehicleInfos getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleInfos vehicle) {
        this.vehicle = vehicle;
    }

    public RefillState getRefill() {
        return refill;
    }

    public void setRefill(RefillState refill) {
        this.refill = refill;
    }

    public SessionStateEnum getRefillStep() {
        return refillStep;
    }

    /**
     * Unlike setState, this does not recompute refillDone.
     */
    public void setRefillStep(SessionStateEnum refillStep) {
        this.refillStep = refillStep;
    }

    public boolean isRefillDone() {
        return refillDone;
    }

    public void setRefillDone(boolean refillDone) {
        this.refillDone = refillDone;
    }

    public boolean isRequirePaymt() {
        return requirePaymt;
    }

    public void setRequirePaymt(boolean requirePaymt) {
        this.requirePaymt = requirePaymt;
    }

    public VehicleDescription getVehicleFromHRS() {
        return vehicleFromHRS;
    }

    public void setVehicleFromHRS(VehicleDescription vehicleFromHRS) {
        this.vehicleFromHRS = vehicleFromHRS;
    }

    /**
     * Builds a new list on each call. It holds zero or one element, and adding to it does not
     * change the session.
     */
    @Override
    public List<DispenserState> getDispensers() {
        List<DispenserState> list = new ArrayList<>();
        if (dispenser != null)
            list.add(dispenser);

        return list;
    }

    /**
     * Keeps only the first element. A null or empty list leaves the current dispenser unchanged.
     */
    @Override
    public void setDispensers(List<DispenserState> dispensers) {

        if (dispensers != null && dispensers.size() > 0)
            dispenser = dispensers.get(0);
    }

    @Override
    public void setFavorite(boolean favorite) {
        //DO NOTHING
    }

    /**
     * Sessions report no group id.
     */
    @Override
    public String getId() {
        return null;
    }
}
