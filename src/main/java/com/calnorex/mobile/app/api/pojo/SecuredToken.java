package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Token exchanged with a dispenser over BLE, as JSON. secret is the base64 AES-CBC ciphertext of the
 * token data; key and iv, when present, are the base64 AES key and IV encrypted with the account
 * public key (absent when the key agreed earlier is reused); id is the secure connexion id, in clear.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecuredToken {

    private String id;
    private String key;
    private String iv;
    private String secret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
