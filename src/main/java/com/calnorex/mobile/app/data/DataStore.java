/*
 * Stores the app's data in a local Realm database and converts between API pojos and Realm model
 * objects. Each public method opens its own Realm instance from the shared configuration, runs
 * queries or one write transaction, and closes the instance. Results are turned into pojos with
 * toPojo before closing, so callers get plain objects and never Realm-managed ones. Writes go
 * through the private pojoToModel overloads. These upsert shared rows by id through getModel, and
 * delete and rebuild the child rows a station or account owns. Most per-user rows are tied to an
 * AccountModel through "account.id", and deleteAccount follows that link to remove them. The
 * constructor must run first, because it calls Realm.init and builds the configuration.
 */
package com.calnorex.mobile.app.data;

import android.content.Context;
import android.util.Log;

import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.MediaTypeEnum;
import com.calnorex.mobile.app.api.affluence.StationDayAffluence;
import com.calnorex.mobile.app.api.affluence.StationHourAffluence;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.api.pojo.AccessController;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AppLog;
import com.calnorex.mobile.app.api.pojo.AppState;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.Dispenser;
import com.calnorex.mobile.app.api.pojo.DispenserKey;
import com.calnorex.mobile.app.api.pojo.EnergyType;
import com.calnorex.mobile.app.api.pojo.Entity;
import com.calnorex.mobile.app.api.pojo.File;
import com.calnorex.mobile.app.api.pojo.FileModel;
import com.calnorex.mobile.app.api.pojo.Gate;
import com.calnorex.mobile.app.api.pojo.Logo;
import com.calnorex.mobile.app.api.pojo.NEROPAccount;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.Receptacle;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.RefillState;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.StationEvent;
import com.calnorex.mobile.app.api.pojo.StationMakerModel;
import com.calnorex.mobile.app.api.pojo.StationOwnerModel;
import com.calnorex.mobile.app.api.pojo.StationPaymentApp;
import com.calnorex.mobile.app.api.pojo.StationRefillHistoryItem;
import com.calnorex.mobile.app.api.pojo.SyncBackup;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.VersionInfos;
import com.calnorex.mobile.app.api.pojo.pricing.EnergyPricing;
import com.calnorex.mobile.app.data.migrations.DataMigration;
import com.calnorex.mobile.app.data.models.AccessControllerModel;
import com.calnorex.mobile.app.data.models.AccountModel;
import com.calnorex.mobile.app.data.models.AppModel;
import com.calnorex.mobile.app.data.models.CapabilitiesModel;
import com.calnorex.mobile.app.data.models.DispenserKeyModel;
import com.calnorex.mobile.app.data.models.DispenserModel;
import com.calnorex.mobile.app.data.models.EndpointStationModel;
import com.calnorex.mobile.app.data.models.EntityModel;
import com.calnorex.mobile.app.data.models.FleetModel;
import com.calnorex.mobile.app.data.models.GateModel;
import com.calnorex.mobile.app.data.models.LogModel;
import com.calnorex.mobile.app.data.models.LogoModel;
import com.calnorex.mobile.app.data.models.NEROPAccountModel;
import com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel;
import com.calnorex.mobile.app.data.models.OperatorModel;
import com.calnorex.mobile.app.data.models.PaymentMethodModel;
import com.calnorex.mobile.app.data.models.ReceptacleModel;
import com.calnorex.mobile.app.data.models.RefillHistoryModel;
import com.calnorex.mobile.app.data.models.ServiceProviderModel;
import com.calnorex.mobile.app.data.models.SessionModel;
import com.calnorex.mobile.app.data.models.StationEventModel;
import com.calnorex.mobile.app.data.models.StationModel;
import com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel;
import com.calnorex.mobile.app.data.models.SyncBackupModel;
import com.calnorex.mobile.app.data.models.VehicleModel;
import com.calnorex.mobile.app.data.models.VehicleModelModel;
import com.calnorex.mobile.app.data.models.VersionInfosModel;
import com.calnorex.mobile.app.data.models.WifiStationModel;
import com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel;
import com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel;
import com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel;
import com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel;
import com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * DataStore
 * <p>
 * Home made store manager for CalnoRex Mobile
 */
public class DataStore {

    /**
     * Built once in the constructor and never replaced. Every method passes it to
     * Realm.getInstance, so all calls share the same file name, schema version and migration.
     */
    private RealmConfiguration realmConfig;

    public DataStore(Context context) {
        // Realm requires init with a Context before any configuration is built or any instance is
        // opened. This runs on each construction of a DataStore.
        Realm.init(context);
        // Schema version handed to Realm. When the file on disk carries an older version, Realm
        // runs DataMigration to upgrade it before the first instance opens. A change to any model
        // class needs this number raised, together with a matching step in the migration.
        final int APP_DB_VERSION = 126;

        final String REALM_FILE = "calnorex.realm";
        // Combines the file name, the migration, the schema version and compactOnLaunch.
        // compactOnLaunch lets Realm compact the file on the first open in a process when the
        // library's default threshold is met.
        this.realmConfig = new RealmConfiguration.Builder().name(REALM_FILE).migration(new DataMigration()).schemaVersion(APP_DB_VERSION).compactOnLaunch().build();
    }

