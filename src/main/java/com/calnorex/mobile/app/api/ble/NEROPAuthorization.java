/*
 * Value holder that groups a token, a certificate and an authorization string with device
 * information and raw vehicle bytes; the constructor stores all five as given and each setter
 * replaces one.
 */
package com.calnorex.mobile.app.api.ble;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.DeviceInfos;

/**
 * When Jackson reads this type, JSON properties with no matching field are skipped instead of
 * causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NEROPAuthorization {

	private String token;
	private String certificate;
	private String authorization;
	private DeviceInfos deviceInfos;
	/**
	 * Stored by reference: the constructor and the setter assign the caller's array itself.
	 */
	private byte[] vehicle;

	public NEROPAuthorization(String  token, String  certificate, String  authorization, DeviceInfos deviceInfos, byte[] vehicle) {
		this.token = token;
		this.certificate = certificate;
		this.authorization = authorization;
		this.deviceInfos = deviceInfos;
		this.vehicle = vehicle;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String  token) {
		this.token = token;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String  certificate) {
		this.certificate = certificate;
	}
	public String getAuthorization() {
		return authorization;
	}
	public void setAuthorization(String  authorization) {
		this.authorization = authorization;
	}
	public DeviceInfos getDeviceInfos() {
		return deviceInfos;
	}
	public void setDeviceInfos(DeviceInfos deviceInfos) {
		this.deviceInfos = deviceInfos;
	}
	public byte[] getVehicle() {
		return vehicle;
	}
	public void setVehicle(byte[] vehicle) {
		this.vehicle = vehicle;
	}
}
