/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. When the caller
 * supplies no key or IV, it creates a random 256-bit key and a random IV. The encrypt path returns
 * the key, IV and ciphertext together, and aesDecrypt reverses it only when given those same three
 * values.
 */
package com.calnorex.mobile.app.api.security;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionTool {


    /**
     * Uses a fresh random key and IV. The caller must keep both from the returned object, because
     * decryption needs them.
     */
    public static EncryptionData aesEncrypt(final byte[] raw) {
        return aesEncrypt(raw, null, null);
    }

    public static EncryptionData aesEncrypt(final byte[] raw, final byte[] keyData, final byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            EncryptionData encryptionData = new EncryptionData();
            SecretKey secretKey;
            // Key and IV are handled independently, so either may be null. A null key gets a new
            // 256-bit key, and a null IV gets one block of random bytes.
            if (keyData != null) {
                secretKey = new SecretKeySpec(keyData, 0, keyData.length, "AES");
            } else {
                secretKey = randomAESKey();
            }
            byte[] index;
            if (iv != null) {
                index = iv;
            } else {
                // getBlockSize is 16 for AES, so the generated IV is 16 bytes, the length CBC
                // requires. A supplied IV of another length makes init throw, and the method
                // returns null.
                index = randomIV(cipher.getBlockSize());
            }
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(index));
            byte[] encrypted = cipher.doFinal(raw);
            // Reports the key actually used, including a supplied one, so the result alone is
            // enough to decrypt.
            encryptionData.setSecretKey(secretKey.getEncoded());
            encryptionData.setIv(index);
            encryptionData.setEncrypted(encrypted);
            return encryptionData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Needs the exact key and IV used for encryption. A wrong key, wrong IV or damaged ciphertext
     * can fail the padding check in doFinal, and that or any other failure returns null without
     * logging.
     */
    public static byte[] aesDecrypt(final byte[] encrypted, final byte[] secretKey,final byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec index = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey, 0, secretKey.length, "AES"), index);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] randomIV(int ivSize) {
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[ivSize];
        random.nextBytes(iv);
        return iv;
    }

    public static byte[] randomAESKeyData() {
        return randomAESKey().getEncoded();
    }

    /**
     * Sizes the IV from the cipher's block size, giving 16 bytes, or returns null if the
     * transformation cannot be created.
     */
    public static byte[] randomIV() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            return randomIV(cipher.getBlockSize());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static SecretKey randomAESKey() {
        try {
            KeyGenerator gen = KeyGenerator.getInstance("AES");
            // A 256-bit key encodes to 32 bytes, which is what aesEncrypt and randomAESKeyData
            // hand back.
            gen.init(256);
            return gen.generateKey();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

}
