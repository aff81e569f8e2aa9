package com.calnorex.mobile.app.ssl;

import android.content.Context;

import com.calnorex.mobile.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLTrustManagerCustom implements X509TrustManager {


    private X509TrustManager defaultTrustManager;
    private X509TrustManager localTrustManager;
    private X509Certificate[] acceptedIssuers;

    /**
     * Builds two trust managers: the system default one, and one backed by a local keystore
     * holding the bundled CA certificate.
     */
    public SSLTrustManagerCustom(Context context) throws CertificateException,
            KeyStoreException,
            NoSuchAlgorithmException,
            IOException {

        final String defaultAlg = TrustManagerFactory.getDefaultAlgorithm();
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(defaultAlg);
        factory.init((KeyStore) null);
        defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream is = context.getResources().openRawResource(R.raw.nexopusca2021);
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) certificateFactory.generateCertificate(is);
        } finally {
            is.close();
        }

        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        keystore.load(null, null);
        keystore.setCertificateEntry("NEXOPUSCA", certificate);

        final TrustManagerFactory localTrustManagerFactory = TrustManagerFactory.getInstance(defaultAlg);
        localTrustManagerFactory.init(keystore);
        localTrustManager = (X509TrustManager) localTrustManagerFactory.getTrustManagers()[0];

        // Build our list of accepted issuers out of the default issuers and the local certificate(s).
        final X509Certificate[] defaultAccepted = defaultTrustManager.getAcceptedIssuers();
        acceptedIssuers = new X509Certificate[defaultAccepted.length + 1];
        for (int i = 0; i < defaultAccepted.length; i++) {
            acceptedIssuers[i] = defaultAccepted[i];
        }

        acceptedIssuers[defaultAccepted.length] = certificate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Client checks go to the default trust manager only
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            // Check default first
            defaultTrustManager.checkServerTrusted(chain, authType);

        } catch (CertificateException e) {
            // This will throw another CertificateException if this fails too.
            localTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    /**
     * True when the peer's certificate is signed by the bundled CA, the one certificate of the
     * local keystore.
     */
    public boolean isIssuedByLocalCA(SSLSession session) {
        try {
            session.getPeerCertificates()[0].verify(localTrustManager.getAcceptedIssuers()[0].getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
