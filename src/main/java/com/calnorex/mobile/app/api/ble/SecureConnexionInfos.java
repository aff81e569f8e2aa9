package com.calnorex.mobile.app.api.ble;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Clear content of a secured token exchanged with a dispenser over Bluetooth. It is written and
 * read as JSON; byte arrays travel as base64 strings, as Jackson writes them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecureConnexionInfos {

    /**
     * The dispenser key token that identifies the secure connexion.
     */
    private String id;
    private byte[] challenge;
    private byte[] challengeResponse;
    private String authorization;
    /**
     * Set by the station when it wants an authorization with the challenge response.
     */
    private boolean authorizationRequired;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public byte[] getChallengeResponse() {
        return challengeResponse;
    }

    public void setChallengeResponse(byte[] challengeResponse) {
        this.challengeResponse = challengeResponse;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public boolean isAuthorizationRequired() {
        return authorizationRequired;
    }

    public void setAuthorizationRequired(boolean authorizationRequired) {
        this.authorizationRequired = authorizationRequired;
    }
}
