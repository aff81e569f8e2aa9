/*
 * Stand-in for a hydrogen dispenser at a station, on its Bluetooth LE side (the NEROP device; there is no
 * such device here). It advertises the dispenser service that the app's scan looks for, with its NEROP id
 * in the record; when the phone advertises the NEROP service for this dispenser, it connects to the
 * phone's GATT server as a central and plays the dispenser: a station challenge (a JWS signed by the
 * station key, whose certificate the station authority issued), a check of the authorization the app
 * answers with, a secured token (AES key and IV encrypted for the account's RSA key), the dispenser state
 * and pricings, then the queue, unlock, refill progress, stop and cancel that the app's user actions ask
 * for, each written in the layouts the app's BLEDataMapper reads. The radio itself (scan results, the
 * phone's GATT server, its notifications) is a Link that the test host binds to Robolectric's shadows.
 */
package dispenser;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.calnorex.mobile.app.api.ble.UserAction;
import com.calnorex.mobile.app.api.ble.peripheral.NEROPBLEDeviceService;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.constants.PaymentCurrency;
import com.calnorex.mobile.app.api.constants.RefillEndType;
import com.calnorex.mobile.app.api.pojo.SessionStateEnum;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwk.PublicJsonWebKey;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BleDispenser {

    /** The dispenser's radio: a GATT client link to the phone whose advert it has seen. */
    public interface Link {
        /** Connects to the phone and discovers its GATT services. */
        List<BluetoothGattService> connect();

        byte[] read(BluetoothGattCharacteristic characteristic);

        void write(BluetoothGattCharacteristic characteristic, byte[] value);

        void disconnect();
    }

    /** The service UUID that dispensers advertise (the app's scan filters on it). */
    public static final String DISPENSER_SERVICE_UUID = "d03b8918-b55a-4b62-81c8-6216b3ed2254";

    // NEROP connection steps, as the app numbers them
    private static final int CHALLENGE_SENT = 4;
    private static final int AUTHORIZE_SENT = 7;
    private static final int AUTHORIZE_FAILED = 8;
    private static final int SECURE_TOKEN_SENT = 9;
    private static final int READY = 10;

    private static final int CHUNK = 180;
    private static final ObjectMapper JSON = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();

    private final byte[] neropId;
    private final String neropIdHex;
    private final PrivateKey stationKey;
    private final X509Certificate stationCertificate;
    private final X509Certificate authority;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "dispenser"));

    // refill settings: 350 bar H2, sold by the kilogram
    private final int priceCentsPerKg = 1250;
    private final int targetGrams;
    private final int gramsPerTick;
    private final long tickMs;

    private Link link;
    private Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final ByteArrayOutputStream rx = new ByteArrayOutputStream();
    private String challengeToken;
    private volatile String connexionId;
    private String step = "idle";
    private ScheduledFuture<?> pending;
    private volatile String refillId;
    private long queuedAt;
    private long refillStart;
    private int grams;

    /**
     * neropId: ten hex digits, the first eight being the station's NEROP id. The station certificate must
     * chain to authority, which also issued the accounts' certificates that the dispenser checks.
     */
    public BleDispenser(String neropId, PrivateKey stationKey, X509Certificate stationCertificate, X509Certificate authority,
                        int targetGrams, int gramsPerTick, long tickMs) {
        this.neropIdHex = neropId.toUpperCase();
        this.neropId = new byte[5];
        for (int i = 0; i < 5; i++) {
            this.neropId[i] = (byte) Integer.parseInt(neropId.substring(2 * i, 2 * i + 2), 16);
        }
        this.stationKey = stationKey;
        this.stationCertificate = stationCertificate;
        this.authority = authority;
        this.targetGrams = targetGrams;
        this.gramsPerTick = gramsPerTick;
        this.tickMs = tickMs;
    }

    public void attach(Link link) {
        this.link = link;
    }

    /** Where the dispenser stands: idle, challenge, refused, ready, queued, unlocked, refilling, ended, cancelled. */
    public synchronized String step() {
        return step;
    }

    public String refillId() {
        return refillId;
    }

    /** The id of the secure connexion agreed at the last login. */
    public String connexionId() {
        return connexionId;
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    /**
     * The advertising record (31 bytes): the dispenser service UUID, then manufacturer data holding the
     * NEROP id at bytes 20-24 and three receptacle slots (energy code, state) at bytes 25-30. Slot 2 is the
     * 350 bar receptacle; state 0x01 is open.
     */
    public byte[] advertisingRecord() {
        ByteBuffer record = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        UUID uuid = UUID.fromString(DISPENSER_SERVICE_UUID);
        record.put((byte) 17).put((byte) 0x07);
        record.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        record.put((byte) 12).put((byte) 0xFF);
        record.put(neropId);
        record.put((byte) 2).put((byte) 0x01).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        return record.array();
    }

    /** The phone advertises: when one of its services is the NEROP service for this dispenser, log in. */
    public void phoneAdvertised(List<ParcelUuid> serviceUuids) {
        for (ParcelUuid uuid : serviceUuids) {
            if (uuid.getUuid().toString().toUpperCase().endsWith(neropIdHex)) {
                executor.execute(() -> login(uuid.getUuid()));
                return;
            }
        }
    }

    /** The phone notifies a characteristic change. */
    public void notified(UUID characteristic, byte[] value) {
        executor.execute(() -> onNotification(characteristic.toString(), value));
    }

    /** The phone dropped the link (a refused phone stays refused until it advertises again). */
    public void disconnected() {
        executor.execute(() -> {
            stopPending();
            if (!"refused".equals(step())) {
                setStep("idle");
            }
        });
    }

    // ------------------------------------------------------------------------------------------
    // login

    private void login(UUID serviceUuid) {
        if (!"idle".equals(step()) && !"refused".equals(step())) {
            return;
        }
        characteristics = new HashMap<>();
        for (BluetoothGattService service : link.connect()) {
            if (service.getUuid().equals(serviceUuid)) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    String uuid = c.getUuid().toString();
                    characteristics.put(uuid.substring(uuid.length() - 10), c);
                }
            }
        }
        String protocol = new String(link.read(characteristic(NEROPBLEDeviceService.CHARACTERISTIC_PROTOCOL_ID_UUID_PART)), StandardCharsets.UTF_8);
        if (!"NEROP_1".equals(protocol)) {
            link.disconnect();
            return;
        }
        rx.reset();
        challengeToken = Base64.getEncoder().encodeToString(randomBytes(16));
        writeTx(stationChallenge(stationKey, stationCertificate, challengeToken, System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        setStep("challenge");
        write(NEROPBLEDeviceService.CHARACTERISTIC_CONNECTION_STATE_UUID_PART, CHALLENGE_SENT);
        // no authorization within 3 s: the phone could not vouch for itself
        pending = executor.schedule(this::refuse, 3, TimeUnit.SECONDS);
    }

    /** The station challenge: a JWS (RS256, station key) of {token, certificate (PEM), ts}. */
    public static String stationChallenge(PrivateKey stationKey, X509Certificate stationCertificate, String token, long ts) {
        try {
            StringWriter pem = new StringWriter();
            pem.write("-----BEGIN CERTIFICATE-----\n");
            pem.write(Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(stationCertificate.getEncoded()));
            pem.write("\n-----END CERTIFICATE-----\n");
            ObjectNode payload = JSON.createObjectNode().put("token", token).put("certificate", pem.toString()).put("ts", ts);
            JsonWebSignature jws = new JsonWebSignature();
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
            jws.setPayload(payload.toString());
            jws.setKey(stationKey);
            return jws.getCompactSerialization();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void onNotification(String uuid, byte[] value) {
        String part = uuid.substring(uuid.length() - 10);
        if (part.equals(NEROPBLEDeviceService.CHARACTERISTIC_TX_UUID_PART)) {
            rx.write(value, 0, value.length);
        } else if (part.equals(NEROPBLEDeviceService.CHARACTERISTIC_CONNECTION_STATE_UUID_PART)) {
            if ((value[0] & 0xFF) == AUTHORIZE_SENT && "challenge".equals(step())) {
                stopPending();
                byte[] authorization = rx.toByteArray();
                rx.reset();
                onAuthorization(new String(authorization, StandardCharsets.UTF_8));
            }
        } else if (part.equals(NEROPBLEDeviceService.CHARACTERISTIC_USER_ACTION_UUID_PART)) {
            byte[] data = new byte[value.length - 1];
            System.arraycopy(value, 1, data, 0, data.length);
            onUserAction(UserAction.byRawValue(value[0] & 0xFF), data);
        }
    }

    /**
     * The app's answer: a JWS signed with the account key (given in its jwk header), whose payload carries
     * the challenge token and the account certificate, issued by the authority for that same key.
     */
    private void onAuthorization(String compact) {
        PublicKey accountKey = null;
        try {
            JsonWebSignature jws = new JsonWebSignature();
            jws.setAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT, AlgorithmIdentifiers.RSA_USING_SHA256));
            jws.setCompactSerialization(compact);
            @SuppressWarnings("unchecked")
            PublicKey key = PublicJsonWebKey.Factory.newPublicJwk((Map<String, Object>) jws.getHeaders().getObjectHeaderValue("jwk")).getPublicKey();
            jws.setKey(key);
            JsonNode payload = JSON.readTree(jws.getUnverifiedPayload());
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(payload.path("certificate").asText().getBytes(StandardCharsets.UTF_8)));
            certificate.verify(authority.getPublicKey());
            if (jws.verifySignature() && challengeToken.equals(payload.path("token").asText(null))
                    && certificate.getPublicKey().equals(key)) {
                accountKey = key;
            }
        } catch (Exception e) {
            accountKey = null;
        }
        if (accountKey == null) {
            refuse();
            return;
        }
        connexionId = "CX-" + UUID.randomUUID();
        writeTx(securedToken(accountKey, connexionId));
        write(NEROPBLEDeviceService.CHARACTERISTIC_CONNECTION_STATE_UUID_PART, SECURE_TOKEN_SENT);
        setStep("ready");
        write(NEROPBLEDeviceService.CHARACTERISTIC_CONNECTION_STATE_UUID_PART, READY);
        writeDispenserState();
        writePricings();
    }

    /**
     * The secured token (JSON): {id, key, iv, secret}, secret being the AES-CBC ciphertext of {"id": id}, key
     * and iv the AES key and IV encrypted (RSA PKCS#1) for the account key.
     */
    public static byte[] securedToken(PublicKey accountKey, String id) {
        try {
            SecureRandom random = new SecureRandom();
            byte[] aesKey = new byte[32];
            byte[] iv = new byte[16];
            random.nextBytes(aesKey);
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] secret = aes.doFinal(JSON.createObjectNode().put("id", id).toString().getBytes(StandardCharsets.UTF_8));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, accountKey);
            byte[] key = rsa.doFinal(aesKey);
            rsa.init(Cipher.ENCRYPT_MODE, accountKey);
            byte[] encryptedIv = rsa.doFinal(iv);
            Base64.Encoder b64 = Base64.getEncoder();
            return JSON.createObjectNode().put("id", id).put("key", b64.encodeToString(key)).put("iv", b64.encodeToString(encryptedIv))
                    .put("secret", b64.encodeToString(secret)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void refuse() {
        if ("challenge".equals(step())) {
            setStep("refused");
            write(NEROPBLEDeviceService.CHARACTERISTIC_CONNECTION_STATE_UUID_PART, AUTHORIZE_FAILED);
        }
    }

    // ------------------------------------------------------------------------------------------
    // the refill

    private void onUserAction(UserAction action, byte[] data) {
        if (action == null || action == UserAction.none) {
            return; // the phone's watchdog
        }
        String now = step();
        boolean done = false;
        switch (action) {
            case enterInQueue:
                done = "ready".equals(now) || "queued".equals(now) || "ended".equals(now) || "cancelled".equals(now);
                if (done && !"queued".equals(now)) {
                    setStep("queued");
                    queuedAt = System.currentTimeMillis();
                    result(action, true);
                    writeContext(SessionStateEnum.firstinqueue, queuedAt, 120, false, RefillEndType.NO_STATUS);
                    return;
                }
                break;
            case unlock:
                done = "queued".equals(now);
                if (done) {
                    setStep("unlocked");
                    refillId = "RF-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase();
                    result(action, true);
                    write(NEROPBLEDeviceService.CHARACTERISTIC_REFILL_ID_UUID_PART, refillId.getBytes(StandardCharsets.UTF_8));
                    writeContext(SessionStateEnum.waitToStart, System.currentTimeMillis(), 60, true, RefillEndType.NO_STATUS);
                    // the driver plugs the nozzle in: the refill starts
                    pending = executor.schedule(this::startRefill, tickMs, TimeUnit.MILLISECONDS);
                    return;
                }
                break;
            case stop:
                done = "refilling".equals(now);
                if (done) {
                    result(action, true);
                    endRefill(RefillEndType.STOP_USER);
                    return;
                }
                break;
            case cancel:
                done = "queued".equals(now) || "unlocked".equals(now);
                if (done) {
                    stopPending();
                    setStep("cancelled");
                    result(action, true);
                    writeContext(SessionStateEnum.cancelled, System.currentTimeMillis(), 0, false, RefillEndType.NO_STATUS);
                    return;
                }
                break;
            default:
                break;
        }
        result(action, done);
    }

    private void startRefill() {
        setStep("refilling");
        grams = 0;
        refillStart = System.currentTimeMillis();
        writeContext(SessionStateEnum.inProgress, refillStart, 0, true, RefillEndType.NO_STATUS);
        pending = executor.scheduleWithFixedDelay(this::tick, tickMs, tickMs, TimeUnit.MILLISECONDS);
    }

    private void tick() {
        grams = Math.min(targetGrams, grams + gramsPerTick);
        writeProgress();
        if (grams >= targetGrams) {
            endRefill(RefillEndType.TARGET_REACHED);
        }
    }

    private void endRefill(RefillEndType endType) {
        stopPending();
        writeContext(SessionStateEnum.ending, refillStart, 0, true, endType);
        writeProgress();
        setStep("ended");
        writeContext(SessionStateEnum.ended, refillStart, 0, true, endType);
    }

    // ------------------------------------------------------------------------------------------
    // messages, in the layouts of the app's BLEDataMapper

    private void result(UserAction action, boolean done) {
        write(NEROPBLEDeviceService.CHARACTERISTIC_USER_ACTION_RESULT_UUID_PART, new byte[]{(byte) action.getRawValue(), (byte) (done ? 1 : 0)});
    }

    /** Station state 1 (open), capabilities unlock|start|stop|nozzle position, then the receptacles from byte 7. */
    private void writeDispenserState() {
        write(NEROPBLEDeviceService.CHARACTERISTIC_DISPENSER_STATE_UUID_PART, new byte[]{1, 0x0F, 0, 0, 0, 0, 0, 2, 0x01});
    }

    /** One pricing of 9 bytes: price (cents, uint32), currency (ISO 4217 number, uint16), billing method, energy, energy type. */
    private void writePricings() {
        ByteBuffer b = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(priceCentsPerKg).putShort((short) PaymentCurrency.EURO.getRawValue()).put((byte) BillingMethod.QUANTITY.getRawValue())
                .put((byte) 1).put((byte) 2);
        write(NEROPBLEDeviceService.CHARACTERISTIC_DISPENSER_PRICINGS_UUID_PART, b.array());
    }

    /**
     * Refill context: session state (its index among the app's states), timestamp (ms, big-endian), timeout
     * (s), payment required; once a refill is under way also energy (1 = H2), energy type (2 = 350 bar),
     * attempt, start and end dates, started, can retry, end type (uint16) and end error.
     */
    private void writeContext(SessionStateEnum state, long timestamp, int timeoutSeconds, boolean refill, RefillEndType endType) {
        ByteBuffer b = ByteBuffer.allocate(refill ? 36 : 12).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) state.ordinal());
        b.order(ByteOrder.BIG_ENDIAN).putLong(timestamp).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) timeoutSeconds).put((byte) 1);
        if (refill) {
            boolean started = state.ordinal() >= SessionStateEnum.inProgress.ordinal();
            boolean over = state == SessionStateEnum.ended;
            b.put((byte) 1).put((byte) 2).put((byte) 1);
            b.order(ByteOrder.BIG_ENDIAN).putLong(started ? refillStart : 0).putLong(over ? System.currentTimeMillis() : 0).order(ByteOrder.LITTLE_ENDIAN);
            b.put((byte) (started ? 1 : 0)).put((byte) 0);
            b.putShort((short) endType.getRawValue()).put((byte) 0);
        }
        write(NEROPBLEDeviceService.CHARACTERISTIC_REFILL_CONTEXT_UUID_PART, b.array());
    }

    /**
     * Refill progress: progress (% x100, uint16), quantity (g, uint32), price per kg (cents, uint32), 0 (no
     * vehicle data), dispenser temperature and pressure (x100, uint16), total quantity (g, uint32), total
     * price (cents, uint32), estimated remaining time (s, uint16).
     */
    private void writeProgress() {
        ByteBuffer b = ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) (grams * 100 * 100 / targetGrams)).putInt(grams).putInt(priceCentsPerKg).put((byte) 0);
        b.putShort((short) 1520).putShort((short) (35000 * grams / targetGrams));
        b.putInt(grams).putInt(grams * priceCentsPerKg / 1000);
        b.putShort((short) ((targetGrams - grams) / gramsPerTick * tickMs / 1000));
        write(NEROPBLEDeviceService.CHARACTERISTIC_REFILL_PROGRESS_UUID_PART, b.array());
    }

    // ------------------------------------------------------------------------------------------

    private void writeTx(byte[] data) {
        for (int i = 0; i < data.length; i += CHUNK) {
            byte[] chunk = new byte[Math.min(CHUNK, data.length - i)];
            System.arraycopy(data, i, chunk, 0, chunk.length);
            write(NEROPBLEDeviceService.CHARACTERISTIC_TX_UUID_PART, chunk);
        }
    }

    private void write(String part, int value) {
        write(part, new byte[]{(byte) value});
    }

    private void write(String part, byte[] value) {
        link.write(characteristic(part), value);
    }

    private BluetoothGattCharacteristic characteristic(String part) {
        BluetoothGattCharacteristic c = characteristics.get(part);
        if (c == null) {
            throw new IllegalStateException("the phone's NEROP service has no characteristic " + part);
        }
        return c;
    }

    private synchronized void setStep(String step) {
        this.step = step;
    }

    private void stopPending() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }
}
