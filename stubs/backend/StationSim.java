/*
 * Stand-in for the stations behind the cloud (part of the backend stand-in, see BackendServer): live
 * station and dispenser state, small simulated refills started remotely through the cloud
 * (/dispenser/... endpoints, followed live over the websocket) or through a station's local API
 * (StationManager's /station/... calls: login, session, queue on a dispenser, unlock, start, stop,
 * cancel, barrier). Finished refills go into the account's history; station changes and refill
 * progress are queued in the outbox for the websocket.
 */
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.BackendServer.Fail;

import static backend.Store.obj;
import static backend.Store.round;
import static backend.Store.str;

class StationSim {

    private static final List<String> AVAILABILITY = List.of("open", "partial", "empty", "maintenance", "breakdown", "closed",
            "energyunavailable", "unknown");
    private static final long UNLOCK_TIMEOUT = 120_000, START_TIMEOUT = 120_000, PAYMENT_TIMEOUT = 300_000,
            SESSION_TIMEOUT = 900_000;

    /** A websocket message waiting to go out: to one account, or to every connection when account is null. */
    static final class Push {
        final String account;
        final int code;
        final JsonNode content;

        Push(String account, int code, JsonNode content) {
            this.account = account;
            this.code = code;
            this.content = content;
        }
    }

    static final class Refill {
        final String id = "rf-" + Store.random(12).toLowerCase(Locale.ROOT);
        String authId;
        String accountId, stationId, dispenser, vehicleId, energy, endType, cardId;
        boolean remote, paymentRequired, paid, autostart, done, donePushed;
        String state;
        long since;
        Instant start, end;
        double quantity, capacity, startSoc, soc, nominal, temperature = 15;
        Session session;
    }

    static final class Session {
        final String id = "ss-" + Store.random(16).toLowerCase(Locale.ROOT);
        String accountId, stationId, dispenser, state = "initialisation";
        long since = System.currentTimeMillis(), lastSeen = since;
        boolean paid;
        Refill refill;
    }

    private final Store store;
    final List<Push> outbox = new ArrayList<>();
    private final List<Refill> refills = new ArrayList<>();                  // running, and remote ones until they quit
    private final Map<String, Refill> occupant = new HashMap<>();            // dispenser neropId -> refill on it
    private final Map<String, LinkedList<Session>> queues = new HashMap<>(); // dispenser neropId -> waiting sessions
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, JsonNode> initialReceptacles = new HashMap<>();
    private final Map<String, String> initialAvailability = new HashMap<>();
    private int remoteRefills;

    StationSim(Store store) {
        this.store = store;
        for (ObjectNode s : store.stations.values()) {
            for (JsonNode d : s.path("dispensers")) {
                initialReceptacles.put(d.get("neropId").asText(), d.get("receptacles").deepCopy());
                initialAvailability.put(d.get("neropId").asText(), d.path("availability").asText("unknown"));
            }
        }
    }

    // ----------------------------------------------------------------------------------------------
    // stations

    /** A station as the app's Station reads it; details (pictures, payment types, hours) only when asked. */
    ObjectNode stationView(ObjectNode station, ObjectNode acc, boolean details) {
        ObjectNode v = station.deepCopy();
        if (!details) {
            v.remove("pictures");
            v.remove("paymentTypes");
            v.remove("openingHours");
        }
        boolean favorite = false;
        if (acc != null) {
            for (JsonNode f : acc.path("favorites")) {
                favorite |= f.asText().equals(str(station, "stationId"));
            }
        }
        v.put("favorite", favorite);
        ArrayNode refills = v.putArray("refills");
        for (ObjectNode a : store.accounts.values()) {
            for (JsonNode h : a.path("history")) {
                if (str(station, "stationId").equals(h.path("station").path("stationId").asText()) && refills.size() < 10) {
                    refills.addObject().put("id", str(h, "id")).put("date", str(h, "end")).put("start", str(h, "start"))
                            .put("end", str(h, "end")).put("quantity", h.path("quantity").asDouble())
                            .putObject("energyType").put("name", str(h, "energyType"));
                }
            }
        }
        return v;
    }

