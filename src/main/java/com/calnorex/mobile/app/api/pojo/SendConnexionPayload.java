/*
 * Request body with an email and a password as plain strings. Both are stored exactly as set, with
 * no checks.
 */
package com.calnorex.mobile.app.api.pojo;

public class SendConnexionPayload {

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
