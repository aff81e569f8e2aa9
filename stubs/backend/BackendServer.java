/*
 * Stand-in for the CalnoRex cloud backend: a small working server on this machine that the app's
 * assets/calnorex-api.properties point at (REST under <startpath>, by default /api; the live websocket at
 * /ws), plus the station-local API of StationManager for each station whose endpoint points here (over
 * HTTPS, on a second port that those endpoints are given, see StationTls). Built on OkHttp's
 * MockWebServer with a Dispatcher that does the real work (Store, StationSim, Crypto); it prints one line
 * per request handled and the tokens that would go out by mail or SMS.
 *
 * Start: java -cp <classes>:<dependencies> backend.BackendServer [port [data.json]]
 * (or -Dbackend.port=, -Dbackend.data=, -Dbackend.startpath=); port 8787 and stubs/backend/data.json by
 * default. In-process: new BackendServer(dataFile).start(port) ... shutdown().
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static backend.Store.obj;
import static backend.Store.str;

public class BackendServer {

    public static final int DEFAULT_PORT = 8787;
    private static volatile PrintStream out;

    /** A refused request: HTTP status and the {"error": {code, message}} the app's ApiManager parses. */
    static final class Fail extends RuntimeException {
        final int http;
        final int code;

        Fail(int http, int code, String message) {
            super(message, null, false, false);
            this.http = http;
            this.code = code;
        }
    }

    private final Object lock = new Object();
    private final Crypto crypto;
    private final Store store;
    private final StationSim sim;
    private final String startPath = System.getProperty("backend.startpath", "/api");
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();   // live socket -> account id
    private MockWebServer server;
    private MockWebServer stationServer;   // the stations' local API, over HTTPS (StationTls)
    private ScheduledExecutorService ticker;

    public BackendServer(Path dataFile) throws IOException, GeneralSecurityException {
        this(Files.readAllBytes(dataFile));
    }

    /** Reads -Dbackend.data, else stubs/backend/data.json, else backend/data.json on the class path. */
    public BackendServer() throws IOException, GeneralSecurityException {
        this(defaultData());
    }

    private BackendServer(byte[] data) throws IOException, GeneralSecurityException {
        crypto = new Crypto();
        store = new Store(Store.JSON.readTree(data), crypto);
        sim = new StationSim(store);
    }

    private static byte[] defaultData() throws IOException {
        Path path = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        if (Files.exists(path)) {
            return Files.readAllBytes(path);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IOException("data file not found: " + path.toAbsolutePath());
            }
            return in.readAllBytes();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        BackendServer backend = args.length > 1 ? new BackendServer(Paths.get(args[1])) : new BackendServer();
        backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::shutdown));
        new CountDownLatch(1).await();
    }

    public void start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(server, request);
            }
        });
        server.start(port);
        stationServer = new MockWebServer();
        try {
            stationServer.useHttps(StationTls.socketFactory(), false);
        } catch (GeneralSecurityException e) {
            throw new IOException("station TLS identity", e);
        }
        stationServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(stationServer, request);
            }
        });
        stationServer.start(0);
        synchronized (lock) {
            store.baseUrl = "http://localhost:" + server.getPort();
            for (ObjectNode s : store.stations.values()) {
                if ("localhost".equals(s.path("endpoint").path("host").asText())) {
                    ((ObjectNode) s.get("endpoint")).put("port", stationServer.getPort());
                }
            }
        }
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-ticker");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleWithFixedDelay(() -> {
            try {
                synchronized (lock) {
                    sim.tick();
                }
                flush();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 1, 1, TimeUnit.SECONDS);
        say("listening on http://localhost:" + server.getPort() + " (REST " + startPath + "/..., websocket /ws), station-local API on https://localhost:"
                + stationServer.getPort());
        synchronized (lock) {
            for (Map.Entry<String, String> e : store.awaitingPeering.entrySet()) {
                ObjectNode acc = store.accounts.get(e.getValue());
                say("awaiting peering: account " + e.getValue() + " (" + acc.path("accountType").asText() + ", "
                        + acc.path("name").asText() + ") peeringId " + e.getKey() + " token " + Store.peeringToken(e.getKey(), false));
            }
        }
    }

    public int getPort() {
        return server.getPort();
    }

    public void shutdown() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
        for (WebSocket ws : sockets.keySet()) {
            ws.close(1001, "server shutdown");
        }
        try {
            if (server != null) {
                server.shutdown();
            }
            if (stationServer != null) {
                stationServer.shutdown();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The authority that signs the NEROP certificates; station certificates must chain to it. */
    public Crypto getCrypto() {
        return crypto;
    }

    public X509Certificate getCaCertificate() {
        return crypto.getCaCertificate();
    }

    public PrivateKey getCaPrivateKey() {
        return crypto.getCaPrivateKey();
    }

    /** Changes the last build that /version announces (the data file's version.lastBuild). */
    public void setLastBuild(String build) {
        synchronized (lock) {
            ((ObjectNode) store.data.get("version")).put("lastBuild", build);
        }
    }

    /** The station ids that the account holds as favourites. */
    public List<String> favorites(String accountId) {
        List<String> favorites = new ArrayList<>();
        synchronized (lock) {
            for (JsonNode f : store.accounts.get(accountId).path("favorites")) {
                favorites.add(f.asText());
            }
        }
        return favorites;
    }

    /** The logs that the account's devices sent over the websocket, as received. */
    public List<String> logs(String accountId) {
        List<String> logs = new ArrayList<>();
        synchronized (lock) {
            for (ObjectNode log : store.logs) {
                if (accountId.equals(log.path("account").asText())) {
                    logs.add(log.path("log").toString());
                }
            }
        }
        return logs;
    }

    /** Enables or disables an account, as the service provider's back office would; a disabled account's calls answer -21. */
    public void setEnabled(String accountId, boolean enabled) {
        synchronized (lock) {
            store.accounts.get(accountId).put("enabled", enabled);
        }
    }

    /** Where the backend prints its lines: System.out unless set (RunApp, which runs it in the app's process, gives a file). */
    public static void printTo(PrintStream stream) {
        out = stream;
    }

    static void say(String line) {
        (out == null ? System.out : out).println("[backend] " + line);
    }

    // ----------------------------------------------------------------------------------------------
    // HTTP

    private static MockResponse json(int status, JsonNode body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static MockResponse bytes(String contentType, byte[] body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType).setBody(new Buffer().write(body));
    }

    private static ObjectNode error(int code, String message) {
        ObjectNode body = obj();
        body.putObject("error").put("code", code).put("message", message);
        return body;
    }

    private MockResponse handle(MockWebServer from, RecordedRequest request) {
        try {
            from.takeRequest(0, TimeUnit.MILLISECONDS);   // MockWebServer records every request; nothing reads them
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        MockResponse response;
        String path = request.getRequestUrl() == null ? "/" : request.getRequestUrl().encodedPath();
        try {
            if (path.equals("/ws") || path.endsWith("/livebridge")) {
                response = upgrade(request);
            } else {
                String body = request.getBody().readUtf8();
                synchronized (lock) {
                    response = route(request.getMethod(), path, request.getRequestUrl(), body);
                }
            }
        } catch (Fail f) {
            response = json(f.http, error(f.code, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            response = json(500, error(-1, "server.error"));
        }
        flush();
        say(request.getMethod() + " " + request.getPath() + " -> " + response.getStatus().split(" ")[1]);
        return response;
    }

    private JsonNode parse(String body) {
        try {
            return body.isEmpty() ? obj() : Store.JSON.readTree(body);
        } catch (IOException e) {
            throw new Fail(400, -15, "json.invalid");
        }
    }

    /** Checks a JWS and binds its kid to its key; null when the body is not {"content": "<JWS>"}. */
    private Crypto.Signed signed(JsonNode body) {
        if (!body.isObject() || body.size() != 1 || !body.path("content").isTextual()) {
            return null;
        }
        Crypto.Signed signed = crypto.verify(body.get("content").asText());
        if (signed == null) {
            throw new Fail(401, -20, "jws.invalid");
        }
        store.bindKey(signed);
        return signed;
    }

    private MockResponse route(String method, String path, HttpUrl url, String raw) {
        if (path.startsWith("/bills/") && path.endsWith(".pdf")) {
            List<String> lines = store.billLines(path.substring(7, path.length() - 4));
            if (lines == null) {
                throw new Fail(404, -41, "bill.unknown");
            }
            return bytes("application/pdf", pdf(lines));
        }
        JsonNode body = parse(raw);
        Crypto.Signed signed = signed(body);
        JsonNode payload = signed == null ? body : parse(signed.payload);
        ObjectNode station = sim.localStation(path);
        if (station != null) {
            return json(200, sim.local(station, path, payload, signed));
        }
        if (path.startsWith("/bridge" + startPath + "/")) {
            path = path.substring(7);
        }
        if (!path.startsWith(startPath + "/")) {
            throw new Fail(404, -1, "not.found");
        }
        String[] p = path.substring(startPath.length() + 1).split("/");
        String call = String.join("/", p);
        switch (call) {
            case "version":
                return json(200, store.data.path("version"));
            case "v2/stations":
                return json(200, sim.stationList(signed == null ? null : store.account(signed)));
            case "station/favorite":
                return json(200, store.markFavorite(signed, payload));
            case "station/barrier/open":
                return json(200, sim.openBarrier(store.station(str(payload, "stationId")), str(payload, "barrierId"),
                        store.account(signed).get("id").asText()));
            case "user":
                return json(200, store.fetchAccount(signed, payload));
            case "user/refills":
                return json(200, store.history(signed));
            case "user/kpi":
                return json(200, store.driverStats(signed, url.queryParameter("start"), url.queryParameter("end"),
                        url.queryParameter("periode")));
            case "device/peering":
                return json(200, store.peering(signed, payload));
            case "device/sendpeering":
                return json(200, store.sendPeering(payload));
            case "device/config":
                return json(200, store.updateConfig(signed, payload));
            case "device/delete":
                return json(200, store.deleteDevice(signed));
            case "b2c/sendregistrationb2c":
                return json(200, store.sendRegistrationB2C(payload));
            case "b2c/validateregistrationb2c":
                return json(200, store.validateRegistrationB2C(payload));
            case "b2c/termsOfService":
                return json(200, store.termsOfService(payload));
            case "b2c/payment/servicekey":
                return json(200, store.serviceKey(signed));
            case "b2c/payment/authorization":
                return json(200, store.paymentAuthorization(signed, payload));
            case "b2c/card":
                return json(200, store.addCard(signed, payload));
            case "b2c/vehicle":
                return json(200, store.addVehicle(signed, payload));
            case "fleet/vehicles":
                return json(200, store.fleetVehicles(signed));
            default:
                break;
        }
        if (p.length == 2 && p[0].equals("station")) {
            return json(200, sim.stationView(store.station(p[1]), signed == null ? null : store.account(signed), true));
        }
        if (p.length == 3 && p[0].equals("bill") && p[2].equals("pdf")) {
            return json(200, store.billPdfUrl(signed, p[1]));
        }
        if (p.length == 3 && p[0].equals("file")) {
            if (signed != null) {
                store.account(signed);
            }
            ObjectNode logo = store.media.get(p[1]);
            if (logo == null) {
                throw new Fail(404, -16, "file.unknown");
            }
            return bytes(logo.path("mimeType").asText("image/png"), png(48, 48, p[1].hashCode()));
        }
        if (p.length == 4 && p[0].equals("b2c") && p[1].equals("user") && p[3].equals("acceptTermsAndConditions")) {
            return json(200, store.acceptTerms(signed, p[2]));
        }
        if (p.length == 4 && p[0].equals("b2c") && p[1].equals("card") && p[3].equals("delete")) {
            return json(200, store.deleteCard(signed, p[2]));
        }
        if (p.length == 4 && p[0].equals("b2c") && p[1].equals("card") && p[3].equals("setDefault")) {
            return json(200, store.setDefaultCard(signed, p[2]));
        }
        if (p.length >= 3 && p[0].equals("dispenser")) {
            ObjectNode acc = store.account(signed);
            if (p.length == 3 && p[1].equals("unlockWithPayment")) {
                return json(200, sim.unlockWithPayment(acc, p[2]));
            }
            if (p.length == 3 && p[1].equals("cancelPayment")) {
                return json(200, sim.cancelPayment(acc, p[2]));
            }
            if (p.length == 3 && p[2].equals("unlock")) {
                return json(200, sim.remoteUnlock(acc, p[1], payload));
            }
            if (p.length == 3 && p[2].equals("paymentValidationContext")) {
                return json(200, sim.paymentValidationContext(acc, p[1]));
            }
            if (p.length == 4 && p[3].equals("validatePaymentMethod")) {
                return json(200, sim.validatePaymentMethod(acc, p[1], p[2], payload));
            }
            if (p.length == 4 && p[2].equals("start")) {
                return json(200, sim.remoteStart(acc, p[1], p[3]));
            }
            if (p.length == 4 && p[2].equals("stop")) {
                return json(200, sim.remoteStop(acc, p[1], p[3]));
            }
            if (p.length == 4 && p[2].equals("cancel")) {
                return json(200, sim.remoteCancel(acc, p[1], p[3]));
            }
        }
        throw new Fail(404, -1, "not.found");
    }

    // ----------------------------------------------------------------------------------------------
    // websocket

    private MockResponse upgrade(RecordedRequest request) {
        String token = request.getHeader("CalnoRex-Token");
        Crypto.Signed signed = token == null ? null : crypto.verify(token);
        if (signed == null) {
            throw new Fail(401, -20, "jws.invalid");
        }
        String accountId;
        synchronized (lock) {
            try {
                store.bindKey(signed);
                accountId = store.account(signed).get("id").asText();
            } catch (Fail f) {
                throw new Fail(401, f.code, f.getMessage());
            }
        }
        return new MockResponse().withWebSocketUpgrade(new Live(accountId))
                .addHeader("Sec-WebSocket-Protocol", "calnorex-device-protocol");
    }

    private final class Live extends WebSocketListener {
        private final String accountId;

        Live(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, accountId);
            say("WS open for account " + accountId);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            ObjectNode message;
            try {
                message = (ObjectNode) Store.JSON.readTree(text);
            } catch (IOException | ClassCastException e) {
                say("WS message from " + accountId + " not understood: " + text);
                return;
            }
            if (message.path("code").asInt() == 1 && message.hasNonNull("id")) {
                ObjectNode log = obj().put("account", accountId).put("id", message.get("id").asText());
                try {
                    log.set("log", Store.JSON.readTree(message.path("message").asText()));
                } catch (IOException e) {
                    log.put("log", message.path("message").asText());
                }
                synchronized (lock) {
                    store.logs.add(log);
                }
                webSocket.send(obj().put("ack", message.get("id").asText()).toString());
                String content = log.path("log").path("content").asText(log.path("log").asText());
                say("WS log " + message.get("id").asText() + " from " + accountId + " ("
                        + (content.length() > 100 ? content.substring(0, 100) + "..." : content) + ") -> ack");
            } else {
                say("WS message code " + message.path("code").asInt() + " from " + accountId + " ignored");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
            say("WS closed for account " + accountId + " (" + code + " " + reason + ")");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    /** Sends the simulation's queued station (code 1) and refill (code 10) updates. */
    private void flush() {
        List<StationSim.Push> pushes;
        synchronized (lock) {
            pushes = new ArrayList<>(sim.outbox);
            sim.outbox.clear();
        }
        for (StationSim.Push push : pushes) {
            String text = obj().put("code", push.code).put("content", push.content.toString()).toString();
            for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
                if (push.account == null || push.account.equals(e.getValue())) {
                    e.getKey().send(text);
                }
            }
        }
    }

    // ----------------------------------------------------------------------------------------------
    // files

    /** A one-page PDF showing the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain square PNG of one colour (RGB, 8 bits). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0);
                    for (int x = 0; x < width; x++) {
                        deflate.write(rgb >> 16);
                        deflate.write(rgb >> 8);
                        deflate.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            Buffer header = new Buffer().writeInt(width).writeInt(height).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0);
            chunk(out, "IHDR", header.readByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(new Buffer().writeInt(data.length).readByteArray());
        out.write(typeBytes);
        out.write(data);
        out.write(new Buffer().writeInt((int) crc.getValue()).readByteArray());
    }
}
