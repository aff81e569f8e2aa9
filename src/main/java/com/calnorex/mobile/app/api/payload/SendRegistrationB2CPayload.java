/*
 * Registration request body that is filled through setters and read back through getters. The
 * phone is the one field never assigned from an outside object: setPhone assembles a new Phone
 * from three strings. The Boolean terms flag can therefore be null, false or true when the body is
 * sent.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.api.pojo.Phone;

public class SendRegistrationB2CPayload {

    private String serviceprovider;
    private String firstName;
    private String lastName;
    private Phone phone;
    /**
     * Boxed, so it stays null until set; a null here is not the same value as an explicit false.
     */
    private Boolean termsOfServiceAccepted;
    private DeviceInfos deviceInfos;

    public String getServiceprovider() {
        return serviceprovider;
    }

    public void setServiceprovider(String serviceprovider) {
        this.serviceprovider = serviceprovider;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Phone getPhone() {
        return phone;
    }

    /**
     * Each call builds a new Phone and replaces the held one, so a Phone taken earlier from
     * getPhone is no longer the one held here. Passing null strings still creates a Phone, only
     * with null parts.
     */
    public void setPhone(String countryCode, String number, String nationalNumber) {
        this.phone = new Phone();
        this.phone.setCountryCode(countryCode);
        this.phone.setNumber(number);
        this.phone.setNationalNumber(nationalNumber);
    }

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(DeviceInfos deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public Boolean getTermsOfServiceAccepted() {
        return termsOfServiceAccepted;
    }

    public void setTermsOfServiceAccepted(Boolean termsOfServiceAccepted) {
        this.termsOfServiceAccepted = termsOfServiceAccepted;
    }
}