    ArrayNode stationList(ObjectNode acc) {
        ArrayNode list = Store.JSON.createArrayNode();
        for (ObjectNode s : store.stations.values()) {
            list.add(stationView(s, acc, false));
        }
        return list;
    }

    private ObjectNode[] dispenser(String neropId) {
        for (ObjectNode s : store.stations.values()) {
            for (JsonNode d : s.path("dispensers")) {
                if (d.path("neropId").asText().equalsIgnoreCase(neropId)) {
                    return new ObjectNode[]{s, (ObjectNode) d};
                }
            }
        }
        throw new Fail(400, -30, "dispenser.unknown");
    }

    private ObjectNode dispenserByName(ObjectNode station, String name) {
        for (JsonNode d : station.path("dispensers")) {
            if (d.path("name").asText().equalsIgnoreCase(name)) {
                return (ObjectNode) d;
            }
        }
        throw new Fail(400, -6, "dispenser.unknown");
    }

    private static boolean usable(String availability) {
        return "open".equals(availability) || "partial".equals(availability);
    }

    /** Recomputes a station's live fields from its dispensers, queues and refills, and queues a station update. */
    private void refreshStation(ObjectNode station) {
        int vehicles = 0;
        int best = AVAILABILITY.indexOf("unknown");
        for (JsonNode node : station.path("dispensers")) {
            ObjectNode d = (ObjectNode) node;
            String neropId = d.get("neropId").asText();
            boolean busy = occupant.containsKey(neropId);
            int waiting = queues.getOrDefault(neropId, new LinkedList<>()).size();
            vehicles += (busy ? 1 : 0) + waiting;
            if (busy) {
                d.put("availability", "closed");
                ArrayNode receptacles = d.putArray("receptacles");
                for (JsonNode r : initialReceptacles.get(neropId)) {
                    receptacles.add(((ObjectNode) r.deepCopy()).put("state", "closed"));
                }
            } else {
                d.put("availability", initialAvailability.get(neropId));
                d.set("receptacles", initialReceptacles.get(neropId).deepCopy());
            }
            best = Math.min(best, AVAILABILITY.indexOf(d.get("availability").asText()));
        }
        station.put("availability", AVAILABILITY.get(best));
        station.put("vehicleCount", vehicles);
        station.put("estimatedFuelingTime", 4 + 5 * vehicles);
        outbox.add(new Push(null, 1, stationView(station, null, false)));
    }

    // ----------------------------------------------------------------------------------------------
    // refills

    private Refill newRefill(ObjectNode acc, ObjectNode station, ObjectNode dispenser, String vehicleId, boolean remote) {
        Refill r = new Refill();
        r.accountId = acc.get("id").asText();
        r.stationId = station.get("stationId").asText();
        r.dispenser = dispenser.get("neropId").asText();
        r.remote = remote;
        ObjectNode vehicle = store.findVehicle(acc, vehicleId);
        r.vehicleId = vehicle == null ? null : str(vehicle, "id");
        String wanted = vehicle == null ? acc.path("vehicleDescription").path("mainEnergyType").path("name").asText(null)
                : vehicle.path("modele").path("type").path("mainEnergyType").path("name").asText(null);
        List<String> allowed = new ArrayList<>();
        for (JsonNode e : acc.path("customer").path("allowedEnergies")) {
            allowed.add(e.path("name").asText());
        }
        for (JsonNode rec : initialReceptacles.get(r.dispenser)) {
            String energy = rec.path("energy").asText();
            if (usable(rec.path("state").asText()) && (allowed.isEmpty() || allowed.contains(energy))
                    && (r.energy == null || energy.equals(wanted))) {
                r.energy = energy;
            }
        }
        if (r.energy == null) {
            throw new Fail(400, -34, "energy.not.available");
        }
        r.nominal = r.energy.startsWith("350") ? 350 : 700;
        int tank = vehicle == null ? 0 : vehicle.path("modele").path("tankVolume").asInt();
        r.capacity = tank > 0 ? tank * (r.nominal == 700 ? 0.040 : 0.024) : 5.0;
        r.startSoc = r.soc = 15 + Math.random() * 25;
        r.paymentRequired = store.needsPayment(acc);
        return r;
    }

