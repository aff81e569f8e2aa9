package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of the station challenge JWS: the challenge token, the station certificate (PEM) and the
 * timestamp in epoch milliseconds. stationPublicKey is filled by NEROPVerifier from the certificate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NEROPStationChallenge {

    private String token;
    private String certificate;
    private long ts;
    private String stationPublicKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getStationPublicKey() {
        return stationPublicKey;
    }

    public void setStationPublicKey(String stationPublicKey) {
        this.stationPublicKey = stationPublicKey;
    }
}
