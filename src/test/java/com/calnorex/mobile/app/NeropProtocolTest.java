/*
 * Checks two pieces of the Bluetooth station protocol without running the app. NEROPVerifier must
 * accept a station challenge only when it is recent and signed by the key its certificate names.
 * BLEDataMapper must decode little-endian refill-progress and pricing frames. Certificates come
 * from a BackendServer's Crypto, and its CA certificate goes into a NEROPAccount as the authority
 * the verifier checks against.
 */
package com.calnorex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calnorex.mobile.app.api.ble.BLEDataMapper;
import com.calnorex.mobile.app.api.ble.NEROPVerifier;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.constants.PaymentCurrency;
import com.calnorex.mobile.app.api.pojo.NEROPAccount;
import com.calnorex.mobile.app.api.pojo.RefillProgress;

import backend.BackendServer;
import backend.Crypto;
import dispenser.BleDispenser;

import org.bouncycastle.asn1.x500.X500Name;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;

/** Rules of the NEROP Bluetooth protocol: the station challenge check, and the refill progress layout. */
public class NeropProtocolTest {

    /**
     * Makes a fresh 2048-bit RSA pair on each call, so two calls give unrelated keys.
     */
    private static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * Only the authority certificate, in PEM form, is set on the account these tests use.
     */
    private static NEROPAccount accountOf(Crypto authority) {
        NEROPAccount account = new NEROPAccount();
        account.setAuthorityCertificate(Crypto.pem(authority.getCaCertificate()));
        return account;
    }

    @Test
    public void stationChallengeMustBeFresherThanThirtySeconds() throws Exception {
        Crypto authority = new BackendServer().getCrypto();
        KeyPair station = rsa();
        // A non-CA certificate (the false flag) valid for 365 days, for the station's public key.
        X509Certificate certificate = authority.issueCertificate(new X500Name("CN=Station"), station.getPublic(), false, 365);
        long now = System.currentTimeMillis();

        // A challenge 5 seconds old verifies to a non-null result; one 31 seconds old gives null,
        // so the limit lies between the two.
        assertNotNull(new NEROPVerifier(accountOf(authority)).verify(BleDispenser.stationChallenge(station.getPrivate(), certificate, "t", now - 5_000)));
        assertNull(new NEROPVerifier(accountOf(authority)).verify(BleDispenser.stationChallenge(station.getPrivate(), certificate, "t", now - 31_000)));
    }

    @Test
    public void stationChallengeMustBeSignedWithTheCertifiedKey() throws Exception {
        Crypto authority = new BackendServer().getCrypto();
        X509Certificate certificate = authority.issueCertificate(new X500Name("CN=Station"), rsa().getPublic(), false, 365);

        // The certificate names one fresh key but the challenge is signed with another, so
        // verification returns null.
        assertNull(new NEROPVerifier(accountOf(authority)).verify(BleDispenser.stationChallenge(rsa().getPrivate(), certificate, "t", System.currentTimeMillis())));
    }

    @Test
    public void refillProgressCarriesVehicleReadingsWhenFlagged() {
        // 31 bytes: 11 for progress, the two ints and the flag byte, 10 for the vehicle readings,
        // and 10 for the trailing two ints and short.
        ByteBuffer b = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 5000).putInt(1200).putInt(1250).put((byte) 0x01);  // 50 %, 1200 g, 12.50 a kg, vehicle data
        b.putShort((short) 2150).putShort((short) 35000).putShort((short) 6500).putInt(2_400_000); // 21.5 °C, 350 bar, 65 %, 2400
        b.putInt(1200).putInt(1500).putShort((short) 90);

        // The expected values show the scaling: 5000 becomes 50, 1250 becomes 12.5, 2150 becomes
        // 21.5, 35000 becomes 350 and 2_400_000 becomes 2400.
        RefillProgress progress = BLEDataMapper.refillProgress(b.array());

        assertEquals(50f, progress.getProgress(), 0f);
        assertEquals(12.5f, progress.getPrice(), 0f);
        assertEquals(21.5f, progress.getVehicleTemperature(), 0.001f);
        assertEquals(350f, progress.getVehiclePressure(), 0.001f);
        assertEquals(65f, progress.getSoc(), 0.001f);
        assertEquals(2400f, progress.getVehicleQuantity(), 0.001f);
        // Local pressure is expected to be null when only the vehicle flag is set.
        assertNull(progress.getLocalPressure());
        assertEquals(15f, progress.getTotalPrice(), 0.001f);
        assertEquals(90, progress.getEstimatedFuelingTime());
    }

    @Test
    public void pricingsKeepTheirCents() {
        // Nine bytes: a 4-byte price, a 2-byte currency, then three single bytes starting with the
        // billing method.
        ByteBuffer b = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(1250).putShort((short) PaymentCurrency.EURO.getRawValue()).put((byte) BillingMethod.QUANTITY.getRawValue())
                .put((byte) 1).put((byte) 2);  // 12.50 EUR a kg of hydrogen at 350 bar

        // 1250 decodes to exactly 12.5, with a delta of 0.
        assertEquals(12.5f, BLEDataMapper.pricings(b.array()).get(0).getPrice(), 0f);
    }
}
