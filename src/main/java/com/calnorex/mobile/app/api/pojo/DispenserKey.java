package com.calnorex.mobile.app.api.pojo;

/**
 * Keys kept for one dispenser and account: the station public key, the secure connexion id
 * (token) and the AES key and IV (base64 text) agreed for it.
 */
public class DispenserKey {

    private String publicKey;
    private String token;
    private String aesKey;
    private String aesIV;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getAesIV() {
        return aesIV;
    }

    public void setAesIV(String aesIV) {
        this.aesIV = aesIV;
    }
}
