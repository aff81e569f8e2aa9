/*
 * Stand-in for the TLS identity of a station's local API (part of the backend stand-in, see BackendServer):
 * a server certificate for the DNS name localhost, made at start and issued by the station CA that the app
 * bundles (src/main/res/raw/nexopusca2021.pem, whose key is stubs/backend/station-ca-key.pem), so that the
 * app's SSLCalnoRex trusts the stand-in's station endpoint as it trusts a station's. Other files:
 * -Dbackend.stationCa=, -Dbackend.stationCaKey=.
 */
package backend;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

final class StationTls {

    private StationTls() {
    }

    /** Server sockets that present a fresh localhost certificate issued by the station CA, then the CA. */
    static SSLSocketFactory socketFactory() throws IOException, GeneralSecurityException {
        X509Certificate ca = new JcaX509CertificateConverter().getCertificate(
                (X509CertificateHolder) readPem(System.getProperty("backend.stationCa", "src/main/res/raw/nexopusca2021.pem")));
        PrivateKey caKey = new JcaPEMKeyConverter().getPrivateKey(
                (PrivateKeyInfo) readPem(System.getProperty("backend.stationCaKey", "stubs/backend/station-ca-key.pem")));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(ca, new BigInteger(64, new SecureRandom()),
                new Date(now - 60_000L), new Date(now + 30 * 86_400_000L), new X500Name("CN=localhost"), keys.getPublic());
        X509Certificate certificate;
        try {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
            builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, "localhost")));
            certificate = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }

        char[] password = "station".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("station", keys.getPrivate(), password, new Certificate[]{certificate, ca});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private static Object readPem(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.US_ASCII); PEMParser parser = new PEMParser(in)) {
            Object read = parser.readObject();
            if (read == null) {
                throw new IOException("no PEM object in " + Paths.get(file).toAbsolutePath());
            }
            return read;
        }
    }
}
