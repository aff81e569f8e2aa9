/*
 * Stand-in for the cloud backend's crypto (part of the backend stand-in, see BackendServer): checks the
 * app's JWS (RS256, verified with the RSA key carried in its own "jwk" header) and plays the certificate
 * authority that turns the devices' CSRs into NEROP certificates. The authority is generated at start;
 * a dispenser stand-in in the same JVM can sign station certificates with getCaPrivateKey() or
 * issueCertificate(), so that they chain to the authorityCertificate the app received.
 */
package backend;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwk.PublicJsonWebKey;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.lang.JoseException;

public class Crypto {

    /** A JWS whose signature checked out: its kid, the key's thumbprint, the key and the payload. */
    static final class Signed {
        final String kid;
        final String thumbprint;
        final RSAPublicKey key;
        final String payload;

        Signed(String kid, String thumbprint, RSAPublicKey key, String payload) {
            this.kid = kid;
            this.thumbprint = thumbprint;
            this.key = key;
            this.payload = payload;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKeys;
    private final X500Name caName = new X500Name("CN=CalnoRex Stand-in Authority,O=CalnoRex");
    private final X509Certificate caCertificate;

    Crypto() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        caKeys = generator.generateKeyPair();
        caCertificate = issueCertificate(caName, caKeys.getPublic(), true, 3650);
    }

    public X509Certificate getCaCertificate() {
        return caCertificate;
    }

    public PrivateKey getCaPrivateKey() {
        return caKeys.getPrivate();
    }

    public String getCaCertificatePem() {
        return pem(caCertificate);
    }

    /** Signs a certificate for the given key with the authority's key (CA certificates when ca is true). */
    public X509Certificate issueCertificate(X500Name subject, PublicKey key, boolean ca, int days) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caName, new BigInteger(64, random),
                new Date(now - 60_000L), new Date(now + days * 86_400_000L), subject, key);
        try {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(ca ? KeyUsage.keyCertSign | KeyUsage.cRLSign
                    : KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
        } catch (IOException | OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static String pem(Object object) {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /**
     * Checks a compact JWS: RS256 only, signature verified with the RSA key of its "jwk" header. Returns
     * null when anything is wrong.
     */
    @SuppressWarnings("unchecked")
    Signed verify(String compact) {
        try {
            JsonWebSignature jws = new JsonWebSignature();
            jws.setAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT,
                    AlgorithmIdentifiers.RSA_USING_SHA256));
            jws.setCompactSerialization(compact);
            Object header = jws.getHeaders().getObjectHeaderValue("jwk");
            String kid = jws.getKeyIdHeaderValue();
            if (!(header instanceof Map) || kid == null || kid.isEmpty()) {
                return null;
            }
            PublicJsonWebKey jwk = PublicJsonWebKey.Factory.newPublicJwk((Map<String, Object>) header);
            if (!(jwk.getPublicKey() instanceof RSAPublicKey)) {
                return null;
            }
            jws.setKey(jwk.getPublicKey());
            if (!jws.verifySignature()) {
                return null;
            }
            return new Signed(kid, jwk.calculateBase64urlEncodedThumbprint("SHA-256"), (RSAPublicKey) jwk.getPublicKey(),
                    jws.getUnverifiedPayload());
        } catch (JoseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Turns a PKCS#10 PEM into a device certificate signed by the authority. The CSR must be validly
     * self-signed and carry the same RSA key as the JWS it came with.
     */
    String signCsr(String csrPem, RSAPublicKey expected, String subject) {
        try (PEMParser parser = new PEMParser(new StringReader(csrPem))) {
            Object read = parser.readObject();
            if (!(read instanceof PKCS10CertificationRequest)) {
                throw new IllegalArgumentException("csr.invalid");
            }
            JcaPKCS10CertificationRequest csr = new JcaPKCS10CertificationRequest((PKCS10CertificationRequest) read);
            PublicKey key = csr.getPublicKey();
            if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(key))) {
                throw new IllegalArgumentException("csr.signature.invalid");
            }
            if (expected != null && !(key instanceof RSAPublicKey
                    && ((RSAPublicKey) key).getModulus().equals(expected.getModulus())
                    && ((RSAPublicKey) key).getPublicExponent().equals(expected.getPublicExponent()))) {
                throw new IllegalArgumentException("csr.key.mismatch");
            }
            return pem(issueCertificate(new X500Name(subject), key, false, 825));
        } catch (IOException | GeneralSecurityException | OperatorCreationException | PKCSException e) {
            throw new IllegalArgumentException("csr.invalid", e);
        }
    }
}
