/*
 * Plain holder for per-brand settings: h2msp, app names, a universal link, whether B2C
 * registration is on and a latitude/longitude pair. Fields are package-private, so code in this
 * package can set them directly as well as through the setters.
 */
package com.calnorex.mobile.app.api;

public class BrandProperties {
    String h2msp;
    String appname;
    String appnameUpper;
    String universalLink;
    /**
     * Defaults to false until set.
     */
    boolean registrationB2cEnabled;
    /**
     * Boxed Doubles, so each stays null until set and callers must check for null before unboxing.
     */
    Double latitude, longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getH2msp() {
        return h2msp;
    }

    public void setH2msp(String h2msp) {
        this.h2msp = h2msp;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppnameUpper() {
        return appnameUpper;
    }

    public void setAppnameUpper(String appnameUpper) {
        this.appnameUpper = appnameUpper;
    }

    public String getUniversalLink() {
        return universalLink;
    }

    public void setUniversalLink(String universalLink) {
        this.universalLink = universalLink;
    }

    public boolean isRegistrationB2cEnabled() {
        return registrationB2cEnabled;
    }

    public void setRegistrationB2cEnabled(boolean registrationB2cEnabled) {
        this.registrationB2cEnabled = registrationB2cEnabled;
    }
}
