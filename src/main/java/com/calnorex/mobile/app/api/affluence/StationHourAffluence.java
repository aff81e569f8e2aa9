package com.calnorex.mobile.app.api.affluence;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Attendance of a station for one hour of a day, as a percentage.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationHourAffluence {

	private int hour;
	private int percent;

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
