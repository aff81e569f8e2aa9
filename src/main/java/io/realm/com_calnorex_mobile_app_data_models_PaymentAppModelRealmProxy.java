/*
 * Maps PaymentAppModel objects onto rows of one Realm table with eight nullable string columns,
 * where `id` is the primary key. The nested ColumnInfo type turns property names into column keys
 * once per schema. The proxy's getters and setters then read and write the bound Row through
 * ProxyState instead of Java fields. The static helpers move data into the table from a
 * JSONObject, a streaming JsonReader, an unmanaged instance or an iterator of objects, and back
 * out as detached unmanaged copies. Every path that builds a proxy first fills the thread-local
 * BaseRealm.objectContext with a Realm, row and column info, calls the constructor, and then
 * clears the context, so construction must happen strictly between those two steps.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.PaymentAppModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A PaymentAppModel subclass whose accessors are overridden to go to a table row. An instance is
 * only usable once realm$injectObjectContext has bound it to a Realm and row. Values kept in the
 * inherited Java fields are not what these accessors return.
 */
@SuppressWarnings("all")
public class com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy extends PaymentAppModel
    implements RealmObjectProxy, com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface {

    /**
     * Holds one opaque column key per persisted property of this table. The keys are resolved from
     * the live schema, and every Row and Table call in this file takes one of them.
     */
    static final class PaymentAppModelColumnInfo extends ColumnInfo {
        long idColKey;
        long appNameColKey;
        long appIdAppleColKey;
        long appIdAndroidColKey;
        long storeLinkAppleColKey;
        long lastVersionAppleColKey;
        long storeLinkAndroidColKey;
        long lastVersionAndroidColKey;

        PaymentAppModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 is the number of columns registered below. Adding a property means raising it
            // together with the eight-property count in createExpectedObjectSchemaInfo, a new key
            // field, and a new line in copy(ColumnInfo, ColumnInfo).
            super(8);
            // The class is looked up by the internal name "PaymentAppModel", the same string
            // returned by getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME.
            // Those three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PaymentAppModel");
            // addColumnDetails receives the Java field name and the stored column name, which are
            // identical for every property here. No renaming takes place between the model and the
            // table.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.appNameColKey = addColumnDetails("appName", "appName", objectSchemaInfo);
            this.appIdAppleColKey = addColumnDetails("appIdApple", "appIdApple", objectSchemaInfo);
            this.appIdAndroidColKey = addColumnDetails("appIdAndroid", "appIdAndroid", objectSchemaInfo);
            this.storeLinkAppleColKey = addColumnDetails("storeLinkApple", "storeLinkApple", objectSchemaInfo);
            this.lastVersionAppleColKey = addColumnDetails("lastVersionApple", "lastVersionApple", objectSchemaInfo);
            this.storeLinkAndroidColKey = addColumnDetails("storeLinkAndroid", "storeLinkAndroid", objectSchemaInfo);
            this.lastVersionAndroidColKey = addColumnDetails("lastVersionAndroid", "lastVersionAndroid", objectSchemaInfo);
        }

        /**
         * The copy constructor lets the base class record the mutability flag, then transfers all
         * eight keys through copy(src, this).
         */
        PaymentAppModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a separate instance, so a caller can hold a frozen or mutable snapshot of
            // the keys independent of this one.
            return new PaymentAppModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if a ColumnInfo of another model is passed in.
            // Any key field not assigned below would keep the long default of 0 in the
            // destination.
            final PaymentAppModelColumnInfo src = (PaymentAppModelColumnInfo) rawSrc;
            final PaymentAppModelColumnInfo dst = (PaymentAppModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.appNameColKey = src.appNameColKey;
            dst.appIdAppleColKey = src.appIdAppleColKey;
            dst.appIdAndroidColKey = src.appIdAndroidColKey;
            dst.storeLinkAppleColKey = src.storeLinkAppleColKey;
            dst.lastVersionAppleColKey = src.lastVersionAppleColKey;
            dst.storeLinkAndroidColKey = src.storeLinkAndroidColKey;
            dst.lastVersionAndroidColKey = src.lastVersionAndroidColKey;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     * The method it calls reads no instance state.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, toString,
     * hashCode and equals dereferences them, so an uninjected proxy fails with
     * NullPointerException.
     */
    private PaymentAppModelColumnInfo columnInfo;
    private ProxyState<PaymentAppModel> proxyState;

    com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy() {
        // proxyState must already be set when this body runs, because the line dereferences it. It
        // only gets set through realm$injectObjectContext reading the thread's object context.
        // Marking construction finished switches the setters from their construction-time branch
        // to normal writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection happen at most once per instance. A later call cannot
        // rebind the proxy to another row even if the thread context has changed since.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance, createOrUpdateUsingJsonObject or copyOrUpdate
        // set just before invoking the constructor. This is how the new proxy learns its Realm,
        // row and column keys.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PaymentAppModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PaymentAppModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while under construction are written to the
        // row. In this file, every objectContext.set call passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$id() {
        // The Realm is validated before each row access, so reads through a proxy whose Realm is
        // not usable fail here rather than inside the row call.
        proxyState.getRealm$realm().checkIfValid();
        // The schema marks every column as not required, so this can return null for a stored
        // null.
        return proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // While under construction the key call is ignored. The row was already created with its
        // key before the proxy was bound to it, so there is nothing to write.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        }

        // After construction, any call throws, even one passing the current value. The key is
        // fixed for the life of the row, and update paths locate rows by it instead.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key values cannot be changed once the object exists.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$appName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appNameColKey);
    }

    @Override
    public void realmSet$appName(String value) {
        // During construction a value is written only if the context accepted defaults. With
        // acceptDefaultValue false, as every objectContext.set in this file passes, the call is
        // dropped and the row keeps its stored value.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            // Under construction the write goes through the Table with a trailing true, marking it
            // as a default value. The plain Row setters used after construction carry no such
            // flag.
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.appNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null is stored with setNull rather than passed to setString. The schema allows null in
        // this column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appNameColKey, value);
    }

    @Override
    public String realmGet$appIdApple() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appIdAppleColKey);
    }

    @Override
    public void realmSet$appIdApple(String value) {
        // Same construction and null handling as realmSet$appName, keyed by appIdAppleColKey. All
        // three key references in a copied setter must be changed together.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appIdAppleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.appIdAppleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appIdAppleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appIdAppleColKey, value);
    }

    @Override
    public String realmGet$appIdAndroid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appIdAndroidColKey);
    }

    @Override
    public void realmSet$appIdAndroid(String value) {
        // Same structure as realmSet$appName. Here the column key is appIdAndroidColKey in the
        // construction branch, the null branch and the final write alike.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appIdAndroidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.appIdAndroidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appIdAndroidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appIdAndroidColKey, value);
    }

    @Override
    public String realmGet$storeLinkApple() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.storeLinkAppleColKey);
    }

    @Override
    public void realmSet$storeLinkApple(String value) {
        // Same construction-time and null handling as the other string setters, writing
        // storeLinkAppleColKey.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storeLinkAppleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.storeLinkAppleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeLinkAppleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.storeLinkAppleColKey, value);
    }

    @Override
    public String realmGet$lastVersionApple() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastVersionAppleColKey);
    }

    @Override
    public void realmSet$lastVersionApple(String value) {
        // Same pattern as realmSet$appName, writing lastVersionAppleColKey. A null value clears
        // the cell rather than leaving the previous value.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastVersionAppleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastVersionAppleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastVersionAppleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastVersionAppleColKey, value);
    }

    @Override
    public String realmGet$storeLinkAndroid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.storeLinkAndroidColKey);
    }

    @Override
    public void realmSet$storeLinkAndroid(String value) {
        // Same pattern as the other setters, writing storeLinkAndroidColKey. Note that the
        // validity check is skipped in the construction-time branch.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storeLinkAndroidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.storeLinkAndroidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeLinkAndroidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.storeLinkAndroidColKey, value);
    }

    @Override
    public String realmGet$lastVersionAndroid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastVersionAndroidColKey);
    }

    @Override
    public void realmSet$lastVersionAndroid(String value) {
        // Same pattern as the other setters, writing lastVersionAndroidColKey, the last of the
        // eight columns.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                 return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastVersionAndroidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastVersionAndroidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastVersionAndroidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastVersionAndroidColKey, value);
    }

    /**
     * Describes the table this proxy expects: class "PaymentAppModel" sized for eight persisted
     * and zero computed properties. The property order here matches the order of the column keys
     * in PaymentAppModelColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PaymentAppModel", false, 8, 0);
        // The flags after the type mark id as primary key, not separately indexed and not
        // required. The key may therefore be null, which is why every lookup below has a
        // findFirstNull branch.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        // Each remaining property is a plain optional string: not a key, not indexed, not
        // required.
        builder.addPersistedProperty("", "appName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "appIdApple", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "appIdAndroid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "storeLinkApple", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastVersionApple", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "storeLinkAndroid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastVersionAndroid", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the eight column keys against the given schema. The result is what the static
     * helpers receive as columnInfo or fetch through realm.getSchema().
     */
    public static PaymentAppModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PaymentAppModelColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates one row from a JSONObject. Keys absent from the JSON leave the column
     * untouched, while keys present with a JSON null clear it. Example: with update true,
     * {"id":"a","appName":null} and an existing row "a", appName becomes null and the other six
     * columns keep their values.
     */
    public static PaymentAppModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy obj = null;
        // With update true, a matching row is reused. JSONObject.isNull is also true when "id" is
        // absent, so a JSON object without "id" reuses an existing null-key row instead of
        // reaching the exception below.
        if (update) {
            Table table = realm.getTable(PaymentAppModel.class);
            long pkColumnKey = ((PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(PaymentAppModel.class)).idColKey;
            // Table.NO_MATCH is the sentinel for "no row found" and is the only value that skips
            // reuse.
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must hold this row while the constructor runs, because injection
                    // reads it. The finally block clears it so no stale row is left on this thread
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PaymentAppModel.class), false, Collections.<String> emptyList());
                    obj = new com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the JSON id,
        // which may be null.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy) realm.createObjectInternal(PaymentAppModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy) realm.createObjectInternal(PaymentAppModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown only on this creation path. A JSON object with no "id" that matched an
                // existing null-key row above never gets here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // obj is a managed proxy, so each setter below writes straight to its row through the
        // non-construction branch.
        final com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) obj;
        if (json.has("appName")) {
            if (json.isNull("appName")) {
                objProxy.realmSet$appName(null);
            } else {
                objProxy.realmSet$appName((String) json.getString("appName"));
            }
        }
        if (json.has("appIdApple")) {
            if (json.isNull("appIdApple")) {
                objProxy.realmSet$appIdApple(null);
            } else {
                objProxy.realmSet$appIdApple((String) json.getString("appIdApple"));
            }
        }
        if (json.has("appIdAndroid")) {
            if (json.isNull("appIdAndroid")) {
                objProxy.realmSet$appIdAndroid(null);
            } else {
                objProxy.realmSet$appIdAndroid((String) json.getString("appIdAndroid"));
            }
        }
        if (json.has("storeLinkApple")) {
            if (json.isNull("storeLinkApple")) {
                objProxy.realmSet$storeLinkApple(null);
            } else {
                objProxy.realmSet$storeLinkApple((String) json.getString("storeLinkApple"));
            }
        }
        if (json.has("lastVersionApple")) {
            if (json.isNull("lastVersionApple")) {
                objProxy.realmSet$lastVersionApple(null);
            } else {
                objProxy.realmSet$lastVersionApple((String) json.getString("lastVersionApple"));
            }
        }
        if (json.has("storeLinkAndroid")) {
            if (json.isNull("storeLinkAndroid")) {
                objProxy.realmSet$storeLinkAndroid(null);
            } else {
                objProxy.realmSet$storeLinkAndroid((String) json.getString("storeLinkAndroid"));
            }
        }
        if (json.has("lastVersionAndroid")) {
            if (json.isNull("lastVersionAndroid")) {
                objProxy.realmSet$lastVersionAndroid(null);
            } else {
                objProxy.realmSet$lastVersionAndroid((String) json.getString("lastVersionAndroid"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PaymentAppModel, then hands it to
     * copyToRealmOrUpdate. Because the object is a plain model rather than this proxy, setting id
     * here does not throw.
     */
    public static PaymentAppModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final PaymentAppModel obj = new PaymentAppModel();
        final com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) obj;
        reader.beginObject();
        // Records that the "id" name was seen at all. A JSON null id still counts, so the key
        // check below only rejects a missing name.
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // If a name appears more than once, each occurrence calls its setter again, so the
            // last value wins.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // The null token is consumed with skipValue before storing null. Leaving it
                    // unread would desynchronize the reader at the next nextName.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                hasId = true;
            } else if (name.equals("appName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appName(null);
                }
            } else if (name.equals("appIdApple")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appIdApple((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appIdApple(null);
                }
            } else if (name.equals("appIdAndroid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appIdAndroid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appIdAndroid(null);
                }
            } else if (name.equals("storeLinkApple")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$storeLinkApple((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$storeLinkApple(null);
                }
            } else if (name.equals("lastVersionApple")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastVersionApple((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastVersionApple(null);
                }
            } else if (name.equals("storeLinkAndroid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$storeLinkAndroid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$storeLinkAndroid(null);
                }
            } else if (name.equals("lastVersionAndroid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastVersionAndroid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastVersionAndroid(null);
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so the loop stays aligned on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object is consumed even when it is
        // rejected.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed result: the row whose id matches is updated, or a new row is
        // created. The unmanaged obj is not returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a fresh proxy to an existing row. The context is filled just before the constructor,
     * which reads it through realm$injectObjectContext, and cleared right after so it does not
     * leak into the next construction on this thread.
     */
    static com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false stops construction-time setter calls from writing defaults over the values
        // already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PaymentAppModel.class), false, Collections.<String>emptyList());
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy obj = new com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed PaymentAppModel for the given object. A live proxy already belonging to
     * this Realm file is returned as is. Otherwise the row with the same id is updated when update
     * is true and such a row exists; in every other case a new row is created through copy.
     */
    public static PaymentAppModel copyOrUpdate(Realm realm, PaymentAppModelColumnInfo columnInfo, PaymentAppModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip the shortcut and are always copied or applied as data, even if they
        // come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a live proxy from the same file
                // but another thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for one copy operation.
        // Meeting the same source again returns the earlier result instead of writing a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PaymentAppModel) cachedRealmObject;
        }

        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PaymentAppModel.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = ((com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up with findFirstNull, matching the nullable primary key
            // declared in the schema.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy();
                    // The source is cached before update runs, so later references to it within
                    // the same operation resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this id, so the object is created through copy even though the
                // caller asked for an update.
                canUpdate = false;
            }
        }

        // update(...) overwrites all eight columns of the found row. copy(...) creates a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row built from the source's eight values, including id, and returns a proxy
     * bound to it. A source already present in the cache returns its existing counterpart, so no
     * second row is built.
     */
    public static PaymentAppModel copy(Realm realm, PaymentAppModelColumnInfo columnInfo, PaymentAppModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PaymentAppModel) cachedRealmObject;
        }

        // Values are read through the interface accessors, so the source may be an unmanaged model
        // or a proxy from another Realm.
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) newObject;

        Table table = realm.getTable(PaymentAppModel.class);
        // The builder collects all values first and writes them in a single createNewObject call,
        // using the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.appIdAppleColKey, realmObjectSource.realmGet$appIdApple());
        builder.addString(columnInfo.appIdAndroidColKey, realmObjectSource.realmGet$appIdAndroid());
        builder.addString(columnInfo.storeLinkAppleColKey, realmObjectSource.realmGet$storeLinkApple());
        builder.addString(columnInfo.lastVersionAppleColKey, realmObjectSource.realmGet$lastVersionApple());
        builder.addString(columnInfo.storeLinkAndroidColKey, realmObjectSource.realmGet$storeLinkAndroid());
        builder.addString(columnInfo.lastVersionAndroidColKey, realmObjectSource.realmGet$lastVersionAndroid());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance performs the set-construct-clear sequence on the thread context for the
        // freshly created row.
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache is filled only after the row exists, so a repeated source within the same
        // operation reuses this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object and returns its object key. No proxy is built; values go through static
     * native table calls. A live proxy already in this Realm file returns its own key and writes
     * nothing.
     */
    public static long insert(Realm realm, PaymentAppModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PaymentAppModel.class);
        // The native pointer lets each column write go through static Table calls rather than
        // creating a Row object.
        long tableNativePtr = table.getNativePtr();
        PaymentAppModelColumnInfo columnInfo = (PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(PaymentAppModel.class);
        long pkColumnKey = columnInfo.idColKey;
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created with the key already set. If a row with this id exists, it is
        // reported as a duplicate primary key instead of being updated.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache maps the source to the row's object key. Bulk callers use it to skip sources
        // they have already handled.
        cache.put(object, rowIndex);
        String realmGet$appName = objProxy.realmGet$appName();
        // A null field is skipped, so the new row keeps whatever the freshly created row holds for
        // that column. insertOrUpdate, by contrast, writes an explicit null.
        if (realmGet$appName != null) {
            // The trailing false marks this as an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
        }
        String realmGet$appIdApple = objProxy.realmGet$appIdApple();
        if (realmGet$appIdApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, realmGet$appIdApple, false);
        }
        String realmGet$appIdAndroid = objProxy.realmGet$appIdAndroid();
        if (realmGet$appIdAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, realmGet$appIdAndroid, false);
        }
        String realmGet$storeLinkApple = objProxy.realmGet$storeLinkApple();
        if (realmGet$storeLinkApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, realmGet$storeLinkApple, false);
        }
        String realmGet$lastVersionApple = objProxy.realmGet$lastVersionApple();
        if (realmGet$lastVersionApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, realmGet$lastVersionApple, false);
        }
        String realmGet$storeLinkAndroid = objProxy.realmGet$storeLinkAndroid();
        if (realmGet$storeLinkAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, realmGet$storeLinkAndroid, false);
        }
        String realmGet$lastVersionAndroid = objProxy.realmGet$lastVersionAndroid();
        if (realmGet$lastVersionAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, realmGet$lastVersionAndroid, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer and column keys are fetched once for the whole
     * iterator. A source already in the cache is skipped, so the same instance listed twice is
     * inserted once. Two distinct instances sharing id "x" still meet the duplicate-key branch on
     * the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PaymentAppModel.class);
        long tableNativePtr = table.getNativePtr();
        PaymentAppModelColumnInfo columnInfo = (PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(PaymentAppModel.class);
        long pkColumnKey = columnInfo.idColKey;
        PaymentAppModel object = null;
        while (objects.hasNext()) {
            object = (PaymentAppModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy already in this file is recorded under its own key without
                        // writing, and the loop moves on.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The cache entry is written before the column values, matching the single-object
                // insert.
                cache.put(object, rowIndex);
                String realmGet$appName = objProxy.realmGet$appName();
                if (realmGet$appName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
                }
                String realmGet$appIdApple = objProxy.realmGet$appIdApple();
                if (realmGet$appIdApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, realmGet$appIdApple, false);
                }
                String realmGet$appIdAndroid = objProxy.realmGet$appIdAndroid();
                if (realmGet$appIdAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, realmGet$appIdAndroid, false);
                }
                String realmGet$storeLinkApple = objProxy.realmGet$storeLinkApple();
                if (realmGet$storeLinkApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, realmGet$storeLinkApple, false);
                }
                String realmGet$lastVersionApple = objProxy.realmGet$lastVersionApple();
                if (realmGet$lastVersionApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, realmGet$lastVersionApple, false);
                }
                String realmGet$storeLinkAndroid = objProxy.realmGet$storeLinkAndroid();
                if (realmGet$storeLinkAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, realmGet$storeLinkAndroid, false);
                }
                String realmGet$lastVersionAndroid = objProxy.realmGet$lastVersionAndroid();
                if (realmGet$lastVersionAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, realmGet$lastVersionAndroid, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused rather than reported. Every
     * column is overwritten. Example: an existing row "x" with appName "P", given a source whose
     * appName is null, ends with appName null.
     */
    public static long insertOrUpdate(Realm realm, PaymentAppModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PaymentAppModel.class);
        long tableNativePtr = table.getNativePtr();
        PaymentAppModelColumnInfo columnInfo = (PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(PaymentAppModel.class);
        long pkColumnKey = columnInfo.idColKey;
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row. Otherwise rowIndex keeps the found row's key and that
        // row receives the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$appName = objProxy.realmGet$appName();
        if (realmGet$appName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
        } else {
            // Clearing the column explicitly is what makes this a full overwrite. Skipping nulls
            // would leave the old value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.appNameColKey, rowIndex, false);
        }
        String realmGet$appIdApple = objProxy.realmGet$appIdApple();
        if (realmGet$appIdApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, realmGet$appIdApple, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, false);
        }
        String realmGet$appIdAndroid = objProxy.realmGet$appIdAndroid();
        if (realmGet$appIdAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, realmGet$appIdAndroid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, false);
        }
        String realmGet$storeLinkApple = objProxy.realmGet$storeLinkApple();
        if (realmGet$storeLinkApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, realmGet$storeLinkApple, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, false);
        }
        String realmGet$lastVersionApple = objProxy.realmGet$lastVersionApple();
        if (realmGet$lastVersionApple != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, realmGet$lastVersionApple, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, false);
        }
        String realmGet$storeLinkAndroid = objProxy.realmGet$storeLinkAndroid();
        if (realmGet$storeLinkAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, realmGet$storeLinkAndroid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, false);
        }
        String realmGet$lastVersionAndroid = objProxy.realmGet$lastVersionAndroid();
        if (realmGet$lastVersionAndroid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, realmGet$lastVersionAndroid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares the cache check and same-file shortcut of bulk
     * insert, but reuses rows with matching ids and clears columns whose source value is null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PaymentAppModel.class);
        long tableNativePtr = table.getNativePtr();
        PaymentAppModelColumnInfo columnInfo = (PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(PaymentAppModel.class);
        long pkColumnKey = columnInfo.idColKey;
        PaymentAppModel object = null;
        while (objects.hasNext()) {
            object = (PaymentAppModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Each processed source is cached, so a later occurrence of the same instance in
                // the iterator is skipped entirely.
                cache.put(object, rowIndex);
                String realmGet$appName = objProxy.realmGet$appName();
                if (realmGet$appName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appNameColKey, rowIndex, false);
                }
                String realmGet$appIdApple = objProxy.realmGet$appIdApple();
                if (realmGet$appIdApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, realmGet$appIdApple, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appIdAppleColKey, rowIndex, false);
                }
                String realmGet$appIdAndroid = objProxy.realmGet$appIdAndroid();
                if (realmGet$appIdAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, realmGet$appIdAndroid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appIdAndroidColKey, rowIndex, false);
                }
                String realmGet$storeLinkApple = objProxy.realmGet$storeLinkApple();
                if (realmGet$storeLinkApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, realmGet$storeLinkApple, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.storeLinkAppleColKey, rowIndex, false);
                }
                String realmGet$lastVersionApple = objProxy.realmGet$lastVersionApple();
                if (realmGet$lastVersionApple != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, realmGet$lastVersionApple, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionAppleColKey, rowIndex, false);
                }
                String realmGet$storeLinkAndroid = objProxy.realmGet$storeLinkAndroid();
                if (realmGet$storeLinkAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, realmGet$storeLinkAndroid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.storeLinkAndroidColKey, rowIndex, false);
                }
                String realmGet$lastVersionAndroid = objProxy.realmGet$lastVersionAndroid();
                if (realmGet$lastVersionAndroid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, realmGet$lastVersionAndroid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionAndroidColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, limited to maxDepth, and returns null for a
     * null object or when currentDepth exceeds maxDepth. The cache keeps the shallowest depth at
     * which each object was copied. Example: first copied at depth 3 and later reached at depth 1,
     * it is refilled into the same unmanaged instance and minDepth drops to 1; a later visit at
     * depth 2 returns the cached copy unchanged.
     */
    public static PaymentAppModel createDetachedCopy(PaymentAppModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PaymentAppModel unmanagedObject;
        if (cachedObject == null) {
            // The new instance is cached before its fields are filled, so references back to this
            // object during the copy reuse it.
            unmanagedObject = new PaymentAppModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A visit at the same or a deeper level gains nothing, because the existing copy was
            // made with at least as much depth left.
            if (currentDepth >= cachedObject.minDepth) {
                return (PaymentAppModel) cachedObject.object;
            }
            unmanagedObject = (PaymentAppModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedCopy is a plain PaymentAppModel, so these setters are the model's own and
        // setting id does not throw as it would on a proxy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$appName(realmSource.realmGet$appName());
        unmanagedCopy.realmSet$appIdApple(realmSource.realmGet$appIdApple());
        unmanagedCopy.realmSet$appIdAndroid(realmSource.realmGet$appIdAndroid());
        unmanagedCopy.realmSet$storeLinkApple(realmSource.realmGet$storeLinkApple());
        unmanagedCopy.realmSet$lastVersionApple(realmSource.realmGet$lastVersionApple());
        unmanagedCopy.realmSet$storeLinkAndroid(realmSource.realmGet$storeLinkAndroid());
        unmanagedCopy.realmSet$lastVersionAndroid(realmSource.realmGet$lastVersionAndroid());

        return unmanagedObject;
    }

    /**
     * Writes all eight source values into the existing row that realmObject points to and returns
     * that same proxy. copyOrUpdate found the row by this id, so writing the id again keeps the
     * row's key.
     */
    static PaymentAppModel update(Realm realm, PaymentAppModelColumnInfo columnInfo, PaymentAppModel realmObject, PaymentAppModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface realmObjectTarget = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) realmObject;
        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxyInterface) newObject;
        Table table = realm.getTable(PaymentAppModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.appIdAppleColKey, realmObjectSource.realmGet$appIdApple());
        builder.addString(columnInfo.appIdAndroidColKey, realmObjectSource.realmGet$appIdAndroid());
        builder.addString(columnInfo.storeLinkAppleColKey, realmObjectSource.realmGet$storeLinkApple());
        builder.addString(columnInfo.lastVersionAppleColKey, realmObjectSource.realmGet$lastVersionApple());
        builder.addString(columnInfo.storeLinkAndroidColKey, realmObjectSource.realmGet$storeLinkAndroid());
        builder.addString(columnInfo.lastVersionAndroidColKey, realmObjectSource.realmGet$lastVersionAndroid());
        // Applies the collected values to the row matching the builder's primary key rather than
        // creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Formats the row for display, for example PaymentAppModel = proxy[{id:a},{appName:null},...]
     * with all eight properties in schema order. A null cell prints as the text null.
     */
    @Override
    public String toString() {
        // Checked first so that a deleted or closed object yields a fixed string instead of an
        // exception from the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PaymentAppModel = proxy[");
        {
            stringBuilder.append("{id:");
            // The getter is called twice for a non-null value, and each call reads the row again.
            stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{appName:");
            stringBuilder.append(realmGet$appName() != null ? realmGet$appName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{appIdApple:");
            stringBuilder.append(realmGet$appIdApple() != null ? realmGet$appIdApple() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{appIdAndroid:");
            stringBuilder.append(realmGet$appIdAndroid() != null ? realmGet$appIdAndroid() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{storeLinkApple:");
            stringBuilder.append(realmGet$storeLinkApple() != null ? realmGet$storeLinkApple() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lastVersionApple:");
            stringBuilder.append(realmGet$lastVersionApple() != null ? realmGet$lastVersionApple() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{storeLinkAndroid:");
            stringBuilder.append(realmGet$storeLinkAndroid() != null ? realmGet$storeLinkAndroid() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lastVersionAndroid:");
            stringBuilder.append(realmGet$lastVersionAndroid() != null ? realmGet$lastVersionAndroid() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key with the usual 31-multiplier scheme.
     * Objects that equals treats as equal share all three, so they hash alike. Version and frozen
     * state are left out.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its high half into its low half. For
        // example, key 1 hashes as 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the class, Realm file path, frozen state, Realm
     * version, table name and object key. Two proxies for the same row read at different versions
     * are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof means an unmanaged PaymentAppModel is never
        // equal to a proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy aPaymentAppModel = (com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPaymentAppModel.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs separates a frozen snapshot from a live view of the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

       String tableName = proxyState.getRow$realm().getTable().getName();
       String otherTableName = aPaymentAppModel.proxyState.getRow$realm().getTable().getName();
       if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

       // Object keys identify the row within the table checked just above.
       if (proxyState.getRow$realm().getObjectKey() != aPaymentAppModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the same internal name used for the schema lookup in PaymentAppModelColumnInfo.
     */
    public static String getSimpleClassName() {
        return "PaymentAppModel";
    }

    /**
     * Exposes that internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PaymentAppModel";
    }

}
