/*
 * Checks a station challenge sent as a compact JWS. The payload is read before verification to get
 * the station's PEM certificate, whose public key then checks the signature. The challenge must
 * also be under 30 seconds old, and the certificate must be signed by the account's authority
 * certificate and be within its validity dates. The challenge and the certificate are held in
 * fields between these steps, and any failure makes verify return null.
 */
package com.calnorex.mobile.app.api.ble;

import android.util.Base64;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.api.pojo.NEROPAccount;
import com.calnorex.mobile.app.api.pojo.NEROPStationChallenge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.lang.JoseException;

public class NEROPVerifier {

	private NEROPAccount account;
	private X509Certificate stationCertificate;
	private NEROPStationChallenge stationChallenge;

	public NEROPVerifier(NEROPAccount account) {
		this.account = account;
	}

	public NEROPStationChallenge verify(String  JWS) {
		this.stationChallenge = this.verifySignature(JWS);
		// The && order matters: verifyTimestamp and verifyChain read fields set by
		// verifySignature, so they run only after it returned a challenge.
		return (this.stationChallenge != null && this.verifyTimestamp() && this.verifyChain()) ? this.stationChallenge : null;
	}

	private NEROPStationChallenge verifySignature(String  JWS) {
		JsonWebSignature jws = new JsonWebSignature();
		try {
			// Only RS256 and RS512 are accepted; a JWS whose header names another algorithm fails
			// to verify.
			AlgorithmConstraints PERMITTED_JWS_ALGS = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, AlgorithmIdentifiers.RSA_USING_SHA256, AlgorithmIdentifiers.RSA_USING_SHA512);
			jws.setAlgorithmConstraints(PERMITTED_JWS_ALGS);
			jws.setCompactSerialization(JWS);

			// The signing key is known only after reading the payload, so the certificate it
			// carries is checked separately against the account authority in verifyChain.
			String unverifiedPayload = jws.getUnverifiedPayload();

			ObjectMapper mapper = new ObjectMapper();
			NEROPStationChallenge sc = mapper.readValue(unverifiedPayload, NEROPStationChallenge.class);

			this.stationCertificate = fromPemEncoded(sc.getCertificate());

			PublicKey stationPublicKey = stationCertificate.getPublicKey();
			// Set the verification key
			jws.setKey(stationPublicKey);

			// Exposes the station's DER-encoded public key as Base64 text on the returned
			// challenge.
			sc.setStationPublicKey(new String(Base64.encode(stationCertificate.getPublicKey().getEncoded(), Base64.DEFAULT)));

			if(jws.verifySignature()) return sc;
			else return null;

		} catch (JoseException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		}

		return null;
	}

	private boolean verifyTimestamp() {
		Date ts = new Date();
		ts.setTime(this.stationChallenge.getTs());
		Calendar calendar = Calendar.getInstance();
		long diff = (calendar.getTimeInMillis() - ts.getTime());
		// Whole seconds by integer division: 29900 ms gives 29 and passes, while 30000 ms gives 30
		// and fails.
		return diff/1000 < 30L;
	}

	private boolean verifyChain() {
		try {
			X509Certificate ac = fromPemEncoded(this.account.getAuthorityCertificate());
			// Throws unless the station certificate was signed with the authority's key;
			// checkValidity then rejects it outside its validity dates.
			this.stationCertificate.verify(ac.getPublicKey());
			this.stationCertificate.checkValidity();
			return true;
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
		return false;
	}

	private X509Certificate fromPemEncoded(String  data)  throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data.getBytes()));
	}
}