    private void occupy(Refill r, String state) {
        set(r, state);
        refills.add(r);
        occupant.put(r.dispenser, r);
        refreshStation(store.station(r.stationId));
    }

    private static void set(Refill r, String state) {
        r.state = state;
        r.since = System.currentTimeMillis();
    }

    private void finish(Refill r, String state, String endType) {
        set(r, state);
        r.done = true;
        r.endType = endType;
        r.end = Instant.now();
        ObjectNode station = store.station(r.stationId);
        ObjectNode acc = store.accounts.get(r.accountId);
        if (r.quantity > 0 && acc != null) {
            store.addHistory(acc, store.historyEntry(acc, r.id, r.stationId, r.vehicleId, r.energy, r.quantity, r.start, r.end,
                    r.startSoc, r.soc));
            station.put("availableH2", round(station.path("availableH2").asDouble() - r.quantity, 2));
        }
        BackendServer.say("refill " + r.id + " on " + r.dispenser + " " + state + " (" + round(r.quantity, 2) + " kg)");
        if (!r.remote) {
            refills.remove(r);
        }
        occupant.remove(r.dispenser);
        LinkedList<Session> queue = queues.get(r.dispenser);
        Session next = queue == null ? null : queue.poll();
        Refill n = null;
        if (next != null) {
            try {
                n = newRefill(store.accounts.get(next.accountId), station, dispenser(r.dispenser)[1], null, false);
            } catch (Fail f) {
                next.state = "cancelled";
                next.since = System.currentTimeMillis();
            }
        }
        if (n != null) {
            n.session = next;
            next.refill = n;
            next.state = null;
            occupy(n, "firstinqueue");
        } else {
            refreshStation(station);
        }
    }

    /** Advances every refill by one second; called by the server's ticker under its lock. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Refill r : new ArrayList<>(refills)) {
            long t = now - r.since;
            if (r.done) {
                if (r.remote) {
                    if (r.donePushed) {
                        refills.remove(r);
                    }
                    r.donePushed = true;
                }
            } else if ("initialisation".equals(r.state) && t > PAYMENT_TIMEOUT) {
                finish(r, "cancelled", "POS_TIMEOUT");
            } else if ("firstinqueue".equals(r.state) && t > UNLOCK_TIMEOUT) {
                finish(r, "unlocktimeout", "DISPENSER_TIMEOUT");
            } else if ("waitToStart".equals(r.state)) {
                if (r.autostart && t >= 3000) {
                    set(r, "preparing");
                } else if (t > START_TIMEOUT) {
                    finish(r, "starttimeout", "DISPENSER_TIMEOUT");
                }
            } else if ("preparing".equals(r.state) && t >= 2000) {
                set(r, "inProgress");
                r.start = Instant.now();
            } else if ("inProgress".equals(r.state)) {
                r.quantity = Math.min(r.quantity + (r.nominal == 700 ? 0.15 : 0.09), r.capacity * (100 - r.startSoc) / 100);
                r.soc = r.startSoc + 100 * r.quantity / r.capacity;
                r.temperature = Math.min(40, r.temperature + 0.4);
                if (r.soc >= 99.9) {
                    r.soc = 100;
                    set(r, "ending");
                    r.endType = "TARGET_REACHED";
                }
            } else if ("ending".equals(r.state) && t >= 2000) {
                finish(r, "ended", r.endType);
            }
            if (r.remote && refills.contains(r)) {
                outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
            }
        }
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (now - s.lastSeen > SESSION_TIMEOUT && (s.refill == null || s.refill.done)) {
                it.remove();
                for (LinkedList<Session> q : queues.values()) {
                    q.remove(s);
                }
            }
        }
    }

    private double remainingSeconds(Refill r) {
        return Math.max(0, r.capacity * (100 - r.soc) / 100 / (r.nominal == 700 ? 0.15 : 0.09));
    }

    private ObjectNode vehicleInfos(Refill r) {
        return obj().put("quantity", round(r.capacity * r.soc / 100, 3)).put("pressure", round(r.nominal * r.soc / 100, 1))
                .put("soc", round(r.soc, 1)).put("temperature", round(r.temperature, 1));
    }

    /** A remote refill as the app's LiveDispenser reads it (websocket code 10; totalQuantity a whole number, in grams). */
    ObjectNode liveDispenser(Refill r) {
        ObjectNode[] sd = dispenser(r.dispenser);
        ObjectNode v = obj().put("neropId", r.dispenser).put("stationNeropId", str(sd[0], "neropId"));
        ObjectNode receptacles = v.putObject("receptacles");
        int i = 0;
        for (JsonNode rec : sd[1].path("receptacles")) {
            receptacles.set(String.valueOf(i++), rec);
        }
        ObjectNode f = v.putObject("refiller");
        if (r.start != null) {
            f.put("startDate", Store.DATE.format(r.start));
        }
        if (r.end != null) {
            f.put("endDate", Store.DATE.format(r.end));
        }
        f.put("estimatedFuelingTime", (int) remainingSeconds(r)).put("dispenser", r.dispenser).put("station", str(sd[0], "neropId"))
                .put("state", r.state).put("done", r.done).put("canUnlock", !r.done && (!r.paymentRequired || r.paid))
                .put("quit", r.done && r.donePushed).put("totalQuantity", Math.round(r.quantity * 1000)).put("currency", "EUR")
                .put("paymentRequired", r.paymentRequired && !r.paid);
        f.set("vehicleInfos", vehicleInfos(r));
        f.putObject("attempt").put("id", r.id).put("energyType", r.energy).put("quantity", round(r.quantity, 3))
                .put("progress", round(r.soc, 1)).put("hasStarted", r.start != null);
        f.putObject("authorization").put("id", r.authId);
        return v;
    }

