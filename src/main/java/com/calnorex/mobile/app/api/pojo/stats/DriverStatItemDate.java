package com.calnorex.mobile.app.api.pojo.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The _id of a "total" item: the period the item counts. Which parts are present depends on the
 * requested period and break (a yearly break gives year and month, a monthly or weekly break adds
 * the day, week numbers come with weekly periods). Missing parts stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverStatItemDate {

    private Integer year;
    private Integer month;
    private Integer week;
    private Integer day;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }
}
