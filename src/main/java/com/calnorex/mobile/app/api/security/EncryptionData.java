package com.calnorex.mobile.app.api.security;

/**
 * Result of an AES encryption: the key and IV that were used, and the ciphertext.
 */
public class EncryptionData {

    private byte[] secretKey;
    private byte[] iv;
    private byte[] encrypted;

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(byte[] encrypted) {
        this.encrypted = encrypted;
    }
}
