/*
 * Maps the persisted AppModel class onto a Realm table: a column-key table resolved from the
 * schema, accessors that read and write a database row instead of Java fields, and static helpers
 * that build, copy, insert and detach AppModel objects. A proxy gets its Realm, row and column
 * keys from the thread-local object context, which newProxyInstance fills just before construction
 * and clears right after. Setters take a separate path while proxyState reports the object as
 * under construction, so assignments made during construction are either dropped or stored as
 * defaults. The single link, account, is handled by the matching static methods of the
 * AccountModel proxy, and identity caches are passed along so a shared or cyclic reference is
 * written only once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.AccountModel;
import com.calnorex.mobile.app.data.models.AppModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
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
 * Subclass of AppModel whose accessor overrides all go through proxyState and columnInfo. An
 * instance can be used only after realm$injectObjectContext has bound both fields. Static helpers
 * create instances only through newProxyInstance, which binds them to an existing row.
 */
public class com_calnorex_mobile_app_data_models_AppModelRealmProxy extends AppModel
        implements RealmObjectProxy, com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface {

    /**
     * Holds the table's column key for each of the 23 persisted properties. Accessors address row
     * cells by these keys, so they are read from the open schema rather than fixed in code.
     */
    static final class AppModelColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field is set once, either by the schema constructor from addColumnDetails
         * or by copy() from another instance. Its value is an opaque key, and no arithmetic is
         * done on it.
         */
        long onBoardingDoneColKey;
        long previousVersionColKey;
        long lastVersionColKey;
        long previousLaunchColKey;
        long lastLaunchColKey;
        /**
         * Key of the link column that points at an AccountModel row. It is used with getLink,
         * setLink and nullifyLink rather than with the value getters and setters.
         */
        long accountColKey;
        long pushTokenColKey;
        long userNotificationStateColKey;
        long authNotificationStateColKey;
        long authLocatisationStateColKey;
        long locationAccessPermissionRequestedColKey;
        long bluetoothAccessPermissionRequestedColKey;
        long stationFilterAllColKey;
        long stationFilterFavoritesColKey;
        long stationFilterAvailableColKey;
        long stationFilterMaintenanceColKey;
        long showFilterHelperColKey;
        long stationFilterCanAccessColKey;
        long stationFilterCalnoRexStationsColKey;
        long stationFilterBar350ColKey;
        long stationFilterBar700ColKey;
        long stationFilterBar350HFColKey;
        long stationFilterPaymentAppColKey;

        /**
         * Resolves every key from the "AppModel" object schema. The 23 passed to super equals the
         * number of addColumnDetails calls below, and adding or removing a property changes both.
         */
        AppModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            // Looked up by the internal class name, the same string that getSimpleClassName and
            // ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppModel");
            // Both name arguments are the same for every property here, so each Java field name
            // and its stored column name coincide.
            this.onBoardingDoneColKey = addColumnDetails("onBoardingDone", "onBoardingDone", objectSchemaInfo);
            this.previousVersionColKey = addColumnDetails("previousVersion", "previousVersion", objectSchemaInfo);
            this.lastVersionColKey = addColumnDetails("lastVersion", "lastVersion", objectSchemaInfo);
            this.previousLaunchColKey = addColumnDetails("previousLaunch", "previousLaunch", objectSchemaInfo);
            this.lastLaunchColKey = addColumnDetails("lastLaunch", "lastLaunch", objectSchemaInfo);
            this.accountColKey = addColumnDetails("account", "account", objectSchemaInfo);
            this.pushTokenColKey = addColumnDetails("pushToken", "pushToken", objectSchemaInfo);
            this.userNotificationStateColKey = addColumnDetails("userNotificationState", "userNotificationState", objectSchemaInfo);
            this.authNotificationStateColKey = addColumnDetails("authNotificationState", "authNotificationState", objectSchemaInfo);
            this.authLocatisationStateColKey = addColumnDetails("authLocatisationState", "authLocatisationState", objectSchemaInfo);
            this.locationAccessPermissionRequestedColKey = addColumnDetails("locationAccessPermissionRequested", "locationAccessPermissionRequested", objectSchemaInfo);
            this.bluetoothAccessPermissionRequestedColKey = addColumnDetails("bluetoothAccessPermissionRequested", "bluetoothAccessPermissionRequested", objectSchemaInfo);
            this.stationFilterAllColKey = addColumnDetails("stationFilterAll", "stationFilterAll", objectSchemaInfo);
            this.stationFilterFavoritesColKey = addColumnDetails("stationFilterFavorites", "stationFilterFavorites", objectSchemaInfo);
            this.stationFilterAvailableColKey = addColumnDetails("stationFilterAvailable", "stationFilterAvailable", objectSchemaInfo);
            this.stationFilterMaintenanceColKey = addColumnDetails("stationFilterMaintenance", "stationFilterMaintenance", objectSchemaInfo);
            this.showFilterHelperColKey = addColumnDetails("showFilterHelper", "showFilterHelper", objectSchemaInfo);
            this.stationFilterCanAccessColKey = addColumnDetails("stationFilterCanAccess", "stationFilterCanAccess", objectSchemaInfo);
            this.stationFilterCalnoRexStationsColKey = addColumnDetails("stationFilterCalnoRexStations", "stationFilterCalnoRexStations", objectSchemaInfo);
            this.stationFilterBar350ColKey = addColumnDetails("stationFilterBar350", "stationFilterBar350", objectSchemaInfo);
            this.stationFilterBar700ColKey = addColumnDetails("stationFilterBar700", "stationFilterBar700", objectSchemaInfo);
            this.stationFilterBar350HFColKey = addColumnDetails("stationFilterBar350HF", "stationFilterBar350HF", objectSchemaInfo);
            this.stationFilterPaymentAppColKey = addColumnDetails("stationFilterPaymentApp", "stationFilterPaymentApp", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column table: the base constructor records the mutable flag,
         * and copy() then moves each key across.
         */
        AppModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called by the base class when it needs a clone. It goes through the copying constructor
         * so that all 23 keys are carried over.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppModelColumnInfo(this, mutable);
        }

        /**
         * Copies all 23 keys field by field. Both arguments are cast unchecked, so a column table
         * for another model class passed in here fails with ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppModelColumnInfo src = (AppModelColumnInfo) rawSrc;
            final AppModelColumnInfo dst = (AppModelColumnInfo) rawDst;
            dst.onBoardingDoneColKey = src.onBoardingDoneColKey;
            dst.previousVersionColKey = src.previousVersionColKey;
            dst.lastVersionColKey = src.lastVersionColKey;
            dst.previousLaunchColKey = src.previousLaunchColKey;
            dst.lastLaunchColKey = src.lastLaunchColKey;
            dst.accountColKey = src.accountColKey;
            dst.pushTokenColKey = src.pushTokenColKey;
            dst.userNotificationStateColKey = src.userNotificationStateColKey;
            dst.authNotificationStateColKey = src.authNotificationStateColKey;
            dst.authLocatisationStateColKey = src.authLocatisationStateColKey;
            dst.locationAccessPermissionRequestedColKey = src.locationAccessPermissionRequestedColKey;
            dst.bluetoothAccessPermissionRequestedColKey = src.bluetoothAccessPermissionRequestedColKey;
            dst.stationFilterAllColKey = src.stationFilterAllColKey;
            dst.stationFilterFavoritesColKey = src.stationFilterFavoritesColKey;
            dst.stationFilterAvailableColKey = src.stationFilterAvailableColKey;
            dst.stationFilterMaintenanceColKey = src.stationFilterMaintenanceColKey;
            dst.showFilterHelperColKey = src.showFilterHelperColKey;
            dst.stationFilterCanAccessColKey = src.stationFilterCanAccessColKey;
            dst.stationFilterCalnoRexStationsColKey = src.stationFilterCalnoRexStationsColKey;
            dst.stationFilterBar350ColKey = src.stationFilterBar350ColKey;
            dst.stationFilterBar700ColKey = src.stationFilterBar700ColKey;
            dst.stationFilterBar350HFColKey = src.stationFilterBar350HFColKey;
            dst.stationFilterPaymentAppColKey = src.stationFilterPaymentAppColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads by createExpectedObjectSchemaInfo. It describes the table
     * this proxy expects: 23 persisted properties and no computed ones.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to, taken from the thread-local context. The
     * field is null until realm$injectObjectContext runs.
     */
    private AppModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value policy and the excluded fields. Every accessor
     * dereferences it, so it is set before any getter or setter runs.
     */
    private ProxyState<AppModel> proxyState;

    /**
     * proxyState has to be non-null when this body runs, so realm$injectObjectContext must already
     * have been invoked with the context that newProxyInstance sets. setConstructionFinished then
     * ends the phase in which setters treat assignments as defaults.
     */
    com_calnorex_mobile_app_data_models_AppModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending thread-local context into this instance. It takes the column table, the
     * Realm, the row, the acceptDefaultValue policy and the excluded-field list.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a proxy that is already bound from being rebound to whatever the
        // thread-local context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context is stored per thread, so the proxy must be constructed on the same thread
        // that filled it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Cast to this class's column table. A context prepared for a different model class would
        // fail here with ClassCastException.
        this.columnInfo = (AppModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppModel>(this);
        // Realm and row come from the same context, so every accessor addresses the row in the
        // Realm that produced it.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction are stored or
        // discarded. excludeFields names link fields whose defaults are skipped even when defaults
        // are accepted.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the boolean from the row on every call rather than from a Java field, so the result
     * reflects the Realm version this proxy currently sees. checkIfValid runs first, so an
     * unusable Realm fails before the native read.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$onBoardingDone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.onBoardingDoneColKey);
    }

    /**
     * Has two paths. During construction the value is a default and is either ignored or written
     * through the table with a default marker. Afterwards it is an ordinary row write, which
     * requires a valid Realm and, as with any Realm write, an open transaction.
     */
    @Override
    public void realmSet$onBoardingDone(boolean value) {
        // isUnderConstruction stays true until the proxy constructor calls
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, assignments made during construction are discarded,
            // so they cannot overwrite data already in the row. newProxyInstance always passes
            // false.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table using the row's object key. The trailing true marks the
            // value as a default rather than a user write.
            row.getTable().setBoolean(columnInfo.onBoardingDoneColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal write path, used after construction. It goes through the row's own setter on the
        // already resolved column key.
        proxyState.getRow$realm().setBoolean(columnInfo.onBoardingDoneColKey, value);
    }

    /**
     * Reads a nullable string column. A cell that was never set, or that was cleared with setNull,
     * reads back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$previousVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.previousVersionColKey);
    }

    /**
     * A null argument clears the cell with setNull instead of passing null to setString, in both
     * the construction and the normal path. The expected schema declares this column as not
     * required, which is what allows the null.
     */
    @Override
    public void realmSet$previousVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null default also clears the cell through the table, and it
            // carries the same default marker as a non-null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.previousVersionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.previousVersionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null is handled first so that setString only ever receives a
        // non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previousVersionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.previousVersionColKey, value);
    }

    /**
     * Reads the second nullable version string. Nothing in this class copies previousVersion into
     * lastVersion or back, so the two columns change only through their own setters.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$lastVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastVersionColKey);
    }

    /**
     * Same null handling as previousVersion: setNull for null and setString otherwise, each with
     * its construction-time counterpart.
     */
    @Override
    public void realmSet$lastVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null branch returns at once, so setString below never sees null during
            // construction.
            if (value == null) {
                row.getTable().setNull(columnInfo.lastVersionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastVersionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Clearing a version after construction needs checkIfValid to have passed, just like
        // setting one.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastVersionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastVersionColKey, value);
    }

    /**
     * Checks isNull before getDate, so an empty cell comes back as null instead of being converted
     * to a Date.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$previousLaunch() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.previousLaunchColKey)) {
            return null;
        }
        // Changing the returned Date does not write back to the row; only realmSet$previousLaunch
        // updates the stored value.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.previousLaunchColKey);
    }

    /**
     * Stores a java.util.Date in a nullable date column. The insert helpers further down write the
     * same column as getTime() milliseconds, so new Date(1000) is stored as 1000.
     */
    @Override
    public void realmSet$previousLaunch(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null default during construction clears the timestamp cell instead of storing any
            // date.
            if (value == null) {
                row.getTable().setNull(columnInfo.previousLaunchColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.previousLaunchColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction a null also clears the cell; otherwise setDate stores the value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previousLaunchColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.previousLaunchColKey, value);
    }

    /**
     * Same isNull guard as previousLaunch, so a lastLaunch that was never set reads back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$lastLaunch() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastLaunchColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastLaunchColKey);
    }

    /**
     * Nothing here ties lastLaunch to previousLaunch. Moving one value into the other, if wanted,
     * is the caller's job through the two setters.
     */
    @Override
    public void realmSet$lastLaunch(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Under construction, null clears the cell with the default marker; a Date goes
            // through the table's setDate.
            if (value == null) {
                row.getTable().setNull(columnInfo.lastLaunchColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastLaunchColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After checkIfValid, null clears the column and any other value is written with setDate.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastLaunchColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastLaunchColKey, value);
    }

    /**
     * Resolves the link's target object key into a managed AccountModel through BaseRealm.get. The
     * false argument and the empty list mean that object accepts no defaults and excludes no
     * fields. isNullLink is tested first, so an unset link gives null.
     */
    @Override
    public AccountModel realmGet$account() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.accountColKey)) {
            return null;
        }
        // A new AccountModel object is built on each call from the stored key, so two calls can
        // return different Java objects for the same row.
        return proxyState.getRealm$realm().get(AccountModel.class, proxyState.getRow$realm().getLink(columnInfo.accountColKey), false, Collections.<String>emptyList());
    }

    /**
     * The Realm is cast to Realm rather than kept as BaseRealm because copyToRealmOrUpdate below
     * needs it. This setter therefore assumes the proxy belongs to a Realm instance.
     */
    @Override
    public void realmSet$account(AccountModel value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // The construction path checks acceptDefaultValue and then the exclusion list before it
        // touches the link.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are skipped. createOrUpdateUsingJsonObject lists
            // "account" whenever the JSON has that key, so a default account is not written and
            // then immediately replaced by the JSON value.
            if (proxyState.getExcludeFields$realm().contains("account")) {
                return;
            }

            // An unmanaged default account is first copied into this Realm, so the link can point
            // at a real row. A managed value is used as it is.
            if (value != null && !RealmObject.isManaged((RealmModel)value)) {
                value = realm.copyToRealmOrUpdate((AccountModel)value);
            }

            final Row row = proxyState.getRow$realm();
            // A null default clears the link with nullifyLink. No AccountModel row is created or
            // changed.
            if (value == null) {
                row.nullifyLink(columnInfo.accountColKey);
                return;
            }
            // checkValidObject rejects a value that is not managed or that belongs to another
            // Realm, before its object key is read.
            proxyState.checkValidObject((RealmModel) value);
            // The link is stored as the target row's object key. The trailing true marks it as a
            // default, like the scalar setters.
            row.getTable().setLink(columnInfo.accountColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, an unmanaged AccountModel is not copied in. It reaches
        // checkValidObject, which refuses it, so a caller must put the account into the Realm
        // before assigning it.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.accountColKey);
            return;
        }
        proxyState.checkValidObject((RealmModel) value);
        // The target's object key is read through its own proxyState, so the value has to be a
        // RealmObjectProxy by this point.
        proxyState.getRow$realm().setLink(columnInfo.accountColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Nullable string column, like the version columns. A token that was never stored reads back
     * as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$pushToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pushTokenColKey);
    }

    /**
     * Uses the same setNull-or-setString split as the version setters. No length or format check
     * is made on the token.
     */
    @Override
    public void realmSet$pushToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null default clears the stored token during construction instead of keeping a
            // previous value.
            if (value == null) {
                row.getTable().setNull(columnInfo.pushTokenColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pushTokenColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Clearing the token after construction needs a valid Realm; checkIfValid has already run
        // by this point.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pushTokenColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pushTokenColKey, value);
    }

    /**
     * Stored as a 64-bit integer and narrowed with an int cast. A value larger than int range that
     * was written by other code would wrap, so 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$userNotificationState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userNotificationStateColKey);
    }

    /**
     * The int widens to long for setLong, so every int value round-trips exactly. The column is
     * required, so there is no null branch.
     */
    @Override
    public void realmSet$userNotificationState(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table with the default marker, as the other construction-time
            // writes do.
            row.getTable().setLong(columnInfo.userNotificationStateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userNotificationStateColKey, value);
    }

    /**
     * Same int-over-long storage as userNotificationState. Negative values are stored and read
     * back unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$authNotificationState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.authNotificationStateColKey);
    }

    /**
     * No range check is applied, so any int is accepted; this class gives the values no meaning.
     */
    @Override
    public void realmSet$authNotificationState(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.authNotificationStateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.authNotificationStateColKey, value);
    }

    /**
     * Reads authLocatisationState with the same narrowing cast as the other two state columns.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$authLocatisationState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.authLocatisationStateColKey);
    }

    /**
     * Required integer column. Both JSON import paths throw when this key is present with a null
     * value.
     */
    @Override
    public void realmSet$authLocatisationState(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.authLocatisationStateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.authLocatisationStateColKey, value);
    }

    /**
     * Required boolean column, so the primitive result is never null. The insert helpers always
     * write an explicit value for it.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$locationAccessPermissionRequested() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.locationAccessPermissionRequestedColKey);
    }

    /**
     * Primitive values need no null branch. During construction the row is addressed through its
     * table and object key instead of the row's own setter.
     */
    @Override
    public void realmSet$locationAccessPermissionRequested(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.locationAccessPermissionRequestedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.locationAccessPermissionRequestedColKey, value);
    }

    /**
     * Same required boolean storage as the location flag. The two permission flags are separate
     * columns and are written separately.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$bluetoothAccessPermissionRequested() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.bluetoothAccessPermissionRequestedColKey);
    }

    /**
     * As with every scalar setter here, a construction-time call is dropped unless the context
     * accepted defaults.
     */
    @Override
    public void realmSet$bluetoothAccessPermissionRequested(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.bluetoothAccessPermissionRequestedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.bluetoothAccessPermissionRequestedColKey, value);
    }

    /**
     * Stored separately from the other stationFilter columns. Nothing in this class keeps them
     * consistent, so setting this flag leaves the rest unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterAll() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterAllColKey);
    }

    /**
     * After construction, checkIfValid runs before setBoolean, so a closed Realm fails before any
     * native call.
     */
    @Override
    public void realmSet$stationFilterAll(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterAllColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterAllColKey, value);
    }

    /**
     * Reads the favourites filter flag straight from the row on each call.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterFavorites() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterFavoritesColKey);
    }

    /**
     * In both JSON import paths a null for this flag throws IllegalArgumentException, so an import
     * must send true or false or leave the key out.
     */
    @Override
    public void realmSet$stationFilterFavorites(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterFavoritesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterFavoritesColKey, value);
    }

    /**
     * Reads the availability filter flag. It appears in toString right after
     * stationFilterFavorites.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterAvailableColKey);
    }

    /**
     * Writing the same value twice still performs two row writes; no comparison with the current
     * value is made.
     */
    @Override
    public void realmSet$stationFilterAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterAvailableColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterAvailableColKey, value);
    }

    /**
     * Reads the maintenance filter flag from its own column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterMaintenance() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterMaintenanceColKey);
    }

    /**
     * Construction-time writes use the default marker; later writes do not.
     */
    @Override
    public void realmSet$stationFilterMaintenance(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterMaintenanceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterMaintenanceColKey, value);
    }

    /**
     * showFilterHelper is stored next to the filter flags but is written independently of them.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$showFilterHelper() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showFilterHelperColKey);
    }

    /**
     * Same two-path boolean setter as the others: drop or default-write during construction,
     * checked row write afterwards.
     */
    @Override
    public void realmSet$showFilterHelper(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.showFilterHelperColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showFilterHelperColKey, value);
    }

    /**
     * Reads the access filter flag from its own required boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterCanAccess() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterCanAccessColKey);
    }

    /**
     * Writes the access filter flag. The copy, insert and detach helpers all carry it over field
     * by field.
     */
    @Override
    public void realmSet$stationFilterCanAccess(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterCanAccessColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterCanAccessColKey, value);
    }

    /**
     * Reads one more filter flag; like every boolean here, a missing JSON key leaves it at the
     * value set when the object was created.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterCalnoRexStations() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterCalnoRexStationsColKey);
    }

    /**
     * Setter for that flag, following the same construction rules as the other booleans.
     */
    @Override
    public void realmSet$stationFilterCalnoRexStations(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterCalnoRexStationsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterCalnoRexStationsColKey, value);
    }

    /**
     * Reads stationFilterBar350, stored in its own column and not derived from
     * stationFilterBar350HF.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterBar350() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterBar350ColKey);
    }

    /**
     * Writes stationFilterBar350 only. stationFilterBar350HF and stationFilterBar700 are separate
     * columns and stay as they are.
     */
    @Override
    public void realmSet$stationFilterBar350(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterBar350ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterBar350ColKey, value);
    }

    /**
     * Reads stationFilterBar700 from its own required boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterBar700() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterBar700ColKey);
    }

    /**
     * Writes stationFilterBar700. A null for it in JSON is rejected by both import paths.
     */
    @Override
    public void realmSet$stationFilterBar700(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterBar700ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterBar700ColKey, value);
    }

    /**
     * Reads stationFilterBar350HF, the last of the three Bar filter columns.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterBar350HF() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterBar350HFColKey);
    }

    /**
     * Setter for stationFilterBar350HF, with the same default handling as the other boolean
     * setters.
     */
    @Override
    public void realmSet$stationFilterBar350HF(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterBar350HFColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterBar350HFColKey, value);
    }

    /**
     * Reads stationFilterPaymentApp, the last property in column order and in toString.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$stationFilterPaymentApp() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stationFilterPaymentAppColKey);
    }

    /**
     * Writes stationFilterPaymentApp. It is also the last column set by copy and by the insert
     * helpers.
     */
    @Override
    public void realmSet$stationFilterPaymentApp(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stationFilterPaymentAppColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stationFilterPaymentAppColKey, value);
    }

    /**
     * Declares the table layout the Realm is checked against. The 23 in the builder equals the
     * number of persisted properties added, and the trailing 0 is the number of computed
     * properties. The three booleans after each type mark primary key, indexed and required;
     * nothing is a primary key or indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AppModel", false, 23, 0);
        // Boolean and integer properties are declared required, which matches the primitive
        // getters that never return null.
        builder.addPersistedProperty("", "onBoardingDone", RealmFieldType.BOOLEAN, false, false, true);
        // String and date properties are declared not required, which allows the setNull branches
        // in their setters.
        builder.addPersistedProperty("", "previousVersion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastVersion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "previousLaunch", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "lastLaunch", RealmFieldType.DATE, false, false, false);
        // account is a link to the AccountModel table. Link cells can be empty, which is why its
        // accessors test for and clear null links.
        builder.addPersistedLinkProperty("", "account", RealmFieldType.OBJECT, "AccountModel");
        builder.addPersistedProperty("", "pushToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userNotificationState", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "authNotificationState", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "authLocatisationState", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "locationAccessPermissionRequested", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "bluetoothAccessPermissionRequested", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterAll", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterFavorites", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterMaintenance", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "showFilterHelper", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterCanAccess", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterCalnoRexStations", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterBar350", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterBar700", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterBar350HF", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "stationFilterPaymentApp", RealmFieldType.BOOLEAN, false, false, true);
        // Builds the schema description once; the static field above keeps the result.
        return builder.build();
    }

    /**
     * Returns the instance built when the class loaded, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column table from the given schema. The keys therefore match that particular
     * opened file.
     */
    public static AppModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name used for the schema lookup in AppModelColumnInfo.
     */
    public static String getSimpleClassName() {
        return "AppModel";
    }

    /**
     * Creates one new managed AppModel and applies only the keys present in the JSON. Absent keys
     * keep the defaults written during creation, because defaults are accepted. The update flag is
     * passed only to the nested account, and no existing AppModel is looked up, since the schema
     * declares no primary key.
     */
    public static AppModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, because account is the only link field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("account")) {
            excludeFields.add("account");
        }
        // The true argument accepts defaults set during construction, so every default not listed
        // in excludeFields is stored in the new row.
        AppModel obj = realm.createObjectInternal(AppModel.class, true, excludeFields);

        // From here on every field is set through the interface setters, which write straight to
        // the new row.
        final com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) obj;
        // Non-nullable field: a JSON null throws IllegalArgumentException, leaving the already
        // created row with whatever fields were applied before this one.
        if (json.has("onBoardingDone")) {
            if (json.isNull("onBoardingDone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'onBoardingDone' to null.");
            } else {
                // org.json's getBoolean also accepts the strings "true" and "false" in any case;
                // other values throw JSONException.
                objProxy.realmSet$onBoardingDone((boolean) json.getBoolean("onBoardingDone"));
            }
        }
        // Nullable string: an explicit JSON null clears the column. getString turns a non-string
        // value into text, so 42 is stored as "42".
        if (json.has("previousVersion")) {
            if (json.isNull("previousVersion")) {
                objProxy.realmSet$previousVersion(null);
            } else {
                objProxy.realmSet$previousVersion((String) json.getString("previousVersion"));
            }
        }
        if (json.has("lastVersion")) {
            if (json.isNull("lastVersion")) {
                objProxy.realmSet$lastVersion(null);
            } else {
                objProxy.realmSet$lastVersion((String) json.getString("lastVersion"));
            }
        }
        // Accepts two encodings for dates. A string is parsed by JsonUtils.stringToDate, and
        // anything else is read with getLong as epoch milliseconds, so 1000 becomes one second
        // after the epoch.
        if (json.has("previousLaunch")) {
            if (json.isNull("previousLaunch")) {
                objProxy.realmSet$previousLaunch(null);
            } else {
                Object timestamp = json.get("previousLaunch");
                if (timestamp instanceof String) {
                    objProxy.realmSet$previousLaunch(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$previousLaunch(new Date(json.getLong("previousLaunch")));
                }
            }
        }
        // Same two encodings as previousLaunch. A value that is neither a string nor a number
        // makes getLong throw JSONException.
        if (json.has("lastLaunch")) {
            if (json.isNull("lastLaunch")) {
                objProxy.realmSet$lastLaunch(null);
            } else {
                Object timestamp = json.get("lastLaunch");
                if (timestamp instanceof String) {
                    objProxy.realmSet$lastLaunch(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$lastLaunch(new Date(json.getLong("lastLaunch")));
                }
            }
        }
        // A nested object is created or updated through the AccountModel proxy with the same
        // update flag and then linked. Since account was excluded at creation, this is the only
        // account value written.
        if (json.has("account")) {
            if (json.isNull("account")) {
                objProxy.realmSet$account(null);
            } else {
                // The nested object must be a JSON object; getJSONObject throws JSONException for
                // an array or a primitive.
                AccountModel accountObj = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("account"), update);
                objProxy.realmSet$account(accountObj);
            }
        }
        if (json.has("pushToken")) {
            if (json.isNull("pushToken")) {
                objProxy.realmSet$pushToken(null);
            } else {
                objProxy.realmSet$pushToken((String) json.getString("pushToken"));
            }
        }
        // getInt truncates a fractional number such as 2.7 to 2 and also parses numeric strings.
        if (json.has("userNotificationState")) {
            if (json.isNull("userNotificationState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userNotificationState' to null.");
            } else {
                objProxy.realmSet$userNotificationState((int) json.getInt("userNotificationState"));
            }
        }
        // Same null rejection and integer conversion as userNotificationState.
        if (json.has("authNotificationState")) {
            if (json.isNull("authNotificationState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authNotificationState' to null.");
            } else {
                objProxy.realmSet$authNotificationState((int) json.getInt("authNotificationState"));
            }
        }
        if (json.has("authLocatisationState")) {
            if (json.isNull("authLocatisationState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authLocatisationState' to null.");
            } else {
                objProxy.realmSet$authLocatisationState((int) json.getInt("authLocatisationState"));
            }
        }
        // From here down every field is a required boolean, handled the same way: null throws, and
        // any other value goes through getBoolean.
        if (json.has("locationAccessPermissionRequested")) {
            if (json.isNull("locationAccessPermissionRequested")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationAccessPermissionRequested' to null.");
            } else {
                objProxy.realmSet$locationAccessPermissionRequested((boolean) json.getBoolean("locationAccessPermissionRequested"));
            }
        }
        if (json.has("bluetoothAccessPermissionRequested")) {
            if (json.isNull("bluetoothAccessPermissionRequested")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bluetoothAccessPermissionRequested' to null.");
            } else {
                objProxy.realmSet$bluetoothAccessPermissionRequested((boolean) json.getBoolean("bluetoothAccessPermissionRequested"));
            }
        }
        if (json.has("stationFilterAll")) {
            if (json.isNull("stationFilterAll")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterAll' to null.");
            } else {
                objProxy.realmSet$stationFilterAll((boolean) json.getBoolean("stationFilterAll"));
            }
        }
        if (json.has("stationFilterFavorites")) {
            if (json.isNull("stationFilterFavorites")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterFavorites' to null.");
            } else {
                objProxy.realmSet$stationFilterFavorites((boolean) json.getBoolean("stationFilterFavorites"));
            }
        }
        if (json.has("stationFilterAvailable")) {
            if (json.isNull("stationFilterAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterAvailable' to null.");
            } else {
                objProxy.realmSet$stationFilterAvailable((boolean) json.getBoolean("stationFilterAvailable"));
            }
        }
        if (json.has("stationFilterMaintenance")) {
            if (json.isNull("stationFilterMaintenance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterMaintenance' to null.");
            } else {
                objProxy.realmSet$stationFilterMaintenance((boolean) json.getBoolean("stationFilterMaintenance"));
            }
        }
        if (json.has("showFilterHelper")) {
            if (json.isNull("showFilterHelper")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showFilterHelper' to null.");
            } else {
                objProxy.realmSet$showFilterHelper((boolean) json.getBoolean("showFilterHelper"));
            }
        }
        if (json.has("stationFilterCanAccess")) {
            if (json.isNull("stationFilterCanAccess")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterCanAccess' to null.");
            } else {
                objProxy.realmSet$stationFilterCanAccess((boolean) json.getBoolean("stationFilterCanAccess"));
            }
        }
        if (json.has("stationFilterCalnoRexStations")) {
            if (json.isNull("stationFilterCalnoRexStations")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterCalnoRexStations' to null.");
            } else {
                objProxy.realmSet$stationFilterCalnoRexStations((boolean) json.getBoolean("stationFilterCalnoRexStations"));
            }
        }
        if (json.has("stationFilterBar350")) {
            if (json.isNull("stationFilterBar350")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar350' to null.");
            } else {
                objProxy.realmSet$stationFilterBar350((boolean) json.getBoolean("stationFilterBar350"));
            }
        }
        if (json.has("stationFilterBar700")) {
            if (json.isNull("stationFilterBar700")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar700' to null.");
            } else {
                objProxy.realmSet$stationFilterBar700((boolean) json.getBoolean("stationFilterBar700"));
            }
        }
        if (json.has("stationFilterBar350HF")) {
            if (json.isNull("stationFilterBar350HF")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar350HF' to null.");
            } else {
                objProxy.realmSet$stationFilterBar350HF((boolean) json.getBoolean("stationFilterBar350HF"));
            }
        }
        if (json.has("stationFilterPaymentApp")) {
            if (json.isNull("stationFilterPaymentApp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterPaymentApp' to null.");
            } else {
                objProxy.realmSet$stationFilterPaymentApp((boolean) json.getBoolean("stationFilterPaymentApp"));
            }
        }
        // The returned object is already managed. Fields missing from the JSON keep the values set
        // when the row was created.
        return obj;
    }

    /**
     * Reads one JSON object into a new AppModel that is not yet managed, then copies it into the
     * Realm with copyToRealm at the end. Unknown keys are skipped. For non-nullable fields the
     * null token is consumed before the exception is thrown.
     */
    @SuppressWarnings("cast")
    public static AppModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is not managed while the stream is read. It joins the Realm only through
        // copyToRealm after endObject.
        AppModel obj = new AppModel();
        final com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) obj;
        // beginObject throws if the stream is not positioned at an object, so an array or
        // primitive at the top fails here.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched one by one with equals. They may arrive in any order, and a
            // repeated key overwrites the earlier value.
            if (name.equals("onBoardingDone")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'onBoardingDone' to null.");
                } else {
                    objProxy.realmSet$onBoardingDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("previousVersion")) {
                // A JSON null for a nullable field is skipped and the field is set to null
                // explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$previousVersion(null);
                } else {
                    objProxy.realmSet$previousVersion((String) reader.nextString());
                }
            } else if (name.equals("lastVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastVersion(null);
                } else {
                    objProxy.realmSet$lastVersion((String) reader.nextString());
                }
            } else if (name.equals("previousLaunch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$previousLaunch(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are milliseconds, and only values greater than -1 are
                    // applied. -1 or any other negative number is consumed and ignored, leaving
                    // the field as it was, while 0 sets the epoch.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$previousLaunch(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate; a
                    // token that is not a string makes nextString throw.
                    objProxy.realmSet$previousLaunch(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastLaunch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastLaunch(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same negative-value rule as previousLaunch, so lastLaunch -5 is read and
                    // dropped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$lastLaunch(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$lastLaunch(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("account")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$account(null);
                } else {
                    // The nested call reads the whole account object from the same reader and
                    // returns an AccountModel, which is then assigned to the field.
                    AccountModel accountObj = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$account(accountObj);
                }
            } else if (name.equals("pushToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pushToken(null);
                } else {
                    objProxy.realmSet$pushToken((String) reader.nextString());
                }
            } else if (name.equals("userNotificationState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userNotificationState' to null.");
                } else {
                    // nextInt throws NumberFormatException for a number with a fraction or outside
                    // int range, unlike the truncating getInt of the JSONObject path.
                    objProxy.realmSet$userNotificationState((int) reader.nextInt());
                }
            } else if (name.equals("authNotificationState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authNotificationState' to null.");
                } else {
                    objProxy.realmSet$authNotificationState((int) reader.nextInt());
                }
            } else if (name.equals("authLocatisationState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authLocatisationState' to null.");
                } else {
                    objProxy.realmSet$authLocatisationState((int) reader.nextInt());
                }
            } else if (name.equals("locationAccessPermissionRequested")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'locationAccessPermissionRequested' to null.");
                } else {
                    // nextBoolean accepts only a JSON boolean token, so a string "true" here
                    // throws, unlike getBoolean in the JSONObject path.
                    objProxy.realmSet$locationAccessPermissionRequested((boolean) reader.nextBoolean());
                }
            } else if (name.equals("bluetoothAccessPermissionRequested")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bluetoothAccessPermissionRequested' to null.");
                } else {
                    objProxy.realmSet$bluetoothAccessPermissionRequested((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterAll")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterAll' to null.");
                } else {
                    objProxy.realmSet$stationFilterAll((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterFavorites")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterFavorites' to null.");
                } else {
                    objProxy.realmSet$stationFilterFavorites((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterAvailable' to null.");
                } else {
                    objProxy.realmSet$stationFilterAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterMaintenance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterMaintenance' to null.");
                } else {
                    objProxy.realmSet$stationFilterMaintenance((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showFilterHelper")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showFilterHelper' to null.");
                } else {
                    objProxy.realmSet$showFilterHelper((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterCanAccess")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterCanAccess' to null.");
                } else {
                    objProxy.realmSet$stationFilterCanAccess((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterCalnoRexStations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterCalnoRexStations' to null.");
                } else {
                    objProxy.realmSet$stationFilterCalnoRexStations((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterBar350")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar350' to null.");
                } else {
                    objProxy.realmSet$stationFilterBar350((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterBar700")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar700' to null.");
                } else {
                    objProxy.realmSet$stationFilterBar700((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterBar350HF")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterBar350HF' to null.");
                } else {
                    objProxy.realmSet$stationFilterBar350HF((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stationFilterPaymentApp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stationFilterPaymentApp' to null.");
                } else {
                    objProxy.realmSet$stationFilterPaymentApp((boolean) reader.nextBoolean());
                }
            } else {
                // Unrecognised keys are skipped together with their whole value, nested objects
                // included, so the loop stays aligned with the stream.
                reader.skipValue();
            }
        }
        // endObject checks that the object is closed before the copy into the Realm is made.
        reader.endObject();
        // copyToRealm writes a new row. The returned managed object, not obj, is the one bound to
        // the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds an existing row to a new proxy. The context is set, the constructor pulls it in
     * through realm$injectObjectContext, and the context is then cleared, so a later construction
     * on this thread does not pick up stale values. acceptDefaultValue false means assignments
     * made during construction never overwrite the row.
     */
    static com_calnorex_mobile_app_data_models_AppModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column table comes from the Realm's schema, so the proxy uses keys that match the
        // file the row lives in.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppModel.class), false, Collections.<String> emptyList());
        io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy obj = new io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed AppModel for object. A live proxy of the same Realm file comes back
     * unchanged, one from another thread is rejected, and anything else is copied, with cache
     * entries reused so each source maps to a single copy.
     */
    public static AppModel copyOrUpdate(Realm realm, AppModelColumnInfo columnInfo, AppModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Threads are compared by id before paths, so an object from the same file but
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Only a matching file path counts as the same Realm; a live object from a
                // different file on this thread falls through to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation returns its existing copy, which keeps
        // shared references shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes a new row from any AppModel source, managed or not, in two phases: all scalar columns
     * through OsObjectBuilder, then the account link once the new proxy is cached. A source
     * reached again through account therefore resolves to this copy instead of being copied twice.
     */
    public static AppModel copy(Realm realm, AppModelColumnInfo columnInfo, AppModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is also reachable without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppModel) cachedRealmObject;
        }

        final com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) newObject;

        Table table = realm.getTable(AppModel.class);
        // flags are handed to the builder; which import flags take effect is decided inside it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addBoolean(columnInfo.onBoardingDoneColKey, realmObjectSource.realmGet$onBoardingDone());
        builder.addString(columnInfo.previousVersionColKey, realmObjectSource.realmGet$previousVersion());
        builder.addString(columnInfo.lastVersionColKey, realmObjectSource.realmGet$lastVersion());
        builder.addDate(columnInfo.previousLaunchColKey, realmObjectSource.realmGet$previousLaunch());
        builder.addDate(columnInfo.lastLaunchColKey, realmObjectSource.realmGet$lastLaunch());
        builder.addString(columnInfo.pushTokenColKey, realmObjectSource.realmGet$pushToken());
        builder.addInteger(columnInfo.userNotificationStateColKey, realmObjectSource.realmGet$userNotificationState());
        builder.addInteger(columnInfo.authNotificationStateColKey, realmObjectSource.realmGet$authNotificationState());
        builder.addInteger(columnInfo.authLocatisationStateColKey, realmObjectSource.realmGet$authLocatisationState());
        builder.addBoolean(columnInfo.locationAccessPermissionRequestedColKey, realmObjectSource.realmGet$locationAccessPermissionRequested());
        builder.addBoolean(columnInfo.bluetoothAccessPermissionRequestedColKey, realmObjectSource.realmGet$bluetoothAccessPermissionRequested());
        builder.addBoolean(columnInfo.stationFilterAllColKey, realmObjectSource.realmGet$stationFilterAll());
        builder.addBoolean(columnInfo.stationFilterFavoritesColKey, realmObjectSource.realmGet$stationFilterFavorites());
        builder.addBoolean(columnInfo.stationFilterAvailableColKey, realmObjectSource.realmGet$stationFilterAvailable());
        builder.addBoolean(columnInfo.stationFilterMaintenanceColKey, realmObjectSource.realmGet$stationFilterMaintenance());
        builder.addBoolean(columnInfo.showFilterHelperColKey, realmObjectSource.realmGet$showFilterHelper());
        builder.addBoolean(columnInfo.stationFilterCanAccessColKey, realmObjectSource.realmGet$stationFilterCanAccess());
        builder.addBoolean(columnInfo.stationFilterCalnoRexStationsColKey, realmObjectSource.realmGet$stationFilterCalnoRexStations());
        builder.addBoolean(columnInfo.stationFilterBar350ColKey, realmObjectSource.realmGet$stationFilterBar350());
        builder.addBoolean(columnInfo.stationFilterBar700ColKey, realmObjectSource.realmGet$stationFilterBar700());
        builder.addBoolean(columnInfo.stationFilterBar350HFColKey, realmObjectSource.realmGet$stationFilterBar350HF());
        builder.addBoolean(columnInfo.stationFilterPaymentAppColKey, realmObjectSource.realmGet$stationFilterPaymentApp());

        // Create the underlying object and cache it before setting any object references
        Row row = builder.createNewObject();
        // newProxyInstance wraps the row without accepting defaults, so AppModel's constructor
        // cannot overwrite the values the builder just wrote.
        io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object. The same instance met again during this copy returns this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        AccountModel accountObj = realmObjectSource.realmGet$account();
        if (accountObj == null) {
            // A null source account clears the link on the copy explicitly.
            realmObjectCopy.realmSet$account(null);
        } else {
            // An account already copied during this operation is reused from the cache.
            AccountModel cachedaccount = (AccountModel) cache.get(accountObj);
            if (cachedaccount != null) {
                realmObjectCopy.realmSet$account(cachedaccount);
            } else {
                // Otherwise AccountModel's own copyOrUpdate returns or copies it, using that
                // class's column table from the schema.
                realmObjectCopy.realmSet$account(com_calnorex_mobile_app_data_models_AccountModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_AccountModelRealmProxy.AccountModelColumnInfo) realm.getSchema().getColumnInfo(AccountModel.class), accountObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts without creating proxies and returns the new object key. A managed object from the
     * same Realm file short-circuits to its existing key. Every other call adds a fresh row,
     * because no lookup by value is made.
     */
    public static long insert(Realm realm, AppModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppModel.class);
        // The native table pointer is fetched once and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        AppModelColumnInfo columnInfo = (AppModelColumnInfo) realm.getSchema().getColumnInfo(AppModel.class);
        // createRow adds an empty row first; the columns are then filled one by one.
        long objKey = OsObject.createRow(table);
        // The key is cached before the account link is followed, so a reference back to this
        // object found while inserting the account resolves to this key.
        cache.put(object, objKey);
        // The final false on each native setter means the value is not flagged as a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onBoardingDoneColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$onBoardingDone(), false);
        String realmGet$previousVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousVersion();
        // Nullable values are written only when present; a null leaves the new row's cell as
        // createRow made it.
        if (realmGet$previousVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousVersionColKey, objKey, realmGet$previousVersion, false);
        }
        String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastVersion();
        if (realmGet$lastVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
        }
        java.util.Date realmGet$previousLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousLaunch();
        if (realmGet$previousLaunch != null) {
            // Dates are stored as getTime() milliseconds through nativeSetTimestamp, so new
            // Date(1500) stores 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.previousLaunchColKey, objKey, realmGet$previousLaunch.getTime(), false);
        }
        java.util.Date realmGet$lastLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastLaunch();
        if (realmGet$lastLaunch != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastLaunchColKey, objKey, realmGet$lastLaunch.getTime(), false);
        }

        AccountModel accountObj = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$account();
        if (accountObj != null) {
            // An account already handled in this operation is linked by its cached key instead of
            // being inserted again.
            Long cacheaccount = cache.get(accountObj);
            if (cacheaccount == null) {
                // Otherwise it is inserted through AccountModel's insert, which returns its key.
                cacheaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, accountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheaccount, false);
        }
        String realmGet$pushToken = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$pushToken();
        if (realmGet$pushToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushTokenColKey, objKey, realmGet$pushToken, false);
        }
        // Integer columns are always written; an int state of 0 is stored as 0, not skipped.
        Table.nativeSetLong(tableNativePtr, columnInfo.userNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$userNotificationState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.authNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authNotificationState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.authLocatisationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authLocatisationState(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.locationAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$locationAccessPermissionRequested(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bluetoothAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$bluetoothAccessPermissionRequested(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAllColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAll(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterFavoritesColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterFavorites(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAvailableColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterMaintenanceColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterMaintenance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showFilterHelperColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$showFilterHelper(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCanAccessColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCanAccess(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCalnoRexStationsColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCalnoRexStations(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar700ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar700(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350HFColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350HF(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterPaymentAppColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterPaymentApp(), false);
        return objKey;
    }

    /**
     * Batch form of insert. The table, pointer and column keys are looked up once for the whole
     * iterator, and objects already in the cache are skipped, so an instance listed twice gets one
     * row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AppModel.class);
        long tableNativePtr = table.getNativePtr();
        AppModelColumnInfo columnInfo = (AppModelColumnInfo) realm.getSchema().getColumnInfo(AppModel.class);
        AppModel object = null;
        while (objects.hasNext()) {
            // Every element is cast to AppModel, so the iterator must hold only AppModel
            // instances.
            object = (AppModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same file is not rewritten; its existing key is
                    // recorded so that later links to it resolve.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            // Cached before the account is followed, as in the single-object insert.
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.onBoardingDoneColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$onBoardingDone(), false);
            String realmGet$previousVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousVersion();
            if (realmGet$previousVersion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previousVersionColKey, objKey, realmGet$previousVersion, false);
            }
            String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastVersion();
            if (realmGet$lastVersion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
            }
            java.util.Date realmGet$previousLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousLaunch();
            if (realmGet$previousLaunch != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.previousLaunchColKey, objKey, realmGet$previousLaunch.getTime(), false);
            }
            java.util.Date realmGet$lastLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastLaunch();
            if (realmGet$lastLaunch != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastLaunchColKey, objKey, realmGet$lastLaunch.getTime(), false);
            }

            AccountModel accountObj = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$account();
            if (accountObj != null) {
                Long cacheaccount = cache.get(accountObj);
                if (cacheaccount == null) {
                    // The nested insert shares the cache, so an account referenced by several
                    // AppModel objects in one batch is inserted once.
                    cacheaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, accountObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheaccount, false);
            }
            String realmGet$pushToken = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$pushToken();
            if (realmGet$pushToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushTokenColKey, objKey, realmGet$pushToken, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$userNotificationState(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.authNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authNotificationState(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.authLocatisationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authLocatisationState(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.locationAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$locationAccessPermissionRequested(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.bluetoothAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$bluetoothAccessPermissionRequested(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAllColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAll(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterFavoritesColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterFavorites(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAvailableColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterMaintenanceColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterMaintenance(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showFilterHelperColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$showFilterHelper(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCanAccessColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCanAccess(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCalnoRexStationsColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCalnoRexStations(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar700ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar700(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350HFColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350HF(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterPaymentAppColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterPaymentApp(), false);
        }
    }

    /**
     * Differs from insert only in writing explicit nulls and clearing the link when values are
     * missing. It still creates a new row on every call, because there is no key to match an
     * existing one.
     */
    public static long insertOrUpdate(Realm realm, AppModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppModel.class);
        long tableNativePtr = table.getNativePtr();
        AppModelColumnInfo columnInfo = (AppModelColumnInfo) realm.getSchema().getColumnInfo(AppModel.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onBoardingDoneColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$onBoardingDone(), false);
        String realmGet$previousVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousVersion();
        if (realmGet$previousVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousVersionColKey, objKey, realmGet$previousVersion, false);
        } else {
            // Explicit null, so the cell matches the source whatever createRow left in it.
            Table.nativeSetNull(tableNativePtr, columnInfo.previousVersionColKey, objKey, false);
        }
        String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastVersion();
        if (realmGet$lastVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionColKey, objKey, false);
        }
        java.util.Date realmGet$previousLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousLaunch();
        if (realmGet$previousLaunch != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.previousLaunchColKey, objKey, realmGet$previousLaunch.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previousLaunchColKey, objKey, false);
        }
        java.util.Date realmGet$lastLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastLaunch();
        if (realmGet$lastLaunch != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastLaunchColKey, objKey, realmGet$lastLaunch.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastLaunchColKey, objKey, false);
        }

        AccountModel accountObj = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$account();
        if (accountObj != null) {
            Long cacheaccount = cache.get(accountObj);
            if (cacheaccount == null) {
                // The nested account goes through AccountModel's insertOrUpdate, so that class's
                // own update rules apply.
                cacheaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, accountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheaccount, false);
        } else {
            // nativeNullifyLink clears the link when the source has no account.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColKey, objKey);
        }
        String realmGet$pushToken = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$pushToken();
        if (realmGet$pushToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushTokenColKey, objKey, realmGet$pushToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pushTokenColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$userNotificationState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.authNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authNotificationState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.authLocatisationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authLocatisationState(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.locationAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$locationAccessPermissionRequested(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bluetoothAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$bluetoothAccessPermissionRequested(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAllColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAll(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterFavoritesColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterFavorites(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAvailableColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterMaintenanceColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterMaintenance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showFilterHelperColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$showFilterHelper(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCanAccessColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCanAccess(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCalnoRexStationsColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCalnoRexStations(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar700ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar700(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350HFColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350HF(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterPaymentAppColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterPaymentApp(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping as the batch insert and the
     * same explicit null writes as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AppModel.class);
        long tableNativePtr = table.getNativePtr();
        AppModelColumnInfo columnInfo = (AppModelColumnInfo) realm.getSchema().getColumnInfo(AppModel.class);
        AppModel object = null;
        while (objects.hasNext()) {
            object = (AppModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A new row for each uncached object, even in this update variant.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.onBoardingDoneColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$onBoardingDone(), false);
            String realmGet$previousVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousVersion();
            if (realmGet$previousVersion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previousVersionColKey, objKey, realmGet$previousVersion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.previousVersionColKey, objKey, false);
            }
            String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastVersion();
            if (realmGet$lastVersion != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionColKey, objKey, false);
            }
            java.util.Date realmGet$previousLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$previousLaunch();
            if (realmGet$previousLaunch != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.previousLaunchColKey, objKey, realmGet$previousLaunch.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.previousLaunchColKey, objKey, false);
            }
            java.util.Date realmGet$lastLaunch = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$lastLaunch();
            if (realmGet$lastLaunch != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastLaunchColKey, objKey, realmGet$lastLaunch.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastLaunchColKey, objKey, false);
            }

            AccountModel accountObj = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$account();
            if (accountObj != null) {
                Long cacheaccount = cache.get(accountObj);
                if (cacheaccount == null) {
                    // Shared cache again, so an account appearing under several objects is
                    // processed once.
                    cacheaccount = com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, accountObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountColKey, objKey, cacheaccount, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColKey, objKey);
            }
            String realmGet$pushToken = ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$pushToken();
            if (realmGet$pushToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushTokenColKey, objKey, realmGet$pushToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pushTokenColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$userNotificationState(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.authNotificationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authNotificationState(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.authLocatisationStateColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$authLocatisationState(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.locationAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$locationAccessPermissionRequested(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.bluetoothAccessPermissionRequestedColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$bluetoothAccessPermissionRequested(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAllColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAll(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterFavoritesColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterFavorites(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterAvailableColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterMaintenanceColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterMaintenance(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showFilterHelperColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$showFilterHelper(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCanAccessColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCanAccess(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterCalnoRexStationsColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterCalnoRexStations(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar700ColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar700(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterBar350HFColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterBar350HF(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stationFilterPaymentAppColKey, objKey, ((com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) object).realmGet$stationFilterPaymentApp(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed AppModel, following links up to maxDepth. The cache
     * maps each source to its copy and to the shallowest depth at which it was filled.
     */
    public static AppModel createDetachedCopy(AppModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the result is null. With maxDepth 0, for example,
        // the AppModel is copied but account, requested at depth 1, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A source already copied at depth d is reused when requested at depth d or deeper.
            // Requested from a shallower depth, the same instance is filled again and minDepth is
            // lowered, so links cut off before can now be followed.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppModel) cachedObject.object;
            }
            unmanagedObject = (AppModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Values are read from the managed source and assigned to the unmanaged instance one field
        // at a time.
        unmanagedCopy.realmSet$onBoardingDone(realmSource.realmGet$onBoardingDone());
        unmanagedCopy.realmSet$previousVersion(realmSource.realmGet$previousVersion());
        unmanagedCopy.realmSet$lastVersion(realmSource.realmGet$lastVersion());
        unmanagedCopy.realmSet$previousLaunch(realmSource.realmGet$previousLaunch());
        unmanagedCopy.realmSet$lastLaunch(realmSource.realmGet$lastLaunch());

        // Deep copy of account
        unmanagedCopy.realmSet$account(com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createDetachedCopy(realmSource.realmGet$account(), currentDepth + 1, maxDepth, cache));
        // Scalar copying continues after the account; the order does not matter, because each
        // field is set independently.
        unmanagedCopy.realmSet$pushToken(realmSource.realmGet$pushToken());
        unmanagedCopy.realmSet$userNotificationState(realmSource.realmGet$userNotificationState());
        unmanagedCopy.realmSet$authNotificationState(realmSource.realmGet$authNotificationState());
        unmanagedCopy.realmSet$authLocatisationState(realmSource.realmGet$authLocatisationState());
        unmanagedCopy.realmSet$locationAccessPermissionRequested(realmSource.realmGet$locationAccessPermissionRequested());
        unmanagedCopy.realmSet$bluetoothAccessPermissionRequested(realmSource.realmGet$bluetoothAccessPermissionRequested());
        unmanagedCopy.realmSet$stationFilterAll(realmSource.realmGet$stationFilterAll());
        unmanagedCopy.realmSet$stationFilterFavorites(realmSource.realmGet$stationFilterFavorites());
        unmanagedCopy.realmSet$stationFilterAvailable(realmSource.realmGet$stationFilterAvailable());
        unmanagedCopy.realmSet$stationFilterMaintenance(realmSource.realmGet$stationFilterMaintenance());
        unmanagedCopy.realmSet$showFilterHelper(realmSource.realmGet$showFilterHelper());
        unmanagedCopy.realmSet$stationFilterCanAccess(realmSource.realmGet$stationFilterCanAccess());
        unmanagedCopy.realmSet$stationFilterCalnoRexStations(realmSource.realmGet$stationFilterCalnoRexStations());
        unmanagedCopy.realmSet$stationFilterBar350(realmSource.realmGet$stationFilterBar350());
        unmanagedCopy.realmSet$stationFilterBar700(realmSource.realmGet$stationFilterBar700());
        unmanagedCopy.realmSet$stationFilterBar350HF(realmSource.realmGet$stationFilterBar350HF());
        unmanagedCopy.realmSet$stationFilterPaymentApp(realmSource.realmGet$stationFilterPaymentApp());

        // Returns the unmanaged instance, which is also the object held in the cache for this
        // source.
        return unmanagedObject;
    }

    /**
     * Reads every field live from the row. An object that is no longer valid prints "Invalid
     * object" instead of throwing. The account link prints only the placeholder AccountModel, or
     * null, so the linked object is not walked.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppModel = proxy[");
        stringBuilder.append("{onBoardingDone:");
        stringBuilder.append(realmGet$onBoardingDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousVersion:");
        stringBuilder.append(realmGet$previousVersion() != null ? realmGet$previousVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastVersion:");
        stringBuilder.append(realmGet$lastVersion() != null ? realmGet$lastVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousLaunch:");
        stringBuilder.append(realmGet$previousLaunch() != null ? realmGet$previousLaunch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastLaunch:");
        stringBuilder.append(realmGet$lastLaunch() != null ? realmGet$lastLaunch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        // realmGet$account is called only to test for null; its fields are not printed.
        stringBuilder.append(realmGet$account() != null ? "AccountModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pushToken:");
        stringBuilder.append(realmGet$pushToken() != null ? realmGet$pushToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userNotificationState:");
        stringBuilder.append(realmGet$userNotificationState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authNotificationState:");
        stringBuilder.append(realmGet$authNotificationState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authLocatisationState:");
        stringBuilder.append(realmGet$authLocatisationState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationAccessPermissionRequested:");
        stringBuilder.append(realmGet$locationAccessPermissionRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bluetoothAccessPermissionRequested:");
        stringBuilder.append(realmGet$bluetoothAccessPermissionRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterAll:");
        stringBuilder.append(realmGet$stationFilterAll());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterFavorites:");
        stringBuilder.append(realmGet$stationFilterFavorites());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterAvailable:");
        stringBuilder.append(realmGet$stationFilterAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterMaintenance:");
        stringBuilder.append(realmGet$stationFilterMaintenance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showFilterHelper:");
        stringBuilder.append(realmGet$showFilterHelper());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterCanAccess:");
        stringBuilder.append(realmGet$stationFilterCanAccess());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterCalnoRexStations:");
        stringBuilder.append(realmGet$stationFilterCalnoRexStations());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterBar350:");
        stringBuilder.append(realmGet$stationFilterBar350());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterBar700:");
        stringBuilder.append(realmGet$stationFilterBar700());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterBar350HF:");
        stringBuilder.append(realmGet$stationFilterBar350HF());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stationFilterPaymentApp:");
        stringBuilder.append(realmGet$stationFilterPaymentApp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state to other proxies and static helpers, which read the Realm and the
     * row through it, for example to get an object key when linking.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the Realm file path, table name and object key, not field values, so changing a
     * field never changes the hash. The 64-bit key is folded by XORing its high half into the low
     * half: key 0x100000002 gives 0x100000003, which the int cast reduces to 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Uses 17/31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, Realm file path, frozen state, Realm
     * version, table name and object key. Field values are never compared, so two different rows
     * with identical contents are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so an unmanaged AppModel is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_calnorex_mobile_app_data_models_AppModelRealmProxy aAppModel = (com_calnorex_mobile_app_data_models_AppModelRealmProxy)o;

        BaseRealm otherRealm = aAppModel.proxyState.getRealm$realm();

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (otherRealm.isFrozen() != proxyState.getRealm$realm().isFrozen()) return false;
        // Including the version means the same row seen through two snapshots at different
        // versions is not equal.
        if (!otherRealm.sharedRealm.getVersionID().equals(proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last check, after the Realm and table have matched.
        if (proxyState.getRow$realm().getObjectKey() != aAppModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Exposes the internal class name as a compile-time constant that matches the name used for
     * schema lookups in this class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AppModel";
    }
}
