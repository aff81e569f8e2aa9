/*
 * Maps RefillHistoryModel objects onto rows of a Realm table. Each proxy instance wraps one row
 * through a ProxyState and a RefillHistoryModelColumnInfo of column keys, and its
 * realmGet$/realmSet$ accessors read and write cells of that row instead of Java fields. The
 * static methods describe the expected 22-property schema, create managed objects from a
 * JSONObject or a streaming JsonReader, copy unmanaged graphs in through copyOrUpdate and copy,
 * write graphs straight to native tables through insert and insertOrUpdate, and turn managed
 * objects back into unmanaged ones with createDetachedCopy. Linked AccountModel, VehicleModel,
 * StationModel and StationRefillHistoryDetailsModel values are handed to those classes' own
 * proxies, with one identity cache passed down the recursion. newProxyInstance must load the
 * thread-local object context before a proxy is constructed, because realm$injectObjectContext
 * reads it during construction.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.RefillHistoryModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for {@link com.calnorex.mobile.app.data.models.RefillHistoryModel}.
 */
@SuppressWarnings("all")
public class com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy extends com.calnorex.mobile.app.data.models.RefillHistoryModel
        implements RealmObjectProxy, com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface {

    /**
     * Holds the native column key of every persisted property, looked up by name once so accessors
     * can address cells without string lookups. The key fields, the constructor, copy(ColumnInfo,
     * ColumnInfo), the count passed to super and createExpectedObjectSchemaInfo all list the same
     * 22 properties. A property added to only some of these places keeps the long default as its
     * key or loses its key when the info is copied.
     */
    static final class RefillHistoryModelColumnInfo extends ColumnInfo {
        /**
         * Each field holds the column key of the like-named property. The values are opaque keys
         * read from the opened schema, so they are only assigned from addColumnDetails or from
         * another instance, never computed.
         */
        long idColKey;
        long groupIdColKey;
        long accountColKey;
        long vehicleColKey;
        long stationCreatedAtColKey;
        long stationPublicIdColKey;
        long stationNameColKey;
        long stationCityColKey;
        long stationColKey;
        long energyTypeColKey;
        long quantityColKey;
        long chargeAmountColKey;
        long chargeCurrencyColKey;
        long billIdColKey;
        long billTypeColKey;
        long vehicleModelNameColKey;
        long vehicleModelMarqueColKey;
        long vehicleModelKeyColKey;
        long startColKey;
        long endColKey;
        long startStateColKey;
        long endStateColKey;

        /**
         * Resolves every key from the RefillHistoryModel entry of the given schema.
         * addColumnDetails takes the Java field name and the internal column name, which are the
         * same string for every property here, registers the pair with the base class and returns
         * the column key. super(22) sizes the base class for exactly the 22 columns registered
         * below.
         */
        RefillHistoryModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RefillHistoryModel");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.accountColKey = addColumnDetails("account", "account", objectSchemaInfo);
            this.vehicleColKey = addColumnDetails("vehicle", "vehicle", objectSchemaInfo);
            this.stationCreatedAtColKey = addColumnDetails("stationCreatedAt", "stationCreatedAt", objectSchemaInfo);
            this.stationPublicIdColKey = addColumnDetails("stationPublicId", "stationPublicId", objectSchemaInfo);
            this.stationNameColKey = addColumnDetails("stationName", "stationName", objectSchemaInfo);
            this.stationCityColKey = addColumnDetails("stationCity", "stationCity", objectSchemaInfo);
            this.stationColKey = addColumnDetails("station", "station", objectSchemaInfo);
            this.energyTypeColKey = addColumnDetails("energyType", "energyType", objectSchemaInfo);
            this.quantityColKey = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.chargeAmountColKey = addColumnDetails("chargeAmount", "chargeAmount", objectSchemaInfo);
            this.chargeCurrencyColKey = addColumnDetails("chargeCurrency", "chargeCurrency", objectSchemaInfo);
            this.billIdColKey = addColumnDetails("billId", "billId", objectSchemaInfo);
            this.billTypeColKey = addColumnDetails("billType", "billType", objectSchemaInfo);
            this.vehicleModelNameColKey = addColumnDetails("vehicleModelName", "vehicleModelName", objectSchemaInfo);
            this.vehicleModelMarqueColKey = addColumnDetails("vehicleModelMarque", "vehicleModelMarque", objectSchemaInfo);
            this.vehicleModelKeyColKey = addColumnDetails("vehicleModelKey", "vehicleModelKey", objectSchemaInfo);
            this.startColKey = addColumnDetails("start", "start", objectSchemaInfo);
            this.endColKey = addColumnDetails("end", "end", objectSchemaInfo);
            this.startStateColKey = addColumnDetails("startState", "startState", objectSchemaInfo);
            this.endStateColKey = addColumnDetails("endState", "endState", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base class copies its own bookkeeping and
         * records the mutable flag, then copy(src, this) transfers the 22 keys. src must be a
         * RefillHistoryModelColumnInfo, or the downcast inside copy throws ClassCastException.
         */
        RefillHistoryModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent instance with the same keys, mutable or not as requested, so a
         * caller can keep its own copy of the key table.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RefillHistoryModelColumnInfo(this, mutable);
        }

        /**
         * Transfers all 22 keys one by one. Both arguments are downcast, so passing column info of
         * another model class fails with ClassCastException instead of silently copying keys of
         * the wrong table.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RefillHistoryModelColumnInfo src = (RefillHistoryModelColumnInfo) rawSrc;
            final RefillHistoryModelColumnInfo dst = (RefillHistoryModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.accountColKey = src.accountColKey;
            dst.vehicleColKey = src.vehicleColKey;
            dst.stationCreatedAtColKey = src.stationCreatedAtColKey;
            dst.stationPublicIdColKey = src.stationPublicIdColKey;
            dst.stationNameColKey = src.stationNameColKey;
            dst.stationCityColKey = src.stationCityColKey;
            dst.stationColKey = src.stationColKey;
            dst.energyTypeColKey = src.energyTypeColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.chargeAmountColKey = src.chargeAmountColKey;
            dst.chargeCurrencyColKey = src.chargeCurrencyColKey;
            dst.billIdColKey = src.billIdColKey;
            dst.billTypeColKey = src.billTypeColKey;
            dst.vehicleModelNameColKey = src.vehicleModelNameColKey;
            dst.vehicleModelMarqueColKey = src.vehicleModelMarqueColKey;
            dst.vehicleModelKeyColKey = src.vehicleModelKeyColKey;
            dst.startColKey = src.startColKey;
            dst.endColKey = src.endColKey;
            dst.startStateColKey = src.startStateColKey;
            dst.endStateColKey = src.endStateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises; every getExpectedObjectSchemaInfo call returns this
     * same instance rather than building the description again.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's Realm, assigned in realm$injectObjectContext from the
     * thread-local context and read by every accessor to address cells of the row.
     */
    private RefillHistoryModelColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row and carries the construction flag, the
     * accept-default-values flag and the excluded link fields. It stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<RefillHistoryModel> proxyState;

    /**
     * Package-private, so instances come through newProxyInstance. proxyState must already be set
     * by realm$injectObjectContext when this body runs, otherwise this line throws
     * NullPointerException. Marking construction finished switches every setter from its
     * construction branch to its normal write branch: setter calls made while the object was still
     * being built go through the default-value handling, and every later call writes the row
     * directly.
     */
    com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread construction context into a new ProxyState. The early return makes a
     * second call a no-op, so state set by the first call is never replaced. The context is
     * thread-local, so this has to run on the thread that filled it and before that thread clears
     * it, as newProxyInstance does right after construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Read once here; after this method the proxy keeps its own references, so clearing the
        // context afterwards does not affect it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RefillHistoryModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RefillHistoryModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the id cell of the bound row. checkIfValid runs first and throws IllegalStateException
     * when the Realm is closed or used from another thread. A null cell is returned as null, so
     * string getters need no separate isNull test.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Has two paths. While the proxy is still under construction, the write is dropped when the
     * context rejects defaults, as newProxyInstance does, so constructor defaults never overwrite
     * a stored row; when defaults are accepted it goes through the table with the final true flag
     * marking it as a default value. After construction the Realm is validated and the row written
     * directly. null is stored as a null cell, which the schema allows because id is not required.
     */
    public void realmSet$id(String value) {
        // isUnderConstruction is true only before the constructor calls setConstructionFinished,
        // so this branch only sees writes made during object creation.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the Row wrapper is not used for writes; the table is
                // addressed with the row's object key instead.
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }
        // From here on the proxy is built, so the Realm must be open and on the current thread
        // before the cell is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idColKey, value);
    }

    /**
     * Same read pattern as realmGet$id, for the groupId column; an unset or cleared cell comes
     * back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    /**
     * Mirrors realmSet$id for groupId: writes during construction obey the accept-default flag and
     * are marked as defaults, later writes need a valid Realm, and null clears the cell.
     */
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
    }

    /**
     * The link column stores the object key of an AccountModel row. isNullLink is true when no
     * target is set, giving null. Otherwise realm.get wraps the target key in a managed
     * AccountModel proxy; false and the empty list mean that proxy accepts no default values and
     * excludes no fields.
     */
    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.AccountModel realmGet$account() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.accountColKey)) {
            return null;
        }
        return (com.calnorex.mobile.app.data.models.AccountModel) proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.AccountModel.class, proxyState.getRow$realm().getLink(columnInfo.accountColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is left alone when defaults are rejected or when "account" is
     * in the exclude list, which createOrUpdateUsingJsonObject fills so the JSON value is not
     * preceded by a default. An unmanaged default is copied in with copyToRealmOrUpdate first, so
     * only a managed row key is ever linked. After construction the value must already be a
     * managed object of this Realm; checkValidObject rejects anything else, and null removes the
     * link.
     */
    public void realmSet$account(com.calnorex.mobile.app.data.models.AccountModel value) {
        // The cast requires the proxy's Realm to be a typed Realm; the variable itself is only
        // needed to copy an unmanaged default value during construction.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string must match the name added to excludeFields in
            // createOrUpdateUsingJsonObject exactly, or a default would be written before the JSON
            // value.
            if (proxyState.getExcludeFields$realm().contains("account")) {
                return;
            }
            // An unmanaged default has no row key to link to, so it is stored first; a managed
            // value is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default removes any link, leaving the cell empty.
                row.nullifyLink(columnInfo.accountColKey);
                return;
            }
            // Rejects a value that is not a valid managed object of this Realm before its row key
            // is read and linked.
            proxyState.checkValidObject(value);
            // Links to the target's object key through the table, with the final true marking the
            // write as a default, because construction is still in progress.
            row.getTable().setLink(columnInfo.accountColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value clears the link without deleting the AccountModel row it
        // pointed to.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.accountColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.accountColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same as realmGet$account for the vehicle column: null when the link is empty, otherwise a
     * managed VehicleModel proxy for the linked object key.
     */
    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.VehicleModel realmGet$vehicle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.vehicleColKey)) {
            return null;
        }
        return (com.calnorex.mobile.app.data.models.VehicleModel) proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.VehicleModel.class, proxyState.getRow$realm().getLink(columnInfo.vehicleColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$account for the vehicle link. During construction the "vehicle" entry
     * of the exclude list suppresses the default, and an unmanaged default is stored with
     * copyToRealmOrUpdate; afterwards only a managed VehicleModel of this Realm is accepted, and
     * null clears the link.
     */
    public void realmSet$vehicle(com.calnorex.mobile.app.data.models.VehicleModel value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("vehicle")) {
                return;
            }
            // Only an unmanaged default is copied; a managed default keeps its row and is linked
            // directly.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.vehicleColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.vehicleColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.vehicleColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.vehicleColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The null test comes first so an unset timestamp is reported as null instead of being read as
     * a Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$stationCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        // Every nullable non-string getter in this class tests isNull before reading the value.
        if (proxyState.getRow$realm().isNull(columnInfo.stationCreatedAtColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.stationCreatedAtColKey);
    }

    /**
     * Stores a Date in a timestamp column, and null clears it. During construction the value is
     * written only when defaults are accepted, and then marked as a default.
     */
    public void realmSet$stationCreatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stationCreatedAtColKey, row.getObjectKey(), true);
                return;
            }
            // The Date is handed to the table as it is; the same table-level call is used for all
            // construction-time writes.
            row.getTable().setDate(columnInfo.stationCreatedAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stationCreatedAtColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.stationCreatedAtColKey, value);
    }

    /**
     * Reads stationPublicId as a string; a null cell comes back as null and no isNull test is
     * needed.
     */
    @SuppressWarnings("cast")
    public String realmGet$stationPublicId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stationPublicIdColKey);
    }

    /**
     * Same two-branch write as the other string setters, for stationPublicId; null clears the cell
     * in both branches.
     */
    public void realmSet$stationPublicId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stationPublicIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stationPublicIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stationPublicIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stationPublicIdColKey, value);
    }

    /**
     * Reads stationName, returning null for an empty cell, after the usual Realm validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$stationName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stationNameColKey);
    }

    /**
     * Writes stationName; construction-time writes are dropped unless defaults are accepted, later
     * writes go straight to the row.
     */
    public void realmSet$stationName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stationNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stationNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stationNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stationNameColKey, value);
    }

    /**
     * Reads stationCity; like every getter here it throws IllegalStateException through
     * checkIfValid when the Realm is closed or on another thread.
     */
    @SuppressWarnings("cast")
    public String realmGet$stationCity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stationCityColKey);
    }

    /**
     * Writes stationCity with the same construction and null handling as realmSet$id.
     */
    public void realmSet$stationCity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stationCityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stationCityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stationCityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stationCityColKey, value);
    }

    /**
     * Returns the linked StationModel as a managed proxy, or null when the station link is empty.
     */
    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.StationModel realmGet$station() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.stationColKey)) {
            return null;
        }
        return (com.calnorex.mobile.app.data.models.StationModel) proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.StationModel.class, proxyState.getRow$realm().getLink(columnInfo.stationColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$account for the station link: during construction the "station"
     * exclude entry suppresses the default and an unmanaged default is stored with
     * copyToRealmOrUpdate; afterwards only a managed StationModel of this Realm can be linked, and
     * null clears the link.
     */
    public void realmSet$station(com.calnorex.mobile.app.data.models.StationModel value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("station")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.stationColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.stationColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.stationColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.stationColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads energyType as a string; null means the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$energyType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.energyTypeColKey);
    }

    /**
     * Writes energyType with the same construction and null handling as the other string setters.
     */
    public void realmSet$energyType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.energyTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.energyTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.energyTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.energyTypeColKey, value);
    }

    /**
     * The only required column: the schema marks quantity non-nullable and the accessor uses a
     * primitive float, so there is no null path here.
     */
    @SuppressWarnings("cast")
    public float realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.quantityColKey);
    }

    /**
     * There is no null branch because a primitive cannot be null. Construction-time writes still
     * obey the accept-default flag and are marked as defaults.
     */
    public void realmSet$quantity(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Even a constructor value of 0.0 is written when defaults are accepted, because
            // nothing distinguishes it from an unset value.
            row.getTable().setFloat(columnInfo.quantityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.quantityColKey, value);
    }

    /**
     * Nullable counterpart of quantity: isNull maps an empty cell to null, and otherwise the float
     * read from the row is boxed into a Float.
     */
    @SuppressWarnings("cast")
    public Float realmGet$chargeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.chargeAmountColKey)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.chargeAmountColKey);
    }

    /**
     * A null Float clears the cell; a non-null value is unboxed for setFloat only after the null
     * test, so null never reaches the unboxing.
     */
    public void realmSet$chargeAmount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Checked first so a null value is stored as a null cell rather than unboxed.
            if (value == null) {
                row.getTable().setNull(columnInfo.chargeAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.chargeAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chargeAmountColKey);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.chargeAmountColKey, value);
    }

    /**
     * Reads chargeCurrency as a string; null means no currency is stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$chargeCurrency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chargeCurrencyColKey);
    }

    /**
     * Writes chargeCurrency; writes during construction are dropped unless defaults are accepted,
     * and null clears the cell.
     */
    public void realmSet$chargeCurrency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chargeCurrencyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.chargeCurrencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chargeCurrencyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chargeCurrencyColKey, value);
    }

    /**
     * Reads billId as a string, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$billId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billIdColKey);
    }

    /**
     * Writes billId with the same construction and null handling as realmSet$id.
     */
    public void realmSet$billId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.billIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.billIdColKey, value);
    }

    /**
     * Reads billType as a string, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$billType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billTypeColKey);
    }

    /**
     * Writes billType; the construction branch marks the write as a default, the normal branch
     * validates the Realm first.
     */
    public void realmSet$billType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.billTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.billTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.billTypeColKey, value);
    }

    /**
     * Reads vehicleModelName as a string, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$vehicleModelName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vehicleModelNameColKey);
    }

    /**
     * Writes vehicleModelName with the same two-branch pattern as the other string setters.
     */
    public void realmSet$vehicleModelName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vehicleModelNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.vehicleModelNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vehicleModelNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vehicleModelNameColKey, value);
    }

    /**
     * Reads vehicleModelMarque as a string, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$vehicleModelMarque() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vehicleModelMarqueColKey);
    }

    /**
     * Writes vehicleModelMarque; null clears the cell in both branches.
     */
    public void realmSet$vehicleModelMarque(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vehicleModelMarqueColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.vehicleModelMarqueColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vehicleModelMarqueColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vehicleModelMarqueColKey, value);
    }

    /**
     * Reads vehicleModelKey as a string, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public String realmGet$vehicleModelKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vehicleModelKeyColKey);
    }

    /**
     * Writes vehicleModelKey with the same construction and null handling as realmSet$id.
     */
    public void realmSet$vehicleModelKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vehicleModelKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.vehicleModelKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vehicleModelKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vehicleModelKeyColKey, value);
    }

    /**
     * Like realmGet$stationCreatedAt, tests isNull first so an unset start timestamp returns null.
     */
    @SuppressWarnings("cast")
    public Date realmGet$start() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startColKey);
    }

    /**
     * Stores the start Date, or clears it for null; writes during construction are dropped unless
     * defaults are accepted.
     */
    public void realmSet$start(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.startColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.startColKey, value);
    }

    /**
     * Reads the end timestamp, returning null for an unset cell.
     */
    @SuppressWarnings("cast")
    public Date realmGet$end() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endColKey);
    }

    /**
     * Stores the end Date, or clears it for null, with the same construction handling as
     * realmSet$start.
     */
    public void realmSet$end(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.endColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.endColKey, value);
    }

    /**
     * Returns the StationRefillHistoryDetailsModel linked as startState as a managed proxy, or
     * null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel realmGet$startState() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.startStateColKey)) {
            return null;
        }
        return (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class, proxyState.getRow$realm().getLink(columnInfo.startStateColKey), false, Collections.<String>emptyList());
    }

    /**
     * Follows the link-setter pattern, with one difference: an unmanaged default is stored with
     * copyToRealm rather than copyToRealmOrUpdate, so it is added as a new object instead of being
     * merged with an existing one. During construction the "startState" exclude entry suppresses
     * the default; afterwards only a managed object of this Realm is accepted and null clears the
     * link.
     */
    public void realmSet$startState(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("startState")) {
                return;
            }
            // A managed default is linked as it is; only an unmanaged one is copied in first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.startStateColKey);
                return;
            }
            // The copied or given value must be a valid managed object of this Realm before its
            // object key is taken.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.startStateColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.startStateColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.startStateColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the endState link as a managed proxy, or null. It targets the same class as
     * startState, so both links may point at one object.
     */
    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel realmGet$endState() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.endStateColKey)) {
            return null;
        }
        return (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class, proxyState.getRow$realm().getLink(columnInfo.endStateColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same as realmSet$startState for the endState column, including the copyToRealm of an
     * unmanaged default and the "endState" exclude entry.
     */
    public void realmSet$endState(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("endState")) {
                return;
            }
            // Both state setters copy unmanaged defaults the same way, so each default value
            // becomes its own new object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.endStateColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.endStateColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.endStateColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.endStateColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Describes the table this proxy expects: class name RefillHistoryModel, not embedded, with
     * room for 22 persisted and 0 computed properties. For addPersistedProperty the three flags
     * are primary key, indexed and required, so no column is a key or indexed and only quantity is
     * required; link properties name their target class. With no primary key, every import path in
     * this class creates a new row instead of finding an existing one.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RefillHistoryModel", false, 22, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "groupId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "account", RealmFieldType.OBJECT, "AccountModel");
        builder.addPersistedLinkProperty("", "vehicle", RealmFieldType.OBJECT, "VehicleModel");
        builder.addPersistedProperty("", "stationCreatedAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "stationPublicId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stationName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stationCity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "station", RealmFieldType.OBJECT, "StationModel");
        builder.addPersistedProperty("", "energyType", RealmFieldType.STRING, false, false, false);
        // The final true marks quantity required, matching its primitive float accessor and the
        // IllegalArgumentException both JSON importers throw for a null quantity.
        builder.addPersistedProperty("", "quantity", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("", "chargeAmount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("", "chargeCurrency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "billId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "billType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vehicleModelName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vehicleModelMarque", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vehicleModelKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "start", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "end", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("", "startState", RealmFieldType.OBJECT, "StationRefillHistoryDetailsModel");
        builder.addPersistedLinkProperty("", "endState", RealmFieldType.OBJECT, "StationRefillHistoryDetailsModel");
        return builder.build();
    }

    /**
     * Returns the schema description built once at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info against the schema of an opened Realm, so the keys are those of that file
     * rather than of the expected description.
     */
    public static RefillHistoryModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RefillHistoryModelColumnInfo(schemaInfo);
    }

    /**
     * Creates one managed RefillHistoryModel inside the caller's write transaction and fills it
     * from json. Only keys present in json are touched: an absent key keeps the value the new
     * object was created with, a JSON null clears the field, and any other value is converted to
     * the field type. The update flag does not change how this object is created, since it has no
     * primary key; it is only passed on to the linked classes' JSON importers. A null quantity or
     * a badly typed value throws after the object already exists.
     */
    @SuppressWarnings("cast")
    public static com.calnorex.mobile.app.data.models.RefillHistoryModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Link keys present in json, even with a null value, are excluded so the new object's
        // defaults for those links are not written before the JSON values. The list holds at most
        // five names, one per link field.
        final List<String> excludeFields = new ArrayList<String>(5);
        if (json.has("account")) {
            excludeFields.add("account");
        }
        if (json.has("vehicle")) {
            excludeFields.add("vehicle");
        }
        if (json.has("station")) {
            excludeFields.add("station");
        }
        if (json.has("startState")) {
            excludeFields.add("startState");
        }
        if (json.has("endState")) {
            excludeFields.add("endState");
        }
        // The true argument accepts default values for every field not excluded, so a non-link
        // default is stored unless json supplies a value for that key.
        com.calnorex.mobile.app.data.models.RefillHistoryModel obj = realm.createObjectInternal(com.calnorex.mobile.app.data.models.RefillHistoryModel.class, true, excludeFields);
        // The created object is a proxy, so this cast reaches the realmSet$ methods that write row
        // cells.
        final com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("account")) {
            if (json.isNull("account")) {
                objProxy.realmSet$account(null);
            } else {
                // The nested object is imported first by the AccountModel proxy with the same
                // update flag, and the object it returns is then linked.
                com.calnorex.mobile.app.data.models.AccountModel accountObj = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("account"), update);
                objProxy.realmSet$account(accountObj);
            }
        }
        if (json.has("vehicle")) {
            if (json.isNull("vehicle")) {
                objProxy.realmSet$vehicle(null);
            } else {
                // Same nested import for vehicle; the returned object becomes the target of the
                // vehicle link.
                com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("vehicle"), update);
                objProxy.realmSet$vehicle(vehicleObj);
            }
        }
        if (json.has("stationCreatedAt")) {
            if (json.isNull("stationCreatedAt")) {
                objProxy.realmSet$stationCreatedAt(null);
            } else {
                // A timestamp may arrive as a string, parsed by JsonUtils.stringToDate, or as a
                // count of milliseconds; for example 1000 becomes new Date(1000). Any non-string
                // value goes to getLong, which throws JSONException when it cannot be read as a
                // number.
                Object timestamp = json.get("stationCreatedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$stationCreatedAt(io.realm.internal.android.JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$stationCreatedAt(new Date(json.getLong("stationCreatedAt")));
                }
            }
        }
        if (json.has("stationPublicId")) {
            if (json.isNull("stationPublicId")) {
                objProxy.realmSet$stationPublicId(null);
            } else {
                objProxy.realmSet$stationPublicId((String) json.getString("stationPublicId"));
            }
        }
        if (json.has("stationName")) {
            if (json.isNull("stationName")) {
                objProxy.realmSet$stationName(null);
            } else {
                objProxy.realmSet$stationName((String) json.getString("stationName"));
            }
        }
        if (json.has("stationCity")) {
            if (json.isNull("stationCity")) {
                objProxy.realmSet$stationCity(null);
            } else {
                objProxy.realmSet$stationCity((String) json.getString("stationCity"));
            }
        }
        if (json.has("station")) {
            if (json.isNull("station")) {
                objProxy.realmSet$station(null);
            } else {
                // Nested station import, handled by the StationModel proxy with the same update
                // flag.
                com.calnorex.mobile.app.data.models.StationModel stationObj = com_calnorex_mobile_app_data_models_StationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("station"), update);
                objProxy.realmSet$station(stationObj);
            }
        }
        if (json.has("energyType")) {
            if (json.isNull("energyType")) {
                objProxy.realmSet$energyType(null);
            } else {
                objProxy.realmSet$energyType((String) json.getString("energyType"));
            }
        }
        // quantity cannot be null: a JSON null throws IllegalArgumentException, while an absent
        // key leaves the value the object was created with. getDouble is narrowed to float, so
        // 2.123456789 is kept only to float precision, about 2.1234567.
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
            } else {
                objProxy.realmSet$quantity((float) json.getDouble("quantity"));
            }
        }
        // Unlike quantity, chargeAmount accepts a JSON null and clears the cell; a number is
        // narrowed from double to float the same way.
        if (json.has("chargeAmount")) {
            if (json.isNull("chargeAmount")) {
                objProxy.realmSet$chargeAmount(null);
            } else {
                objProxy.realmSet$chargeAmount((float) json.getDouble("chargeAmount"));
            }
        }
        if (json.has("chargeCurrency")) {
            if (json.isNull("chargeCurrency")) {
                objProxy.realmSet$chargeCurrency(null);
            } else {
                objProxy.realmSet$chargeCurrency((String) json.getString("chargeCurrency"));
            }
        }
        if (json.has("billId")) {
            if (json.isNull("billId")) {
                objProxy.realmSet$billId(null);
            } else {
                objProxy.realmSet$billId((String) json.getString("billId"));
            }
        }
        if (json.has("billType")) {
            if (json.isNull("billType")) {
                objProxy.realmSet$billType(null);
            } else {
                objProxy.realmSet$billType((String) json.getString("billType"));
            }
        }
        if (json.has("vehicleModelName")) {
            if (json.isNull("vehicleModelName")) {
                objProxy.realmSet$vehicleModelName(null);
            } else {
                objProxy.realmSet$vehicleModelName((String) json.getString("vehicleModelName"));
            }
        }
        if (json.has("vehicleModelMarque")) {
            if (json.isNull("vehicleModelMarque")) {
                objProxy.realmSet$vehicleModelMarque(null);
            } else {
                objProxy.realmSet$vehicleModelMarque((String) json.getString("vehicleModelMarque"));
            }
        }
        if (json.has("vehicleModelKey")) {
            if (json.isNull("vehicleModelKey")) {
                objProxy.realmSet$vehicleModelKey(null);
            } else {
                objProxy.realmSet$vehicleModelKey((String) json.getString("vehicleModelKey"));
            }
        }
        if (json.has("start")) {
            if (json.isNull("start")) {
                objProxy.realmSet$start(null);
            } else {
                // start accepts the same two timestamp forms as stationCreatedAt: a date string or
                // milliseconds.
                Object timestamp = json.get("start");
                if (timestamp instanceof String) {
                    objProxy.realmSet$start(io.realm.internal.android.JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$start(new Date(json.getLong("start")));
                }
            }
        }
        if (json.has("end")) {
            if (json.isNull("end")) {
                objProxy.realmSet$end(null);
            } else {
                // end is parsed the same way as start; a boolean or object value fails in getLong
                // with JSONException.
                Object timestamp = json.get("end");
                if (timestamp instanceof String) {
                    objProxy.realmSet$end(io.realm.internal.android.JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$end(new Date(json.getLong("end")));
                }
            }
        }
        if (json.has("startState")) {
            if (json.isNull("startState")) {
                objProxy.realmSet$startState(null);
            } else {
                // startState and endState are both imported by the
                // StationRefillHistoryDetailsModel proxy; two nested JSON objects become two
                // separate imports even when their contents are equal.
                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("startState"), update);
                objProxy.realmSet$startState(startStateObj);
            }
        }
        if (json.has("endState")) {
            if (json.isNull("endState")) {
                objProxy.realmSet$endState(null);
            } else {
                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("endState"), update);
                objProxy.realmSet$endState(endStateObj);
            }
        }
        // The object is returned managed and already holds the JSON values; committing the
        // transaction is up to the caller.
        return obj;
    }

    /**
     * Streams one JSON object into a plain RefillHistoryModel, then stores it with a single
     * copyToRealm, so the row is created only after the whole object has been read. The reader
     * must be positioned at the start of an object; beginObject and endObject consume its braces.
     * Names are matched exactly and case-sensitively, and unknown names are skipped so the reader
     * stays positioned at the next name.
     */
    public static com.calnorex.mobile.app.data.models.RefillHistoryModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain RefillHistoryModel, not a proxy, so the realmSet$ calls below touch no row until
        // the final copy.
        final com.calnorex.mobile.app.data.models.RefillHistoryModel obj = new com.calnorex.mobile.app.data.models.RefillHistoryModel();
        final com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface)obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null is consumed with skipValue before the field is set to null;
                // nextString on a null token would throw instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("account")) {
                // Link fields test for null first; any other token is handed whole to the linked
                // class's stream reader, which consumes the nested object from the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$account(null);
                } else {
                    // The nested AccountModel is read from the same reader, which therefore ends
                    // positioned after the nested object.
                    com.calnorex.mobile.app.data.models.AccountModel accountObj = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$account(accountObj);
                }
            } else if (name.equals("vehicle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vehicle(null);
                } else {
                    com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$vehicle(vehicleObj);
                }
            } else if (name.equals("stationCreatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$stationCreatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$stationCreatedAt(new Date(timestamp));
                    }
                } else {
                    // A string timestamp goes through JsonUtils.stringToDate.
                    objProxy.realmSet$stationCreatedAt(io.realm.internal.android.JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("stationPublicId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stationPublicId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stationPublicId(null);
                }
            } else if (name.equals("stationName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stationName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stationName(null);
                }
            } else if (name.equals("stationCity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stationCity((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stationCity(null);
                }
            } else if (name.equals("station")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$station(null);
                } else {
                    com.calnorex.mobile.app.data.models.StationModel stationObj = com_calnorex_mobile_app_data_models_StationModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$station(stationObj);
                }
            } else if (name.equals("energyType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$energyType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$energyType(null);
                }
            } else if (name.equals("quantity")) {
                // The null is consumed before throwing; because the object is still unmanaged,
                // nothing has been written to the Realm when this exception escapes.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
                } else {
                    // nextDouble also accepts a numeric string token; the result is narrowed to
                    // float before storing.
                    objProxy.realmSet$quantity((float) reader.nextDouble());
                }
            } else if (name.equals("chargeAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // chargeAmount accepts null, unlike quantity, and stores a number narrowed to
                    // float.
                    objProxy.realmSet$chargeAmount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$chargeAmount(null);
                }
            } else if (name.equals("chargeCurrency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$chargeCurrency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$chargeCurrency(null);
                }
            } else if (name.equals("billId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billId(null);
                }
            } else if (name.equals("billType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billType(null);
                }
            } else if (name.equals("vehicleModelName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vehicleModelName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vehicleModelName(null);
                }
            } else if (name.equals("vehicleModelMarque")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vehicleModelMarque((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vehicleModelMarque(null);
                }
            } else if (name.equals("vehicleModelKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$vehicleModelKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$vehicleModelKey(null);
                }
            } else if (name.equals("start")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$start(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same sign rule as stationCreatedAt: only values above -1 are applied to
                    // start.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$start(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$start(io.realm.internal.android.JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("end")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$end(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule for end: a negative number is read but ignored.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$end(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$end(io.realm.internal.android.JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("startState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$startState(null);
                } else {
                    // startState and endState each read their own nested object; the resulting
                    // links are independent objects.
                    com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$startState(startStateObj);
                }
            } else if (name.equals("endState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endState(null);
                } else {
                    com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$endState(endStateObj);
                }
            } else {
                // Skipping unknown values, including whole nested objects or arrays, keeps the
                // reader aligned with the next name.
                reader.skipValue();
            }
        }
        // endObject fails unless every name and value inside the braces has been consumed, which
        // the branches above ensure.
        reader.endObject();
        // copyToRealm writes obj and its links and returns the managed copy; the plain obj itself
        // stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates the managed proxy for an existing row. The thread-local context is loaded with the
     * Realm, the row and the column info for this class, with no excluded fields, and
     * realm$injectObjectContext reads it while the object is built. clear() afterwards stops the
     * next object constructed on this thread from picking up this row.
     */
    static com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class), false, Collections.<String> emptyList());
        com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy obj = new com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a RefillHistoryModel into realm. A live proxy owned by another
     * thread is rejected; a live proxy already in a Realm with the same path is returned unchanged
     * because it is already stored there. Frozen proxies, unmanaged objects and proxies of Realms
     * at other paths go on to copy. The cache maps source objects to copies made earlier in the
     * same operation, so an object reached twice in a graph gives one row.
     */
    public static com.calnorex.mobile.app.data.models.RefillHistoryModel copyOrUpdate(Realm realm, RefillHistoryModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.RefillHistoryModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Checked before the path comparison, so an object of the same file but another
                // thread is still rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already copied during the current operation, for example
        // through another object's link.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.RefillHistoryModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row from newObject. Plain fields are collected in an OsObjectBuilder and
     * written in one step; links are set afterwards on the new proxy. Each link is resolved from
     * the cache first, and otherwise through the linked class's copyOrUpdate, which may create
     * more rows; update and flags are passed along unchanged.
     */
    public static com.calnorex.mobile.app.data.models.RefillHistoryModel copy(Realm realm, RefillHistoryModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.RefillHistoryModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the lookup from copyOrUpdate so a direct call to copy also returns an existing
        // copy instead of adding a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.RefillHistoryModel) cachedRealmObject;
        }
        final com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        // The builder writes values against the column keys in columnInfo, which must come from
        // realm's own schema.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.groupIdColKey, realmObjectSource.realmGet$groupId());
        builder.addDate(columnInfo.stationCreatedAtColKey, realmObjectSource.realmGet$stationCreatedAt());
        builder.addString(columnInfo.stationPublicIdColKey, realmObjectSource.realmGet$stationPublicId());
        builder.addString(columnInfo.stationNameColKey, realmObjectSource.realmGet$stationName());
        builder.addString(columnInfo.stationCityColKey, realmObjectSource.realmGet$stationCity());
        builder.addString(columnInfo.energyTypeColKey, realmObjectSource.realmGet$energyType());
        // quantity always has a value; chargeAmount may be null, and the builder then stores a
        // null cell.
        builder.addFloat(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addFloat(columnInfo.chargeAmountColKey, realmObjectSource.realmGet$chargeAmount());
        builder.addString(columnInfo.chargeCurrencyColKey, realmObjectSource.realmGet$chargeCurrency());
        builder.addString(columnInfo.billIdColKey, realmObjectSource.realmGet$billId());
        builder.addString(columnInfo.billTypeColKey, realmObjectSource.realmGet$billType());
        builder.addString(columnInfo.vehicleModelNameColKey, realmObjectSource.realmGet$vehicleModelName());
        builder.addString(columnInfo.vehicleModelMarqueColKey, realmObjectSource.realmGet$vehicleModelMarque());
        builder.addString(columnInfo.vehicleModelKeyColKey, realmObjectSource.realmGet$vehicleModelKey());
        builder.addDate(columnInfo.startColKey, realmObjectSource.realmGet$start());
        builder.addDate(columnInfo.endColKey, realmObjectSource.realmGet$end());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // From here the proxy is fully constructed, so the setters below take their normal branch
        // with Realm validation and checkValidObject.
        com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.calnorex.mobile.app.data.models.AccountModel accountObj = realmObjectSource.realmGet$account();
        // A null source link is written as an empty link.
        if (accountObj == null) {
            realmObjectCopy.realmSet$account(null);
        } else {
            // A source object already copied in this operation is linked directly, so shared or
            // cyclic references end at one row.
            com.calnorex.mobile.app.data.models.AccountModel cachedaccount = (com.calnorex.mobile.app.data.models.AccountModel) cache.get(accountObj);
            if (cachedaccount != null) {
                realmObjectCopy.realmSet$account(cachedaccount);
            } else {
                // The AccountModel column info comes from realm's schema; the managed result
                // satisfies the setter's checkValidObject.
                realmObjectCopy.realmSet$account(com_calnorex_mobile_app_data_models_AccountModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_AccountModelRealmProxy.AccountModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.AccountModel.class), accountObj, update, cache, flags));
            }
        }

        com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = realmObjectSource.realmGet$vehicle();
        if (vehicleObj == null) {
            realmObjectCopy.realmSet$vehicle(null);
        } else {
            com.calnorex.mobile.app.data.models.VehicleModel cachedvehicle = (com.calnorex.mobile.app.data.models.VehicleModel) cache.get(vehicleObj);
            if (cachedvehicle != null) {
                realmObjectCopy.realmSet$vehicle(cachedvehicle);
            } else {
                // Same resolution for vehicle: copy through the VehicleModel proxy only when the
                // cache has no copy yet.
                realmObjectCopy.realmSet$vehicle(com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.VehicleModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.VehicleModel.class), vehicleObj, update, cache, flags));
            }
        }

        com.calnorex.mobile.app.data.models.StationModel stationObj = realmObjectSource.realmGet$station();
        if (stationObj == null) {
            realmObjectCopy.realmSet$station(null);
        } else {
            com.calnorex.mobile.app.data.models.StationModel cachedstation = (com.calnorex.mobile.app.data.models.StationModel) cache.get(stationObj);
            if (cachedstation != null) {
                realmObjectCopy.realmSet$station(cachedstation);
            } else {
                // Same resolution for station, through the StationModel proxy.
                realmObjectCopy.realmSet$station(com_calnorex_mobile_app_data_models_StationModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_StationModelRealmProxy.StationModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.StationModel.class), stationObj, update, cache, flags));
            }
        }

        // When startState and endState refer to the same source object, the endState lookup below
        // finds the startState copy in the cache and both columns link one row.
        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = realmObjectSource.realmGet$startState();
        if (startStateObj == null) {
            realmObjectCopy.realmSet$startState(null);
        } else {
            com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel cachedstartState = (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) cache.get(startStateObj);
            if (cachedstartState != null) {
                realmObjectCopy.realmSet$startState(cachedstartState);
            } else {
                realmObjectCopy.realmSet$startState(com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.StationRefillHistoryDetailsModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class), startStateObj, update, cache, flags));
            }
        }

        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = realmObjectSource.realmGet$endState();
        if (endStateObj == null) {
            realmObjectCopy.realmSet$endState(null);
        } else {
            com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel cachedendState = (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) cache.get(endStateObj);
            if (cachedendState != null) {
                realmObjectCopy.realmSet$endState(cachedendState);
            } else {
                // Uses the same StationRefillHistoryDetailsModel column info as startState, since
                // both links target that class.
                realmObjectCopy.realmSet$endState(com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.StationRefillHistoryDetailsModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class), endStateObj, update, cache, flags));
            }
        }

        // The returned proxy is the same instance now stored in cache for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object through native table calls without creating proxies and returns its object
     * key. A live object already managed by a Realm at the same path is not written again; its
     * existing key is returned. Otherwise a new row is created and only non-null values are
     * written, leaving null fields at the new row's initial values. Linked objects are inserted
     * through their own classes' insert unless cache already holds their key.
     */
    public static long insert(Realm realm, com.calnorex.mobile.app.data.models.RefillHistoryModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        // The raw pointer lets the static Table.native* calls below write cells without going
        // through a Row.
        long tableNativePtr = table.getNativePtr();
        RefillHistoryModelColumnInfo columnInfo = (RefillHistoryModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        long objKey = OsObject.createRow(table);
        // Recorded before links are followed, so a link cycle leading back to this object finds
        // its key instead of inserting it twice.
        cache.put(object, objKey);
        String realmGet$id = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            // The final false marks this as a real value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        }
        String realmGet$groupId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        }

        com.calnorex.mobile.app.data.models.AccountModel accountObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$account();
        if (accountObj != null) {
        // null means the linked account has not been inserted in this operation; the recursive
        // insert then creates it, records it in cache and returns its key.
        Long cacheFieldaccount = cache.get(accountObj);
            if (cacheFieldaccount == null) {
                cacheFieldaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, accountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheFieldaccount, false);
        }

        com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicle();
        if (vehicleObj != null) {
        Long cacheFieldvehicle = cache.get(vehicleObj);
            if (cacheFieldvehicle == null) {
                cacheFieldvehicle = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insert(realm, vehicleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.vehicleColKey, objKey, cacheFieldvehicle, false);
        }
        java.util.Date realmGet$stationCreatedAt = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCreatedAt();
        if (realmGet$stationCreatedAt != null) {
            // Dates are stored as milliseconds from getTime(); new Date(1000) is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, realmGet$stationCreatedAt.getTime(), false);
        }
        String realmGet$stationPublicId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationPublicId();
        if (realmGet$stationPublicId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, realmGet$stationPublicId, false);
        }
        String realmGet$stationName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationName();
        if (realmGet$stationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationNameColKey, objKey, realmGet$stationName, false);
        }
        String realmGet$stationCity = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCity();
        if (realmGet$stationCity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationCityColKey, objKey, realmGet$stationCity, false);
        }

        com.calnorex.mobile.app.data.models.StationModel stationObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$station();
        if (stationObj != null) {
        Long cacheFieldstation = cache.get(stationObj);
            if (cacheFieldstation == null) {
                cacheFieldstation = com_calnorex_mobile_app_data_models_StationModelRealmProxy.insert(realm, stationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.stationColKey, objKey, cacheFieldstation, false);
        }
        String realmGet$energyType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$energyType();
        if (realmGet$energyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyTypeColKey, objKey, realmGet$energyType, false);
        }
        // Written unconditionally: a primitive float always has a value, including 0.
        Table.nativeSetFloat(tableNativePtr, columnInfo.quantityColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$quantity(), false);
        Float realmGet$chargeAmount = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount();
        // The boxed value is tested for null and only then read again and unboxed for the native
        // write.
        if (realmGet$chargeAmount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.chargeAmountColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount(), false);
        }
        String realmGet$chargeCurrency = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeCurrency();
        if (realmGet$chargeCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, realmGet$chargeCurrency, false);
        }
        String realmGet$billId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billId();
        if (realmGet$billId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billIdColKey, objKey, realmGet$billId, false);
        }
        String realmGet$billType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billType();
        if (realmGet$billType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billTypeColKey, objKey, realmGet$billType, false);
        }
        String realmGet$vehicleModelName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelName();
        if (realmGet$vehicleModelName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, realmGet$vehicleModelName, false);
        }
        String realmGet$vehicleModelMarque = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelMarque();
        if (realmGet$vehicleModelMarque != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, realmGet$vehicleModelMarque, false);
        }
        String realmGet$vehicleModelKey = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelKey();
        if (realmGet$vehicleModelKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, realmGet$vehicleModelKey, false);
        }
        java.util.Date realmGet$start = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
        }
        java.util.Date realmGet$end = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$end();
        if (realmGet$end != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endColKey, objKey, realmGet$end.getTime(), false);
        }

        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$startState();
        if (startStateObj != null) {
        Long cacheFieldstartState = cache.get(startStateObj);
            if (cacheFieldstartState == null) {
                cacheFieldstartState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, startStateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.startStateColKey, objKey, cacheFieldstartState, false);
        }

        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$endState();
        if (endStateObj != null) {
        Long cacheFieldendState = cache.get(endStateObj);
            if (cacheFieldendState == null) {
                cacheFieldendState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, endStateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.endStateColKey, objKey, cacheFieldendState, false);
        }
        // The key is also in cache, where the caller and later links can find it.
        return objKey;
    }

    /**
     * Batch form of insert: table, pointer and column info are fetched once for all objects. Every
     * element must be a RefillHistoryModel, or the cast throws ClassCastException. Objects already
     * in cache are skipped, so duplicates in the iterator give one row; a live managed object of
     * this Realm path is only recorded with its existing key. Every other object gets a new row
     * with the same field and link handling as the single insert. Keys are returned only through
     * cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        long tableNativePtr = table.getNativePtr();
        RefillHistoryModelColumnInfo columnInfo = (RefillHistoryModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        com.calnorex.mobile.app.data.models.RefillHistoryModel object = null;
        while (objects.hasNext()) {
            object = (com.calnorex.mobile.app.data.models.RefillHistoryModel) objects.next();
            // Objects written earlier in this batch, directly or as links of earlier objects, are
            // already in cache and are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        // A managed object of this file is not copied; its own key is recorded so
                        // links from later objects can reuse it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // The key is cached right after the row exists, before links are followed, for the
                // same cycle reason as the single insert.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$id = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                }
                String realmGet$groupId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
                }

                com.calnorex.mobile.app.data.models.AccountModel accountObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$account();
                if (accountObj != null) {
                Long cacheFieldaccount = cache.get(accountObj);
                    if (cacheFieldaccount == null) {
                        // Linked accounts use the single-object insert of the AccountModel proxy,
                        // sharing this batch's cache.
                        cacheFieldaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, accountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheFieldaccount, false);
                }

                com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicle();
                if (vehicleObj != null) {
                Long cacheFieldvehicle = cache.get(vehicleObj);
                    if (cacheFieldvehicle == null) {
                        cacheFieldvehicle = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insert(realm, vehicleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.vehicleColKey, objKey, cacheFieldvehicle, false);
                }
                java.util.Date realmGet$stationCreatedAt = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCreatedAt();
                if (realmGet$stationCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, realmGet$stationCreatedAt.getTime(), false);
                }
                String realmGet$stationPublicId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationPublicId();
                if (realmGet$stationPublicId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, realmGet$stationPublicId, false);
                }
                String realmGet$stationName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationName();
                if (realmGet$stationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationNameColKey, objKey, realmGet$stationName, false);
                }
                String realmGet$stationCity = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCity();
                if (realmGet$stationCity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationCityColKey, objKey, realmGet$stationCity, false);
                }

                com.calnorex.mobile.app.data.models.StationModel stationObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$station();
                if (stationObj != null) {
                Long cacheFieldstation = cache.get(stationObj);
                    if (cacheFieldstation == null) {
                        cacheFieldstation = com_calnorex_mobile_app_data_models_StationModelRealmProxy.insert(realm, stationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.stationColKey, objKey, cacheFieldstation, false);
                }
                String realmGet$energyType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$energyType();
                if (realmGet$energyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyTypeColKey, objKey, realmGet$energyType, false);
                }
                // quantity is written for every object, even when it is 0.
                Table.nativeSetFloat(tableNativePtr, columnInfo.quantityColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$quantity(), false);
                Float realmGet$chargeAmount = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount();
                if (realmGet$chargeAmount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.chargeAmountColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount(), false);
                }
                String realmGet$chargeCurrency = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeCurrency();
                if (realmGet$chargeCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, realmGet$chargeCurrency, false);
                }
                String realmGet$billId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billId();
                if (realmGet$billId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billIdColKey, objKey, realmGet$billId, false);
                }
                String realmGet$billType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billType();
                if (realmGet$billType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billTypeColKey, objKey, realmGet$billType, false);
                }
                String realmGet$vehicleModelName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelName();
                if (realmGet$vehicleModelName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, realmGet$vehicleModelName, false);
                }
                String realmGet$vehicleModelMarque = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelMarque();
                if (realmGet$vehicleModelMarque != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, realmGet$vehicleModelMarque, false);
                }
                String realmGet$vehicleModelKey = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelKey();
                if (realmGet$vehicleModelKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, realmGet$vehicleModelKey, false);
                }
                java.util.Date realmGet$start = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
                }
                java.util.Date realmGet$end = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endColKey, objKey, realmGet$end.getTime(), false);
                }

                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$startState();
                if (startStateObj != null) {
                Long cacheFieldstartState = cache.get(startStateObj);
                    if (cacheFieldstartState == null) {
                        cacheFieldstartState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, startStateObj, cache);
                    }
                    // The link is written after the target's key is known, whether it came from
                    // cache or from the recursive insert.
                    Table.nativeSetLink(tableNativePtr, columnInfo.startStateColKey, objKey, cacheFieldstartState, false);
                }

                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$endState();
                if (endStateObj != null) {
                Long cacheFieldendState = cache.get(endStateObj);
                    if (cacheFieldendState == null) {
                        cacheFieldendState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, endStateObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.endStateColKey, objKey, cacheFieldendState, false);
                }
            }
        }
    }

    /**
     * Variant of insert for insert-or-update imports. The schema has no primary key, so there is
     * no existing row to find, and each object that is not already managed here still gets a new
     * row from OsObject.createRow. It differs from insert in two ways: null values are written
     * explicitly with nativeSetNull or nativeNullifyLink, and linked objects go through their own
     * classes' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.calnorex.mobile.app.data.models.RefillHistoryModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            // Same short cut as insert: a live object of this Realm path returns its existing key
            // and nothing is written.
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        long tableNativePtr = table.getNativePtr();
        RefillHistoryModelColumnInfo columnInfo = (RefillHistoryModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$id = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        } else {
            // Explicit null write, so the column ends up null whatever value the new row started
            // with.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
        }
        String realmGet$groupId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
        }

        com.calnorex.mobile.app.data.models.AccountModel accountObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$account();
        if (accountObj != null) {
        Long cacheFieldaccount = cache.get(accountObj);
            if (cacheFieldaccount == null) {
                // Linked accounts go through insertOrUpdate, so the whole graph uses the same
                // mode.
                cacheFieldaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, accountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheFieldaccount, false);
        } else {
            // A null link is cleared explicitly instead of being left as the row's initial value.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColKey, objKey);
        }

        com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicle();
        if (vehicleObj != null) {
        Long cacheFieldvehicle = cache.get(vehicleObj);
            if (cacheFieldvehicle == null) {
                cacheFieldvehicle = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insertOrUpdate(realm, vehicleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.vehicleColKey, objKey, cacheFieldvehicle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.vehicleColKey, objKey);
        }
        java.util.Date realmGet$stationCreatedAt = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCreatedAt();
        if (realmGet$stationCreatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, realmGet$stationCreatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, false);
        }
        String realmGet$stationPublicId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationPublicId();
        if (realmGet$stationPublicId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, realmGet$stationPublicId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, false);
        }
        String realmGet$stationName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationName();
        if (realmGet$stationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationNameColKey, objKey, realmGet$stationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stationNameColKey, objKey, false);
        }
        String realmGet$stationCity = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCity();
        if (realmGet$stationCity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationCityColKey, objKey, realmGet$stationCity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stationCityColKey, objKey, false);
        }

        com.calnorex.mobile.app.data.models.StationModel stationObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$station();
        if (stationObj != null) {
        Long cacheFieldstation = cache.get(stationObj);
            if (cacheFieldstation == null) {
                cacheFieldstation = com_calnorex_mobile_app_data_models_StationModelRealmProxy.insertOrUpdate(realm, stationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.stationColKey, objKey, cacheFieldstation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.stationColKey, objKey);
        }
        String realmGet$energyType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$energyType();
        if (realmGet$energyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyTypeColKey, objKey, realmGet$energyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.energyTypeColKey, objKey, false);
        }
        // quantity has no null case and is written for every object.
        Table.nativeSetFloat(tableNativePtr, columnInfo.quantityColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$quantity(), false);
        Float realmGet$chargeAmount = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount();
        if (realmGet$chargeAmount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.chargeAmountColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount(), false);
        } else {
            // A null chargeAmount is written as an explicit null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.chargeAmountColKey, objKey, false);
        }
        String realmGet$chargeCurrency = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeCurrency();
        if (realmGet$chargeCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, realmGet$chargeCurrency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, false);
        }
        String realmGet$billId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billId();
        if (realmGet$billId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billIdColKey, objKey, realmGet$billId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billIdColKey, objKey, false);
        }
        String realmGet$billType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billType();
        if (realmGet$billType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billTypeColKey, objKey, realmGet$billType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billTypeColKey, objKey, false);
        }
        String realmGet$vehicleModelName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelName();
        if (realmGet$vehicleModelName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, realmGet$vehicleModelName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, false);
        }
        String realmGet$vehicleModelMarque = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelMarque();
        if (realmGet$vehicleModelMarque != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, realmGet$vehicleModelMarque, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, false);
        }
        String realmGet$vehicleModelKey = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelKey();
        if (realmGet$vehicleModelKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, realmGet$vehicleModelKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, false);
        }
        java.util.Date realmGet$start = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startColKey, objKey, false);
        }
        java.util.Date realmGet$end = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$end();
        if (realmGet$end != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endColKey, objKey, realmGet$end.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endColKey, objKey, false);
        }

        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$startState();
        if (startStateObj != null) {
        Long cacheFieldstartState = cache.get(startStateObj);
            if (cacheFieldstartState == null) {
                cacheFieldstartState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, startStateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.startStateColKey, objKey, cacheFieldstartState, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.startStateColKey, objKey);
        }

        com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$endState();
        if (endStateObj != null) {
        Long cacheFieldendState = cache.get(endStateObj);
            if (cacheFieldendState == null) {
                cacheFieldendState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, endStateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.endStateColKey, objKey, cacheFieldendState, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.endStateColKey, objKey);
        }
        // The key is also recorded in cache.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: same per-object writes as the single version, with table,
     * pointer and column info fetched once. Objects already in cache are skipped, and a live
     * managed object of this Realm path is recorded with its existing key. Every element must be a
     * RefillHistoryModel for the cast to succeed.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        long tableNativePtr = table.getNativePtr();
        RefillHistoryModelColumnInfo columnInfo = (RefillHistoryModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        com.calnorex.mobile.app.data.models.RefillHistoryModel object = null;
        while (objects.hasNext()) {
            object = (com.calnorex.mobile.app.data.models.RefillHistoryModel) objects.next();
            // Duplicates in the iterator, or objects already reached through links, produce no
            // second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // A new row for every object not already handled, since the class has no primary
                // key to match on.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$id = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
                }
                String realmGet$groupId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
                }

                com.calnorex.mobile.app.data.models.AccountModel accountObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$account();
                if (accountObj != null) {
                Long cacheFieldaccount = cache.get(accountObj);
                    if (cacheFieldaccount == null) {
                        // Linked objects reuse this batch's cache, so a shared AccountModel is
                        // written once and linked from every row that refers to it.
                        cacheFieldaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, accountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheFieldaccount, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColKey, objKey);
                }

                com.calnorex.mobile.app.data.models.VehicleModel vehicleObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicle();
                if (vehicleObj != null) {
                Long cacheFieldvehicle = cache.get(vehicleObj);
                    if (cacheFieldvehicle == null) {
                        cacheFieldvehicle = com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insertOrUpdate(realm, vehicleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.vehicleColKey, objKey, cacheFieldvehicle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.vehicleColKey, objKey);
                }
                java.util.Date realmGet$stationCreatedAt = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCreatedAt();
                if (realmGet$stationCreatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, realmGet$stationCreatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stationCreatedAtColKey, objKey, false);
                }
                String realmGet$stationPublicId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationPublicId();
                if (realmGet$stationPublicId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, realmGet$stationPublicId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stationPublicIdColKey, objKey, false);
                }
                String realmGet$stationName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationName();
                if (realmGet$stationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationNameColKey, objKey, realmGet$stationName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stationNameColKey, objKey, false);
                }
                String realmGet$stationCity = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$stationCity();
                if (realmGet$stationCity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationCityColKey, objKey, realmGet$stationCity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stationCityColKey, objKey, false);
                }

                com.calnorex.mobile.app.data.models.StationModel stationObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$station();
                if (stationObj != null) {
                Long cacheFieldstation = cache.get(stationObj);
                    if (cacheFieldstation == null) {
                        cacheFieldstation = com_calnorex_mobile_app_data_models_StationModelRealmProxy.insertOrUpdate(realm, stationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.stationColKey, objKey, cacheFieldstation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.stationColKey, objKey);
                }
                String realmGet$energyType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$energyType();
                if (realmGet$energyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyTypeColKey, objKey, realmGet$energyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.energyTypeColKey, objKey, false);
                }
                // Written for each object; a primitive cannot be null.
                Table.nativeSetFloat(tableNativePtr, columnInfo.quantityColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$quantity(), false);
                Float realmGet$chargeAmount = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount();
                if (realmGet$chargeAmount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.chargeAmountColKey, objKey, ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeAmount(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chargeAmountColKey, objKey, false);
                }
                String realmGet$chargeCurrency = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$chargeCurrency();
                if (realmGet$chargeCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, realmGet$chargeCurrency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chargeCurrencyColKey, objKey, false);
                }
                String realmGet$billId = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billId();
                if (realmGet$billId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billIdColKey, objKey, realmGet$billId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billIdColKey, objKey, false);
                }
                String realmGet$billType = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$billType();
                if (realmGet$billType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.billTypeColKey, objKey, realmGet$billType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.billTypeColKey, objKey, false);
                }
                String realmGet$vehicleModelName = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelName();
                if (realmGet$vehicleModelName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, realmGet$vehicleModelName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelNameColKey, objKey, false);
                }
                String realmGet$vehicleModelMarque = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelMarque();
                if (realmGet$vehicleModelMarque != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, realmGet$vehicleModelMarque, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelMarqueColKey, objKey, false);
                }
                String realmGet$vehicleModelKey = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$vehicleModelKey();
                if (realmGet$vehicleModelKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, realmGet$vehicleModelKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vehicleModelKeyColKey, objKey, false);
                }
                java.util.Date realmGet$start = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startColKey, objKey, false);
                }
                java.util.Date realmGet$end = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endColKey, objKey, realmGet$end.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endColKey, objKey, false);
                }

                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel startStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$startState();
                if (startStateObj != null) {
                Long cacheFieldstartState = cache.get(startStateObj);
                    if (cacheFieldstartState == null) {
                        cacheFieldstartState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, startStateObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.startStateColKey, objKey, cacheFieldstartState, false);
                } else {
                    // A null state link is cleared explicitly on the new row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.startStateColKey, objKey);
                }

                com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel endStateObj = ((com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) object).realmGet$endState();
                if (endStateObj != null) {
                Long cacheFieldendState = cache.get(endStateObj);
                    if (cacheFieldendState == null) {
                        cacheFieldendState = com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, endStateObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.endStateColKey, objKey, cacheFieldendState, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.endStateColKey, objKey);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RefillHistoryModel, following links up to maxDepth
     * levels. Null input or a depth past maxDepth returns null, so links beyond the limit are cut:
     * with maxDepth 0 the copy keeps its plain fields but all five links are null. The cache,
     * keyed by source object, holds each copy with the smallest depth it was reached at, so an
     * object shared by several paths becomes one unmanaged instance.
     */
    public static com.calnorex.mobile.app.data.models.RefillHistoryModel createDetachedCopy(com.calnorex.mobile.app.data.models.RefillHistoryModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache spans the whole detach operation, including calls made by the linked classes'
        // createDetachedCopy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calnorex.mobile.app.data.models.RefillHistoryModel unmanagedObject;
        // First visit: the new unmanaged object is cached at this depth before any field is
        // copied, so a cycle back to this object finds it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new com.calnorex.mobile.app.data.models.RefillHistoryModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth: the earlier copy already went at
                // least as deep, so it is returned as is.
                return (com.calnorex.mobile.app.data.models.RefillHistoryModel)cachedObject.object;
            }
            // Reached again at a shallower depth: the same instance is refilled so its links can
            // go deeper. With maxDepth 2, an object first met at depth 2 had its links cut; met
            // again at depth 1, minDepth becomes 1 and its links are copied at depth 2.
            unmanagedObject = (com.calnorex.mobile.app.data.models.RefillHistoryModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of groupId
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());

        // Deep copy of account
        unmanagedCopy.realmSet$account(com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createDetachedCopy(realmSource.realmGet$account(), currentDepth + 1, maxDepth, cache));

        // Deep copy of vehicle
        unmanagedCopy.realmSet$vehicle(com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createDetachedCopy(realmSource.realmGet$vehicle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of stationCreatedAt
        unmanagedCopy.realmSet$stationCreatedAt(realmSource.realmGet$stationCreatedAt());

        // Deep copy of stationPublicId
        unmanagedCopy.realmSet$stationPublicId(realmSource.realmGet$stationPublicId());

        // Deep copy of stationName
        unmanagedCopy.realmSet$stationName(realmSource.realmGet$stationName());

        // Deep copy of stationCity
        unmanagedCopy.realmSet$stationCity(realmSource.realmGet$stationCity());

        // Deep copy of station
        unmanagedCopy.realmSet$station(com_calnorex_mobile_app_data_models_StationModelRealmProxy.createDetachedCopy(realmSource.realmGet$station(), currentDepth + 1, maxDepth, cache));

        // Deep copy of energyType
        unmanagedCopy.realmSet$energyType(realmSource.realmGet$energyType());

        // Deep copy of quantity
        unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());

        // Deep copy of chargeAmount
        unmanagedCopy.realmSet$chargeAmount(realmSource.realmGet$chargeAmount());

        // Deep copy of chargeCurrency
        unmanagedCopy.realmSet$chargeCurrency(realmSource.realmGet$chargeCurrency());

        // Deep copy of billId
        unmanagedCopy.realmSet$billId(realmSource.realmGet$billId());

        // Deep copy of billType
        unmanagedCopy.realmSet$billType(realmSource.realmGet$billType());

        // Deep copy of vehicleModelName
        unmanagedCopy.realmSet$vehicleModelName(realmSource.realmGet$vehicleModelName());

        // Deep copy of vehicleModelMarque
        unmanagedCopy.realmSet$vehicleModelMarque(realmSource.realmGet$vehicleModelMarque());

        // Deep copy of vehicleModelKey
        unmanagedCopy.realmSet$vehicleModelKey(realmSource.realmGet$vehicleModelKey());

        // Deep copy of start
        unmanagedCopy.realmSet$start(realmSource.realmGet$start());

        // Deep copy of end
        unmanagedCopy.realmSet$end(realmSource.realmGet$end());

        // Deep copy of startState
        unmanagedCopy.realmSet$startState(com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createDetachedCopy(realmSource.realmGet$startState(), currentDepth + 1, maxDepth, cache));

        // Deep copy of endState
        unmanagedCopy.realmSet$endState(com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createDetachedCopy(realmSource.realmGet$endState(), currentDepth + 1, maxDepth, cache));

        // The returned instance is also the one in cache, so copies of other objects made in the
        // same operation may reference it.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or closed Realm instead of letting the getters
     * throw. Otherwise every field is listed in schema order, each as {name:value} separated by
     * commas; link fields show only the target class name or null, so printing never reads linked
     * objects. For example an id of abc with no groupId begins RefillHistoryModel =
     * proxy[{id:abc},{groupId:null},.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RefillHistoryModel = proxy[");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the test and once for the value, and each
        // call reads the row again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        // Only the class name is printed for a set link, never the linked object's fields.
        stringBuilder.append(realmGet$account() != null ? "AccountModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicle:");
        stringBuilder.append(realmGet$vehicle() != null ? "VehicleModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationCreatedAt:");
        stringBuilder.append(realmGet$stationCreatedAt() != null ? realmGet$stationCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationPublicId:");
        stringBuilder.append(realmGet$stationPublicId() != null ? realmGet$stationPublicId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationName:");
        stringBuilder.append(realmGet$stationName() != null ? realmGet$stationName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationCity:");
        stringBuilder.append(realmGet$stationCity() != null ? realmGet$stationCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{station:");
        stringBuilder.append(realmGet$station() != null ? "StationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{energyType:");
        stringBuilder.append(realmGet$energyType() != null ? realmGet$energyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        // quantity is appended directly as a float, for example 12.5.
        stringBuilder.append(realmGet$quantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chargeAmount:");
        stringBuilder.append(realmGet$chargeAmount() != null ? realmGet$chargeAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chargeCurrency:");
        stringBuilder.append(realmGet$chargeCurrency() != null ? realmGet$chargeCurrency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billId:");
        stringBuilder.append(realmGet$billId() != null ? realmGet$billId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billType:");
        stringBuilder.append(realmGet$billType() != null ? realmGet$billType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicleModelName:");
        stringBuilder.append(realmGet$vehicleModelName() != null ? realmGet$vehicleModelName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicleModelMarque:");
        stringBuilder.append(realmGet$vehicleModelMarque() != null ? realmGet$vehicleModelMarque() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicleModelKey:");
        stringBuilder.append(realmGet$vehicleModelKey() != null ? realmGet$vehicleModelKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start:");
        stringBuilder.append(realmGet$start() != null ? realmGet$start() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end:");
        stringBuilder.append(realmGet$end() != null ? realmGet$end() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startState:");
        stringBuilder.append(realmGet$startState() != null ? "StationRefillHistoryDetailsModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endState:");
        stringBuilder.append(realmGet$endState() != null ? "StationRefillHistoryDetailsModel" : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field without a trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets code holding this object as a RealmObjectProxy reach its Realm and row, as this class
     * does with linked values in its own setters.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key with the usual 31-multiplier scheme.
     * These are the fields equals compares apart from version and frozen state, so equal objects
     * always share a hash. The key is folded from 64 to 32 bits by xor of its halves: key 5
     * contributes 5, while key 0x100000002 gives 0x100000003 after the xor, which the int cast
     * turns into 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class, live in Realms with the same path,
     * are both frozen or both live, share the same shared-Realm version, and point at the same
     * table and object key. A frozen snapshot and a live proxy of one row are therefore not equal,
     * and neither are snapshots taken at different versions. A plain RefillHistoryModel never
     * equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy aRefillHistoryModel = (com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRefillHistoryModel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version comparison makes equality depend on the moment the Realm instance represents,
        // not only on the row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRefillHistoryModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same table and same object key identify the same row; anything else is a different
        // object.
        if (proxyState.getRow$realm().getObjectKey() != aRefillHistoryModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the schema class name, the same string used in createExpectedObjectSchemaInfo and in
     * the column info lookup.
     */
    public static String getSimpleClassName() {
        return "RefillHistoryModel";
    }

    /**
     * Exposes the internal class name as a compile-time constant, usable where a constant
     * expression is required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RefillHistoryModel";
    }
}
