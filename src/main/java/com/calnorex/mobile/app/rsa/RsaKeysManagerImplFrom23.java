/*
 * Manages RSA keys through KeyGenParameterSpec: 2048-bit pairs for encryption, decryption and
 * signing with PKCS1 paddings. Strong keys need user authentication within a 20-minute window.
 * loadKeys ignores the password and first tests the private key through a signature init, so an
 * expired window surfaces as UserNotAuthenticatedException. It then caches the certificate's
 * public key, or fails with LoadingKeysHasFailed when there is no certificate.
 */
package com.calnorex.mobile.app.rsa;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.security.auth.x500.X500Principal;

public class RsaKeysManagerImplFrom23 extends RsaKeysManager {

    public RsaKeysManagerImplFrom23(Context c) {
        super(c);
    }

    @Override
    public boolean loadKeys(String userKeyAlias, String password) throws Exception {
        try {
            return doLoadKeys(userKeyAlias);
        } catch (UserNotAuthenticatedException ge) {
            throw new Exception("UserNotAuthenticatedException");
        }
    }

    @Override
    protected PrivateKey loadPrivateKey(String userKeyAlias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        // A missing alias gives null here instead of an exception.
        return ((PrivateKey) this.keyStore.getKey(userKeyAlias, null));
    }

    @Override
    protected RSAPublicKey loadPublicKey(String userKeyAlias) throws KeyStoreException {
        // The certificate holds the public half; a missing alias makes cert null.
        Certificate cert = keyStore.getCertificate(userKeyAlias);
        return (RSAPublicKey) cert.getPublicKey();
    }

    private boolean doLoadKeys(String userKeyAlias) throws Exception {
        try {
            PrivateKey privateKey = this.loadPrivateKey(userKeyAlias);
            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initSign(privateKey);
            s.update("hello".getBytes());

            generateJWKPublicKey(userKeyAlias, this.loadPublicKey(userKeyAlias));
        } catch (UserNotAuthenticatedException ua) {
            throw ua;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Certificate certificate = keyStore.getCertificate(userKeyAlias);
        if (certificate != null) {
            String publicKey = new String(Base64.encode(certificate.getPublicKey().getEncoded(), Base64.DEFAULT));
            publicKeys.put(userKeyAlias, publicKey);
        } else {
            // Unlike the API 18 version, a missing certificate throws instead of returning false.
            throw new Exception("LoadingKeysHasFailed");
        }
        return true;
    }

    @Override
    protected AlgorithmParameterSpec getKeyPairGeneratorSpec(Boolean strongKey, String userKeyAlias) {

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                userKeyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                .setKeySize(KEY_SIZE)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setCertificateSubject(new X500Principal("CN=unused"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);

        if(strongKey) {
            // 20 * 60 = 1200 seconds: each user authentication unlocks the key for that long.
            builder.setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(20 * 60);
        }

        return builder.build();
    }
}
