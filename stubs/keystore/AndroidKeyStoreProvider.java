// Stand-in for the device's Android keystore (the "AndroidKeyStore" security provider that Android installs in
// every app process, backed by the device's secure hardware). Robolectric has none. Keys live in this provider's
// memory: a KeyStore of private-key entries, each with a self-signed certificate, and an RSA KeyPairGenerator that
// takes the alias and size from KeyGenParameterSpec (API 23+) or KeyPairGeneratorSpec (API 18-22). As on a device,
// a key bound to user authentication needs a secure lock screen to be created; its later use is not guarded.
// The host installs it before the app starts (src/test: AppRunner).
package keystore;

import android.app.ActivityThread;
import android.app.KeyguardManager;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds software RSA keys, each with one self-signed certificate, in a map shared by this
 * provider's keystore and generator instances.
 */
public final class AndroidKeyStoreProvider extends Provider {

    private final Map<String, Object[]> entries = new ConcurrentHashMap<>(); // alias -> {PrivateKey, Certificate}

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Android keystore stand-in (in memory)");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : (Key) entry[0];
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : new Certificate[]{(Certificate) entry[1]};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Object[] entry = entries.get(alias);
            return entry == null ? null : (Certificate) entry[1];
        }

        /**
         * Gives the current time on each call, not the entry's creation time as the device
         * keystore does.
         */
        @Override
        public Date engineGetCreationDate(String alias) {
            return entries.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            entries.put(alias, new Object[]{key, chain[0]});
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("certificate entries are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        /**
         * Certificate entries are neither stored nor reported here, unlike the device keystore,
         * which keeps trusted certificates.
         */
        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Object[]> e : entries.entrySet()) {
                if (e.getValue()[1].equals(cert)) {
                    return e.getKey();
                }
            }
            return null;
        }

        /**
         * Writing to a stream silently does nothing here, whereas the device keystore throws
         * UnsupportedOperationException.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    final class Generator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;

        /**
         * Sets only the size here; the device generator rejects initialization without a spec.
         * Keys made this way have no alias and are not stored.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
            this.keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params instanceof KeyGenParameterSpec) {
                KeyguardManager keyguard = ActivityThread.currentApplication().getSystemService(KeyguardManager.class);
                if (((KeyGenParameterSpec) params).isUserAuthenticationRequired() && !keyguard.isDeviceSecure()) {
                    throw new InvalidAlgorithmParameterException(new IllegalStateException(
                            "Secure lock screen must be enabled to create keys requiring user authentication"));
                }
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                keySize = ((KeyGenParameterSpec) params).getKeySize() > 0 ? ((KeyGenParameterSpec) params).getKeySize() : keySize;
            } else if (params instanceof KeyPairGeneratorSpec) {
                alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
                keySize = ((KeyPairGeneratorSpec) params).getKeySize() > 0 ? ((KeyPairGeneratorSpec) params).getKeySize() : keySize;
            } else {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec or KeyPairGeneratorSpec expected");
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(keySize);
                KeyPair pair = generator.generateKeyPair();
                // Subject, serial and validity come from the alias and clock; the spec's
                // certificate settings and key purposes are ignored.
                X500Name subject = new X500Name("CN=" + alias);
                Date now = new Date();
                Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                        subject, BigInteger.valueOf(now.getTime()), now, new Date(now.getTime() + 25L * 365 * 86_400_000L),
                        subject, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
                if (alias != null) {
                    entries.put(alias, new Object[]{pair.getPrivate(), certificate});
                }
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("key pair generation failed", e);
            }
        }
    }
}
