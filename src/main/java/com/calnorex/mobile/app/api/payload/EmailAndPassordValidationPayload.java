/*
 * Holds a token, a password and its confirmation as three separately set strings; nothing here
 * checks that the two passwords match.
 */
package com.calnorex.mobile.app.api.payload;

public class EmailAndPassordValidationPayload {

    private String token;
    private String password;
    private String confirmPassword;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
