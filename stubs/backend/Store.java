/*
 * Stand-in for the cloud backend's data (part of the backend stand-in, see BackendServer): the station
 * catalogue, the service provider and the accounts read from data.json, and everything the app changes
 * kept in memory: devices (kid -> account, kid -> key), certificates, device configurations, vehicles,
 * cards and default card, favourites, refill history and bills, logs, pending registrations and peerings,
 * payment authorizations. JSON is kept as Jackson trees in the shapes the app parses.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.BackendServer.Fail;

class Store {

    static final ObjectMapper JSON = new ObjectMapper();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonNode data;
    final Crypto crypto;
    final ObjectNode serviceProvider;
    final Map<String, ObjectNode> stations = new LinkedHashMap<>();      // stationId -> station
    final Map<String, ObjectNode> models = new LinkedHashMap<>();        // vehicle model key -> model
    final Map<String, ObjectNode> media = new HashMap<>();               // media id -> logo
    final Map<String, ObjectNode> accounts = new LinkedHashMap<>();      // account id -> account
    final Map<String, String> awaitingPeering = new LinkedHashMap<>();   // peeringId -> account id
    final Map<String, String> kidAccount = new HashMap<>();              // kid -> account id
    final Map<String, String> kidKey = new HashMap<>();                  // kid -> key thumbprint
    final Map<String, String> kidCertificate = new HashMap<>();          // kid -> NEROP certificate
    final Map<String, JsonNode> kidConfig = new HashMap<>();             // kid -> device configuration
    final Map<String, JsonNode> kidDevice = new HashMap<>();             // kid -> device infos at peering
    final Map<String, ObjectNode> registrations = new HashMap<>();       // registration token -> request
    final Map<String, ObjectNode> paymentAuths = new HashMap<>();        // paymtAuth -> grant
    final Map<String, String> billLinks = new HashMap<>();               // link token -> bill id
    final List<ObjectNode> logs = new ArrayList<>();
    String baseUrl = "http://localhost:" + BackendServer.DEFAULT_PORT;

    Store(JsonNode data, Crypto crypto) {
        this.data = data;
        this.crypto = crypto;
        this.serviceProvider = (ObjectNode) data.get("serviceProvider");
        for (JsonNode m : data.path("vehicleModels")) {
            models.put(m.get("key").asText(), (ObjectNode) m);
        }
        for (JsonNode s : data.path("stations")) {
            stations.put(s.get("stationId").asText(), (ObjectNode) s.deepCopy());
        }
        collectMedia(data);
        for (JsonNode a : data.path("accounts")) {
            ObjectNode acc = (ObjectNode) a.deepCopy();
            if (!acc.hasNonNull("authorization")) {
                acc.put("authorization", "tkt-" + random(20));
            }
            if (!acc.has("favorites")) {
                acc.putArray("favorites");
            }
            acc.set("vehicles", expandVehicles(acc.path("vehicles")));
            if (acc.has("fleet")) {
                acc.set("fleetVehicles", expandVehicles(acc.path("fleet").path("vehicles")));
                ((ObjectNode) acc.get("fleet")).remove("vehicles");
            }
            ArrayNode history = JSON.createArrayNode();
            for (JsonNode h : acc.path("history")) {
                history.add(historyEntry(acc, h.get("id").asText(), h.get("station").asText(), str(h, "vehicle"),
                        h.get("energyType").asText(), h.get("quantity").asDouble(), Instant.parse(h.get("start").asText()),
                        Instant.parse(h.get("end").asText()), h.get("startSoc").asDouble(), h.get("endSoc").asDouble()));
            }
            acc.set("history", history);
            accounts.put(acc.get("id").asText(), acc);
            if (acc.hasNonNull("peeringId")) {
                awaitingPeering.put(acc.get("peeringId").asText(), acc.get("id").asText());
            }
        }
    }

    // ----------------------------------------------------------------------------------------------
    // helpers

    static String random(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    static String str(JsonNode node, String field) {
        JsonNode v = node == null ? null : node.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    static ObjectNode obj() {
        return JSON.createObjectNode();
    }

    static ObjectNode success() {
        return obj().put("succcess", true);
    }

    static double round(double value, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(value * f) / f;
    }

    private void collectMedia(JsonNode node) {
        if (node.isObject() && node.path("logo").hasNonNull("id")) {
            media.put(node.get("logo").get("id").asText(), (ObjectNode) node.get("logo"));
        }
        for (JsonNode child : node) {
            collectMedia(child);
        }
    }

    private ArrayNode expandVehicles(JsonNode list) {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode v : list) {
            out.add(vehicle(v.get("id").asText(), str(v, "name"), str(v, "immatriculation"), str(v, "model")));
        }
        return out;
    }

    /** A vehicle in the app's shape; an unknown model key becomes a bare 700 bar model of that name. */
    ObjectNode vehicle(String id, String name, String immatriculation, String modelKey) {
        ObjectNode model = modelKey == null ? null : findModel(modelKey);
        if (model == null && modelKey != null) {
            model = obj().put("key", modelKey).put("name", modelKey).put("brand", "").put("marque", "");
            model.putObject("type").set("mainEnergyType", obj().put("name", "700"));
        }
        ObjectNode v = obj().put("id", id).put("name", name).put("immatriculation", immatriculation);
        if (model != null) {
            v.set("modele", model.deepCopy());
        }
        return v;
    }

    ObjectNode findModel(String keyOrName) {
        for (ObjectNode m : models.values()) {
            if (m.get("key").asText().equalsIgnoreCase(keyOrName) || m.path("name").asText().equalsIgnoreCase(keyOrName)) {
                return m;
            }
        }
        return null;
    }

    ObjectNode findVehicle(ObjectNode acc, String vehicleId) {
        for (String list : new String[]{"vehicles", "fleetVehicles"}) {
            for (JsonNode v : acc.path(list)) {
                if (vehicleId == null || vehicleId.equals(str(v, "id"))) {
                    return (ObjectNode) v;
                }
            }
        }
        return null;
    }

    ObjectNode station(String stationId) {
        ObjectNode s = stations.get(stationId);
        if (s == null) {
            throw new Fail(404, -10, "station.unknown");
        }
        return s;
    }

    /** Price per kg (with and without tax) of an energy at a station, from its energyPricings. */
    double[] price(ObjectNode station, String energy) {
        for (JsonNode p : station.path("energyPricings")) {
            if (energy.equals(p.path("energyType").path("name").asText())) {
                return new double[]{p.path("price").asDouble(), p.path("priceHT").asDouble(), 0};
            }
        }
        return new double[]{0, 0, 0};
    }

    boolean billed(ObjectNode acc) {
        return !"NONE".equals(acc.path("customer").path("billingMethod").asText("NONE"));
    }

    /** B2C customers with a billed method pay each refill up front. */
    boolean needsPayment(ObjectNode acc) {
        return acc.path("customer").path("type").asInt() == 1 && billed(acc);
    }

    // ----------------------------------------------------------------------------------------------
    // devices and accounts

    /** Binds kid to the key at first use; another key for a known kid is refused. */
    void bindKey(Crypto.Signed signed) {
        String known = kidKey.putIfAbsent(signed.kid, signed.thumbprint);
        if (known != null && !known.equals(signed.thumbprint)) {
            throw new Fail(401, -23, "kid.key.mismatch");
        }
    }

    ObjectNode accountOfKid(String kid) {
        String id = kidAccount.get(kid);
        return id == null ? null : accounts.get(id);
    }

    /** The account of a signed request's kid; disabled accounts answer -21 unless allowDisabled. */
    ObjectNode account(Crypto.Signed signed, boolean allowDisabled) {
        if (signed == null) {
            throw new Fail(401, -20, "jws.required");
        }
        ObjectNode acc = accountOfKid(signed.kid);
        if (acc == null) {
            throw new Fail(401, -24, "device.unknown");
        }
        if (!allowDisabled && !acc.path("enabled").asBoolean()) {
            throw new Fail(403, -21, "account.disabled");
        }
        return acc;
    }

    ObjectNode account(Crypto.Signed signed) {
        return account(signed, false);
    }

    /** The account as the app's AccountRemote reads it, with the device's NEROP certificate if any. */
    ObjectNode accountView(ObjectNode acc, String kid) {
        ObjectNode v = obj();
        for (String f : new String[]{"id", "authorization", "firstName", "lastName", "name", "accountType", "enabled",
                "immatriculation", "vin", "customer", "vehicleDescription", "technicalTeam"}) {
            if (acc.has(f)) {
                v.set(f, acc.get(f));
            }
        }
        if (acc.has("fleet")) {
            v.set("fleet", acc.get("fleet"));
        }
        v.set("serviceProvider", serviceProvider);
        v.set("vehicles", acc.get("vehicles"));
        String certificate = kid == null ? null : kidCertificate.get(kid);
        if (certificate != null) {
            ObjectNode nerop = v.putObject("neropAccount");
            nerop.put("certificate", certificate);
            nerop.put("authorityCertificate", crypto.getCaCertificatePem());
            nerop.putObject("roamingCertificates");
            nerop.put("authorityType", "msp");
            nerop.put("authorityId", serviceProvider.path("publicId").asText());
            v.put("neropUpdate", false);
        } else {
            v.put("neropUpdate", true);
        }
        return v;
    }

    void issueCertificate(Crypto.Signed signed, ObjectNode acc, String csr) {
        if (csr == null || csr.isEmpty()) {
            return;
        }
        try {
            kidCertificate.put(signed.kid, crypto.signCsr(csr, signed.key,
                    "CN=" + signed.kid + ",OU=" + acc.get("id").asText() + ",O=CalnoRex"));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, -25, e.getMessage());
        }
    }

    ObjectNode peering(Crypto.Signed signed, JsonNode body) {
        if (signed == null) {
            throw new Fail(401, -20, "jws.required");
        }
        String peeringId = str(body, "peeringId");
        String accountId = peeringId == null ? null : awaitingPeering.get(peeringId);
        if (accountId == null) {
            throw new Fail(400, -22, "peering.unknown");
        }
        String bound = kidAccount.get(signed.kid);
        if (bound != null && !bound.equals(accountId)) {
            throw new Fail(409, -26, "kid.already.registered");
        }
        ObjectNode acc = accounts.get(accountId);
        issueCertificate(signed, acc, str(body, "csr"));
        awaitingPeering.remove(peeringId);
        kidAccount.put(signed.kid, accountId);
        kidDevice.put(signed.kid, body);
        BackendServer.say("device peered: kid " + signed.kid + " -> account " + accountId + " (" + str(body, "maker") + " "
                + str(body, "model") + ", auth-type '" + str(body, "auth-type") + "')");
        return accountView(acc, signed.kid);
    }

    ObjectNode fetchAccount(Crypto.Signed signed, JsonNode body) {
        ObjectNode acc = account(signed);
        issueCertificate(signed, acc, str(body, "csr"));
        return accountView(acc, signed.kid);
    }

    ObjectNode deleteDevice(Crypto.Signed signed) {
        ObjectNode acc = account(signed, true);
        kidAccount.remove(signed.kid);
        kidKey.remove(signed.kid);
        kidCertificate.remove(signed.kid);
        kidConfig.remove(signed.kid);
        kidDevice.remove(signed.kid);
        BackendServer.say("device deleted: kid " + signed.kid + " of account " + acc.get("id").asText());
        return success();
    }

    ObjectNode updateConfig(Crypto.Signed signed, JsonNode body) {
        account(signed);
        kidConfig.put(signed.kid, body.path("configuration"));
        return success();
    }

    ObjectNode markFavorite(Crypto.Signed signed, JsonNode body) {
        ObjectNode acc = account(signed);
        String stationId = str(body, "stationId");
        station(stationId);
        ArrayNode favorites = (ArrayNode) acc.get("favorites");
        for (Iterator<JsonNode> it = favorites.iterator(); it.hasNext(); ) {
            if (it.next().asText().equals(stationId)) {
                it.remove();
            }
        }
        if (body.path("favorite").asBoolean()) {
            favorites.add(stationId);
        }
        return success();
    }

    ObjectNode addVehicle(Crypto.Signed signed, JsonNode body) {
        ObjectNode acc = account(signed);
        String model = str(body, "model");
        if (model == null || model.trim().isEmpty()) {
            throw new Fail(400, -51, "vehicle.model.required");
        }
        ObjectNode v = vehicle("veh-" + random(10).toLowerCase(Locale.ROOT), str(body, "name"), str(body, "immatriculation"), model);
        ((ArrayNode) acc.get("vehicles")).add(v);
        return v;
    }

    JsonNode fleetVehicles(Crypto.Signed signed) {
        ObjectNode acc = account(signed);
        if (!acc.path("fleet").path("driverSelection").asBoolean()) {
            throw new Fail(403, -50, "fleet.driverSelection.disabled");
        }
        return acc.get("fleetVehicles");
    }

    // ----------------------------------------------------------------------------------------------
    // registration and peering requests

    ObjectNode sendRegistrationB2C(JsonNode body) {
        if (!body.path("termsOfServiceAccepted").asBoolean()) {
            throw new Fail(400, -28, "termsOfService.not.accepted");
        }
        if (str(body, "firstName") == null || str(body, "lastName") == null || str(body.path("phone"), "number") == null) {
            throw new Fail(400, -29, "registration.incomplete");
        }
        String token = random(24);
        registrations.put(token, (ObjectNode) body);
        BackendServer.say("registration token for " + body.path("phone").path("number").asText() + " (" + str(body, "firstName")
                + " " + str(body, "lastName") + "): " + token);
        return obj().put("success", true);
    }

    /** A new enabled account of the given type, with an id and a station authorization ticket of its own. */
    private ObjectNode newAccount(String type, String firstName, String lastName) {
        ObjectNode acc = obj();
        acc.put("id", "acc-" + random(10).toLowerCase(Locale.ROOT));
        acc.put("enabled", true);
        acc.put("accountType", type);
        acc.put("firstName", firstName);
        acc.put("lastName", lastName);
        acc.put("name", firstName + " " + lastName);
        acc.put("authorization", "tkt-" + random(20));
        return acc;
    }

    ObjectNode validateRegistrationB2C(JsonNode body) {
        ObjectNode request = registrations.remove(str(body, "token"));
        if (request == null) {
            throw new Fail(400, -31, "registration.token.invalid");
        }
        ObjectNode acc = newAccount("b2c", str(request, "firstName"), str(request, "lastName"));
        ObjectNode customer = acc.putObject("customer");
        customer.put("name", acc.get("name").asText());
        customer.put("supportPhone", serviceProvider.path("supportPhone").asText());
        customer.put("type", 1);
        customer.put("billingMethod", "REFILL");
        customer.set("allowedEnergies", data.path("registrationAllowedEnergies").deepCopy());
        customer.put("paymentReady", false);
        customer.put("termsOfServiceReady", true);
        customer.putArray("paymentMethods");
        acc.putArray("vehicles");
        acc.putArray("favorites");
        acc.putArray("history");
        return obj().put("success", true).put("token", awaitPeering(acc, false));
    }

    ObjectNode sendPeering(JsonNode body) {
        String customer = str(body, "customer");
        ObjectNode template = null;
        for (ObjectNode a : accounts.values()) {
            if (customer != null && a.path("customer").path("type").asInt() == 0
                    && customer.equalsIgnoreCase(a.path("customer").path("name").asText())) {
                template = a;
            }
        }
        if (template == null) {
            throw new Fail(400, -27, "customer.unknown");
        }
        ObjectNode acc = newAccount("b2b", str(body, "firstname"), str(body, "lastname"));
        for (String f : new String[]{"customer", "fleet", "fleetVehicles", "vehicleDescription"}) {
            if (template.has(f)) {
                acc.set(f, template.get(f).deepCopy());
            }
        }
        acc.putArray("vehicles");
        acc.putArray("favorites");
        acc.putArray("history");
        String token = awaitPeering(acc, false);
        BackendServer.say("peering token for " + str(body, "phone") + " (" + acc.get("name").asText() + ", customer " + customer
                + "): " + token + "  (peeringId " + acc.get("peeringId").asText() + ")");
        return obj().put("success", true);
    }

    /** Registers the account as awaiting peering and returns the token the app decodes into peeringId and kid. */
    String awaitPeering(ObjectNode acc, boolean strongAuth) {
        String peeringId = random(16);
        acc.put("peeringId", peeringId);
        accounts.put(acc.get("id").asText(), acc);
        awaitingPeering.put(peeringId, acc.get("id").asText());
        return peeringToken(peeringId, strongAuth);
    }

    static String peeringToken(String peeringId, boolean strongAuth) {
        String text = (strongAuth ? "!" : "") + peeringId + random(4);
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    ObjectNode termsOfService(JsonNode body) {
        JsonNode terms = data.path("termsOfService");
        String locale = str(body, "locale") == null ? "" : str(body, "locale").toLowerCase(Locale.ROOT);
        String lang = locale.length() >= 2 ? locale.substring(0, 2) : "en";
        if (!terms.path("texts").has(lang)) {
            lang = "en";
        }
        ObjectNode tos = obj().put("version", terms.path("version").asText()).put("locale", lang)
                .put("serviceprovider", serviceProvider.path("publicId").asText()).put("text", terms.path("texts").path(lang).asText());
        return (ObjectNode) obj().set("termsOfService", tos);
    }

    ObjectNode acceptTerms(Crypto.Signed signed, String userId) {
        if (signed == null) {
            throw new Fail(401, -20, "jws.required");
        }
        ObjectNode acc = accounts.get(userId);
        if (acc == null) {
            throw new Fail(404, -11, "user.unknown");
        }
        String bound = kidAccount.get(signed.kid);
        if (bound != null && !bound.equals(userId)) {
            throw new Fail(403, -24, "device.unknown");
        }
        ObjectNode customer = (ObjectNode) acc.get("customer");
        customer.put("termsOfServiceReady", true);
        ObjectNode user = obj().put("id", userId).put("termsAndConditionsAccepted", true)
                .put("askForCardOnConnexion", billed(acc) && customer.path("paymentMethods").size() == 0);
        return (ObjectNode) obj().set("user", user);
    }

    // ----------------------------------------------------------------------------------------------
    // cards and payments

    ObjectNode serviceKey(Crypto.Signed signed) {
        account(signed);
        return obj().put("key", data.path("paymentServiceKey").asText());
    }

    ObjectNode addCard(Crypto.Signed signed, JsonNode body) {
        ObjectNode acc = account(signed);
        String token = str(body, "token");
        if (token == null || !token.startsWith("tok_")) {
            throw new Fail(400, -40, "card.token.invalid");
        }
        ObjectNode customer = (ObjectNode) acc.get("customer");
        ArrayNode methods = customer.withArray("paymentMethods");
        // The payment service would tell the card's brand, last digits and expiry; the token id
        // "tok_<brand>_<last4>_<MM>_<YYYY>_..." carries them here.
        Matcher m = Pattern.compile("^tok_([a-z]+)_(\\d{4})_(\\d{2})_(\\d{4})_").matcher(token);
        if (!m.find()) {
            throw new Fail(400, -40, "card.token.invalid");
        }
        ObjectNode card = obj().put("id", "pm_" + random(14).toLowerCase(Locale.ROOT)).put("type", "card")
                .put("brand", m.group(1)).put("country", "FR").put("last4", m.group(2))
                .put("expMonth", Integer.parseInt(m.group(3))).put("expYear", Integer.parseInt(m.group(4)))
                .put("defaultPaymentMethod", methods.size() == 0);
        // The bank authenticates the cards the data file lists by their last digits: the card is created, and
        // a setup intent answers for the app to run that authentication (the app deletes the card if it fails).
        boolean authenticated = false;
        for (JsonNode last4 : data.path("threeDSecureLast4")) {
            authenticated |= last4.asText().equals(m.group(2));
        }
        if (authenticated) {
            card.put("threeDSecure", true);
        }
        methods.add(card);
        customer.put("paymentReady", true);
        ObjectNode result = obj().put("success", true).put("paymentReady", true);
        result.set("paymentMethod", card);
        if (authenticated) {
            result.putObject("setupIntent").put("clientSecret", "seti_" + random(24) + "_secret_" + random(16));
        }
        return result;
    }

    ObjectNode deleteCard(Crypto.Signed signed, String cardId) {
        ObjectNode customer = (ObjectNode) account(signed).get("customer");
        ArrayNode methods = customer.withArray("paymentMethods");
        boolean removed = false;
        boolean wasDefault = false;
        for (Iterator<JsonNode> it = methods.iterator(); it.hasNext(); ) {
            JsonNode m = it.next();
            if (cardId.equals(str(m, "id"))) {
                wasDefault = m.path("defaultPaymentMethod").asBoolean();
                it.remove();
                removed = true;
            }
        }
        if (wasDefault && methods.size() > 0) {
            ((ObjectNode) methods.get(0)).put("defaultPaymentMethod", true);
        }
        customer.put("paymentReady", methods.size() > 0);
        return obj().put("succcess", removed);
    }

    ObjectNode setDefaultCard(Crypto.Signed signed, String cardId) {
        ObjectNode customer = (ObjectNode) account(signed).get("customer");
        ArrayNode methods = customer.withArray("paymentMethods");
        boolean found = false;
        for (JsonNode m : methods) {
            found |= cardId.equals(str(m, "id"));
        }
        if (!found) {
            throw new Fail(400, -42, "card.unknown");
        }
        for (JsonNode m : methods) {
            ((ObjectNode) m).put("defaultPaymentMethod", cardId.equals(str(m, "id")));
        }
        return (ObjectNode) obj().set("paymentMethods", methods);
    }

    JsonNode paymentMethod(ObjectNode acc, String id) {
        for (JsonNode m : acc.path("customer").path("paymentMethods")) {
            if (id == null ? m.path("defaultPaymentMethod").asBoolean() : id.equals(str(m, "id"))) {
                return m;
            }
        }
        return null;
    }

    ObjectNode paymentAuthorization(Crypto.Signed signed, JsonNode body) {
        ObjectNode acc = account(signed);
        if (!acc.path("authorization").asText().equals(str(body, "authorization"))) {
            throw new Fail(403, -13, "authorization.invalid");
        }
        station(str(body, "stationId"));
        if (!acc.path("customer").path("paymentReady").asBoolean() || paymentMethod(acc, null) == null) {
            throw new Fail(400, -14, "payment.not.ready");
        }
        String auth = "pa_" + random(24).toLowerCase(Locale.ROOT);
        paymentAuths.put(auth, obj().put("account", acc.get("id").asText()).put("station", str(body, "stationId"))
                .put("dispenser", str(body, "dispenserId")).put("card", paymentMethod(acc, null).get("id").asText()));
        return obj().put("paymtAuth", auth);
    }

    /** A payment authorization is good once, for its account, station and dispenser. */
    boolean consumePaymentAuth(String auth, String accountId, String stationId, ObjectNode dispenser) {
        ObjectNode grant = auth == null ? null : paymentAuths.get(auth);
        if (grant == null || !accountId.equals(str(grant, "account")) || !stationId.equals(str(grant, "station"))
                || !(dispenser.path("name").asText().equalsIgnoreCase(str(grant, "dispenser"))
                || dispenser.path("neropId").asText().equalsIgnoreCase(str(grant, "dispenser")))) {
            return false;
        }
        paymentAuths.remove(auth);
        return true;
    }

    // ----------------------------------------------------------------------------------------------
    // history, bills, statistics

    /** A refill history entry in the app's RefillHistory shape; billed accounts get a charge and a bill. */
    ObjectNode historyEntry(ObjectNode acc, String id, String stationId, String vehicleId, String energy, double quantity,
                            Instant start, Instant end, double startSoc, double endSoc) {
        ObjectNode station = station(stationId);
        double nominal = energy.startsWith("350") ? 350 : 700;
        ObjectNode h = obj().put("id", id).put("groupId", id).put("energyType", energy).put("quantity", round(quantity, 3))
                .put("stationCreatedAt", DATE.format(start)).put("start", DATE.format(start)).put("end", DATE.format(end));
        if (billed(acc)) {
            double[] price = price(station, energy);
            h.putObject("charge").put("amount", round(quantity * price[0], 2)).put("currency", "EUR")
                    .put("amountht", round(quantity * price[1], 2)).put("taxe", round(quantity * (price[0] - price[1]), 2))
                    .put("unitprice", price[0]);
            h.putObject("bill").put("id", "bill-" + id).put("type", "refill");
        }
        h.putObject("station").put("stationId", stationId).put("stationName", station.path("stationName").asText())
                .put("city", station.path("city").asText());
        ObjectNode vehicle = vehicleId == null ? null : findVehicle(acc, vehicleId);
        if (vehicle != null) {
            JsonNode model = vehicle.path("modele");
            h.putObject("vehicleModel").put("key", model.path("key").asText()).put("name", model.path("name").asText())
                    .put("marque", model.path("marque").asText());
            h.putObject("vehicle").put("id", vehicleId);
        }
        h.putObject("startState").put("soc", round(startSoc, 1)).put("pressure", round(nominal * startSoc / 100, 1))
                .put("dispenserPressure", round(nominal * startSoc / 100 + 20, 1));
        h.putObject("endState").put("soc", round(endSoc, 1)).put("pressure", round(nominal * endSoc / 100, 1))
                .put("dispenserPressure", round(Math.min(nominal * 1.25, nominal * endSoc / 100 + 20), 1));
        return h;
    }

    void addHistory(ObjectNode acc, ObjectNode entry) {
        ((ArrayNode) acc.get("history")).add(entry);
    }

    ArrayNode history(Crypto.Signed signed) {
        ArrayNode list = (ArrayNode) account(signed).get("history");
        ArrayNode newestFirst = JSON.createArrayNode();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    ObjectNode billPdfUrl(Crypto.Signed signed, String billId) {
        ObjectNode acc = account(signed);
        for (JsonNode h : acc.get("history")) {
            if (billId.equals(h.path("bill").path("id").asText(null))) {
                String link = random(20).toLowerCase(Locale.ROOT);
                billLinks.put(link, billId);
                return obj().put("url", baseUrl + "/bills/" + link + ".pdf");
            }
        }
        throw new Fail(404, -41, "bill.unknown");
    }

    /** The text lines of a bill, found through a link handed out by billPdfUrl. */
    List<String> billLines(String link) {
        String billId = billLinks.get(link);
        for (ObjectNode acc : accounts.values()) {
            for (JsonNode h : acc.path("history")) {
                if (billId != null && billId.equals(h.path("bill").path("id").asText(null))) {
                    List<String> lines = new ArrayList<>();
                    lines.add(serviceProvider.path("name").asText() + " - invoice " + billId);
                    lines.add("Customer: " + acc.path("customer").path("name").asText() + " (" + acc.get("id").asText() + ")");
                    lines.add("Station: " + h.path("station").path("stationName").asText() + ", " + h.path("station").path("city").asText());
                    lines.add("Refill " + h.get("id").asText() + " from " + h.get("start").asText() + " to " + h.get("end").asText());
                    lines.add("Hydrogen H" + h.get("energyType").asText() + ": " + h.get("quantity").asText() + " kg at "
                            + h.path("charge").path("unitprice").asText() + " EUR/kg");
                    lines.add("Amount excl. tax: " + h.path("charge").path("amountht").asText() + " EUR");
                    lines.add("Tax: " + h.path("charge").path("taxe").asText() + " EUR");
                    lines.add("Total: " + h.path("charge").path("amount").asText() + " EUR");
                    return lines;
                }
            }
        }
        return null;
    }

    private static Instant parseInstant(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Instant.parse(value);
        } catch (RuntimeException e) {
            // not an instant
        }
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value).atStartOfDay(ZoneOffset.UTC).toInstant();
        } catch (RuntimeException e) {
            // not a date
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(value));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Driver statistics of the period [start, end) and of the one before it, computed from the history. */
    ObjectNode driverStats(Crypto.Signed signed, String start, String end, String periode) {
        ObjectNode acc = account(signed);
        String key = periode == null || periode.isEmpty() ? "weekly" : periode;
        Instant to = parseInstant(end) == null ? Instant.now() : parseInstant(end);
        long days = key.startsWith("year") ? 365 : key.startsWith("month") ? 30 : 7;
        Instant from = parseInstant(start) == null ? to.minusSeconds(days * 86400) : parseInstant(start);
        ObjectNode stats = obj();
        stats.set(key, statsContainer(acc, from, to));
        stats.set("previous" + key, statsContainer(acc, from.minusMillis(to.toEpochMilli() - from.toEpochMilli()), from));
        return stats;
    }

    private ObjectNode statsContainer(ObjectNode acc, Instant from, Instant to) {
        int count = 0;
        double quantity = 0;
        Map<String, double[]> byStation = new LinkedHashMap<>();   // count, quantity, duration
        for (JsonNode h : acc.path("history")) {
            Instant start = Instant.parse(h.get("start").asText());
            if (start.isBefore(from) || !start.isBefore(to)) {
                continue;
            }
            double q = h.get("quantity").asDouble();
            count++;
            quantity += q;
            double[] s = byStation.computeIfAbsent(h.path("station").path("stationId").asText(), k -> new double[3]);
            s[0]++;
            s[1] += q;
            s[2] += (Instant.parse(h.get("end").asText()).toEpochMilli() - start.toEpochMilli()) / 1000.0;
        }
        ObjectNode c = obj();
        c.putArray("total").addObject().put("count", count).put("attemptsCount", count).put("failedToStartCount", 0)
                .put("endWithErrorCount", 0).put("countFirstAttemptSuccess", count).put("quantity", round(quantity, 3));
        ArrayNode stations = c.putArray("byStation");
        for (Map.Entry<String, double[]> e : byStation.entrySet()) {
            ObjectNode station = this.stations.get(e.getKey());
            double[] s = e.getValue();
            ObjectNode item = stations.addObject();
            item.putObject("_id").putObject("station").put("neropId", station == null ? null : str(station, "neropId"))
                    .put("name", station == null ? e.getKey() : str(station, "stationName"));
            item.put("count", (int) s[0]).put("quantity", round(s[1], 3)).put("quantityAvg", round(s[1] / s[0], 3))
                    .put("durationAvg", round(s[2] / s[0], 1));
        }
        return c;
    }
}
