/*
 * Manages RSA keys through KeyPairGeneratorSpec and adds a password gate for strong keys. Creating
 * a strong key marks STRONG_KEY_<alias> in shared preferences and, the first time, encrypts the
 * password with a separate keystore pair and stores the Base64 ciphertext under ENCRYPTED_KEY.
 * loadKeys then asks for that password for a strong alias until one check passes, noted in
 * mapPasswordChecked for the life of this object, before doLoadKeys fills the public-key and JWK
 * caches.
 */
package com.calnorex.mobile.app.rsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public class RsaKeysManagerImplFrom18 extends RsaKeysManager {

    // RSA keys constants
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    /**
     * Preferences entry for the encrypted password; a non-empty value means the password is set.
     */
    private static final String ENCRYPTED_KEY = "AuthAltModeKey";
    /**
     * Pair used only to wrap the password; it is created with strongKey false, so it carries no
     * encryption-at-rest requirement.
     */
    private static final String PASSWORD_KEY_ALIAS = "passwordFallbackKey";

    /**
     * Only the presence of an entry is read; a new instance starts empty and asks again.
     */
    private Map<String, Long> mapPasswordChecked = new HashMap<>();

    public RsaKeysManagerImplFrom18(Context c) {
        super(c);
    }

    /**
     * Check if the fallback password has been initialized
     * @return
     * true if password has been initialized
     */
    @Override
    public Boolean isFallbackPasswordInitialized() {
        SharedPreferences _pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);
        Boolean isInitialized = _pref.getString(ENCRYPTED_KEY, null) != null && _pref.getString(ENCRYPTED_KEY, null).length() > 0;
        System.out.println("isFallbackPasswordInitialized = " + isInitialized);
        return isInitialized;
    }

    @Override
    public boolean loadKeys(String userKeyAlias, String password) throws Exception {

        SharedPreferences _pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);

        // Stored as the string "true"; a missing entry means not strong.
        Boolean strongKey = "true".equals(_pref.getString("STRONG_KEY_"+userKeyAlias, null));
        String encryptedText = _pref.getString(ENCRYPTED_KEY, null);

        Boolean isValidPasswordChecked = mapPasswordChecked.get(userKeyAlias) != null;

        // Example: for a strong alias with a stored ciphertext and no earlier check, a null
        // password throws PasswordRequired, a mismatch throws WrongPassword, and a match records a
        // timestamp so later calls pass with any password.
        if (strongKey && encryptedText != null && !encryptedText.isEmpty() && !isValidPasswordChecked) {
            if (password == null || password.isEmpty()) {
                throw new Exception("PasswordRequired");
            } else {
                if (!checkPassword(password)) {
                    throw new Exception("WrongPassword");
                } else {
                    mapPasswordChecked.put(userKeyAlias, Calendar.getInstance().getTimeInMillis());
                }
            }
        }

        return doLoadKeys(userKeyAlias);
    }

    @Override
    public Boolean createNewKeys(Boolean strongKey, String userKeyAlias, String password) throws Exception {

        // A first strong key needs a non-null password; once one is stored, later strong keys may
        // pass null.
        if (strongKey && password == null && !isFallbackPasswordInitialized()) {
            throw new Exception("PasswordRequired");
        }

        Boolean success = super.createNewKeys(strongKey, userKeyAlias, password);

        // The strong flag is written even when the alias already existed.
        if (strongKey && success) {
            SharedPreferences _pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);
            SharedPreferences.Editor _edit = _pref.edit();
            _edit.putString("STRONG_KEY_" + userKeyAlias, "true");
            _edit.commit();

            // Only the first password is stored; later strong keys neither replace nor check it.
            if (!isFallbackPasswordInitialized()) {
                storeFallbackPassword(password);
            }
        }

        return success;
    }

    /**
     * Runs initSign and update on the private key to test access, without producing a signature;
     * failures there are printed. The result depends only on whether a certificate exists, and a
     * KeyStoreException gives false.
     */
    private boolean doLoadKeys(String userKeyAlias) {
        Boolean result = false;

        try {
            try {
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(userKeyAlias, null);

                if(privateKeyEntry != null) {
                    Signature s = Signature.getInstance("SHA1WithRSA");
                    s.initSign(privateKeyEntry.getPrivateKey());
                    s.update("hello".getBytes());

                    // The JWK is cached only when the private entry could be read.
                    generateJWKPublicKey(userKeyAlias, (RSAPublicKey)privateKeyEntry.getCertificate().getPublicKey());
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            Certificate certificate = keyStore.getCertificate(userKeyAlias);
            if (certificate != null) {
                String publicKey = new String(Base64.encode(certificate.getPublicKey().getEncoded(), Base64.DEFAULT));


                publicKeys.put(userKeyAlias, publicKey);
                result = true;
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Validity is from now until one year later, with serial number 1 and a fixed subject. Strong
     * keys add setEncryptionRequired, which requires the pair to be encrypted at rest.
     */
    @Override
    protected AlgorithmParameterSpec getKeyPairGeneratorSpec(Boolean strongKey, String alias){
        // To Create period for generated key
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);// 1 years

        KeyPairGeneratorSpec.Builder keyPairBuilder =  new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime());

        if(strongKey) {
            keyPairBuilder.setEncryptionRequired();
        }

        return keyPairBuilder.build();
    }

    private void storeFallbackPassword(String password) throws Exception {
        SharedPreferences _pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);
        // Any stored value, even an empty one, stops the password from being replaced.
        if (_pref.getString(ENCRYPTED_KEY, null) != null) {
            return;
        }

        if (!keyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            AlgorithmParameterSpec keyPairGeneratorSpec = getKeyPairGeneratorSpec(false, PASSWORD_KEY_ALIAS);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM, KEYSTORE_PROVIDER_NAME);
            keyPairGenerator.initialize(keyPairGeneratorSpec);
            keyPairGenerator.generateKeyPair();
        }

        // The password is encoded with the default charset, and checkPassword decodes it the same
        // way.
        String encryptedData = Base64.encodeToString(rsaEncrypt(password.getBytes()), Base64.DEFAULT);

        SharedPreferences.Editor edit = _pref.edit();
        edit.putString(ENCRYPTED_KEY, encryptedData);
        edit.commit();
    }

    /**
     * Decrypts the stored ciphertext and compares it with the candidate as strings; loadKeys calls
     * it only when a non-empty ciphertext exists.
     */
    private boolean checkPassword(String password) throws Exception {
        if (password == null)
            return false;
        byte[] input = password.getBytes();
        SharedPreferences _pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);
        String encryptedData = _pref.getString(ENCRYPTED_KEY, null);

        byte[] encryptedBytes = rsaDecrypt(Base64.decode(encryptedData, Base64.DEFAULT));

        String pass = new String(encryptedBytes);
        return pass.equals(password);
    }

    private byte[] rsaEncrypt(byte[] secret) throws Exception {

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(PASSWORD_KEY_ALIAS, null);

        // Encrypts with the certificate's public key from the password pair, using the
        // AndroidOpenSSL provider.
        Cipher inputCipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(
                outputStream, inputCipher);
        cipherOutputStream.write(secret);
        // close runs the cipher's final step, so no ciphertext is written to the buffer before it.
        cipherOutputStream.close();

        byte[] vals = outputStream.toByteArray();
        return vals;
    }

    /**
     * Reads byte by byte until -1, which comes after the final decrypted block, then unboxes the
     * list into an array.
     */
    private byte[] rsaDecrypt(byte[] encrypted) throws Exception {

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(PASSWORD_KEY_ALIAS, null);

        Cipher output = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL");
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(encrypted), output);
        ArrayList<Byte> values = new ArrayList<Byte>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i).byteValue();
        }
        return bytes;
    }
}
