/*
 * Holds driver statistics for three periods, weekly, monthly and yearly. Each period comes in
 * three variants, current, previous and break, which makes nine DriverStatItemContainer fields.
 * Any of them can be null when the response omits it, so readers must check each getter's result.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.annotation.Nullable;

/**
 * Jackson names each property from its setter, so JSON keys must be all lower case, like
 * previousweekly. A key such as previousWeekly would not match and, under ignoreUnknown, would be
 * dropped silently.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStats {

    /**
     * The current, previous and break containers for a period are independent objects, and nothing
     * here checks that their lists line up.
     */
    @Nullable
    private DriverStatItemContainer weekly;

    /**
     * The previous and break variants use the same DriverStatItemContainer type as the current
     * ones, so the same code can read any of them.
     */
    @Nullable
    private DriverStatItemContainer previousweekly;

    @Nullable
    private DriverStatItemContainer breakweekly;

    @Nullable
    private DriverStatItemContainer monthly;

    @Nullable
    private DriverStatItemContainer previousmonthly;

    @Nullable
    private DriverStatItemContainer breakmonthly;

    @Nullable
    private DriverStatItemContainer yearly;

    @Nullable
    private DriverStatItemContainer previousyearly;

    @Nullable
    private DriverStatItemContainer breakyearly;


    /**
     * Each getter and setter reads or replaces only its own field; the members appear in a
     * different order from the fields, but this has no effect on mapping.
     */
    @Nullable
    public DriverStatItemContainer getBreakweekly() {
        return breakweekly;
    }

    public void setBreakweekly(@Nullable DriverStatItemContainer breakweekly) {
        this.breakweekly = breakweekly;
    }

    @Nullable
    public DriverStatItemContainer getBreakmonthly() {
        return breakmonthly;
    }

    public void setBreakmonthly(@Nullable DriverStatItemContainer breakmonthly) {
        this.breakmonthly = breakmonthly;
    }

    @Nullable
    public DriverStatItemContainer getBreakyearly() {
        return breakyearly;
    }

    public void setBreakyearly(@Nullable DriverStatItemContainer breakyearly) {
        this.breakyearly = breakyearly;
    }

    @Nullable
    public DriverStatItemContainer getWeekly() {
        return weekly;
    }

    public void setWeekly(@Nullable DriverStatItemContainer weekly) {
        this.weekly = weekly;
    }

    @Nullable
    public DriverStatItemContainer getMonthly() {
        return monthly;
    }

    public void setMonthly(@Nullable DriverStatItemContainer monthly) {
        this.monthly = monthly;
    }

    @Nullable
    public DriverStatItemContainer getYearly() {
        return yearly;
    }

    public void setYearly(@Nullable DriverStatItemContainer yearly) {
        this.yearly = yearly;
    }

    @Nullable
    public DriverStatItemContainer getPreviousweekly() {
        return previousweekly;
    }

    public void setPreviousweekly(@Nullable DriverStatItemContainer previousweekly) {
        this.previousweekly = previousweekly;
    }

    @Nullable
    public DriverStatItemContainer getPreviousyearly() {
        return previousyearly;
    }

    public void setPreviousyearly(@Nullable DriverStatItemContainer previousyearly) {
        this.previousyearly = previousyearly;
    }

    @Nullable
    public DriverStatItemContainer getPreviousmonthly() {
        return previousmonthly;
    }

    public void setPreviousmonthly(@Nullable DriverStatItemContainer previousmonthly) {
        this.previousmonthly = previousmonthly;
    }
}
