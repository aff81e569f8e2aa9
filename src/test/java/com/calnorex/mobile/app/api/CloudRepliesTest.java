/*
 * Checks how CloudManager turns HTTP and websocket replies into the app's objects. Each test gets
 * a fresh MockWebServer, and its address goes into the Properties that CloudManager is built from.
 * fetchStations and fetchAccount therefore read the responses the test queued, and each test
 * checks both the recorded request and the parsed result. Websocket frames are handed straight to
 * a ServerWebSocketClient wired to the same CloudManager. The observer from setUp collects the
 * station and refill updates into two lists that the assertions read.
 */
package com.calnorex.mobile.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calnorex.mobile.app.AppRunner;
import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.CustomerType;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.EndpointStation;
import com.calnorex.mobile.app.api.pojo.LiveDispenser;
import com.calnorex.mobile.app.api.pojo.LiveRefill;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.jose.JWKRsaPublicKey;
import com.calnorex.mobile.app.rsa.RsaKeysManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Cloud replies as CloudManager (and its websocket client) parse them, served by a MockWebServer that
 * stands where api.server.host points.
 */
@RunWith(AppRunner.class)
public class CloudRepliesTest {

    /**
     * Started in setUp and shut down in tearDown, so each test begins with an empty queue. Queued
     * responses are served in the order they were enqueued.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the observer passed to CloudManager in setUp; only the websocket test reads this
     * list and the next one.
     */
    private final List<Station> stationUpdates = new ArrayList<>();
    private final List<LiveDispenser> refillUpdates = new ArrayList<>();
    /**
     * Its appId and os, set in setUp, become the query string of the station-list request, as the
     * first test asserts.
     */
    private final DeviceInfos deviceInfos = new DeviceInfos();
    private CloudManager cloud;