    // ----------------------------------------------------------------------------------------------
    // remote refills through the cloud

    ObjectNode remoteUnlock(ObjectNode acc, String neropId, JsonNode body) {
        ObjectNode[] sd = dispenser(neropId);
        if (!sd[1].path("capabilities").path("unlock").asBoolean()) {
            throw new Fail(400, -31, "dispenser.remote.unsupported");
        }
        if (occupant.containsKey(sd[1].get("neropId").asText()) || !queues.getOrDefault(sd[1].get("neropId").asText(), new LinkedList<>()).isEmpty()) {
            throw new Fail(400, -32, "dispenser.busy");
        }
        if (!usable(initialAvailability.get(sd[1].get("neropId").asText()))) {
            throw new Fail(400, -33, "dispenser.unavailable");
        }
        Refill r = newRefill(acc, sd[0], sd[1], str(body, "vehicleId"), true);
        // numbered, so that a scripted JS side can name the authorization it will be given
        r.authId = "auth-" + r.dispenser.toLowerCase(Locale.ROOT) + "-" + (++remoteRefills);
        occupy(r, r.paymentRequired ? "initialisation" : "waitToStart");
        outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
        ObjectNode reply = obj().put("success", true).put("paymentRequired", r.paymentRequired);
        reply.putObject("authorization").put("id", r.authId);
        return reply;
    }

    private Refill remoteRefill(ObjectNode acc, String neropId, String authId) {
        for (Refill r : refills) {
            if (r.remote && !r.done && r.authId.equals(authId) && (neropId == null || r.dispenser.equalsIgnoreCase(neropId))) {
                if (!r.accountId.equals(acc.get("id").asText())) {
                    throw new Fail(403, -37, "refill.not.yours");
                }
                return r;
            }
        }
        throw new Fail(400, -36, "refill.unknown");
    }

    private static Fail badState(Refill r) {
        return new Fail(400, -35, "refill.state.invalid: " + r.state);
    }

    ObjectNode remoteStart(ObjectNode acc, String neropId, String authId) {
        Refill r = remoteRefill(acc, neropId, authId);
        if (!"waitToStart".equals(r.state)) {
            throw badState(r);
        }
        set(r, "preparing");
        outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
        return obj().put("success", true);
    }

    ObjectNode remoteStop(ObjectNode acc, String neropId, String authId) {
        Refill r = remoteRefill(acc, neropId, authId);
        if (!"inProgress".equals(r.state) && !"preparing".equals(r.state)) {
            throw badState(r);
        }
        stopOrCancel(r);
        return obj().put("success", true);
    }

