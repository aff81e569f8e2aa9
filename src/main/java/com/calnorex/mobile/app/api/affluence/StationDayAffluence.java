/*
 * Plain data holder for one day of a station's affluence figures: an identifier (bound to the JSON
 * "_id" field), a day number and a list of hourly entries, which starts empty rather than null.
 */
package com.calnorex.mobile.app.api.affluence;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class StationDayAffluence {

	@JsonProperty(value = "_id")
    private String id;
	private int day;
	private List<StationHourAffluence> kpis;

	public StationDayAffluence() {
		this.kpis = new ArrayList<>();
	}

	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}

	public List<StationHourAffluence> getKpis() {
		return kpis;
	}
	public void setKpis(List<StationHourAffluence> kpis) {
		this.kpis = kpis;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