    @Before
    public void setUp() throws Exception {
        server.start();
        Properties properties = new Properties();
        // The REST base; with the start path /api below, the station list is requested at
        // /api/v2/stations on this server.
        properties.setProperty("api.server.host", "http://" + server.getHostName() + ":" + server.getPort());
        properties.setProperty("api.server.startpath", "/api");
        // Points at the same server, though the websocket test drives its client directly and
        // never connects.
        properties.setProperty("api.server.ws", "ws://" + server.getHostName() + ":" + server.getPort() + "/ws");
        properties.setProperty("h2msp", "calnorex");
        deviceInfos.setAppId("com.calnorex.mobile.app.CalnoRexMobile");
        deviceInfos.setOs("Android");
        // The observer records only station and refill updates; the connect and disconnect
        // callbacks do nothing.
        cloud = new CloudManager(RuntimeEnvironment.getApplication(), null, properties, new OneKeyPair(), deviceInfos,
                new CloudManagerObserver() {
                    @Override public void didReceiveStationUpdate(Station station) { stationUpdates.add(station); }
                    @Override public void didReceiveRefillUpdate(LiveDispenser can) { refillUpdates.add(can); }
                    @Override public void cloudHasLiveDisconnected(boolean reconnect) { }
                    @Override public void cloudHasLiveConnected(boolean reconnect) { }
                });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void stationListReplyBecomesStationsWithDispensers() throws Throwable {
        // The first station carries an unknown field, someFutureField, that parsing must get past.
        // The second has only an id, a name and an empty dispenser array, so a sparse entry is
        // checked too.
        server.enqueue(json(200, "[{\"stationId\":\"st-1\",\"id\":\"uid-1\",\"stationName\":\"Alpha\",\"neropId\":\"NRP1\","
                + "\"latitude\":48.85,\"longitude\":2.35,\"accessType\":1,\"availability\":\"open\",\"someFutureField\":7,"
                + "\"wifi\":{\"ssid\":\"CALNOREX-ST1\",\"password\":\"pw\",\"hidden\":true},"
                + "\"endpoint\":{\"host\":\"192.168.4.1\",\"port\":8443,\"path\":\"/api\"},"
                + "\"stationOperator\":{\"id\":\"op-1\",\"name\":\"H2 Ops\",\"entity\":{\"id\":\"en-1\",\"name\":\"H2 Ops SA\",\"supportPhone\":\"+33100000000\","
                + "  \"logo\":{\"id\":\"lg-1\",\"url\":\"/file/lg-1/logo.png\",\"originalFilename\":\"logo.png\",\"mimeType\":\"image/png\",\"updatedAt\":\"2024-03-01T10:00:00.000Z\"}}},"
                + "\"dispensers\":[{\"name\":\"D1\",\"neropId\":\"NRP1-D1\",\"label\":\"Pump 1\",\"bluetoothReady\":true,\"availability\":\"open\","
                + "  \"receptacles\":[{\"energy\":\"700\",\"state\":\"open\",\"isCepApproved\":true},{\"energy\":\"350\",\"state\":\"breakdown\"}],"
                + "  \"capabilities\":{\"unlock\":true,\"start\":true,\"stop\":true,\"nozzlePosition\":false}}]},"
                + "{\"stationId\":\"st-2\",\"stationName\":\"Beta\",\"dispensers\":[]}]"));

        // Returns once the queued reply is read and parsed; takeRequest below then gives the
        // request that produced it.
        List<Station> stations = cloud.fetchStations(deviceInfos);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // appId comes before os, both taken from deviceInfos as set in setUp.
        assertEquals("/api/v2/stations?appId=com.calnorex.mobile.app.CalnoRexMobile&os=Android", request.getPath());
        assertEquals(2, stations.size());
        Station station = stations.get(0);
        assertEquals("st-1", station.getId());
        assertEquals("uid-1", station.getUid());
        assertEquals("Alpha", station.getName());
        assertEquals(1, station.getAccessType());
        assertEquals("CALNOREX-ST1", station.getWifi().getSsid());
        assertTrue(station.getWifi().isHidden());
        assertEquals(8443, station.getEndpoint().getPort());
        assertEquals("H2 Ops", station.getStationOperator().getName());
        assertEquals("+33100000000", station.getStationOperator().getEntity().getSupportPhone());
        // 1709287200000 ms is the logo's updatedAt string read as UTC, including its .000
        // milliseconds, so the Z suffix must be honoured when the date is parsed.
        assertEquals(new Date(1709287200000L), station.getStationOperator().getEntity().getLogo().getUpdatedAt());
        Dispenser dispenser = station.getDispensers().get(0);
        assertEquals("NRP1-D1", dispenser.getNeropId());
        assertEquals("Pump 1", dispenser.getLabel());
        assertTrue(dispenser.isBluetoothReady());
        assertTrue(dispenser.getCapabilities().isUnlock() && dispenser.getCapabilities().isStop());
        assertFalse(dispenser.getCapabilities().isNozzlePosition());
        Receptacle receptacle = dispenser.getReceptacles().get(0);
        assertEquals("700", receptacle.getEnergy());
        // The receptacle's state field is what fills getAvailability: "open" and "breakdown" map
        // to the enum constants of those names.
        assertEquals(Availability.open, receptacle.getAvailability());
        assertTrue(receptacle.getIsCepApproved());
        assertEquals(Availability.breakdown, dispenser.getReceptacles().get(1).getAvailability());
        // The reply has no timestamp field, so a positive value shows one is set while the list is
        // fetched or parsed.
        assertTrue(station.getTimestamp() > 0);
        // st-2's empty dispensers array reads back as an empty list, not null.
        assertTrue(stations.get(1).getDispensers().isEmpty());
    }

    @Test
    public void errorBodiesBecomeApiErrors() throws Exception {
        // Three replies for the three fetchStationsError calls, used in this order. The first is
        // an error nested under "error" and the second a code at the top level, both with HTTP
        // 200; the third is an HTTP 500 with no code at all.
        server.enqueue(json(200, "{\"error\":{\"code\":-21,\"message\":\"account.disabled\"}}"));
        server.enqueue(json(200, "{\"code\":-3,\"message\":\"session.expired\"}"));
        server.enqueue(json(500, "{\"detail\":\"boom\"}"));

        ApiError inErrorObject = fetchStationsError();
        // When the body carries a code, getCode and getErrorCode both give it, whichever of the
        // two layouts it uses.
        assertEquals(-21, inErrorObject.getCode());
        assertEquals(-21, inErrorObject.getErrorCode());
        assertEquals("account.disabled", inErrorObject.getMessage());

        ApiError atTopLevel = fetchStationsError();
        assertEquals(-3, atTopLevel.getCode());
        assertEquals(-3, atTopLevel.getErrorCode());
        assertEquals("session.expired", atTopLevel.getMessage());

        ApiError httpOnly = fetchStationsError();
        // With no code in the body, getCode falls back to the HTTP status 500, getErrorCode stays
        // 0, and the message is the raw body text.
        assertEquals(500, httpOnly.getCode());
        assertEquals(0, httpOnly.getErrorCode());
        assertEquals("{\"detail\":\"boom\"}", httpOnly.getMessage());
    }

    @Test
    public void userReplyMergesIntoTheLocalAccount() throws Throwable {
        AccountLocal account = new AccountLocal();
        // kid and peeringId are set only on this local account, not in the reply. Asserting them
        // after the fetch shows the reply is merged into this account rather than replacing it.
        account.setKid("kid-1");
        account.setPeeringId("peer-1");
        account.setEnabled(true);
        cloud.setAccount(account);
        // unknownKey is an extra field the parser must skip; customer type 1 is expected back as
        // CustomerType.b2c.
        server.enqueue(json(200, "{\"id\":\"acc-1\",\"authorization\":\"ticket-1\",\"firstName\":\"Ada\",\"lastName\":\"L\","
                + "\"accountType\":\"b2c\",\"enabled\":true,\"neropUpdate\":true,\"unknownKey\":{},"
                + "\"customer\":{\"name\":\"Ada L\",\"type\":1,\"billingMethod\":\"QUANTITY\",\"paymentReady\":true,\"termsOfServiceReady\":false,"
                + "  \"allowedEnergies\":[{\"name\":\"350\"},{\"name\":\"700\"}],"
                + "  \"paymentMethods\":[{\"id\":\"pm-1\",\"type\":\"card\",\"brand\":\"visa\",\"country\":\"FR\",\"last4\":\"4242\",\"expMonth\":12,\"expYear\":2030,\"defaultPaymentMethod\":true}]},"
                + "\"vehicles\":[{\"id\":\"v-1\",\"name\":\"Mirai\",\"immatriculation\":\"AB-123-CD\",\"modele\":{\"key\":\"toyota-mirai\",\"name\":\"Mirai\",\"brand\":\"Toyota\",\"tankVolume\":5}},"
                + "            {\"id\":\"v-2\",\"name\":\"Nexo\",\"modele\":{\"key\":\"hyundai-nexo\"}}],"
                + "\"fleet\":{\"name\":\"Taxis\",\"driverSelection\":true},"
                + "\"serviceProvider\":{\"publicId\":\"calnorex\",\"name\":\"CalnoRex\",\"supportPhone\":\"+33200000000\"}}"));

        // Called with null; the request body is still signed, as the assertion on it below shows.
        AccountLocal merged = cloud.fetchAccount(null);

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user", request.getPath());
        // The body wraps a compact JWS. Its header is the base64url form of a JSON object, and
        // base64url of {" always begins with "ey".
        assertTrue(request.getBody().readUtf8().startsWith("{\"content\": \"ey"));
        assertEquals("acc-1", merged.getId());
        assertEquals("kid-1", merged.getKid());
        assertEquals("peer-1", merged.getPeeringId());
        assertEquals("ticket-1", merged.getAuthorization());
        assertTrue(merged.isNeropUpdate());
        assertEquals(CustomerType.b2c, merged.getCustomer().getType());
        assertEquals(BillingMethod.QUANTITY, merged.getCustomer().getBillingMethod());
        // allowedEnergies named 350 and 700 turn on isAllowedH350 and isAllowedH700.
        assertTrue(merged.getCustomer().isAllowedH350() && merged.getCustomer().isAllowedH700());
        assertFalse(merged.getCustomer().getTermsOfServiceReady());
        assertEquals("4242", merged.getCustomer().getPaymentMethods().get(0).getLast4());
        // The reply lists one payment method and has paymentReady true.
        assertTrue(merged.isHavePaymentMethod());
        assertEquals(2, merged.getVehicles().size());
        // The reply names no active vehicle, and getActiveVehicle gives the first listed one, v-1.
        assertEquals("toyota-mirai", merged.getActiveVehicle().getModele().getKey());
        // tankVolume comes back boxed, hence the comparison with Integer.valueOf(5).
        assertEquals(Integer.valueOf(5), merged.getVehicles().get(0).getModele().getTankVolume());
        assertTrue(merged.getFleet().isDriverSelection());
        assertEquals("calnorex", merged.getServiceProvider().getPublicId());
    }

    @Test
    public void websocketMessagesReachTheObserverAsStationAndRefillUpdates() throws Exception {
        // The client is never connected: onMessage is called directly with a null socket. What it
        // parses goes through cloud to the observer from setUp.
        ServerWebSocketClient socket = new ServerWebSocketClient("ws://localhost/ws", null, null, cloud);
        ObjectMapper mapper = new ObjectMapper();
        String station = "{\"stationId\":\"st-1\",\"availability\":\"partial\",\"vehicleCount\":2,"
                + "\"dispensers\":[{\"name\":\"D1\",\"receptacles\":[{\"energy\":\"700\",\"state\":\"partial\"}]}]}";
        // In refill messages receptacles is an object keyed by energy, unlike the array in station
        // messages. refiller.startDate and refiller.dispenser are read into getStart and
        // getDispenserNeropId.
        String refill = "{\"neropId\":\"NRP1-D1\",\"stationNeropId\":\"NRP1\",\"receptacles\":{\"700\":{\"energy\":\"700\",\"state\":\"open\"}},"
                + "\"refiller\":{\"startDate\":\"2024-05-01T10:00:00.000Z\",\"dispenser\":\"NRP1-D1\",\"station\":\"NRP1\",\"state\":\"REFUELLING\","
                + " \"totalQuantity\":3,\"currency\":\"EUR\",\"paymentRequired\":true,\"canUnlock\":false,"
                + " \"vehicleInfos\":{\"soc\":42.5,\"pressure\":350},\"attempt\":{\"id\":\"at-1\",\"energyType\":\"700\",\"progress\":0.5,\"hasStarted\":true},"
                + " \"authorization\":{\"id\":\"auth-1\"}}}";

        // writeValueAsString quotes and escapes the payload, so content is a JSON string to be
        // parsed a second time, not a nested object.
        socket.onMessage(null, "{\"code\":1,\"content\":" + mapper.writeValueAsString(station) + "}");
        socket.onMessage(null, "{\"code\":10,\"content\":" + mapper.writeValueAsString(refill) + "}");
        // Code 99 is not handled: neither list grows, which the size checks of 1 below confirm.
        socket.onMessage(null, "{\"code\":99,\"content\":\"{}\"}");

        assertEquals(1, stationUpdates.size());
        assertEquals("st-1", stationUpdates.get(0).getId());
        assertEquals(Integer.valueOf(2), stationUpdates.get(0).getVehicleCount());
        assertEquals(Availability.partial, stationUpdates.get(0).getDispensers().get(0).getReceptacles().get(0).getAvailability());
        assertEquals(1, refillUpdates.size());
        LiveDispenser dispenser = refillUpdates.get(0);
        assertEquals("NRP1", dispenser.getStationNeropId());
        assertEquals(Availability.open, dispenser.getReceptacles().get("700").getAvailability());
        LiveRefill refiller = dispenser.getRefiller();
        // 1714557600000 ms is the refiller's startDate string read as UTC.
        assertEquals(new Date(1714557600000L), refiller.getStart());
        assertEquals("NRP1-D1", refiller.getDispenserNeropId());
        assertEquals(3, refiller.getTotalQuantity());
        assertTrue(refiller.isPaymentRequired());
        // soc 42.5 arrives as a boxed Float.
        assertEquals(Float.valueOf(42.5f), refiller.getVehicleInfos().getSoc());
        assertTrue(refiller.getAttempt().isHasStarted());
        assertEquals("auth-1", refiller.getAuthorization().getId());
    }

    @Test
    public void stationEndpointUrls() throws Exception {
        // Parsed from the same JSON shape as the endpoint inside a station reply.
        EndpointStation endpoint = new ObjectMapper().readValue("{\"host\":\"192.168.4.1\",\"port\":8443,\"path\":\"/api\"}", EndpointStation.class);

        // StationManager probes the station at buildEndpointUrl(); CloudManager's bridge uses the other two.
        assertEquals("https://192.168.4.1:8443/api", endpoint.buildEndpointUrl());
        // The argument replaces the stored path rather than being appended to it: the result is
        // /bridge/api, not /api/bridge/api.
        assertEquals("https://192.168.4.1:8443/bridge/api", endpoint.buildEndpointUrl("/bridge" + "/api"));
        // The websocket form switches the scheme to wss and likewise uses only the given path.
        assertEquals("wss://192.168.4.1:8443/livebridge", endpoint.buildEndpointWsUrl("/livebridge"));

        EndpointStation noPortNoPath = new ObjectMapper().readValue("{\"host\":\"station.local\"}", EndpointStation.class);
        // With no port the URL has no colon, and a missing path adds nothing after the host.
        assertEquals("https://station.local", noPortNoPath.buildEndpointUrl());
        assertNull(noPortNoPath.getPath());
    }

    /**
     * Returns the ApiError that fetchStations throws for the next queued reply. fail throws, so
     * the return null is never reached.
     */
    private ApiError fetchStationsError() {
        try {
            cloud.fetchStations(deviceInfos);
        } catch (ApiError e) {
            return e;
        }
        fail("no ApiError");
        return null;
    }

    /**
     * Every canned reply is labelled as UTF-8 JSON, whatever its status.
     */
    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** One in-memory RSA pair for every alias, in place of the AndroidKeyStore keys (not available on the JVM). */
    private static final class OneKeyPair extends RsaKeysManager {
        /**
         * Made in the constructor, so every setUp generates a new 2048-bit pair.
         */
        private final KeyPair pair;

        OneKeyPair() throws Exception {
            super(RuntimeEnvironment.getApplication());
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            pair = generator.generateKeyPair();
        }

        /**
         * Reports success for any alias and password without loading anything.
         */
        @Override public boolean loadKeys(String userKeyAlias, String password) { return true; }
        @Override protected AlgorithmParameterSpec getKeyPairGeneratorSpec(Boolean strongKey, String alias) { return null; }
        /**
         * The same private key for every alias, so anything signed with it matches the JWK
         * returned below for any alias.
         */
        @Override public PrivateKey getPrivateKey(String alias) { return pair.getPrivate(); }
        @Override public JWKRsaPublicKey getJwkRsaPublicKey(String alias) {
            // The JWK carries the requested alias with the pair's modulus and public exponent.
            RSAPublicKey key = (RSAPublicKey) pair.getPublic();
            return new JWKRsaPublicKey(alias, key.getModulus(), key.getPublicExponent());
        }
    }
}
