/*
 * Holds a decoded refill notification: session state, whether payment is needed, energy, attempt
 * count, timing and how the refill ended. The setters only store values, so each field keeps
 * whatever the decoder sets. Until then, primitives default to false or 0 and objects to null.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.api.constants.RefillEndType;

import java.util.Date;

/**
 * Refill context notified by a dispenser over BLE, decoded by BLEDataMapper.refillContext.
 */
public class RefillContext {

    /**
     * Session state object. It is null until the decoder sets it.
     */
    private SessionState state;
    private boolean requirePaymt;
    /**
     * Energy as text, next to the typed energyType. The two are set separately and nothing here
     * ties them together.
     */
    private String energy;
    private EnergyType energyType;
    private int attempt;
    /**
     * start and end are Date objects stored without copying, so changing a returned Date changes
     * this object.
     */
    private Date start;
    private Date end;
    private boolean hasStarted;
    private boolean canRetry;
    /**
     * Null unless the decoder sets an end type.
     */
    private RefillEndType endType;
    private boolean endError;

    public SessionState getState() {
        return state;
    }

    public void setState(SessionState state) {
        this.state = state;
    }

    public boolean isRequirePaymt() {
        return requirePaymt;
    }

    public void setRequirePaymt(boolean requirePaymt) {
        this.requirePaymt = requirePaymt;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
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

    public boolean isHasStarted() {
        return hasStarted;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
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
