/*
 * Plain holder for a user's id, connection token and two flags, one for accepted terms and
 * conditions and one for asking for a card on connection. It is read and written only through its
 * getters and setters. Both flags are false and both strings are null until set.
 */
package com.calnorex.mobile.app.api.pojo;

public class UserInfos {

    private String userId;
    private String connToken;
    private boolean termsAndConditionsAccepted;
    private boolean askForCardOnConnexion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConnToken() {
        return connToken;
    }

    public void setConnToken(String connToken) {
        this.connToken = connToken;
    }

    public boolean isTermsAndConditionsAccepted() {
        return termsAndConditionsAccepted;
    }

    public void setTermsAndConditionsAccepted(boolean termsAndConditionsAccepted) {
        this.termsAndConditionsAccepted = termsAndConditionsAccepted;
    }

    public boolean isAskForCardOnConnexion() {
        return askForCardOnConnexion;
    }

    public void setAskForCardOnConnexion(boolean askForCardOnConnexion) {
        this.askForCardOnConnexion = askForCardOnConnexion;
    }
}