    ObjectNode remoteCancel(ObjectNode acc, String neropId, String authId) {
        stopOrCancel(remoteRefill(acc, neropId, authId));
        return obj().put("success", true);
    }

    private void stopOrCancel(Refill r) {
        if ("inProgress".equals(r.state)) {
            set(r, "ending");
            r.endType = "STOP_USER";
        } else if (!"ending".equals(r.state)) {
            finish(r, "cancelled", "STOP_USER");
        }
        if (r.remote) {
            outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
        }
    }

    ObjectNode paymentValidationContext(ObjectNode acc, String neropId) {
        Refill pending = null;
        for (Refill r : refills) {
            if (r.remote && !r.done && r.dispenser.equalsIgnoreCase(neropId) && r.accountId.equals(acc.get("id").asText())) {
                pending = r;
            }
        }
        if (pending == null) {
            throw new Fail(400, -36, "refill.unknown");
        }
        ObjectNode[] sd = dispenser(neropId);
        double[] price = store.price(sd[0], pending.energy);
        ObjectNode c = obj().put("dispenser", pending.dispenser).put("station", str(sd[0], "neropId"))
                .put("energyType", pending.energy).put("price", price[0]).put("currency", "EUR")
                .put("maximumLockedAmount", round(price[0] * pending.capacity, 2)).put("paymentRequired", pending.paymentRequired && !pending.paid);
        c.putObject("authorization").put("id", pending.authId);
        return c;
    }

    ObjectNode validatePaymentMethod(ObjectNode acc, String neropId, String authId, JsonNode body) {
        Refill r = remoteRefill(acc, neropId, authId);
        JsonNode card = store.paymentMethod(acc, str(body, "paymentMethodId"));
        if (card == null) {
            throw new Fail(400, -42, "card.unknown");
        }
        r.cardId = str(card, "id");
        ObjectNode reply = obj().put("authorization", r.authId);
        if (card.path("threeDSecure").asBoolean()) {
            reply.put("key", store.data.path("paymentServiceKey").asText()).put("customer", "cus_" + r.accountId)
                    .put("customerSecret", "ek_" + Store.random(24)).put("paymentSecret", "pi_" + r.authId + "_secret_" + Store.random(16));
        } else {
            reply.putNull("key").putNull("customer").putNull("customerSecret").putNull("paymentSecret");
        }
        return reply;
    }

    ObjectNode unlockWithPayment(ObjectNode acc, String authId) {
        Refill r = remoteRefill(acc, null, authId);
        if (!"initialisation".equals(r.state) || r.cardId == null) {
            throw badState(r);
        }
        r.paid = true;
        set(r, "waitToStart");
        outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
        return obj().put("success", true);
    }

    ObjectNode cancelPayment(ObjectNode acc, String authId) {
        Refill r = remoteRefill(acc, null, authId);
        finish(r, "cancelled", "STOP_USER");
        outbox.add(new Push(r.accountId, 10, liveDispenser(r)));
        return obj().put("success", true);
    }

    // ----------------------------------------------------------------------------------------------
    // station-local API (StationManager)

    /** The station whose endpoint path prefixes this request path, or null. */
    ObjectNode localStation(String path) {
        for (ObjectNode s : store.stations.values()) {
            String prefix = s.path("endpoint").path("path").asText(null);
            if (prefix != null && path.startsWith(prefix + "/station/")) {
                return s;
            }
        }
        return null;
    }

    private ObjectNode dispenserState(ObjectNode d, Session s) {
        String neropId = d.get("neropId").asText();
        LinkedList<Session> queue = queues.getOrDefault(neropId, new LinkedList<>());
        ObjectNode v = obj().put("name", str(d, "name")).put("neropId", neropId);
        v.set("receptacles", d.get("receptacles"));
        v.set("capabilities", d.get("capabilities"));
        int position = s == null ? 0 : queue.indexOf(s) + 1;
        v.put("isStartDematerialized", true).put("vehicleCount", (occupant.containsKey(neropId) ? 1 : 0) + queue.size())
                .put("waiting", queue.size()).put("position", position)
                .put("nbrVehicleBefore", position == 0 ? 0 : position - 1 + (occupant.containsKey(neropId) ? 1 : 0));
        return v;
    }

