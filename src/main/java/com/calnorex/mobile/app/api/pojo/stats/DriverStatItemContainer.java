/*
 * Groups the statistic lists for one period. These are the totals, breakdowns by start and end
 * soc, breakdowns by start and end pressure, and a breakdown by station. Every list is nullable
 * and stays null when its JSON key is absent.
 */
package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Just groups all statistics types
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatItemContainer {

    /**
     * Null means the JSON had no total key, which differs from an empty list that was present but
     * had no rows.
     */
    @Nullable
    private List<DriverStatItem> total;

    @Nullable
    private List<DriverStatEndSoc> byEndSoc;

    @Nullable
    private List<DriverStatStartSoc> byStartSoc;

    /**
     * The end and start pressure breakdowns share the DriverStatPressure element type, so code
     * that reads one list can read the other.
     */
    @Nullable
    private List<DriverStatPressure> byEndPressure;

    /**
     * Each entry carries per-station totals and averages, with the station identity nested under
     * _id.station.
     */
    @Nullable
    private List<DriverStatStationContainer> byStation;

    @Nullable
    private List<DriverStatPressure> byStartPressure;

    /**
     * Like every getter here, this may return null, so callers check before iterating.
     */
    @Nullable
    public List<DriverStatItem> getTotal() {
        return total;
    }

    public void setTotal(@Nullable List<DriverStatItem> total) {
        this.total = total;
    }

    @Nullable
    public List<DriverStatEndSoc> getByEndSoc() {
        return byEndSoc;
    }

    public void setByEndSoc(@Nullable List<DriverStatEndSoc> byEndSoc) {
        this.byEndSoc = byEndSoc;
    }

    @Nullable
    public List<DriverStatStartSoc> getByStartSoc() {
        return byStartSoc;
    }

    public void setByStartSoc(@Nullable List<DriverStatStartSoc> byStartSoc) {
        this.byStartSoc = byStartSoc;
    }

    @Nullable
    public List<DriverStatPressure> getByEndPressure() {
        return byEndPressure;
    }

    public void setByEndPressure(@Nullable List<DriverStatPressure> byEndPressure) {
        this.byEndPressure = byEndPressure;
    }

    @Nullable
    public List<DriverStatPressure> getByStartPressure() {
        return byStartPressure;
    }

    public void setByStartPressure(@Nullable List<DriverStatPressure> byStartPressure) {
        this.byStartPressure = byStartPressure;
    }

    @Nullable
    public List<DriverStatStationContainer> getByStation() {
        return byStation;
    }

    public void setByStation(@Nullable List<DriverStatStationContainer> byStation) {
        this.byStation = byStation;
    }
}
