/*
 * Holds one aggregated driver statistic. It has a count, an attempt count, failed-to-start and
 * ended-with-error counts, a first-attempt success count, a quantity and a date key.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatItem {

    /**
     * The int counters default to 0 when the JSON omits them, so a missing value and a real zero
     * look the same.
     */
    private int count;
    private int attemptsCount;
    private int failedToStartCount;
    private int endWithErrorCount;
    private int countFirstAttemptSuccess;
    /**
     * Boxed Float, so unlike the counters it stays null when absent.
     */
    private Float quantity;

    /**
     * Reads the JSON key _id into this field as a DriverStatItemDate; the getter and setter keep
     * the Java name id.
     */
    @JsonProperty("_id")
    private DriverStatItemDate id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAttemptsCount() {
        return attemptsCount;
    }

    public void setAttemptsCount(int attemptsCount) {
        this.attemptsCount = attemptsCount;
    }

    public int getFailedToStartCount() {
        return failedToStartCount;
    }

    public void setFailedToStartCount(int failedToStartCount) {
        this.failedToStartCount = failedToStartCount;
    }

    public int getEndWithErrorCount() {
        return endWithErrorCount;
    }

    public void setEndWithErrorCount(int endWithErrorCount) {
        this.endWithErrorCount = endWithErrorCount;
    }

    public int getCountFirstAttemptSuccess() {
        return countFirstAttemptSuccess;
    }

    public void setCountFirstAttemptSuccess(int countFirstAttemptSuccess) {
        this.countFirstAttemptSuccess = countFirstAttemptSuccess;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public DriverStatItemDate getId() {
        return id;
    }

    public void setId(DriverStatItemDate id) {
        this.id = id;
    }
}