    /**
     * Trims the log table down to the `stay` most recent rows by deleting the oldest ones by date.
     * For example, with 120 logs and stay 100, toDelete is 20 and the 20 oldest rows go. With 80
     * logs, toDelete is -20 and nothing is deleted. A stay of 0 deletes every log.
     */
    public void cleanLogs(long stay) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // The transaction begins before the count, so the count and the deletions run against
            // the same database version.
            realm.beginTransaction();
            long count = realm.where(LogModel.class).count();
            long toDelete = count - stay;
            if (toDelete > 0) {
                // The ascending sort followed by limit(toDelete) picks exactly the oldest surplus
                // rows. The newest `stay` rows are left untouched.
                RealmResults<LogModel> oldLogs = realm.where(LogModel.class).sort("date", Sort.ASCENDING).limit(toDelete).findAll();
                for (LogModel logModel : oldLogs) {
                    logModel.deleteFromRealm();
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown. The finally block still commits whatever
            // deletions ran before the failure, then closes the instance.
            Log.e("CALNOREX_DATASTORE", "Error on cleanLogs", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Reads the first AppModel row, which this class treats as the single app-state record.
     * Returns null when no state has been saved yet.
     */
    public AppState appState() {
        Realm realm = Realm.getInstance(realmConfig);
        AppState state = null;
        AppModel appModel = realm.where(AppModel.class).findFirst();
        if (appModel != null) {
            // The pojo is built before close, because managed Realm objects can no longer be read
            // once their instance is closed.
            state = appModel.toPojo();
        }
        realm.close();
        return state;
    }

    /**
     * Upserts the single AppModel row. It creates the row on first use, then overwrites every flag
     * from the given state. The lookup runs before beginTransaction, and creation and writes
     * happen inside it.
     */
    public void setAppState(AppState state) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            AppModel appModel = realm.where(AppModel.class).findFirst();
            realm.beginTransaction();
            if (appModel == null) {
                appModel = realm.createObject(AppModel.class);
            }
            appModel.setOnBoardingDone(state.isOnBoardingDone());
            appModel.setLastLaunch(state.getLastLaunch());
            appModel.setLastVersion(state.getLastVersion());
            appModel.setPreviousLaunch(state.getPreviousLaunch());
            appModel.setPreviousVersion(state.getPreviousVersion());
            appModel.setLocationAccessPermissionRequested(state.isLocationAccessPermissionRequested());
            appModel.setBluetoothAccessPermissionRequested(state.isBluetoothPermissionRequested());
            appModel.setStationFilterAll(state.isStationFilterAll());
            appModel.setStationFilterAvailable(state.isStationFilterAvailable());
            appModel.setStationFilterCanAccess(state.isStationFilterCanAccess());
            appModel.setStationFilterFavorites(state.isStationFilterFavorites());
            appModel.setStationFilterMaintenance(state.isStationFilterMaintenance());
            appModel.setStationFilterPaymentApp(state.isStationFilterPaymentApp());
            appModel.setStationFilterCalnoRexStations(state.isStationFilterCalnoRexStations());
            appModel.setStationFilterBar350(state.isStationFilterBar350());
            appModel.setStationFilterBar700(state.isStationFilterBar700());
            appModel.setStationFilterBar350HF(state.isStationFilterBar350HF());
            // The account link is resolved by looking up a stored AccountModel with the pojo's id.
            // If no row has that id, findFirst yields null and the link ends up cleared, exactly
            // as when the state carries no account.
            if (state.getAccount() != null) {
                RealmQuery<AccountModel> accountModelRealmQuery = realm.where(AccountModel.class);
                accountModelRealmQuery.equalTo("id", state.getAccount().getId());
                appModel.setAccount(accountModelRealmQuery.findFirst());
            } else {
                appModel.setAccount(null);
            }
            appModel.setShowFilterHelper(state.isShowFilterHelper());
        } catch (Exception e) {
            // Exceptions are logged and swallowed. The finally block commits whatever was written
            // before the failure, so a partial update can persist.
            Log.e("CALNOREX_DATASTORE", "Error on appstate state update", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Converts every stored StationModel into a pojo, in Realm's result order. Returns an empty
     * list when no stations are stored.
     */
    public List<Station> readStations() {
        List<Station> pojos = new ArrayList<>();
        Realm realm = Realm.getInstance(realmConfig);
        RealmResults<StationModel> results = realm.where(StationModel.class).findAll();
        for (StationModel model : results) {
            Station pojo = model.toPojo();
            pojos.add(pojo);
        }
        realm.close();
        return pojos;
    }

    /**
     * Refreshes only the live status of a station that is already stored. Nothing happens for an
     * unknown id. Availability, vehicle count, available H2 and fueling time are kept when the
     * pojo carries null for them. Dispensers present in the update but not stored are not added
     * here. Adding them is the job of saveStation or saveStations.
     */
    public void updateState(Station station) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<StationModel> query = realm.where(StationModel.class);
            query.equalTo("id", station.getId());
            StationModel model = query.findFirst();
            if (model != null) {
                if (station.getAvailability() != null) {
                    model.setAvailability(station.getAvailability().name());
                }
                if (station.getVehicleCount() != null) {
                    model.setVehicleCount(station.getVehicleCount());
                }
                if (station.getAvailableH2() != null) {
                    model.setAvailableH2(station.getAvailableH2());
                }
                if (station.getEstimatedFuelingTime() != null) {
                    model.setEstimatedFuelingTime(station.getEstimatedFuelingTime());
                }
                if (station.getDispensers() != null) {
                    // Each stored dispenser is matched to the first incoming dispenser with the
                    // same name, ignoring case. For example, with stored "A" and "B" and an update
                    // holding only "a", A is refreshed, B is marked unknown with its receptacles
                    // removed, and an incoming "C" would be ignored.
                    for (DispenserModel dispenserModel : model.getDispensers()) {
                        boolean found = false;
                        for (Dispenser dispenser : station.getDispensers()) {
                            if (dispenser.getName().equalsIgnoreCase(dispenserModel.getName())) {
                                found = true;
                                if (dispenser.getAvailability() != null) {
                                    dispenserModel.setAvailability(dispenser.getAvailability().name());
                                }
                                // Receptacles are replaced wholesale: the old rows are deleted,
                                // then rebuilt from the pojo. A null receptacle list in the update
                                // therefore leaves the dispenser with none. The cepApproved flag
                                // is not copied on this path.
                                dispenserModel.getReceptacles().deleteAllFromRealm();
                                if (dispenser.getReceptacles() != null) {
                                    for (Receptacle receptacle : dispenser.getReceptacles()) {
                                        ReceptacleModel receptacleModel = realm.createObject(ReceptacleModel.class);
                                        receptacleModel.setEnergy(receptacle.getEnergy());
                                        receptacleModel.setState(receptacle.getState());
                                        if (receptacle.getAvailability() != null) {
                                            receptacleModel.setAvailability(receptacle.getAvailability().name());
                                        }
                                        dispenserModel.getReceptacles().add(receptacleModel);
                                    }
                                }
                                // Capabilities are replaced only when the update carries them. The
                                // previous row is deleted first so it does not remain as an
                                // unreferenced object. When the update has no capabilities, the
                                // stored ones are kept.
                                if (dispenser.getCapabilities() != null) {
                                    if (dispenserModel.getCapabilities() != null) {
                                        dispenserModel.getCapabilities().deleteFromRealm();
                                    }
                                    CapabilitiesModel capabilities = realm.createObject(CapabilitiesModel.class);
                                    capabilities.setUnlock(dispenser.getCapabilities().isUnlock());
                                    capabilities.setNozzlePosition(dispenser.getCapabilities().isNozzlePosition());
                                    capabilities.setStart(dispenser.getCapabilities().isStart());
                                    capabilities.setStop(dispenser.getCapabilities().isStop());
                                    dispenserModel.setCapabilities(capabilities);
                                }
                                // Stops at the first name match. Later incoming dispensers with
                                // the same name are never applied to this stored dispenser.
                                break;
                            }
                        }
                        // A stored dispenser absent from a non-null incoming list is considered
                        // gone. It is set to unknown and its receptacles are deleted, but the
                        // dispenser row itself stays.
                        if (!found) {
                            dispenserModel.setAvailability(Availability.unknown.name());
                            dispenserModel.getReceptacles().deleteAllFromRealm();
                        }
                    }
                }
                // The timestamp is copied unconditionally, unlike the nullable fields above, so it
                // always reflects the latest update applied.
                model.setTimestamp(station.getTimestamp());
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on station state update", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Adds or removes a station id in the account's favorite list. Adding is idempotent and only
     * happens when a station with that id is stored locally. Removal does no such check. Returns
     * the refreshed account pojo, or null when the account is not stored or an error was logged.
     */
    public AccountLocal markStationAsFavorite(AccountLocal account, String id, boolean favorite) {
        AccountLocal accountLocal = null;
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmQuery<AccountModel> query = realm.where(AccountModel.class);
            query.equalTo("id", account.getId());
            AccountModel accountModel = query.findFirst();
            if (accountModel != null) {
                if (favorite) {
                    if (!accountModel.getFavoriteStations().contains(id)) {
                        RealmQuery<StationModel> queryStation = realm.where(StationModel.class);
                        queryStation.equalTo("id", id);
                        if (queryStation.findFirst() != null) {
                            accountModel.getFavoriteStations().add(id);
                        }
                    }
                } else {
                    // Removes the first matching entry. Removing an id that is not in the list
                    // changes nothing.
                    accountModel.getFavoriteStations().remove(id);
                }
                accountLocal = accountModel.toPojo();
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on mark station as favorite", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
        return accountLocal;
    }

    /**
     * Looks a station up by its "id" field and returns null when none matches.
     */
    public Station findStationById(String id) {
        Station station = null;
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<StationModel> query = realm.where(StationModel.class);
        query.equalTo("id", id);
        StationModel model = query.findFirst();
        if (model != null) {
            station = model.toPojo();
        }
        realm.close();
        return station;
    }

    /**
     * Same lookup as findStationById, but on the "uid" field.
     */
    public Station findStationByUID(String uid) {
        Station station = null;
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<StationModel> query = realm.where(StationModel.class);
        query.equalTo("uid", uid);
        StationModel model = query.findFirst();
        if (model != null) {
            station = model.toPojo();
        }
        realm.close();
        return station;
    }

    /**
     * Matches neropId ignoring case, so "AB12" and "ab12" find the same station. When several
     * match, the first is returned.
     */
    public Station findStationByNeropId(String neropId) {
        Station station = null;
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<StationModel> query = realm.where(StationModel.class);
        query.equalTo("neropId", neropId, Case.INSENSITIVE);
        StationModel model = query.findFirst();
        if (model != null) {
            station = model.toPojo();
        }
        realm.close();
        if (station != null) {
            // Logs through the pojo, because the Realm instance is already closed at this point.
            Log.v("DataStore", "db access type "+station.getAccessType());
        }
        return station;
    }

    /**
     * Keeps one DispenserKeyModel per combination of account id, neropId and target raw value. The
     * first save creates the row and links it to the stored account, and each later save only
     * overwrites the public key. Exceptions are not caught: finally commits and closes before they
     * leave the method.
     */
    public void saveDispenserPublicKey(String publicKey, String neropId, SecureConnexionTarget target, AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmQuery<DispenserKeyModel> query = realm.where(DispenserKeyModel.class);
            query.equalTo("account.id", account.getId());
            query.equalTo("neropId", neropId);
            query.equalTo("target", target.getRawValue());
            DispenserKeyModel dispenserKeyModel = query.findFirst();
            if (dispenserKeyModel == null) {
                dispenserKeyModel = realm.createObject(DispenserKeyModel.class);
                RealmQuery<AccountModel> queryAccount = realm.where(AccountModel.class);
                queryAccount.equalTo("id", account.getId());
                // The account link is null when the account is not stored. Later lookups filter on
                // "account.id", so such a row would not be found by getDispenserPublicKey.
                dispenserKeyModel.setAccount(queryAccount.findFirst());
                dispenserKeyModel.setNeropId(neropId);
                dispenserKeyModel.setTarget(target.getRawValue());
            }
            dispenserKeyModel.setPublicKey(publicKey);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Reads the key record for the same three-part match used when saving. Returns null when
     * nothing has been saved for that account, dispenser and target.
     */
    public DispenserKey getDispenserPublicKey(String neropId, SecureConnexionTarget target, AccountLocal account) {
        DispenserKey result = null;
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<DispenserKeyModel> query = realm.where(DispenserKeyModel.class);
        query.equalTo("account.id", account.getId());
        query.equalTo("neropId", neropId);
        query.equalTo("target", target.getRawValue());
        DispenserKeyModel dispenserKeyModel = query.findFirst();
        if (dispenserKeyModel != null) {
            result = dispenserKeyModel.toPojo();
        }
        realm.close();
        return result;
    }

    /**
     * Stores the session token, AES key and IV on an existing key record and returns its updated
     * pojo. The record must already exist from saveDispenserPublicKey for the same three-part
     * match. Otherwise nothing is written and null is returned.
     */
    public DispenserKey saveDispenserSecureConnexionID(String connexionID, String aesKey, String aesIV, String neropId, SecureConnexionTarget target, AccountLocal account) {
        DispenserKey result = null;
        Log.i("DataStore", "saveDispenserSecureConnexionID");
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmQuery<DispenserKeyModel> query = realm.where(DispenserKeyModel.class);
            query.equalTo("account.id", account.getId());
            query.equalTo("neropId", neropId);
            query.equalTo("target", target.getRawValue());
            DispenserKeyModel dispenserKeyModel = query.findFirst();
            if (dispenserKeyModel != null) {
                dispenserKeyModel.setToken(connexionID);
                dispenserKeyModel.setAesKey(aesKey);
                dispenserKeyModel.setAesIV(aesIV);
                result = dispenserKeyModel.toPojo();
            }
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
        return result;
    }

    /**
     * Looks an account up by id and returns null when it is absent. Exceptions are not caught
     * here, unlike readAccount.
     */
    public AccountLocal findAccountById(String id) {
        AccountLocal account = null;
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", id);
        AccountModel model = query.findFirst();
        if (model != null) {
            account = model.toPojo();
        }
        realm.close();
        return account;
    }

    /**
     * Returns every stored account as a pojo, or an empty list when there are none.
     */
    public List<AccountLocal> accounts() {
        List<AccountLocal> pojos = new ArrayList<>();
        Realm realm = Realm.getInstance(realmConfig);
        RealmResults<AccountModel> results = realm.where(AccountModel.class).findAll();
        for (AccountModel model : results) {
            AccountLocal pojo = model.toPojo();
            pojos.add(pojo);
        }
        realm.close();
        return pojos;
    }

    /**
     * Deletes every PaymentMethodModel with this id, which may be zero rows. It also removes them
     * from any account list that referenced them.
     */
    public void deletePaymentMethod(String paymentMethodId) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            realm.where(PaymentMethodModel.class).equalTo("id", paymentMethodId).findAll().deleteAllFromRealm();
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Changes only the default flag of every stored payment method with the updated id. Brand,
     * expiry and the other fields keep their stored values.
     */
    public void updatePaymentMethod(PaymentMethod updated) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmResults<PaymentMethodModel> paymentMethodModels = realm.where(PaymentMethodModel.class).equalTo("id", updated.getId()).findAll();
            for (PaymentMethodModel model : paymentMethodModels) {
                model.setDefaultPaymentMethod(updated.getDefaultPaymentMethod());
            }
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Upserts a payment method inside the account's own list, matched by id, and returns the
     * refreshed account. The account must already be stored. The enroll flag can only set
     * customerPaymentReady to true and never clears it.
     */
    public AccountLocal savePaymentMethod(PaymentMethod paymentMethod, AccountLocal account, boolean enroll) {
        AccountLocal result = null;
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmQuery<AccountModel> query = realm.where(AccountModel.class);
            query.equalTo("id", account.getId());
            AccountModel accountModel = query.findFirst();
            PaymentMethodModel paymentMethodModel = null;
            for (PaymentMethodModel pmm : accountModel.getPaymentMethods()) {
                if (pmm.getId().equals(paymentMethod.getId())) {
                    paymentMethodModel = pmm;
                    break;
                }
            }
            if (paymentMethodModel != null) {
                pojoToModel(paymentMethod, paymentMethodModel, realm);
            } else {
                // The id is used as the new row's primary key. This path assumes no
                // PaymentMethodModel with that id exists outside this account's list.
                paymentMethodModel = realm.createObject(PaymentMethodModel.class, paymentMethod.getId());
                pojoToModel(paymentMethod, paymentMethodModel, realm);
                accountModel.getPaymentMethods().add(paymentMethodModel);
            }
            if (enroll) {
                accountModel.setCustomerPaymentReady(true);
            }
            result = accountModel.toPojo();
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
        return result;
    }

    /**
     * Returns only the account's personal vehicles. Rows flagged isFleetVehicle are written by
     * saveFleetVehicles and excluded here.
     */
    public List<Vehicle> readVehicles(AccountLocal account) {
        List<Vehicle> pojos = new ArrayList<>();
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<VehicleModel> query = realm.where(VehicleModel.class);
        query.equalTo("account.id", account.getId()).equalTo("isFleetVehicle", false);
        RealmResults<VehicleModel> results = query.findAll();
        for (VehicleModel model : results) {
            Vehicle pojo = model.toPojo();
            pojos.add(pojo);
        }
        realm.close();
        return pojos;
    }

    /**
     * Upserts one personal vehicle for the account and returns it as a pojo. When the account is
     * not stored, nothing is written, the empty transaction is committed, and null is returned.
     */
    public Vehicle save(Vehicle vehicle, AccountLocal account) {
        Vehicle pojo = null;
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        VehicleModel model;
        AccountModel accountModel = realm.where(AccountModel.class).equalTo("id", account.getId()).findFirst();
        if (accountModel != null) {
            // The existing vehicle is found by id alone, not by account, and is then updated
            // through the same pojoToModel used for account sync.
            VehicleModel vehicleModel = realm.where(VehicleModel.class).equalTo("id", vehicle.getId()).findFirst();
            model = pojoToModel(vehicleModel, vehicle, accountModel, realm);
        } else {
            model = null;
        }
        try {
            if (model != null) {
                pojo = model.toPojo();
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        return pojo;
    }

    /**
     * Returns the account's refill history, newest first, ordered by the stationCreatedAt date.
     */
    public List<RefillHistory> history(AccountLocal account) {
        List<RefillHistory> pojos = new ArrayList<>();
        Realm realm = Realm.getInstance(realmConfig);
        RealmQuery<RefillHistoryModel> query = realm.where(RefillHistoryModel.class);
        query.sort("stationCreatedAt", Sort.DESCENDING);
        query.equalTo("account.id", account.getId());
        RealmResults<RefillHistoryModel> results = query.findAll();
        for (RefillHistoryModel model : results) {
            RefillHistory pojo = model.toPojo();
            pojos.add(pojo);
        }
        realm.close();
        return pojos;
    }

    /**
     * Keeps one history row per refill group id. The first event for a group creates the row, with
     * a station snapshot, the account link and the current time. Every event then overwrites
     * quantity, energy type and charge, so repeated events for a group update a single row.
     */
    public void saveRefillInHistory(RefillState event, Station station, AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<RefillHistoryModel> query = realm.where(RefillHistoryModel.class);
        query.equalTo("id", event.getGroupId());
        RefillHistoryModel model = query.findFirst();
        if (model == null) {
            model = realm.createObject(RefillHistoryModel.class);
            model.setId(event.getGroupId());
            model.setGroupId(event.getGroupId());

            RealmQuery<AccountModel> queryAccount = realm.where(AccountModel.class);
            queryAccount.equalTo("id", account.getId());
            model.setAccount(queryAccount.findFirst());

            model.setStationPublicId(station.getId());
            model.setStationCity(station.getCity());
            model.setStationName(station.getName());
            RealmQuery<StationModel> queryStation = realm.where(StationModel.class);
            queryStation.equalTo("id", station.getId());
            model.setStation(queryStation.findFirst());
            // Set only at creation, so history() orders a group by the time its first event was
            // saved, not its latest.
            model.setStationCreatedAt(Calendar.getInstance().getTime());
        }
        model.setQuantity(event.getTotalQuantity());
        model.setEnergyType(event.getEnergyType());
        // Both the charge amount and the currency are cleared when the event carries no charge, so
        // a stale charge from an earlier event does not remain.
        if (event.getGroupCharge() != null) {
            model.setChargeAmount(event.getGroupCharge().getAmount());
            model.setChargeCurrency(event.getGroupCharge().getCurrency());
        } else {
            model.setChargeAmount(null);
            model.setChargeCurrency(null);
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Replaces the whole history of the account with the given list. An exception stops the loop
     * and is printed, the whole write including the deletion is cancelled, and the exception is
     * rethrown.
     */
    public void saveHistory(List<RefillHistory> pojos, AccountLocal account) throws Exception {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<RefillHistoryModel> query = realm.where(RefillHistoryModel.class);
            query.equalTo("account.id", account.getId());
            RealmResults<RefillHistoryModel> results = query.findAll();
            // The account's old rows are deleted inside the same transaction as the inserts.
            // Cancelling on error therefore restores them.
            results.deleteAllFromRealm();

            for (RefillHistory pojo : pojos) {
                RefillHistoryModel model = realm.createObject(RefillHistoryModel.class);
                model.setId(pojo.getId());
                model.setEnergyType(pojo.getEnergyType());

                model.setGroupId(pojo.getGroupId());
                model.setQuantity(pojo.getQuantity());
                model.setStationCreatedAt(pojo.getStationCreatedAt());
                // Charge
                if (pojo.getCharge() != null) {
                    model.setChargeAmount(pojo.getCharge().getAmount());
                    model.setChargeCurrency(pojo.getCharge().getCurrency());
                } else {
                    model.setChargeAmount(null);
                    model.setChargeCurrency(null);
                }
                // Bill
                if (pojo.getBill() != null) {
                    model.setBillId(pojo.getBill().getId());
                    model.setBillType(pojo.getBill().getType());
                } else {
                    model.setBillId(null);
                    model.setBillType(null);
                }
                // Station Model
                if (pojo.getStation() != null) {
                    // Station id, city and name are stored as plain copies alongside the link. The
                    // row can still show them when no StationModel with that id is stored and the
                    // link is null.
                    model.setStationPublicId(pojo.getStation().getId());
                    model.setStationCity(pojo.getStation().getCity());
                    model.setStationName(pojo.getStation().getName());
                    RealmQuery<StationModel> queryStation = realm.where(StationModel.class);
                    queryStation.equalTo("id", pojo.getStation().getId());
                    model.setStation(queryStation.findFirst());
                }
                // vehicle model
                if (pojo.getVehicleModel() != null) {
                    // Vehicle model details are kept as strings on the history row rather than as
                    // a link, so they do not depend on a VehicleModelModel row existing.
                    model.setVehicleModelName(pojo.getVehicleModel().getName());
                    model.setVehicleModelMarque(pojo.getVehicleModel().getMarque());
                    model.setVehicleModelKey(pojo.getVehicleModel().getKey());
                }
                // Vehicle
                if (pojo.getVehicle() != null) {
                    // The vehicle link is resolved by id among stored vehicles. It is null when
                    // that vehicle is not stored locally.
                    RealmQuery<VehicleModel> queryVehicle = realm.where(VehicleModel.class);
                    queryVehicle.equalTo("id", pojo.getVehicle().getId());
                    model.setVehicle(queryVehicle.findFirst());
                } else {
                    model.setVehicle(null);
                }
                RealmQuery<AccountModel> queryAccount = realm.where(AccountModel.class);
                queryAccount.equalTo("id", account.getId());
                model.setAccount(queryAccount.findFirst());
                model.setStart(pojo.getStart());
                model.setEnd(pojo.getEnd());
                // Start and end details are written last. The pojo must carry both states,
                // otherwise the exception here cancels the whole replacement.
                setStationRefillDetailsModel(realm, model, pojo);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw exception;
        } finally {
            try {
                // The catch path may already have cancelled the transaction. Committing only while
                // it is still open avoids calling commit with no transaction.
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Saves one station in full, with pull set to true, which also replaces pictures, payment
     * types and opening hours. Stored stations are scanned linearly for the id. A new row is
     * created with the id as primary key only when no match is found.
     */
    public void saveStation(Station station) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmResults<StationModel> stationModels = realm.where(StationModel.class).findAll();
            boolean found = false;
            for (StationModel stationModel : stationModels) {
                if (stationModel.getId().equals(station.getId())) {
                    pojoToModel(station, stationModel, realm, true);
                    found = true;
                    break;
                }
            }
            if (!found) {
                pojoToModel(station, realm.createObject(StationModel.class, station.getId()), realm, true);
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on save station", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Makes the stored station set match the given list. Stations whose id is absent from the list
     * are deleted, matching ones are updated, and new ones are created. For example, stored {1, 2}
     * with list {2, 3} deletes 1, updates 2 and creates 3. pull is false, so the detailed fields
     * of existing stations are kept.
     */
    public void saveStations(List<Station> pojos) {

        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        try {
            RealmResults<StationModel> stationModels = realm.where(StationModel.class).findAll();
            for (StationModel stationModel : stationModels) {
                boolean found = false;
                for (Station station : pojos) {
                    if (stationModel.getId().equals(station.getId())) {
                        pojoToModel(station, stationModel, realm, false);
                        found = true;
                        break;
                    }

                }
                if (!found) {
                    stationModel.deleteFromRealm();
                }

            }
            // The second pass creates a model only for list entries with no stored id. Each pass
            // compares every pair, so the cost grows with stored count times list size.
            for (Station station : pojos) {
                boolean found = false;
                for (StationModel stationModel : stationModels) {
                    if (station.getId().equals(stationModel.getId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    pojoToModel(station, realm.createObject(StationModel.class, station.getId()), realm, false);
                }
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on save list stations", e);
            // Any failure cancels the transaction, so none of this call's deletions or creations
            // persist. The isInTransaction check in finally then skips the commit.
            realm.cancelTransaction();
        } finally {
            try {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Same lookup as findAccountById, but any exception is printed and turned into a null result.
     * The instance is still closed by the outer finally.
     */
    public AccountLocal readAccount(String id) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            try {
                RealmQuery<AccountModel> query = realm.where(AccountModel.class);
                query.equalTo("id", id);
                AccountModel model = query.findFirst();
                AccountLocal accountLocal = null;
                if (model != null) {
                    accountLocal = model.toPojo();
                }
                return accountLocal;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Upserts an account and, when nAccount is given, its NEROP account and roaming certificates.
     * A newly created account starts with notifications enabled. Existing rows keep their setting,
     * because pojoToModel does not touch it. A null nAccount leaves any stored NEROP data
     * unchanged.
     */
    public void saveAccount(AccountLocal account, NEROPAccount nAccount) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<AccountModel> query = realm.where(AccountModel.class);
            query.equalTo("id", account.getId());
            AccountModel model = query.findFirst();
            if (model == null) {
                model = realm.createObject(AccountModel.class, account.getId());
                model.setEnableNotifications(true);
            }
            pojoToModel(account, model, realm);

            if (nAccount != null) {
                NEROPAccountModel neropAccountModel = model.getNeropAccount();
                if (neropAccountModel == null) {
                    // The NEROPAccountModel takes the account id as its primary key, so each
                    // account has at most one.
                    neropAccountModel = realm.createObject(NEROPAccountModel.class, account.getId());
                    model.setNeropAccount(neropAccountModel);
                }
                neropAccountModel.setAuthorityType(nAccount.getAuthorityType().getRawValue());
                neropAccountModel.setAuthorityId(nAccount.getAuthorityId());
                neropAccountModel.setCertificate(nAccount.getCertificate());
                neropAccountModel.setAuthorityCertificate(nAccount.getAuthorityCertificate());
                // clear only unlinks the previous certificates from this list. The rows themselves
                // stay and are reused below when their derived id comes up again.
                neropAccountModel.getRoamingCertificates().clear();
                if (nAccount.getRoamingCertificates() != null) {
                    for (Map.Entry<String, String> curr : nAccount.getRoamingCertificates().entrySet()) {
                        // The certificate id joins the account id and provider key, so account
                        // "42" with provider "P" gives "42_P". Saving the same pair again reuses
                        // that row and only replaces its certificate.
                        String roamingCertifId = account.getId() + "_" + curr.getKey();
                        RealmQuery<NEROPRoamingCertificateModel> queryRoaming = realm.where(NEROPRoamingCertificateModel.class);
                        queryRoaming.equalTo("id", roamingCertifId);
                        NEROPRoamingCertificateModel roamingCertificateModel = queryRoaming.findFirst();
                        if (roamingCertificateModel == null) {
                            roamingCertificateModel = realm.createObject(NEROPRoamingCertificateModel.class, roamingCertifId);
                            roamingCertificateModel.setRoamingProvider(curr.getKey());
                        }
                        roamingCertificateModel.setCertificate(curr.getValue());
                        neropAccountModel.getRoamingCertificates().add(roamingCertificateModel);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on save account", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Upserts a pending sync entry keyed by its key and links it to the entry's account. The full
     * listing that follows only writes debug logs and changes nothing.
     */
    public void saveSyncBackup(SyncBackup sync) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<SyncBackupModel> query = realm.where(SyncBackupModel.class);
            query.equalTo("key", sync.getKey());
            SyncBackupModel model = query.findFirst();
            if (model == null) {
                model = realm.createObject(SyncBackupModel.class, sync.getKey());
            }
            pojoToModel(sync, model, realm);
            RealmResults<SyncBackupModel> inBase = realm.where(SyncBackupModel.class).findAll();
            Log.d("DATASTORE", "saveSyncBackup size=" + inBase.size());
            for (SyncBackupModel findModel : inBase) {
                Log.d("DATASTORE", "saveSyncBackup " + findModel.getKey());
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on save SyncBackup", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * synchronized serialises only concurrent calls to this method on the same DataStore. Other
     * methods do not take the lock. Returns null when the key is absent or an error occurs.
     */
    public synchronized SyncBackup findSyncBackupByKey(String key) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            try {
                RealmQuery<SyncBackupModel> query = realm.where(SyncBackupModel.class);
                query.equalTo("key", key);
                SyncBackupModel model = query.findFirst();
                SyncBackup pojo = null;
                if (model != null) {
                    pojo = model.toPojo();
                }
                return pojo;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Claims the next pending sync entry for the account. It picks the oldest by date among
     * entries with syncIng false and sets that flag in the same transaction, so a later call skips
     * it. For example, with t1 before t2 both pending, the calls return t1, then t2, then null.
     */
    public SyncBackup findNextSyncBackup(AccountLocal account) {
        SyncBackup pojo = null;
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmResults<SyncBackupModel> inBase = realm.where(SyncBackupModel.class).findAll();
        Log.d("DATASTORE", "findNextSyncBackup size=" + inBase.size());
        for (SyncBackupModel findModel : inBase) {
            Log.d("DATASTORE", "findNextSyncBackup " + findModel.getKey() + " " + findModel.isSyncIng());
        }
        SyncBackupModel model = realm.where(SyncBackupModel.class).equalTo("account.id", account.getId()).equalTo("syncIng", false).sort("date", Sort.ASCENDING).findFirst();
        if (model != null) {
            // The flag stays set until clearSyncBackup deletes the entry. Nothing in this class
            // resets it to false.
            model.setSyncIng(true);
            pojo = model.toPojo();
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        return pojo;
    }

    /**
     * Deletes every sync entry with this key for the account, whether or not it is flagged
     * syncIng. It is the counterpart that finishes an entry claimed by findNextSyncBackup.
     */
    public void clearSyncBackup(String key, AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<SyncBackupModel> query = realm.where(SyncBackupModel.class);
        query.equalTo("key", key);
        List<SyncBackupModel> results = query.equalTo("account.id", account.getId()).findAll();
        Log.d("DATASTORE", "clearSyncBackup " + key + " -> " + results.size());
        for (SyncBackupModel model : results) {
            Log.d("DATASTORE", "clearSyncBackup " + model.getKey() + " " + model.isSyncIng());
            model.deleteFromRealm();
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Upserts a log entry. When no row matches the given id, a random UUID becomes the new primary
     * key and is written back into the pojo, so the caller can later delete or update it by that
     * id.
     */
    public void saveAppLogBackup(AppLog appLog) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<LogModel> query = realm.where(LogModel.class);
            query.equalTo("id", appLog.getId());
            LogModel model = query.findFirst();
            if (model == null) {
                String newId = UUID.randomUUID().toString();
                model = realm.createObject(LogModel.class, newId);
                appLog.setId(newId);
            }
            pojoToModel(appLog, model, realm);
            RealmResults<LogModel> inBase = realm.where(LogModel.class).findAll();
            Log.d("DATASTORE", "savedAppLog size=" + inBase.size());
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on save Log", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Returns the oldest stored log by date, or null when there are none or on error. refresh
     * brings the instance up to the latest committed version before the query runs.
     */
    public AppLog getOlderAppLog() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            try {
                realm.refresh();
                LogModel model = realm.where(LogModel.class).sort("date", Sort.ASCENDING).findFirst();
                AppLog appLog = null;
                if (model != null) {
                    appLog = model.toPojo();
                }
                return appLog;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes the first row of the class whose field equals the id and returns true when one was
     * deleted. Given a Realm, it works inside the caller's transaction and leaves commit and close
     * to the caller. Given null, it opens its own instance and transaction.
     */
    private <E extends RealmObject> boolean deleteModel(String queryField, String id, Class<E> clazz, Realm realm) {
        boolean success = false;
        boolean initRealm = (realm == null);
        if (initRealm) {
            realm = Realm.getInstance(realmConfig);
            realm.beginTransaction();
        }
        RealmQuery<E> queryOldMsg = realm.where(clazz);
        queryOldMsg.equalTo(queryField, id);
        E model = queryOldMsg.findFirst();
        if (model != null) {
            model.deleteFromRealm();
            if (initRealm) {
                realm.commitTransaction();
                realm.close();
            }
            success = true;
            Log.d("DATASTORE", "class : " + clazz.getName() + ""
                    + " delete query: " + queryField + " => " + id
            );
        }
        return success;
    }

    public void deleteAccount(AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        String accountId = account.getId();
        query.equalTo("id", accountId);

        AccountModel model = query.findFirst();
        if (model != null) {
            // Each call removes one matching row and re-queries, so the loop ends when a call
            // finds nothing. Three vehicles take four calls, and the last one returns false.
            while (deleteModel("account.id", accountId, RefillHistoryModel.class, realm)) { }
            while (deleteModel("account.id", accountId, VehicleModel.class, realm)) { }
            while (deleteModel("account.id", accountId, LogModel.class, realm)) { }
            while (deleteModel("account.id", accountId, SyncBackupModel.class, realm)) { }
            while (deleteModel("account.id", accountId, DispenserKeyModel.class, realm)) { }

            // The linked NEROP account is fetched again by its own id and deleted before the
            // account row itself.
            if (model.getNeropAccount() != null) {
                RealmQuery<NEROPAccountModel> queryNERO = realm.where(NEROPAccountModel.class);
                queryNERO.equalTo("id", model.getNeropAccount().getId());
                NEROPAccountModel neropAccount = queryNERO.findFirst();
                if (neropAccount != null) {
                    neropAccount.deleteFromRealm();
                }
            }
            model.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Deletes the log row with the pojo's id. Nothing happens when no row matches.
     */
    public void deleteAppLog(AppLog appLog) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<LogModel> queryLog = realm.where(LogModel.class);
        queryLog.equalTo("id", appLog.getId());
        LogModel logModel = queryLog.findFirst();
        if (logModel != null) {
            logModel.deleteFromRealm();
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Sets the account's notification flag. Unknown accounts are ignored, and the empty
     * transaction still commits.
     */
    public void enableNotifications(AccountLocal account, boolean enable) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", account.getId());
        AccountModel model = query.findFirst();
        if (model != null) {
            model.setEnableNotifications(enable);
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Only flips the enabled flag to false. Unlike deleteAccount, all of the account's data stays
     * stored.
     */
    public void disableAccount(AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", account.getId());
        AccountModel model = query.findFirst();
        if (model != null) {
            model.setEnabled(false);
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Mirrors the pojo's session-resume data onto the account. When the data is present, the
     * SessionModel is created on first use and then overwritten. When it is absent, the stored
     * session row is deleted and the link cleared.
     */
    public void saveAccountStationSessionResume(AccountLocal account) {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", account.getId());
        AccountModel model = query.findFirst();
        if (model != null) {
            if (account.getStationSessionResume() != null) {
                SessionModel sessionModel = model.getSession();
                if (sessionModel == null) {
                    sessionModel = realm.createObject(SessionModel.class);
                    model.setSession(sessionModel);
                }
                sessionModel.setAuthorization(account.getStationSessionResume().getAuthorization());
                sessionModel.setDate(account.getStationSessionResume().getDate());
                sessionModel.setSessionId(account.getStationSessionResume().getSessionId());
                sessionModel.setStationId(account.getStationSessionResume().getStationId());
            } else {
                if (model.getSession() != null) {
                    model.getSession().deleteFromRealm();
                }
                model.setSession(null);
            }
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Replaces the account's fleet vehicles: every current fleet row is deleted, then rows are
     * created for the given list. A vehicle whose id is still stored, such as a personal vehicle
     * or another account's, is skipped rather than converted. Each vehicle must carry a modele,
     * since its key is read unconditionally.
     */
    public void saveFleetVehicles(AccountLocal account, List<Vehicle> vehicles) throws RealmException {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();

        RealmQuery<VehicleModel> fleetVehiclesQuery = realm.where(VehicleModel.class)
                .equalTo("account.id", account.getId())
                .equalTo("isFleetVehicle", true);
        RealmResults<VehicleModel> existingFleetVehicles = fleetVehiclesQuery.findAll();
        for (VehicleModel vehicle : existingFleetVehicles) {
            vehicle.deleteFromRealm();
        }

        AccountModel accountModel = realm.where(AccountModel.class).equalTo("id", account.getId()).findFirst();

        for (Vehicle vehicle : vehicles) {
            VehicleModel existingVehicle = realm.where(VehicleModel.class).equalTo("id", vehicle.getId()).findFirst();
            if (existingVehicle == null) {
                VehicleModel vehicleModel = realm.createObject(VehicleModel.class, vehicle.getId());
                vehicleModel.setAccount(accountModel);
                vehicleModel.setFleetVehicle(true);
                vehicleModel.setName(vehicle.getName());
                vehicleModel.setImmatriculation(vehicle.getImmatriculation());

                // Vehicle models are shared rows keyed by "key". An existing one is linked as is,
                // and a new one gets only name and brand, without tank volume or energies.
                VehicleModelModel vehicleModelModel = realm.where(VehicleModelModel.class).equalTo("key", vehicle.getModele().getKey()).findFirst();
                if (vehicleModelModel == null) {
                    vehicleModelModel = realm.createObject(VehicleModelModel.class, vehicle.getModele().getKey());
                    vehicleModelModel.setName(vehicle.getModele().getName());
                    vehicleModelModel.setBrand(vehicle.getModele().getBrand());
                    vehicleModel.setVehicleModel(vehicleModelModel);
                } else {
                    vehicleModel.setVehicleModel(vehicleModelModel);
                }
            }
        }

        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Turns notifications on for every stored account in one transaction.
     */
    public void migrateAccountsNotification() {
        Realm realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        RealmResults<AccountModel> models = query.findAll();
        for (AccountModel model : models) {
            model.setEnableNotifications(true);
        }
        try {
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    // --------- Convert Pojo to Model --------

    private void pojoToModel(Station station, StationModel stationModel, Realm realm, boolean pull) {
        // Copies a full station pojo into its model inside the caller's transaction. Scalars are
        // overwritten. Owned children are deleted and rebuilt: dispensers with receptacles and
        // capabilities, gates, access controllers, endpoint, barriers, payment apps, attendance
        // and pricing. Shared rows such as operator, maker, owner, entities, logos and wifi are
        // upserted by key. When pull is true, pictures, payment types and opening hours are also
        // replaced.
        stationModel.setUid(station.getUid());
        stationModel.setNeropId(station.getNeropId());
        stationModel.setBluetoothReady(station.isBluetoothReady());
        stationModel.setAccessType(station.getAccessType());
        stationModel.setAddress(station.getAddress());
        stationModel.setCity(station.getCity());
        stationModel.setCountry(station.getCountry());
        stationModel.setLatitude(station.getLatitude());
        stationModel.setLongitude(station.getLongitude());
        stationModel.setModele(station.getModele());
        stationModel.setName(station.getName());
        stationModel.setPhone(station.getPhone());
        stationModel.setZipcode(station.getZipcode());
        stationModel.setDevelopmentStatus(station.getDevelopmentStatus());
        stationModel.setDisplayAttendanceKPI(station.isDisplayAttendanceKPI());

        // availability
        stationModel.setAvailability(station.getAvailability().name());

        // operator
        if (station.getStationOperator() != null) {
            // Operator rows are shared by id, so updating the name or logo here also changes what
            // other stations and accounts linked to that operator see.
            OperatorModel operatorModel = getModel(station.getStationOperator().getId(), realm, OperatorModel.class);
            stationModel.setOperator(operatorModel);
            operatorModel.setName(station.getStationOperator().getName());
            operatorModel.setLogoUrl(station.getStationOperator().getLogoUrl());
            operatorModel.setEntity(genModelFromEntity(station.getStationOperator().getEntity(), realm));
        } else {
            stationModel.setOperator(null);
        }

        // maker
        if (station.getMaker() != null) {
            StationMakerModel makerModel = getModel(station.getMaker().getId(), realm, StationMakerModel.class);
            stationModel.setMaker(makerModel);
            makerModel.setName(station.getMaker().getName());
            makerModel.setEntity(genModelFromEntity(station.getMaker().getEntity(), realm));
        } else {
            stationModel.setMaker(null);
        }

        // owner
        if (station.getOwner() != null) {
            StationOwnerModel ownerModel = getModel(station.getOwner().getId(), realm, StationOwnerModel.class);
            stationModel.setOwner(ownerModel);
            ownerModel.setName(station.getOwner().getName());
            ownerModel.setEntity(genModelFromEntity(station.getOwner().getEntity(), realm));
        } else {
            stationModel.setOwner(null);
        }

        // These three counters keep their stored values when the pojo leaves them null, matching
        // the rule in updateState.
        if (station.getVehicleCount() != null) {
            stationModel.setVehicleCount(station.getVehicleCount());
        }
        if (station.getAvailableH2() != null) {
            stationModel.setAvailableH2(station.getAvailableH2());
        }
        if (station.getEstimatedFuelingTime() != null) {
            stationModel.setEstimatedFuelingTime(station.getEstimatedFuelingTime());
        }

        // Deleting a dispenser does not delete the receptacles and capabilities it points to.
        // Those are removed first, otherwise they would remain as unreachable rows.
        for (DispenserModel dispenserModel : stationModel.getDispensers()) {
            dispenserModel.getReceptacles().deleteAllFromRealm();
            if (dispenserModel.getCapabilities() != null) {
                dispenserModel.getCapabilities().deleteFromRealm();
            }
        }
        stationModel.getDispensers().deleteAllFromRealm();
        stationModel.getAccessControllers().deleteAllFromRealm();
        // Old gates go before the new ones are created, so the access-controller gate lookup
        // further down can resolve ids against the rebuilt gates.
        stationModel.getGates().deleteAllFromRealm();

        if (stationModel.getEndpoint() != null) {
            stationModel.getEndpoint().deleteFromRealm();
        }

        // endpoint
        if (station.getEndpoint() != null) {
            EndpointStationModel endpointStationModel = realm.createObject(EndpointStationModel.class);
            endpointStationModel.setHost(station.getEndpoint().getHost());
            endpointStationModel.setPath(station.getEndpoint().getPath());
            endpointStationModel.setPort(station.getEndpoint().getPort());
            stationModel.setEndpoint(endpointStationModel);
        }

        // wifi
        if (station.getWifi() != null && station.getWifi().getSsid() != null && station.getWifi().getSsid().trim().length() > 0) {
            RealmQuery<WifiStationModel> query = realm.where(WifiStationModel.class);
            query.equalTo("ssid", station.getWifi().getSsid());
            WifiStationModel wifiStationModel = query.findFirst();
            if (wifiStationModel == null) {
                wifiStationModel = realm.createObject(WifiStationModel.class, station.getWifi().getSsid());
            }
            wifiStationModel.setHidden(station.getWifi().isHidden());
            wifiStationModel.setPassword(station.getWifi().getPassword());
            stationModel.setWifi(wifiStationModel);
        } else {
            stationModel.setWifi(null);
        }

        // dispensers
        if (station.getDispensers() != null) {
            for (Dispenser dispenser : station.getDispensers()) {
                // Every dispenser gets a new row on each save. Data held only by an old dispenser
                // row is not carried over.
                DispenserModel dispenserModel = realm.createObject(DispenserModel.class);
                dispenserModel.setNeropId(dispenser.getNeropId());
                dispenserModel.setLabel(dispenser.getLabel());
                dispenserModel.setName(dispenser.getName());
                if (dispenser.getAvailability() != null) {
                    dispenserModel.setAvailability(dispenser.getAvailability().name());
                }
                dispenserModel.setBluetoothReady(dispenser.isBluetoothReady());
                if (dispenser.getCapabilities() != null) {
                    CapabilitiesModel capabilities = realm.createObject(CapabilitiesModel.class);
                    capabilities.setUnlock(dispenser.getCapabilities().isUnlock());
                    capabilities.setNozzlePosition(dispenser.getCapabilities().isNozzlePosition());
                    capabilities.setStart(dispenser.getCapabilities().isStart());
                    capabilities.setStop(dispenser.getCapabilities().isStop());
                    dispenserModel.setCapabilities(capabilities);
                }
                stationModel.getDispensers().add(dispenserModel);
                if (dispenser.getReceptacles() != null) {
                    for (Receptacle receptacle : dispenser.getReceptacles()) {
                        ReceptacleModel receptacleModel = realm.createObject(ReceptacleModel.class);
                        receptacleModel.setEnergy(receptacle.getEnergy());
                        receptacleModel.setState(receptacle.getState());
                        if (receptacle.getAvailability() != null) {
                            receptacleModel.setAvailability(receptacle.getAvailability().name());
                        }
                        // cepApproved is copied only on this full save. updateState's receptacle
                        // rebuild leaves it unset.
                        receptacleModel.setCepApproved(receptacle.getIsCepApproved());
                        dispenserModel.getReceptacles().add(receptacleModel);
                    }
                }
            }
        }

        // gates
        if (station.getGates() != null) {
            for (Gate gate : station.getGates()) {
                GateModel gateModel = realm.createObject(GateModel.class);
                gateModel.setId(gate.getId());
                gateModel.setName(gate.getName());
                gateModel.setPublic(gate.isPublic());
                stationModel.getGates().add(gateModel);
            }
        }

        // access controllers
        if (station.getAccessControllers() != null) {
            for (AccessController accessController : station.getAccessControllers()) {
                AccessControllerModel accessControllerModel = realm.createObject(AccessControllerModel.class);
                accessControllerModel.setNeropId(accessController.getNeropId());
                accessControllerModel.setName(accessController.getName());
                accessControllerModel.setLabel(accessController.getLabel());
                stationModel.getAccessControllers().add(accessControllerModel);
                // controlled gates
                if (accessController.getGates() != null) {
                    for (Gate gate : accessController.getGates()) {
                        RealmQuery<GateModel> query = realm.where(GateModel.class);
                        query.equalTo("id", gate.getId());
                        GateModel gateModel = query.findFirst();
                        if (gateModel != null) {
                            accessControllerModel.getGates().add(gateModel);
                        }
                    }
                }
            }
        }

        // barriers
        stationModel.getBarriers().deleteAllFromRealm();
        if (station.getBarriers() != null) {
            for (String barrier : station.getBarriers()) {
                stationModel.getBarriers().add(barrier);
            }
        }

        stationModel.setTimestamp(station.getTimestamp());

        // additional address
        stationModel.setAdditionalAddress(station.getAdditionalAddress());

        // Events are replaced only when the pojo carries a list. A null list keeps the stored
        // events, while an empty list removes them.
        if (station.getEvents() != null) {
            List<StationEvent> stationEvents = station.getEvents();
            RealmList<StationEventModel> eventModels = stationModel.getEvents();
            if (eventModels != null) {
                eventModels.deleteAllFromRealm();
            }
            stationModel.setEvents(pojoEventToModel(stationEvents, realm));
        }

        // detailed station data
        if (pull) {
            // Each old picture row is deleted before the new list is set, so replaced pictures do
            // not stay in the database.
            if (station.getPictures() != null) {
                List<File> stationPictures = station.getPictures();
                RealmList<FileModel> fileModels = stationModel.getPictures();
                if (fileModels != null) {
                    for (FileModel fileModel : fileModels) {
                        fileModel.deleteFromRealm();
                    }
                }

                stationModel.setPictures(pojoFileToModel(stationPictures, realm));
            }

            if (station.getPaymentTypes() != null) {
                List<String> stationPaymentTypes = station.getPaymentTypes();
                RealmList<String> paymentTypeModels = stationModel.getPaymentTypes();
                // A missing payment-type list is created and attached before being cleared and
                // refilled with the pojo's values.
                if (paymentTypeModels == null) {
                    paymentTypeModels = new RealmList<>();
                    stationModel.setPaymentTypes(paymentTypeModels);
                }

                paymentTypeModels.clear();
                paymentTypeModels.addAll(stationPaymentTypes);
            }

            stationModel.setOpeningHours(station.getOpeningHours());
        }
        // payment apps
        stationModel.getPaymentApps().deleteAllFromRealm();
        if (station.getStationPaymentApps() != null) {
            for (StationPaymentApp stationPaymentApp : station.getStationPaymentApps()) {
                stationModel.getPaymentApps().add(stationPaymentApp.toModel());
            }
        }
        // Attendance
        for (StationDayAffluenceModel oldDayAffluenceModel : stationModel.getAttendanceKPI()) {
            oldDayAffluenceModel.getKpis().deleteAllFromRealm();
        }
        stationModel.getAttendanceKPI().deleteAllFromRealm();
        if (station.getAttendanceKPI() != null) {
            for (StationDayAffluence dayAffluence : station.getAttendanceKPI()) {
                StationDayAffluenceModel dayAffluenceModel = realm.createObject(StationDayAffluenceModel.class);
                dayAffluenceModel.setDay(dayAffluence.getDay());
                // Each day in the pojo must carry a KPI list, since it is iterated without a null
                // check.
                for (StationHourAffluence hourAffluence : dayAffluence.getKpis()) {
                    StationHourAffluenceModel hourAffluenceModel = realm.createObject(StationHourAffluenceModel.class);
                    hourAffluenceModel.setPercent(hourAffluence.getPercent());
                    hourAffluenceModel.setHour(hourAffluence.getHour());
                    dayAffluenceModel.getKpis().add(hourAffluenceModel);
                }
                stationModel.getAttendanceKPI().add(dayAffluenceModel);
            }
        }
        // prices
        stationModel.getEnergyPricings().deleteAllFromRealm();
        if (station.getEnergyPricings() != null && !station.getEnergyPricings().isEmpty()) {
            for (EnergyPricing energyPricing : station.getEnergyPricings()) {
                EnergyPricingModel energyPricingModel = realm.createObject(EnergyPricingModel.class);
                energyPricingModel.setId(energyPricing.getId());
                energyPricingModel.setPrice(energyPricing.getPrice());
                energyPricingModel.setPriceHT(energyPricing.getPriceHT());
                energyPricingModel.setCurrency(energyPricing.getCurrency());
                EnergyTypeModel energyTypeModel = realm.createObject(EnergyTypeModel.class);
                energyTypeModel.setName(energyPricing.getEnergyType().getName());
                energyPricingModel.setEnergyType(energyTypeModel);
                stationModel.getEnergyPricings().add(energyPricingModel);
            }
        }
        // paymentMethod
        if (station.getPaymentMethods() != null && !station.getPaymentMethods().isEmpty()) {
            stationModel.getPaymentMethods().deleteAllFromRealm();
            for (String method : station.getPaymentMethods()) {
                stationModel.getPaymentMethods().add(method);
            }
        }
        // The refills list must be non-null. An empty list keeps the stored refills, while a
        // non-empty one replaces them all.
        if(!station.getRefills().isEmpty()){
            stationModel.getRefills().deleteAllFromRealm();
            for (StationRefillHistoryItem refillHistoryItem : station.getRefills()){
                StationRefillHistoryItemModel refillHistoryItemModel = realm.createObject(StationRefillHistoryItemModel.class);
                refillHistoryItemModel.setId(refillHistoryItem.getId());
                refillHistoryItemModel.setDate(refillHistoryItem.getDate());
                refillHistoryItemModel.setStart(refillHistoryItem.getStart());
                refillHistoryItemModel.setEnd(refillHistoryItem.getEnd());
                refillHistoryItemModel.setQuantity(refillHistoryItem.getQuantity());
                EnergyTypeModel energyTypeModel = realm.createObject(EnergyTypeModel.class);
                energyTypeModel.setName(refillHistoryItem.getEnergyType().getName());
                refillHistoryItemModel.setEnergyType(energyTypeModel);
                stationModel.getRefills().add(refillHistoryItemModel);
            }
        }

    }

    /**
     * Upserts an entity and its logo by id and returns the entity model, or null for a null
     * entity. A media update is requested through the app when the logo has no stored content or
     * its update date differs. A null remote logo deletes the stored logo.
     */
    private EntityModel genModelFromEntity(Entity in, Realm realm) {
        EntityModel result = null;
        if (in != null) {
            result = getModel(in.getId(), realm, EntityModel.class);
            Logo remote = in.getLogo();
            if (remote != null) {
                LogoModel local = getModel(in.getLogo().getId(), realm, LogoModel.class);
                local.setOriginalFilename(remote.getOriginalFilename());
                local.setUrl(remote.getUrl());
                // The OR short-circuits, so getUpdatedAt is read only when content exists. A new
                // logo has no content and triggers the update before any date comparison.
                if ((local.getContent() == null) || (local.getUpdatedAt().compareTo(remote.getUpdatedAt()) != 0)) {
                    CalnoRexApp.INSTANCE.updateMedia(remote, MediaTypeEnum.logo);
                }
                // The new date is stored after the check, so the comparison above used the date of
                // the previously saved logo.
                local.setUpdateAt(remote.getUpdatedAt());
                local.setMimeType(remote.getMimeType());
                result.setLogo(local);
            } else {
                if (result.getLogo() != null) {
                    result.getLogo().deleteFromRealm();
                }
                result.setLogo(null);
            }
            result.setName(in.getName());
            result.setSupportEmail(in.getSupportEmail());
            result.setSupportPhone(in.getSupportPhone());
        }
        return result;
    }

    /**
     * Finds the row of the class whose "id" equals the given id, or creates it with that id as
     * primary key. The class must have a primary key field named "id".
     */
    private <E extends RealmObject> E getModel(String id, Realm realm, Class<E> clazz) {
        E model;
        RealmQuery<E> query = realm.where(clazz);
        query.equalTo("id", id);
        model = query.findFirst();
        if (model == null) {
            model = realm.createObject(clazz, id);
        }
        return model;
    }

    /**
     * Turns each event pojo into a new managed row. A null list yields null, which setEvents then
     * stores.
     */
    private RealmList<StationEventModel> pojoEventToModel(List<StationEvent> stationEvents, Realm realm) {
        RealmList<StationEventModel> eventModels = null;
        if (stationEvents != null) {
            eventModels = new RealmList<>();

            for (StationEvent stationEvent : stationEvents) {
                StationEventModel stationEventModel = pojoToModel(stationEvent, realm);
                eventModels.add(stationEventModel);
            }
        }
        return eventModels;
    }

    /**
     * Creates a new event row on each call, so events from earlier saves are not reused. They are
     * deleted by the caller beforehand.
     */
    private StationEventModel pojoToModel(StationEvent stationEvent, Realm realm) {
        StationEventModel stationEventModel = realm.createObject(StationEventModel.class);
        stationEventModel.setStart(stationEvent.getStart());
        stationEventModel.setEnd(stationEvent.getEnd());
        stationEventModel.setStationState(stationEvent.getStationState());
        stationEventModel.setType(stationEvent.getType());
        stationEventModel.setTechnicianOnSite(stationEvent.isTechnicianOnSite());
        stationEventModel.setTechnicianAvailableForCustomer(stationEvent.isTechnicianAvailableForCustomer());
        stationEventModel.setNotify(stationEvent.isNotify());
        stationEventModel.setNotifyOperatorsUsers(stationEvent.isNotifyOperatorsUsers());
        stationEventModel.setNotifyMSPUsers(stationEvent.isNotifyMSPUsers());
        stationEventModel.setNotifyCustomersUsers(stationEvent.isNotifyCustomersUsers());
        stationEventModel.setNotifyDayBefore(stationEvent.isNotifyDayBefore());
        stationEventModel.setNotifyThreeDays(stationEvent.isNotifyThreeDays());
        stationEventModel.setNotifyOneWeek(stationEvent.isNotifyOneWeek());
        stationEventModel.setNotifyOneMonth(stationEvent.isNotifyOneMonth());

        stationEventModel.setId(stationEvent.getId());
        stationEventModel.setStatus(stationEvent.getStatus());

        stationEventModel.setNotificationOneMonth(stationEvent.getNotificationOneMonth());
        stationEventModel.setNotificationThreeDays(stationEvent.getNotificationThreeDays());
        stationEventModel.setNotificationDayBefore(stationEvent.getNotificationDayBefore());
        stationEventModel.setNotificationOneWeek(stationEvent.getNotificationOneWeek());
        return stationEventModel;
    }

    /**
     * Creates one new managed FileModel per pojo file and collects them. A null list yields null.
     */
    private RealmList<FileModel> pojoFileToModel(List<File> stationFiles, Realm realm) {
        RealmList<FileModel> fileModels = null;
        if (stationFiles != null) {
            fileModels = new RealmList<>();

            for (File stationFile : stationFiles) {
                FileModel fileModel = pojoToModel(stationFile, realm);
                fileModels.add(fileModel);
            }
        }
        return fileModels;
    }

    private FileModel pojoToModel(File stationFile, Realm realm) {
        FileModel fileModel = realm.createObject(FileModel.class);
        fileModel.setUrl(stationFile.getUrl());
        return fileModel;
    }

    /**
     * Overwrites the account model from the pojo inside the caller's transaction. Allowed
     * energies, vehicle energies, payment methods, personal vehicles and the fleet are rebuilt.
     * Maker, operator and service provider are upserted and linked. The technical team name is set
     * only when present, so a stored name survives a null team.
     */
    private void pojoToModel(AccountLocal account, AccountModel accountModel, Realm realm) {
        accountModel.setAuthorization(account.getAuthorization());
        accountModel.setEnabled(account.isEnabled());
        accountModel.setFirstName(account.getFirstName());
        accountModel.setLastName(account.getLastName());
        accountModel.setImmatriculation(account.getImmatriculation());
        accountModel.setKid(account.getKid());
        accountModel.setPeeringId(account.getPeeringId());
        accountModel.setType(account.getAccountType());
        accountModel.setVin(account.getVin());
        accountModel.setName(account.getName());
        accountModel.setFleetName(account.getFleet() != null ? account.getFleet().getName() : null);

        accountModel.getAllowedEnergies().clear();

        if (account.getTechnicalTeam() != null) {
            accountModel.setTechnicalTeamName(account.getTechnicalTeam().getName());
        }

        // Customer
        if (account.getCustomer() != null) {
            accountModel.setCustomerName(account.getCustomer().getName());
            for (EnergyType energyType : account.getCustomer().getAllowedEnergies()) {
                accountModel.getAllowedEnergies().add(energyType.getName());
            }
            accountModel.setCustomerSupportPhone(account.getCustomer().getSupportPhone());
            // The customer type is stored by its enum ordinal, so reordering the enum's constants
            // would change how existing rows read back.
            accountModel.setCustomerType(account.getCustomer().getType().ordinal());
            accountModel.setCustomerBillingMethod(account.getCustomer().getBillingMethod().name());
            accountModel.setCustomerPaymentReady(account.getCustomer().getPaymentReady());
            accountModel.setCustomerTermsOfServiceReady(account.getCustomer().getTermsOfServiceReady());

            // The account's previous payment method rows are deleted, not just unlinked. Each
            // method is then looked up by id and created when absent, so only methods in the pojo
            // remain.
            accountModel.getPaymentMethods().deleteAllFromRealm();
            accountModel.getPaymentMethods().clear();
            if (account.getCustomer().getPaymentMethods() != null) {
                for (PaymentMethod paymentMethod : account.getCustomer().getPaymentMethods()) {
                    RealmQuery<PaymentMethodModel> query = realm.where(PaymentMethodModel.class);
                    query.equalTo("id", paymentMethod.getId());
                    PaymentMethodModel paymentMethodModel = query.findFirst();
                    if (paymentMethodModel == null) {
                        paymentMethodModel = realm.createObject(PaymentMethodModel.class, paymentMethod.getId());
                    }
                    pojoToModel(paymentMethod, paymentMethodModel, realm);
                    accountModel.getPaymentMethods().add(paymentMethodModel);
                }
            }


        } else {
            // Without a customer, the customer fields fall back to defaults: type 0, billing
            // method NONE and both ready flags false. The payment method list is left untouched in
            // this case.
            accountModel.setCustomerName(null);
            accountModel.setCustomerSupportPhone(null);
            accountModel.setCustomerType(0);
            accountModel.setCustomerBillingMethod(BillingMethod.NONE.name());
            accountModel.setCustomerPaymentReady(false);
            accountModel.setCustomerTermsOfServiceReady(false);
        }

        // Both vehicle energy fields are reset first. An account without a main energy type ends
        // up with neither a main nor alternative energies.
        accountModel.getVehicleAlternativeEnergies().clear();
        accountModel.setVehicleMainEnergy(null);
        // VehicleDescription
        if (account.getVehicleDescription() != null && account.getVehicleDescription().getMainEnergyType() != null) {
            accountModel.setVehicleMainEnergy(account.getVehicleDescription().getMainEnergyType().getName());
            if (account.getVehicleDescription().getAlternativeEnergyType() != null) {
                for (EnergyType energyType : account.getVehicleDescription().getAlternativeEnergyType()) {
                    accountModel.getVehicleAlternativeEnergies().add(energyType.getName());
                }
            }
        }

        if (account.getStationMaker() != null) {
            StationMakerModel stationMakerModel = getModel(account.getStationMaker().getId(), realm, StationMakerModel.class);
            stationMakerModel.setName(account.getStationMaker().getName());
            stationMakerModel.setEntity(genModelFromEntity(account.getStationMaker().getEntity(), realm));
            accountModel.setMaker(stationMakerModel);
            accountModel.setStationMakerName(account.getStationMaker().getName());
        } else {
            accountModel.setMaker(null);
        }
        if (account.getStationOperator() != null) {
            OperatorModel operatorModel = getModel(account.getStationOperator().getId(), realm, OperatorModel.class);
            operatorModel.setName(account.getStationOperator().getName());
            operatorModel.setLogoUrl(account.getStationOperator().getLogoUrl());
            operatorModel.setEntity(genModelFromEntity(account.getStationOperator().getEntity(), realm));
            accountModel.setOperator(operatorModel);
            accountModel.setStationOperatorName(account.getStationOperator().getName());
        } else {
            accountModel.setOperator(null);
        }

        // Service providers are keyed by publicId rather than id, so getModel is not used here.
        if (account.getServiceProvider() != null) {
            RealmQuery<ServiceProviderModel> query = realm.where(ServiceProviderModel.class);
            query.equalTo("publicId", account.getServiceProvider().getPublicId());
            ServiceProviderModel serviceProviderModel = query.findFirst();
            if (serviceProviderModel == null) {
                serviceProviderModel = realm.createObject(ServiceProviderModel.class, account.getServiceProvider().getPublicId());
            }
            serviceProviderModel.setName(account.getServiceProvider().getName());
            serviceProviderModel.setSupportPhone(account.getServiceProvider().getSupportPhone());
            serviceProviderModel.setEntity(genModelFromEntity(account.getServiceProvider().getEntity(), realm));
            accountModel.setServiceProvider(serviceProviderModel);
        } else {
            accountModel.setServiceProvider(null);
        }
        // Vehicles
        RealmResults<VehicleModel> existingVehicles = realm.where(VehicleModel.class).equalTo("account.id", accountModel.getId()).equalTo("isFleetVehicle", false).findAll();
        Map<String, VehicleModel> vehicleModelMap = new HashMap<>();
        for (VehicleModel vehicleModel : existingVehicles) {
            vehicleModelMap.put(vehicleModel.getId(), vehicleModel);
        }
        if (account.getVehicles() != null) {
            for (Vehicle vehicle : account.getVehicles()) {
                VehicleModel previous = vehicleModelMap.remove(vehicle.getId());
                pojoToModel(previous, vehicle, accountModel, realm);
            }
        }
        for (VehicleModel vehicleModel : vehicleModelMap.values()) {
            vehicleModel.deleteFromRealm();
        }

        // The fleet row takes the account id as its key. It is deleted every time and recreated
        // only when the pojo has a fleet.
        FleetModel previousFleet = realm.where(FleetModel.class).equalTo("id", accountModel.getId()).findFirst();
        if (previousFleet != null) {
            previousFleet.deleteFromRealm();
        }

        if (account.getFleet() != null) {
            FleetModel fleetModel = realm.createObject(FleetModel.class, accountModel.getId());
            fleetModel.setName(account.getFleet().getName());
            fleetModel.setDriverSelection(account.getFleet().isDriverSelection());
            accountModel.setFleet(fleetModel);
        }

    }

    /**
     * Upserts a personal vehicle. A null model creates a row with the vehicle id and links it to
     * the account, and the fleet flag is always set to false. The vehicle model is shared by key
     * and filled in only when first created, so later detail changes for a known key are not
     * copied. A null modele clears the link.
     */
    private VehicleModel pojoToModel(VehicleModel vehicleModel, Vehicle vehicle, AccountModel accountModel, Realm realm) {
        if (vehicleModel == null) {
            vehicleModel = realm.createObject(VehicleModel.class, vehicle.getId());
            vehicleModel.setAccount(accountModel);
        }
        vehicleModel.setImmatriculation(vehicle.getImmatriculation());
        vehicleModel.setName(vehicle.getName());
        vehicleModel.setFleetVehicle(false);

        VehicleModelModel vehicleModelModel = null;
        if (vehicle.getModele() != null) {
            RealmQuery<VehicleModelModel> queryVMM = realm.where(VehicleModelModel.class);
            queryVMM.equalTo("key", vehicle.getModele().getKey());
            vehicleModelModel = queryVMM.findFirst();
            if (vehicleModelModel == null) {
                vehicleModelModel = realm.createObject(VehicleModelModel.class, vehicle.getModele().getKey());

                vehicleModelModel.setBrand(vehicle.getModele().getBrand());
                vehicleModelModel.setName(vehicle.getModele().getName());
                vehicleModelModel.setTankVolume(vehicle.getModele().getTankVolume());
                if (vehicle.getModele().getType() != null) {
                    // When a type is present, it must have a main energy, since its name is read
                    // without a check.
                    vehicleModelModel.setMainEnergy(vehicle.getModele().getType().getMainEnergy().getName());
                    if (vehicle.getModele().getType().getAlternativeEnergyType() != null) {
                        RealmList<String> alternativeEnergies = new RealmList<>();
                        for (EnergyType alternativeEnergy : vehicle.getModele().getType().getAlternativeEnergyType()) {
                            alternativeEnergies.add(alternativeEnergy.getName());
                        }
                        vehicleModelModel.setAlternativeEnergies(alternativeEnergies);
                    }
                }
            }
        }
        vehicleModel.setVehicleModel(vehicleModelModel);

        return vehicleModel;
    }

    /**
     * Copies the card fields one to one. The Realm parameter is not used.
     */
    private void pojoToModel(PaymentMethod paymentMethod, PaymentMethodModel paymentMethodModel, Realm realm) {
        paymentMethodModel.setBrand(paymentMethod.getBrand());
        paymentMethodModel.setCountry(paymentMethod.getCountry());
        paymentMethodModel.setType(paymentMethod.getType());
        paymentMethodModel.setLast4(paymentMethod.getLast4());
        paymentMethodModel.setExpMonth(paymentMethod.getExpMonth());
        paymentMethodModel.setExpYear(paymentMethod.getExpYear());
        paymentMethodModel.setDefaultPaymentMethod(paymentMethod.getDefaultPaymentMethod());
    }

    /**
     * Copies the sync entry and links its account. When the account is not stored, a bare
     * AccountModel holding only the id is created, so the entry can still be found by
     * "account.id".
     */
    private void pojoToModel(SyncBackup pojo, SyncBackupModel model, Realm realm) {
        model.setEndpoint(pojo.getEndpoint());
        model.setPayload(pojo.getPayload());
        model.setDate(pojo.getDate());
        model.setCounter(pojo.getCounter());
        model.setSyncIng(pojo.isSyncIng());

        AccountModel accountModel;
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", pojo.getAccount().getId());
        accountModel = query.findFirst();
        if (accountModel == null) {
            accountModel = realm.createObject(AccountModel.class, pojo.getAccount().getId());
        }
        model.setAccount(accountModel);
    }

    /**
     * Returns the account as a pojo, or null when it is absent or an error is logged. The instance
     * is closed in finally on every path, including the early return.
     */
    public AccountLocal getAccountById(String accountId) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            RealmQuery<AccountModel> accountQuery = realm.where(AccountModel.class);
            accountQuery.equalTo("id", accountId);
            AccountModel account = accountQuery.findFirst();
            if (account != null) {
                return account.toPojo();
            }
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on Logo Content update", e);
        } finally {
            realm.close();
        }
        return null;
    }

    /**
     * Same account linking as the sync entry: a missing account is created as a bare row holding
     * only its id.
     */
    private void pojoToModel(AppLog pojo, LogModel model, Realm realm) {
        model.setDate(pojo.getDate());
        model.setLevel(pojo.getLevel());
        model.setContent(pojo.getContent());

        AccountModel accountModel;
        RealmQuery<AccountModel> query = realm.where(AccountModel.class);
        query.equalTo("id", pojo.getAccount().getId());
        accountModel = query.findFirst();
        if (accountModel == null) {
            accountModel = realm.createObject(AccountModel.class, pojo.getAccount().getId());
        }
        model.setAccount(accountModel);
    }

    /**
     * Stores downloaded bytes on an existing logo row. genModelFromEntity checks this content to
     * decide whether to request the media again. An unknown logo id raises an exception that is
     * only logged.
     */
    public void setLogoContent(String logoId, byte[] content) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            RealmQuery<LogoModel> query = realm.where(LogoModel.class);
            query.equalTo("id", logoId);
            LogoModel logoModel = query.findFirst();
            logoModel.setContent(content);
        } catch (Exception e) {
            Log.e("CALNOREX_DATASTORE", "Error on Logo Content update", e);
        } finally {
            try {
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Keeps at most one version row. All rows are deleted, then a new one is created and filled.
     * The commit sits inside the try, so it only runs when every setter succeeded.
     */
    public void saveVersionInfos(VersionInfos version) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // delete previous for force renew
            realm.delete(VersionInfosModel.class);
            // create a new one
            VersionInfosModel infos = realm.createObject(VersionInfosModel.class);
            infos.setMinimalVersion(version.getMinimalVersion());
            infos.setLastBuild(version.getLastBuild());
            infos.setMinimalBuild(version.getMinimalBuild());
            infos.setStorelink(version.getStorelink());
            infos.setAbout(version.getAbout());
            infos.setLastVersion(version.getLastVersion());
            realm.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
    }

    /**
     * Opens a write transaction only to read, and always cancels it in finally, so nothing is
     * changed. Returns null when no version row exists, because the null model's toPojo throws and
     * is caught, or on any other error.
     */
    public VersionInfos readVersionInfos() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            VersionInfosModel infos = realm.where(VersionInfosModel.class).findFirst();
            return infos.toPojo();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
        return null;
    }

    /**
     * Replaces the start and end detail rows of a history model. Any rows currently linked are
     * found by id and deleted, then new ones are built from the pojo. For pojo id "r1", the new
     * rows get ids "start-r1" and "end-r1". The pojo must carry both states.
     */
    private void setStationRefillDetailsModel(Realm realm, RefillHistoryModel historyModel, RefillHistory refillHistoryPojo) throws Exception {

        if (historyModel.getStartState() != null) {
            StationRefillHistoryDetailsModel stationRefillHistoryDetailsModel = realm.where(StationRefillHistoryDetailsModel.class).equalTo("id", historyModel.getStartState().getId()).findFirst();
            if (stationRefillHistoryDetailsModel != null) {
                stationRefillHistoryDetailsModel.deleteFromRealm();
            }
        }

        if (historyModel.getEndState() != null) {
            StationRefillHistoryDetailsModel stationRefillHistoryDetailsModel = realm.where(StationRefillHistoryDetailsModel.class).equalTo("id", historyModel.getEndState().getId()).findFirst();
            if (stationRefillHistoryDetailsModel != null) {
                stationRefillHistoryDetailsModel.deleteFromRealm();
            }
        }

        // The start row is created and linked before the end row. Each link replaces whatever the
        // model pointed to before.
        StationRefillHistoryDetailsModel stationRefillHistoryDetailsStart = realm.createObject(StationRefillHistoryDetailsModel.class);
        stationRefillHistoryDetailsStart.setId("start-" + refillHistoryPojo.getId());
        stationRefillHistoryDetailsStart.setSoc(refillHistoryPojo.getStartState().getSoc());
        stationRefillHistoryDetailsStart.setPressure(refillHistoryPojo.getStartState().getPressure());
        stationRefillHistoryDetailsStart.setDispenserPressure(refillHistoryPojo.getStartState().getDispenserPressure());
        historyModel.setStartState(stationRefillHistoryDetailsStart);

        StationRefillHistoryDetailsModel stationRefillHistoryDetailsEnd = realm.createObject(StationRefillHistoryDetailsModel.class);
        stationRefillHistoryDetailsEnd.setId("end-" + refillHistoryPojo.getId());
        stationRefillHistoryDetailsEnd.setSoc(refillHistoryPojo.getEndState().getSoc());
        stationRefillHistoryDetailsEnd.setPressure(refillHistoryPojo.getEndState().getPressure());
        stationRefillHistoryDetailsEnd.setDispenserPressure(refillHistoryPojo.getEndState().getDispenserPressure());
        historyModel.setEndState(stationRefillHistoryDetailsEnd);

    }

}