    private ObjectNode stationState(ObjectNode station) {
        ObjectNode v = obj().put("stationId", str(station, "stationId")).put("availableH2", station.path("availableH2").asDouble())
                .put("estimatedFuelingTime", station.path("estimatedFuelingTime").asDouble())
                .put("vehicleCount", station.path("vehicleCount").asInt());
        ArrayNode dispensers = v.putArray("dispensers");
        for (JsonNode d : station.path("dispensers")) {
            dispensers.add(dispenserState((ObjectNode) d, null));
        }
        v.set("barriers", station.has("barriers") ? station.get("barriers") : Store.JSON.createArrayNode());
        v.putObject("cardReader").put("connected", false);
        return v;
    }

    private ObjectNode sessionView(Session s) {
        ObjectNode v = obj();
        Refill r = s.refill;
        String state = s.state != null ? s.state : r.state;
        long since = s.state != null ? s.since : r.since;
        long timeout = "firstinqueue".equals(state) ? UNLOCK_TIMEOUT : "waitToStart".equals(state) ? START_TIMEOUT : 0;
        v.putObject("state").put("name", state).put("startedAt", since).put("timeout", timeout);
        if (s.dispenser != null) {
            v.set("dispenser", dispenserState(dispenserByName(store.station(s.stationId), s.dispenser), s));
        }
        ObjectNode acc = store.accounts.get(s.accountId);
        v.put("requirePaymt", acc != null && store.needsPayment(acc) && !s.paid);
        if (r != null && s.state == null) {
            v.set("vehicle", vehicleInfos(r));
            if (r.start != null) {
                ObjectNode refill = v.putObject("refill").put("groupId", r.id).put("id", r.id).put("energy", r.energy)
                        .put("energyType", r.energy).put("quantity", round(r.quantity, 3)).put("progress", round(r.soc, 1))
                        .put("start", Store.DATE.format(r.start)).put("index", 0).put("totalQuantity", round(r.quantity, 3))
                        .put("canRetry", false).put("hasStarted", true).put("estimatedFuelingTime", (int) remainingSeconds(r))
                        .put("endError", false);
                if (r.end != null) {
                    refill.put("end", Store.DATE.format(r.end));
                }
                if (r.endType != null) {
                    refill.put("endType", r.endType);
                }
                if (acc != null && store.billed(acc)) {
                    double[] price = store.price(store.station(s.stationId), r.energy);
                    refill.putObject("groupCharge").put("amount", round(r.quantity * price[0], 2)).put("currency", "EUR")
                            .put("amountht", round(r.quantity * price[1], 2)).put("unitprice", price[0]);
                }
            }
        }
        return v;
    }

    private Session session(ObjectNode station, JsonNode body) {
        Session s = sessions.get(str(body, "sessionID"));
        if (s == null || !s.stationId.equals(str(station, "stationId"))) {
            throw new Fail(400, -3, "session.expired");
        }
        s.lastSeen = System.currentTimeMillis();
        return s;
    }

    private static boolean active(Session s) {
        return s.refill != null && !s.refill.done || "waitinqueue".equals(s.state);
    }

