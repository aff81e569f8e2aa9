/*
 * Request body with a service provider and customer reference, the user's first and last name, a
 * phone and the device details. It has no Jackson annotations, so a serializer names each property
 * after its getter, for example serviceprovider rather than serviceProvider.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.DeviceInfos;

public class SendPeeringPayload {

    private String serviceprovider;
    private String customer;
    private String firstname;
    private String lastname;
    /**
     * The phone is a single string here, unlike the split Phone object.
     */
    private String phone;
    private DeviceInfos deviceInfos;

    public String getServiceprovider() {
        return serviceprovider;
    }

    public void setServiceprovider(String serviceprovider) {
        this.serviceprovider = serviceprovider;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public DeviceInfos getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(DeviceInfos deviceInfos) {
        this.deviceInfos = deviceInfos;
    }
}
