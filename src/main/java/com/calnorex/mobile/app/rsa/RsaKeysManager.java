/*
 * Wraps the Android Keystore for per-alias RSA key pairs: creating them, caching their public keys
 * as Base64 strings and JWK objects, building a PKCS#10 CSR, signing, and RSA/PKCS1 encryption and
 * decryption. The constructor loads the keystore that the other methods use. Subclasses supply the
 * generation spec and loadKeys, which fills the caches. createNewKeys generates a pair only for a
 * new alias and records that alias in shared preferences. getPublicKey falls back to loadKeys on a
 * cache miss. generateCsr, getPrivateKey, encryptWithRSAPublicKey, sign and decrypt print caught
 * exceptions and return null instead of throwing.
 */
package com.calnorex.mobile.app.rsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.calnorex.mobile.app.jose.JWKRsaPublicKey;

import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.openssl.MiscPEMGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemWriter;

public abstract class RsaKeysManager {

    protected static final String TAG = "RsaKeysManager";
    protected static final String RSA_ALGORITHM = "RSA";
    protected static final String KEYSTORE_PROVIDER_NAME = "AndroidKeyStore";
    /**
     * Preferences file, opened with mode 0 (private) by this class and the API 18 subclass.
     */
    protected static final String SHARED_PREFENCE_NAME = "SharedPref";
    /**
     * Applied by the API 23 spec; the API 18 spec sets no size and leaves it to the provider.
     */
    protected static final int KEY_SIZE = 2048;
    /**
     * Holds the most recently created alias; each new key overwrites it.
     */
    protected static final String KEY_ID_ENTRY = "keyid";

    /**
     * Alias to Base64 of the X.509-encoded public key; Base64.DEFAULT inserts line breaks, and
     * both writers use it, so entries have one format.
     */
    protected Map<String, String> publicKeys = new HashMap<>();
    /**
     * Filled only by generateJWKPublicKey, which runs during the subclasses' loadKeys, so
     * getJwkRsaPublicKey returns null before a load.
     */
    protected Map<String, JWKRsaPublicKey> jwkKeys = new HashMap<>();

    protected KeyStore keyStore;
    protected Context context;

    public abstract boolean loadKeys(String userKeyAlias, String password) throws Exception;
    protected abstract AlgorithmParameterSpec getKeyPairGeneratorSpec(Boolean strongKey, String alias);

    /**
     * Keystore failures are printed, not rethrown, so construction never fails.
     */
    public RsaKeysManager(Context c) {
        context = c;
        try {
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_NAME);
            // The Android keystore needs load(null), with no stream, before any alias or entry
            // access.
            keyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Boolean isFallbackPasswordInitialized() {
        return false;
    }

    /**
     * API level 23 is where the platform added KeyGenParameterSpec with user-authentication
     * binding.
     */
    public Boolean isUserAthentificationAvailable() {
        if(android.os.Build.VERSION.SDK_INT >= 23)
            return true;
        return false;
    }

    /**
     * Returns true on every normal return: an existing alias is left untouched, with cache and
     * preferences unchanged; failures come out as exceptions. password is not used here.
     */
    public Boolean createNewKeys(Boolean strongKey, String userKeyAlias, String password) throws Exception {
        Boolean cont;

        cont = keyStore.containsAlias(userKeyAlias);
        if (!cont) {
            // By default, KeyPairGenerator will create a KeyPair of size 1024 bits unless
            // otherwise specified through an invocation of initialize(int) or initialize(AlgorithmParameterSpec).
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM, KEYSTORE_PROVIDER_NAME);
            // The subclass spec decides size, validity and whether the key is strong.
            keyPairGenerator.initialize(getKeyPairGeneratorSpec(strongKey, userKeyAlias));
            KeyPair keyPair = keyPairGenerator.generateKeyPair();

            String publicKey = new String(Base64.encode(keyPair.getPublic().getEncoded(), Base64.DEFAULT));
            publicKeys.put(userKeyAlias, publicKey);
            Log.d(TAG, "keyPair generated");

            SharedPreferences pref = context.getSharedPreferences(SHARED_PREFENCE_NAME, 0);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(KEY_ID_ENTRY, userKeyAlias);
            // commit writes synchronously, so the alias is stored before this method returns.
            edit.commit();
            cont =  true;
        }
        return cont;
    }