    JsonNode local(ObjectNode station, String path, JsonNode body, Crypto.Signed signed) {
        String stationId = str(station, "stationId");
        String sub = path.substring(station.path("endpoint").path("path").asText().length());
        switch (sub) {
            case "/station/state":
                return stationState(station);
            case "/station/login": {
                ObjectNode acc = store.account(signed);
                if (!stationId.equals(str(body, "stationId"))) {
                    throw new Fail(400, -2, "station.mismatch");
                }
                if (!acc.path("authorization").asText().equals(str(body, "ticket"))) {
                    throw new Fail(403, -4, "ticket.invalid");
                }
                Session s = new Session();
                s.accountId = acc.get("id").asText();
                s.stationId = stationId;
                sessions.put(s.id, s);
                ObjectNode reply = obj().put("sessionId", s.id);
                ArrayNode pricings = reply.putArray("pricings");
                for (JsonNode p : station.path("energyPricings")) {
                    pricings.addObject().put("billingMethod", acc.path("customer").path("billingMethod").asText("NONE"))
                            .put("price", p.path("price").asDouble()).put("currency", p.path("currency").asText("EUR"))
                            .put("maximumQuantity", 7.0).put("maximumLockedAmount", round(7.0 * p.path("price").asDouble(), 2))
                            .set("energyType", p.get("energyType"));
                }
                return reply;
            }
            case "/station/session":
                return sessionView(session(station, body));
            case "/station/dispenser": {
                Session s = session(station, body);
                if (active(s)) {
                    throw new Fail(400, -5, "session.already.queued");
                }
                ObjectNode d = dispenserByName(station, str(body, "dispenser_name"));
                String neropId = d.get("neropId").asText();
                if (!usable(initialAvailability.get(neropId))) {
                    throw new Fail(400, -8, "dispenser.unavailable");
                }
                ObjectNode acc = store.accounts.get(s.accountId);
                s.paid = false;
                if (store.needsPayment(acc)) {
                    if (!store.consumePaymentAuth(str(body, "paymAuth"), s.accountId, stationId, d)) {
                        throw new Fail(400, -12, "auth.payment.error");
                    }
                    s.paid = true;
                }
                s.dispenser = str(d, "name");
                LinkedList<Session> queue = queues.computeIfAbsent(neropId, k -> new LinkedList<>());
                if (occupant.containsKey(neropId) || !queue.isEmpty()) {
                    s.refill = null;
                    s.state = "waitinqueue";
                    s.since = System.currentTimeMillis();
                    queue.add(s);
                    refreshStation(station);
                } else {
                    Refill r = newRefill(acc, station, d, null, false);
                    r.session = s;
                    s.refill = r;
                    s.state = null;
                    occupy(r, "firstinqueue");
                }
                return sessionView(s);
            }
            case "/station/dispenser/unlock": {
                Session s = session(station, body);
                if (s.refill == null || s.state != null || !"firstinqueue".equals(s.refill.state)
                        || !s.dispenser.equalsIgnoreCase(str(body, "dispenser_name"))) {
                    throw new Fail(400, -7, "session.state.invalid");
                }
                s.refill.autostart = body.path("autostart").asBoolean();
                set(s.refill, "waitToStart");
                return sessionView(s);
            }
            case "/station/refuelling/start": {
                Session s = session(station, body);
                if (s.refill == null || s.state != null || !"waitToStart".equals(s.refill.state)) {
                    throw new Fail(400, -7, "session.state.invalid");
                }
                set(s.refill, "preparing");
                return sessionView(s);
            }
            case "/station/refuelling/stop": {
                Session s = session(station, body);
                if (s.refill == null || s.state != null || !("inProgress".equals(s.refill.state) || "preparing".equals(s.refill.state))) {
                    throw new Fail(400, -7, "session.state.invalid");
                }
                stopOrCancel(s.refill);
                return sessionView(s);
            }
            case "/station/dispenser/cancel": {
                Session s = session(station, body);
                if ("waitinqueue".equals(s.state)) {
                    for (LinkedList<Session> q : queues.values()) {
                        q.remove(s);
                    }
                    s.state = "cancelled";
                    s.since = System.currentTimeMillis();
                    refreshStation(station);
                } else if (s.refill != null && !s.refill.done) {
                    stopOrCancel(s.refill);
                } else {
                    throw new Fail(400, -7, "session.state.invalid");
                }
                return sessionView(s);
            }
            case "/station/barrier/open": {
                Session s = session(station, body);
                return openBarrier(station, str(body, "barrierId"), s.accountId);
            }
            default:
                throw new Fail(404, -1, "not.found");
        }
    }

    ObjectNode openBarrier(ObjectNode station, String barrierId, String accountId) {
        for (JsonNode b : station.path("barriers")) {
            if (b.asText().equals(barrierId)) {
                BackendServer.say("barrier " + barrierId + " of " + str(station, "stationId") + " opened for " + accountId);
                return obj().put("success", true).put("barrierId", barrierId);
            }
        }
        throw new Fail(400, -9, "barrier.unknown");
    }
}
