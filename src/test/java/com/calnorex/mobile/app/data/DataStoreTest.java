/*
 * Saves fixtures into DataStore, reads them back and checks what is kept, linked and dropped. The
 * fixtures cover stations with their dispensers, receptacles and access controllers, and accounts
 * with their customer, cards and vehicles. They also cover the app state, favourites, refill
 * history and pending sync backups. Fixtures are lenient JSON parsed into the app's own pojos by
 * LENIENT. Several tests save twice to show that a later save replaces rather than merges, and
 * tests store an account before attaching a state, favourites, history or backups to it.
 */
package com.calnorex.mobile.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnorex.mobile.app.AppRunner;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AppState;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.CustomerType;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.Gate;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.SyncBackup;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * DataStore over the in-memory Realm stand-in, shared with the app that AppRunner starts; each test has
 * a store of its own (the stand-in keys it by the app's files folder, new for every test).
 */
@RunWith(AppRunner.class)
public class DataStoreTest {

    /**
     * Single quotes and unquoted field names let the fixtures be written inline without escaping;
     * every other parse setting is Jackson's default.
     */
    private static final ObjectMapper LENIENT = new ObjectMapper()
            .configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true)
            .configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

    private DataStore store;

    @Before
    public void setUp() {
        store = new DataStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stationsKeepDispensersAndAListSyncReplacesThem() throws Exception {
        // st-1 has two dispensers in the order D1, D2, and two access controllers that each name
        // one gate by id only; st-2 is bare.
        store.saveStations(Arrays.asList(json("{stationId:'st-1', id:'uid-1', stationName:'Alpha', neropId:'NRP1',"
                + " endpoint:{host:'192.168.4.1', port:8443, path:'/api'}, dispensers:["
                + " {name:'D1', neropId:'NRP1-D1', availability:'open', bluetoothReady:true,"
                + "  capabilities:{unlock:true, start:true, stop:false, nozzlePosition:true},"
                + "  receptacles:[{energy:'700', state:'open', isCepApproved:true}, {energy:'350', state:'maintenance'}]},"
                + " {name:'D2', availability:'closed', receptacles:[]}],"
                + " gates:[{id:'g1', name:'North'}, {id:'g2', name:'South'}],"
                + " accessControllers:[{neropId:'AC1', gates:[{id:'g1'}]}, {neropId:'AC2', gates:[{id:'g2'}]}]}", Station.class),
                json("{stationId:'st-2', stationName:'Beta'}", Station.class)));

        Station station = store.findStationById("st-1");
        assertEquals("uid-1", station.getUid());
        assertEquals("Alpha", station.getName());
        assertEquals("192.168.4.1", station.getEndpoint().getHost());
        assertEquals(8443, station.getEndpoint().getPort());
        assertEquals("/api", station.getEndpoint().getPath());
        // The dispenser order of the saved list is kept.
        assertEquals(2, station.getDispensers().size());
        Dispenser d1 = station.getDispensers().get(0);
        assertEquals("NRP1-D1", d1.getNeropId());
        assertEquals(Availability.open, d1.getAvailability());
        assertTrue(d1.isBluetoothReady());
        assertTrue(d1.getCapabilities().isUnlock() && d1.getCapabilities().isStart() && d1.getCapabilities().isNozzlePosition());
        assertFalse(d1.getCapabilities().isStop());
        Receptacle r700 = d1.getReceptacles().get(0);
        assertEquals("700", r700.getEnergy());
        assertEquals(Availability.open, r700.getAvailability());
        assertTrue(r700.getIsCepApproved());
        assertEquals(Availability.maintenance, d1.getReceptacles().get(1).getAvailability());
        Dispenser d2 = station.getDispensers().get(1);
        assertEquals(Availability.closed, d2.getAvailability());
        // D2 had no capabilities object, so none is made up; its empty receptacles array reads
        // back as an empty list.
        assertNull(d2.getCapabilities());
        assertTrue(d2.getReceptacles().isEmpty());
        // each access controller keeps the gates it controls, not all the station's
        assertEquals("North", station.getAccessControllers().get(0).getGates().stream().map(Gate::getName).collect(Collectors.joining()));
        assertEquals("South", station.getAccessControllers().get(1).getGates().stream().map(Gate::getName).collect(Collectors.joining()));

        // The next list from the cloud no longer has st-2, and st-1 has one dispenser left.
        store.saveStations(Collections.singletonList(json("{stationId:'st-1', stationName:'Alpha',"
                + " dispensers:[{name:'D1', availability:'partial', receptacles:[{energy:'700', state:'partial'}]}],"
                + " accessControllers:[{neropId:'AC1'}]}", Station.class)));

        // readStations gives the stored stations after the second save.
        List<Station> stations = store.readStations();
        assertEquals(Collections.singletonList("st-1"), stations.stream().map(Station::getId).collect(Collectors.toList()));
        assertEquals(1, stations.get(0).getDispensers().size());
        assertEquals(1, stations.get(0).getDispensers().get(0).getReceptacles().size());
        // The new st-1 has no endpoint and the old one is gone: saving a station replaces its
        // fields rather than keeping those the new data leaves out.
        assertNull(stations.get(0).getEndpoint());
        // AC1 now lists no gates and reads back an empty list, not the g1 it held before.
        assertTrue(stations.get(0).getAccessControllers().get(0).getGates().isEmpty());
    }

    @Test
    public void accountKeepsOnlyTheVehiclesAndCardsTheServerLists() throws Exception {
        // Customer type 1 reads back as CustomerType.b2c; pm-2 has no expiry and is still stored.
        AccountLocal account = json("{id:'acc-b', firstName:'Ada', enabled:true, customer:{name:'Ada Co', type:1,"
                + " billingMethod:'QUANTITY', paymentReady:true, termsOfServiceReady:true, allowedEnergies:[{name:'700'}],"
                + " paymentMethods:[{id:'pm-1', brand:'visa', last4:'4242', expMonth:12, expYear:2030, defaultPaymentMethod:true},"
                + "                 {id:'pm-2', brand:'mastercard', last4:'4444', defaultPaymentMethod:false}]},"
                + " vehicles:[{id:'v-1', name:'Mirai', immatriculation:'AB-123-CD', modele:{key:'toyota-mirai', name:'Mirai', brand:'Toyota'}}]}",
                AccountLocal.class);
        // kid is not in the fixture JSON; it is set here and checked after the read.
        account.setKid("kid-b");
        store.saveAccount(account, null);
        // A vehicle added through /b2c/vehicle is stored on its own.
        Vehicle added = json("{id:'v-2', name:'Nexo', modele:{key:'hyundai-nexo', name:'Nexo', brand:'Hyundai'}}", Vehicle.class);
        // v-2 is linked to the account without being in account.getVehicles(), yet readVehicles
        // returns it after v-1.
        store.save(added, account);

        AccountLocal read = store.readAccount("acc-b");
        assertEquals("Ada", read.getFirstName());
        assertEquals("kid-b", read.getKid());
        assertEquals(CustomerType.b2c, read.getCustomer().getType());
        assertEquals(BillingMethod.QUANTITY, read.getCustomer().getBillingMethod());
        assertTrue(read.getCustomer().isAllowedH700());
        // Cards read back in the order they were listed.
        assertEquals(Arrays.asList("pm-1", "pm-2"), paymentMethodIds(read));
        PaymentMethod pm1 = read.getCustomer().getPaymentMethods().get(0);
        assertEquals("4242", pm1.getLast4());
        assertEquals(Integer.valueOf(2030), pm1.getExpYear());
        assertTrue(pm1.getDefaultPaymentMethod());
        List<Vehicle> vehicles = store.readVehicles(account);
        assertEquals(Arrays.asList("v-1", "v-2"), vehicleIds(vehicles));
        assertEquals("AB-123-CD", vehicles.get(0).getImmatriculation());
        assertEquals("Hyundai", vehicles.get(1).getModele().getBrand());

        // The next /user reply lists only v-2 and pm-2: the others are deleted locally.
        account.setVehicles(Collections.singletonList(added));
        // Index 1 is pm-2, so the customer's cards shrink to that one.
        account.getCustomer().setPaymentMethods(Collections.singletonList(account.getCustomer().getPaymentMethods().get(1)));
        // Saving the account again deletes v-1 and pm-1, which it no longer lists. v-2, first
        // saved on its own, stays because the account now lists it.
        store.saveAccount(account, null);

        assertEquals(Collections.singletonList("v-2"), vehicleIds(store.readVehicles(account)));
        assertEquals(Collections.singletonList("pm-2"), paymentMethodIds(store.readAccount("acc-b")));
    }

    @Test
    public void appStateSurvivesTheRoundTrip() throws Exception {
        // The account is stored before the state that refers to it.
        AccountLocal account = account("acc-c");
        store.saveAccount(account, null);
        AppState state = new AppState();
        state.setOnBoardingDone(true);
        state.setLastVersion("2.8.0-RC21 (390)");
        // A fixed instant, so the exact Date can be compared after the read.
        state.setLastLaunch(new Date(1_700_000_000_000L));
        state.setLocationAccessPermissionRequested(true);
        state.setBluetoothPermissionRequested(true);
        state.setStationFilterAll(false);
        state.setStationFilterPaymentApp(true);
        state.setStationFilterBar350HF(false);
        state.setShowFilterHelper(false);
        state.setAccount(account);

        store.setAppState(state);
        AppState read = store.appState();

        assertTrue(read.isOnBoardingDone());
        assertEquals("2.8.0-RC21 (390)", read.getLastVersion());
        assertEquals(new Date(1_700_000_000_000L), read.getLastLaunch());
        assertTrue(read.isLocationAccessPermissionRequested());
        assertTrue(read.isBluetoothPermissionRequested());
        assertFalse(read.isStationFilterAll());
        assertTrue(read.isStationFilterPaymentApp());
        assertFalse(read.isStationFilterBar350HF());
        assertFalse(read.isShowFilterHelper());
        // The state comes back with its account, whose id is acc-c.
        assertEquals("acc-c", read.getAccount().getId());
    }

    @Test
    public void favoritesHoldStoredStationsOnce() throws Exception {
        store.saveStation(json("{stationId:'st-fav', stationName:'Fav'}", Station.class));
        AccountLocal account = account("acc-fav");
        store.saveAccount(account, null);

        // The first mark; marking the same id again below still leaves a single entry.
        store.markStationAsFavorite(account, "st-fav", true);
        assertEquals(Collections.singletonList("st-fav"), store.markStationAsFavorite(account, "st-fav", true).getFavoriteStations());
        // st-not-stored is not among the saved stations and is not added, so the list stays
        // [st-fav].
        assertEquals(Collections.singletonList("st-fav"), store.markStationAsFavorite(account, "st-not-stored", true).getFavoriteStations());
        // Unmarking removes the id and leaves an empty list rather than null.
        assertTrue(store.markStationAsFavorite(account, "st-fav", false).getFavoriteStations().isEmpty());
    }

    @Test
    public void historyIsReplacedPerAccount() throws Exception {
        AccountLocal a = account("acc-h1");
        AccountLocal b = account("acc-h2");
        store.saveAccount(a, null);
        store.saveAccount(b, null);

        store.saveHistory(Arrays.asList(refill("r-1"), refill("r-2")), a);
        store.saveHistory(Collections.singletonList(refill("r-9")), b);
        // This second save for a replaces r-1 and r-2 with r-3, while b's r-9 is untouched.
        store.saveHistory(Collections.singletonList(refill("r-3")), a);

        List<RefillHistory> historyA = store.history(a);
        assertEquals(Collections.singletonList("r-3"), historyA.stream().map(RefillHistory::getId).collect(Collectors.toList()));
        // soc 95 from the fixture's end state comes back as a boxed Float.
        assertEquals(Float.valueOf(95f), historyA.get(0).getEndState().getSoc());
        assertEquals(Collections.singletonList("r-9"), store.history(b).stream().map(RefillHistory::getId).collect(Collectors.toList()));

        // a list with an entry that lacks its end state is refused whole: the stored history stays
        RefillHistory noEnd = refill("r-5");
        noEnd.setEndState(null);
        // The valid r-4 comes first in the list, so finding it absent after the throw shows
        // nothing of the list was written before the failure.
        assertThrows(Exception.class, () -> store.saveHistory(Arrays.asList(refill("r-4"), noEnd), a));
        assertEquals(Collections.singletonList("r-3"), store.history(a).stream().map(RefillHistory::getId).collect(Collectors.toList()));
    }

    @Test
    public void syncBackupsAreClaimedOldestFirstAndClearedPerAccount() throws Exception {
        AccountLocal a = account("acc-s1");
        AccountLocal b = account("acc-s2");
        store.saveAccount(a, null);
        store.saveAccount(b, null);
        // Dates of 2000, 1000 and 500 ms. For a, UPDATE_CONF (1000) is older than MARK_FAV (2000);
        // b's backup is the oldest of all but belongs to b.
        store.saveSyncBackup(backup("MARK_FAV_STATION_st-1__acc-s1", a, 2_000));
        store.saveSyncBackup(backup("UPDATE_CONF__acc-s1", a, 1_000));
        store.saveSyncBackup(backup("UPDATE_CONF__acc-s2", b, 500));

        // Returns a's oldest unclaimed backup, the one at 1000 before the one at 2000, and marks
        // it syncIng. The next call then moves on to the other.
        SyncBackup first = store.findNextSyncBackup(a);
        assertEquals("UPDATE_CONF__acc-s1", first.getKey());
        assertTrue(first.isSyncIng());
        assertEquals("/device/config", first.getEndpoint());
        assertEquals("MARK_FAV_STATION_st-1__acc-s1", store.findNextSyncBackup(a).getKey());
        // Both of a's backups are claimed, so none is left; b's older backup is not considered for
        // a.
        assertNull(store.findNextSyncBackup(a));

        // The key exists but belongs to a, so clearing it for b leaves it in place.
        store.clearSyncBackup("UPDATE_CONF__acc-s1", b);
        assertNotNull(store.findSyncBackupByKey("UPDATE_CONF__acc-s1"));
        store.clearSyncBackup("UPDATE_CONF__acc-s1", a);
        assertNull(store.findSyncBackupByKey("UPDATE_CONF__acc-s1"));
        // The calls for a never claimed b's backup, so it is still handed out.
        assertEquals("UPDATE_CONF__acc-s2", store.findNextSyncBackup(b).getKey());
    }

    /**
     * Parses a lenient fixture into the given pojo type through LENIENT.
     */
    private static <T> T json(String lenientJson, Class<T> type) throws Exception {
        return LENIENT.readValue(lenientJson, type);
    }

    private static AccountLocal account(String id) {
        AccountLocal account = new AccountLocal();
        account.setId(id);
        // The kid is derived from the id, for example kid-acc-c, so each account has its own.
        account.setKid("kid-" + id);
        account.setEnabled(true);
        return account;
    }

    private static RefillHistory refill(String id) throws Exception {
        // stationCreatedAt is given as epoch milliseconds, and every entry carries both a start
        // and an end state.
        return json("{id:'" + id + "', energyType:'700', quantity:4.2, stationCreatedAt:1700000000000,"
                + " startState:{soc:10, pressure:200, dispenserPressure:0}, endState:{soc:95, pressure:690, dispenserPressure:700}}",
                RefillHistory.class);
    }

    private static SyncBackup backup(String key, AccountLocal account, long date) {
        SyncBackup backup = new SyncBackup();
        backup.setKey(key);
        // The endpoint follows the key prefix: UPDATE_CONF keys get /device/config and all others
        // /station/favorite.
        backup.setEndpoint(key.startsWith("UPDATE_CONF") ? "/device/config" : "/station/favorite");
        // The same payload for every backup; the tests check only keys, endpoints, order and
        // claiming.
        backup.setPayload("{\"content\": \"jws\"}");
        backup.setDate(new Date(date));
        backup.setCounter(0);
        backup.setAccount(account);
        return backup;
    }

    private static List<String> vehicleIds(List<Vehicle> vehicles) {
        return vehicles.stream().map(Vehicle::getId).collect(Collectors.toList());
    }

    private static List<String> paymentMethodIds(AccountLocal account) {
        return account.getCustomer().getPaymentMethods().stream().map(PaymentMethod::getId).collect(Collectors.toList());
    }
}