    /**
     * Signs a PKCS#10 request with SHA256withRSA over the alias's keystore key, with a fixed
     * subject and a critical basicConstraints CA=false extension request, and returns it as PEM
     * text; any failure yields null.
     */
    public String generateCsr(String userKeyAlias) {
        String csr = null;
        try {
            PrivateKey privateKey = loadPrivateKey(userKeyAlias);
            RSAPublicKey publicKey = loadPublicKey(userKeyAlias);

            KeyPair keyPair = new KeyPair(publicKey, privateKey);

            // The keystore key must allow SHA-256 signing; the API 23 spec lists that digest.
            ContentSigner signGen = new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate());
            PKCS10CertificationRequestBuilder builder = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=Acme Device, O=Acme"), keyPair.getPublic());

            ExtensionsGenerator extGen = new ExtensionsGenerator();
            // basicConstraints is marked critical and asks for CA=false.
            extGen.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));

            // An extension request attribute is how a CSR asks the issuer to include extensions.
            builder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extGen.generate());

            PKCS10CertificationRequest request = builder.build(signGen);

            StringWriter writer = new StringWriter();
            PemWriter pemwrt = new PemWriter(writer);
            pemwrt.writeObject(new MiscPEMGenerator(request));
            // PemWriter buffers output, so closing it flushes the text into writer before
            // toString.
            pemwrt.close();

            csr = writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return csr;
    }

    /**
     * A missing alias gives a null entry and a NullPointerException, which getPrivateKey does not
     * catch.
     */
    protected PrivateKey loadPrivateKey(String userKeyAlias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(userKeyAlias, null);
        return entry.getPrivateKey();
    }

    /**
     * The public key comes from the self-signed certificate stored with the pair.
     */
    protected RSAPublicKey loadPublicKey(String userKeyAlias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(userKeyAlias, null);
        RSAPublicKey publicKey = (RSAPublicKey)entry.getCertificate().getPublicKey();
        return publicKey;
    }

    /**
     * Replaces any earlier JWK for the alias, built from the modulus and public exponent.
     */
    protected void generateJWKPublicKey(String userKeyAlias, RSAPublicKey publicKey) {
        JWKRsaPublicKey jwkRsaPublicKey = new JWKRsaPublicKey(userKeyAlias, publicKey.getModulus(), publicKey.getPublicExponent());
        jwkKeys.put(userKeyAlias, jwkRsaPublicKey);
    }

    public PrivateKey getPrivateKey(String alias) {
        try {
            return loadPrivateKey(alias);
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to loadKeys with a null password; if that throws, for example PasswordRequired on
     * the API 18 subclass, the error is printed and null is returned.
     */
    public String getPublicKey(String alias) {
        String publicKey = publicKeys.get(alias);
        if (publicKey == null) {
            try {
                loadKeys(alias, null);
                publicKey = publicKeys.get(alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return publicKey;
    }

    public JWKRsaPublicKey getJwkRsaPublicKey(String alias) {
        return jwkKeys.get(alias);
    }

    /**
     * publicKey must be X.509 SubjectPublicKeyInfo bytes, such as a Base64-decoded publicKeys
     * value. One PKCS1 block holds at most the modulus length minus 11 bytes: 245 bytes for a
     * 2048-bit key.
     */
    public byte[] encryptWithRSAPublicKey(byte[] publicKey, byte[] text) {
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            Key k = keyFactory.generatePublic(publicKeySpec);
            return encrypt(k, text, "RSA/ECB/PKCS1Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs with SHA256withRSA using the alias's keystore key; the checked signature exceptions
     * give null.
     */
    public byte[] sign(String alias, byte[] text) {
        PrivateKey privateKey = getPrivateKey(alias);
        try {
            java.security.Signature s = java.security.Signature.getInstance("SHA256withRSA");
            s.initSign(privateKey);
            s.update(text);
            return s.sign();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts one RSA/PKCS1 block with the alias's private key, such as the output of
     * encryptWithRSAPublicKey under that alias's public key. A lookup or decryption failure, such
     * as BadPaddingException for a wrong key, gives null.
     */
    public byte[] decrypt(String userKeyAlias, byte[] text) {
        try {
            PrivateKey privateKey = getPrivateKey(userKeyAlias);
            RSAPublicKey publicKey = loadPublicKey(userKeyAlias);

            KeyPair keyPair = new KeyPair(publicKey, privateKey);


            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] decodedBytes = cipher.doFinal(text);

            return decodedBytes;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Encrypts in one doFinal call, so the input must fit a single block; any exception gives
     * null.
     */
    private byte[] encrypt(Key k, byte[] input, String algorithm){
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
