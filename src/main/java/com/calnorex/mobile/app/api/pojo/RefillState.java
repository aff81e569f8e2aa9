/*
 * A Jackson-mapped snapshot of one refill, and unknown JSON properties are ignored. It is created
 * empty for deserialization, or from a LiveRefill by copying the attempt's identifiers, energy
 * type, quantity, progress and start flag, along with the refill's times, total and estimated
 * time. Charge, group charge, end type and end error are only set afterwards through setters.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.constants.RefillEndType;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefillState {

    private String groupId;
    private String id;
    private String energy;
    private String energyType;
    private float quantity;
    private float progress;
    private Date start;
    private Date end;

    /**
     * Not filled by the LiveRefill constructor; it is set only through setIndex or JSON.
     */
    private int index;
    private float totalQuantity;
    private boolean canRetry;
    private boolean hasStarted;
    private int estimatedFuelingTime;

    private Charge charge;
    private Charge groupCharge;

    private RefillEndType endType;
    private boolean endError;

    /**
     * Jackson needs this no-argument constructor to create the instance before calling the
     * setters.
     */
    public RefillState(){}

    /**
     * The refill and its attempt must be non-null, or a NullPointerException is thrown. groupId
     * and id both come from the attempt id, so they are equal until a setter changes one of them.
     * energy, index, charge, groupCharge, endType and endError keep their defaults, and canRetry
     * is forced to true.
     */
    public RefillState(LiveRefill refill){
        this.groupId = refill.getAttempt().getId();
        this.id = refill.getAttempt().getId();
        this.energyType = refill.getAttempt().getEnergyType();
        this.estimatedFuelingTime = refill.getEstimatedFuelingTime();
        this.quantity = refill.getAttempt().getQuantity();
        this.progress = refill.getAttempt().getProgress();
        this.start = refill.getStart();
        this.end = refill.getEnd();
        this.totalQuantity = refill.getTotalQuantity();
        this.hasStarted = refill.getAttempt().isHasStarted();
        this.canRetry = true;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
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

    /**
     * Returns the held Date object itself, so a caller that mutates it changes this state too.
     */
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(float totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    public boolean isHasStarted() {
        return hasStarted;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }

    public int getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(int estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }

    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public Charge getGroupCharge() {
        return groupCharge;
    }

    public void setGroupCharge(Charge groupCharge) {
        this.groupCharge = groupCharge;
    }

    public RefillEndType getEndType() {
        return endType;
    }

    public void setEndType(RefillEndType endType) {
        this.endType = endType;
    }

    public boolean isEndError() {
        return endError;
    }

    public void setEndError(boolean endError) {
        this.endError = endError;
    }
}
