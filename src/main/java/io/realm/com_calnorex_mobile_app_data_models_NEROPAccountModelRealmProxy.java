/*
 * Maps NEROPAccountModel objects onto a Realm table: a proxy subclass sends every getter and
 * setter to a native row through column keys, and static helpers create rows from JSON, copy,
 * insert, upsert and detach objects. Column keys are resolved once per schema into
 * NEROPAccountModelColumnInfo. They reach each proxy, together with its Realm and row, through the
 * thread-local BaseRealm.objectContext, which the creation sites in this class set just before the
 * constructor and clear after it. The nullable string id is the primary key: rows are located with
 * findFirstNull or findFirstString, and the id is fixed once construction ends. The
 * roamingCertificates list links to NEROPRoamingCertificateModel rows, and the static helpers pass
 * its elements to that model proxy's counterpart methods; the copy, insert and detach helpers
 * share one identity map, so an element met twice yields one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.NEROPAccountModel;
import com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of NEROPAccountModel whose accessors ignore the model's own fields and read or
 * write the native row held in proxyState. An instance is only usable after
 * realm$injectObjectContext has filled columnInfo and proxyState from the thread-local context.
 */
@SuppressWarnings("all")
public class com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy extends NEROPAccountModel
    implements RealmObjectProxy, com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface {

    /**
     * Holds the six column keys of the NEROPAccountModel table. One instance is resolved from a
     * schema. Copies are made through the two-argument constructor, which lets the base class
     * record whether the copy may change and then moves every key across with copy(ColumnInfo,
     * ColumnInfo).
     */
    static final class NEROPAccountModelColumnInfo extends ColumnInfo {
        long idColKey;
        long authorityTypeColKey;
        long authorityIdColKey;
        long certificateColKey;
        long authorityCertificateColKey;
        long roamingCertificatesColKey;

        NEROPAccountModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base matches the six addColumnDetails calls below; a new
            // persisted field needs both a new call here and a matching line in copy.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NEROPAccountModel");
            // The Java field name and the stored name are the same for every column here, so both
            // arguments repeat the property name. The returned key is what each accessor later
            // hands to the Row.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.authorityTypeColKey = addColumnDetails("authorityType", "authorityType", objectSchemaInfo);
            this.authorityIdColKey = addColumnDetails("authorityId", "authorityId", objectSchemaInfo);
            this.certificateColKey = addColumnDetails("certificate", "certificate", objectSchemaInfo);
            this.authorityCertificateColKey = addColumnDetails("authorityCertificate", "authorityCertificate", objectSchemaInfo);
            this.roamingCertificatesColKey = addColumnDetails("roamingCertificates", "roamingCertificates", objectSchemaInfo);
        }

        NEROPAccountModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NEROPAccountModelColumnInfo(this, mutable);
        }

        /**
         * Every key must be listed here. A key left out would keep whatever value the destination
         * already held, and accessors using the copied ColumnInfo would then address the wrong
         * column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NEROPAccountModelColumnInfo src = (NEROPAccountModelColumnInfo) rawSrc;
            final NEROPAccountModelColumnInfo dst = (NEROPAccountModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.authorityTypeColKey = src.authorityTypeColKey;
            dst.authorityIdColKey = src.authorityIdColKey;
            dst.certificateColKey = src.certificateColKey;
            dst.authorityCertificateColKey = src.authorityCertificateColKey;
            dst.roamingCertificatesColKey = src.roamingCertificatesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs, and the accessors dereference them
     * without a check.
     */
    private NEROPAccountModelColumnInfo columnInfo;
    private ProxyState<NEROPAccountModel> proxyState;
    /**
     * Lazily built wrapper around the row's native list, reused by realmGet$roamingCertificates so
     * that repeated calls return the same live view.
     */
    private RealmList<NEROPRoamingCertificateModel> roamingCertificatesRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from BaseRealm.objectContext. Once construction is marked finished, the setters stop taking
     * their under-construction branch: id can no longer be set, and values are written without the
     * default flag.
     */
    com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the proxy is already injected, so a second call cannot swap the row
        // or the Realm behind a proxy that is in use.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and the caller clears it right after construction, so it has
        // to be read here and not later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NEROPAccountModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NEROPAccountModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid runs before each row access in these accessors, so use from a closed Realm
        // or from the wrong thread fails in Java before any native read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // While the object is under construction its row already exists with its primary key, so
        // the incoming value is ignored. After construction any call throws, even one that passes
        // the current value.
        if (proxyState.isUnderConstruction()) {
            // The primary key is only set when the object is created
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$authorityType() {
        proxyState.getRealm$realm().checkIfValid();
        // The INTEGER column holds 64-bit values, while the setters here only write int values.
        // The read narrows back with a cast, which keeps only the low 32 bits of anything wider.
        return (int) proxyState.getRow$realm().getLong(columnInfo.authorityTypeColKey);
    }

    @Override
    public void realmSet$authorityType(int value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, values set while the object is still under
            // construction are dropped and the row keeps what it was created with. Otherwise they
            // are written with the final true flag, which marks them as defaults.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The write goes through the table with the row's object key because the proxy is not
            // yet marked finished; the later branch uses the Row setter instead.
            row.getTable().setLong(columnInfo.authorityTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.authorityTypeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$authorityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorityIdColKey);
    }

    @Override
    public void realmSet$authorityId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null clears the column. The schema declares authorityId, certificate and
            // authorityCertificate as not required, so setNull is accepted for each of them.
            if (value == null) {
                row.getTable().setNull(columnInfo.authorityIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.authorityIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            // Once construction has finished, the value is written straight to the row with no
            // default flag, after the validity check.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.authorityIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.authorityIdColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$certificate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.certificateColKey);
    }

    @Override
    public void realmSet$certificate(String value) {
        // Uses the same two-phase handling as authorityId: ignored or written as a default while
        // under construction, written directly afterwards, and null stored as null rather than as
        // text.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.certificateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.certificateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.certificateColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.certificateColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$authorityCertificate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorityCertificateColKey);
    }

    @Override
    public void realmSet$authorityCertificate(String value) {
        // Follows the same rules as the other optional strings. A reader of this column must
        // expect null, because no empty-string substitution happens on either path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorityCertificateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.authorityCertificateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.authorityCertificateColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.authorityCertificateColKey, value);
            }
        }
    }

    @Override
    public RealmList<NEROPRoamingCertificateModel> realmGet$roamingCertificates() {
        // Never returns null for a managed object. When no wrapper is cached, one is built over
        // the row's list, even when that list is empty.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roamingCertificatesRealmList != null) {
            return roamingCertificatesRealmList;
        } else {
            Class clazz = NEROPRoamingCertificateModel.class;
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.roamingCertificatesColKey);
            // The wrapper holds the native list and the Realm, so later adds and removes on it
            // change the stored links directly.
            roamingCertificatesRealmList = new RealmList<NEROPRoamingCertificateModel>(clazz, osList, proxyState.getRealm$realm());
            return roamingCertificatesRealmList;
        }
    }

    @Override
    public void realmSet$roamingCertificates(RealmList<NEROPRoamingCertificateModel> value) {
        // While under construction the value is dropped in two cases: when defaults are refused,
        // or when the field is in the excluded set, which createOrUpdateUsingJsonObject fills when
        // the JSON carries its own list. An unmanaged incoming list is replaced by a new one in
        // which each unmanaged element has been copied in with copyToRealmOrUpdate, so the links
        // below can point at stored rows. Null and already managed elements pass through
        // unchanged.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("roamingCertificates")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<NEROPRoamingCertificateModel> original = value;
                value = new RealmList<NEROPRoamingCertificateModel>();
                for (NEROPRoamingCertificateModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // After construction the list is not converted, so every element must already be a managed
        // object of this Realm. checkValidObject rejects any element that is not.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.roamingCertificatesColKey);
        int objects = (value == null) ? 0 : value.size();
        // Example: stored [a, b] with new [c, d] gives setRow(0, c) and setRow(1, d). Stored [a,
        // b] with new [c] takes the other branch, which clears to [] and then adds c. A null value
        // empties the stored list and stops there.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, set each element directly
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Only the element's object key, read from its own proxy state, is stored; the
                // list holds links to rows, not copies of them.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise clear the list and re-populate it using the input value
            modelList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in the order of the input list, so the stored order
                // matches the given list.
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder arguments are the public name, the stored name, whether the class is
        // embedded, six persisted properties and no computed ones. In each property call the three
        // flags are primary key, indexed and required: id is the primary key but may be null,
        // authorityType is required, and the three strings are optional.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NEROPAccountModel", false, 6, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "authorityType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "authorityId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "certificate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "authorityCertificate", RealmFieldType.STRING, false, false, false);
        // The list property is tied to the NEROPRoamingCertificateModel table by name, so that
        // class must be part of the same schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "roamingCertificates", RealmFieldType.LIST, "NEROPRoamingCertificateModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema. The result is the columnInfo argument
     * that copyOrUpdate, copy and update work with.
     */
    public static NEROPAccountModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NEROPAccountModelColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema lookup in NEROPAccountModelColumnInfo and in the schema
     * builder, so changing it in only one place would make the lookup miss.
     */
    public static String getSimpleClassName() {
        return "NEROPAccountModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NEROPAccountModel";
    }

    /**
     * Applies one JSON object to the table. With update true, an existing row whose id matches is
     * wrapped and its fields are overwritten; otherwise a new row is created with the id, and a
     * missing "id" key is then an error. Fields absent from the JSON are left alone: an existing
     * row keeps its stored values, and a new row keeps whatever it was created with.
     */
    @SuppressWarnings("cast")
    public static NEROPAccountModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most the list field; it is filled only when a new row is created.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(NEROPAccountModel.class);
            NEROPAccountModelColumnInfo columnInfo = (NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(NEROPAccountModel.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = -1L;
            // org.json's isNull is also true when the key is missing, so with update true and no
            // "id" key this looks for a row whose id is null. Example: {"authorityType": 3}
            // updates such a row if one exists. If none exists, control falls through to creation,
            // which throws for the missing key.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The wrapped row gets no defaults and no excluded fields. After the
                    // constructor the proxy is no longer under construction, so every setter below
                    // writes straight through. The finally block clears the thread-local context
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NEROPAccountModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding the list at creation keeps a default list from being stored when the JSON
            // is about to supply one anyway.
            if (json.has("roamingCertificates")) {
                excludeFields.add("roamingCertificates");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // createObjectInternal receives the id, true to accept defaults, and the
                    // excluded fields. A JSON null id creates a row whose key is null.
                    obj = (io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy) realm.createObjectInternal(NEROPAccountModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy) realm.createObjectInternal(NEROPAccountModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) obj;
        // An absent key leaves the field untouched, and null is rejected because the column is
        // required. getInt throws JSONException when the value cannot be read as a number and
        // truncates fractions, so 3.7 is stored as 3.
        if (json.has("authorityType")) {
            if (json.isNull("authorityType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authorityType' to null.");
            } else {
                objProxy.realmSet$authorityType((int) json.getInt("authorityType"));
            }
        }
        // For the three strings, a JSON null stores null, and any other value is read by
        // getString, which also turns numbers and booleans into their text form.
        if (json.has("authorityId")) {
            if (json.isNull("authorityId")) {
                objProxy.realmSet$authorityId(null);
            } else {
                objProxy.realmSet$authorityId((String) json.getString("authorityId"));
            }
        }
        if (json.has("certificate")) {
            if (json.isNull("certificate")) {
                objProxy.realmSet$certificate(null);
            } else {
                objProxy.realmSet$certificate((String) json.getString("certificate"));
            }
        }
        if (json.has("authorityCertificate")) {
            if (json.isNull("authorityCertificate")) {
                objProxy.realmSet$authorityCertificate(null);
            } else {
                objProxy.realmSet$authorityCertificate((String) json.getString("authorityCertificate"));
            }
        }
        if (json.has("roamingCertificates")) {
            // A JSON null empties the stored list through the setter, because this object has
            // already finished construction.
            if (json.isNull("roamingCertificates")) {
                objProxy.realmSet$roamingCertificates(null);
            } else {
                // The stored list is cleared before the elements are added, so the JSON list
                // replaces the stored one rather than extending it. Each element goes through the
                // NEROPRoamingCertificateModel proxy's own JSON method with the same update flag.
                objProxy.realmGet$roamingCertificates().clear();
                JSONArray array = json.getJSONArray("roamingCertificates");
                for (int i = 0; i < array.length(); i++) {
                    NEROPRoamingCertificateModel item = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$roamingCertificates().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static NEROPAccountModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the object-based path, this reads into a plain unmanaged NEROPAccountModel, so
        // the setters below are the model's own and the id may be set freely. Nothing touches the
        // Realm until the final copy.
        boolean jsonHasPrimaryKey = false;
        final NEROPAccountModel obj = new NEROPAccountModel();
        final com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Reaching the "id" name counts as having the primary key even when its value is null;
            // in that case the copy stores a null key.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("authorityType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authorityType' to null.");
                } else {
                    objProxy.realmSet$authorityType((int) reader.nextInt());
                }
            } else if (name.equals("authorityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$authorityId(null);
                } else {
                    objProxy.realmSet$authorityId((String) reader.nextString());
                }
            } else if (name.equals("certificate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$certificate(null);
                } else {
                    objProxy.realmSet$certificate((String) reader.nextString());
                }
            } else if (name.equals("authorityCertificate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$authorityCertificate(null);
                } else {
                    objProxy.realmSet$authorityCertificate((String) reader.nextString());
                }
            } else if (name.equals("roamingCertificates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$roamingCertificates(null);
                } else {
                    // The list is set to a new unmanaged RealmList first so the adds below have a
                    // list to go into. Each element is parsed from the same reader by the
                    // NEROPRoamingCertificateModel proxy's stream method, which consumes exactly
                    // one array entry per call.
                    objProxy.realmSet$roamingCertificates(new RealmList<NEROPRoamingCertificateModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        NEROPRoamingCertificateModel item = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$roamingCertificates().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names other than the six fields are skipped together with their whole value,
                // whether it is nested or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so a missing id is reported
        // after all the other fields were parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The finished object is inserted, or written over the existing row when a row with the
        // same id exists.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row. The context carries no default acceptance and no excluded fields, so
     * the new proxy ends construction ready to write directly. The context is cleared right after
     * the constructor, so a later construction on this thread starts from an empty context.
     */
    static com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NEROPAccountModel.class), false, Collections.<String> emptyList());
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy obj = new com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides between returning, reusing, updating and copying. A live managed object from another
     * thread is refused, and one already stored in the Realm at the same path is returned
     * unchanged. Frozen objects skip both checks and are copied like unmanaged ones. The cache
     * maps source objects to their results, so an object reached twice through lists is handled
     * once.
     */
    public static NEROPAccountModel copyOrUpdate(Realm realm, NEROPAccountModelColumnInfo columnInfo, NEROPAccountModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NEROPAccountModel) cachedRealmObject;
        }

        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy realmObject = null;
        // Example: with update true and id "x", if a row with "x" exists, its proxy is cached and
        // filled by update. If not, canUpdate becomes false and copy creates the row, still
        // receiving the original update flag so that list elements can be matched to existing
        // rows.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(NEROPAccountModel.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = -1L;
            String value = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy();
                    // The proxy is cached before update runs, so a later request for the same
                    // source object during this call resolves to this proxy instead of starting
                    // another update.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static NEROPAccountModel copy(Realm realm, NEROPAccountModelColumnInfo columnInfo, NEROPAccountModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because copy can also be called directly and not only from
        // copyOrUpdate.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NEROPAccountModel) cachedRealmObject;
        }

        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) newObject;

        Table table = realm.getTable(NEROPAccountModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.authorityTypeColKey, realmObjectSource.realmGet$authorityType());
        // These values only wait in the builder; no row exists until createNewObject, which
        // inserts them together with the id.
        builder.addString(columnInfo.authorityIdColKey, realmObjectSource.realmGet$authorityId());
        builder.addString(columnInfo.certificateColKey, realmObjectSource.realmGet$certificate());
        builder.addString(columnInfo.authorityCertificateColKey, realmObjectSource.realmGet$authorityCertificate());

        // Create the underlying object and cache it before setting any object list references
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registering the copy before the list is walked means an element that leads back to the
        // same source object receives this copy instead of producing a second row.
        cache.put(newObject, realmObjectCopy);

        RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = realmObjectSource.realmGet$roamingCertificates();
        // A null source list leaves the new row's list untouched. Otherwise each element is taken
        // from the cache or passed to the NEROPRoamingCertificateModel copyOrUpdate, using the
        // same update flag and cache.
        if (roamingCertificatesList != null) {
            RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesRealmList = realmObjectCopy.realmGet$roamingCertificates();
            roamingCertificatesRealmList.clear();
            for (int i = 0; i < roamingCertificatesList.size(); i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem = roamingCertificatesList.get(i);
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel cachedroamingCertificates = (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) cache.get(roamingCertificatesItem);
                if (cachedroamingCertificates != null) {
                    roamingCertificatesRealmList.add(cachedroamingCertificates);
                } else {
                    roamingCertificatesRealmList.add(com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.NEROPRoamingCertificateModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class), roamingCertificatesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object and returns only its object key, without a proxy. An object already
     * managed by a Realm at the same path is not written again; its key is returned instead. A row
     * with the same id makes throwDuplicatePrimaryKeyException throw, so this path never
     * overwrites.
     */
    public static long insert(Realm realm, NEROPAccountModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(NEROPAccountModel.class);
        long tableNativePtr = table.getNativePtr();
        NEROPAccountModelColumnInfo columnInfo = (NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(NEROPAccountModel.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        long objKey = -1L;
        if (rowIndex == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the list is filled, so a repeated occurrence of this object
        // further down reuses it.
        cache.put(object, objKey);
        // The final false marks each value as a real value rather than a default. Null strings are
        // simply not written, which leaves those columns as the new row was created.
        Table.nativeSetLong(tableNativePtr, columnInfo.authorityTypeColKey, objKey, ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityType(), false);
        String realmGet$authorityId = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityId();
        if (realmGet$authorityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorityIdColKey, objKey, realmGet$authorityId, false);
        }
        String realmGet$certificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$certificate();
        if (realmGet$certificate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certificateColKey, objKey, realmGet$certificate, false);
        }
        String realmGet$authorityCertificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityCertificate();
        if (realmGet$authorityCertificate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, realmGet$authorityCertificate, false);
        }

        RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$roamingCertificates();
        if (roamingCertificatesList != null) {
            // Each list element is looked up in the cache first, and unseen ones are inserted
            // through the NEROPRoamingCertificateModel insert with the same cache. The same
            // element instance appearing in two lists therefore produces one row.
            OsList roamingCertificatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.roamingCertificatesColKey);
            for (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem : roamingCertificatesList) {
                Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                if (cacheItemIndexroamingCertificates == null) {
                    cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insert(realm, roamingCertificatesItem, cache);
                }
                roamingCertificatesOsList.addRow(cacheItemIndexroamingCertificates);
            }
        }
        return objKey;
    }

    /**
     * Batch form of insert that resolves the table, the native pointer and the column keys once
     * for all objects. An object already in the cache is skipped, so the same instance appearing
     * twice in the iterator is inserted once. For an object managed at the same path, only its key
     * is recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NEROPAccountModel.class);
        long tableNativePtr = table.getNativePtr();
        NEROPAccountModelColumnInfo columnInfo = (NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(NEROPAccountModel.class);
        long pkColumnKey = columnInfo.idColKey;
        NEROPAccountModel object = null;
        while (objects.hasNext()) {
            object = (NEROPAccountModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                long objKey = -1L;
                if (rowIndex == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single form, an existing id throws. The batch stops at that
                    // object, and earlier objects of the batch have already been written into the
                    // table by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.authorityTypeColKey, objKey, ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityType(), false);
                String realmGet$authorityId = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityId();
                if (realmGet$authorityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorityIdColKey, objKey, realmGet$authorityId, false);
                }
                String realmGet$certificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$certificate();
                if (realmGet$certificate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certificateColKey, objKey, realmGet$certificate, false);
                }
                String realmGet$authorityCertificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityCertificate();
                if (realmGet$authorityCertificate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, realmGet$authorityCertificate, false);
                }

                RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$roamingCertificates();
                if (roamingCertificatesList != null) {
                    OsList roamingCertificatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.roamingCertificatesColKey);
                    for (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem : roamingCertificatesList) {
                        Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                        if (cacheItemIndexroamingCertificates == null) {
                            cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insert(realm, roamingCertificatesItem, cache);
                        }
                        roamingCertificatesOsList.addRow(cacheItemIndexroamingCertificates);
                    }
                }
            }
        }
    }

    /**
     * Upsert form: an existing row with the same id is reused and overwritten rather than
     * rejected. Because that row may hold older values, a null string is written as null instead
     * of being skipped, and the list is always rewritten.
     */
    public static long insertOrUpdate(Realm realm, NEROPAccountModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(NEROPAccountModel.class);
        long tableNativePtr = table.getNativePtr();
        NEROPAccountModelColumnInfo columnInfo = (NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(NEROPAccountModel.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        long objKey = -1L;
        if (rowIndex == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // The found row's key becomes the target, so every set below overwrites that row in
            // place.
            objKey = rowIndex;
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.authorityTypeColKey, objKey, ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityType(), false);
        String realmGet$authorityId = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityId();
        if (realmGet$authorityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorityIdColKey, objKey, realmGet$authorityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorityIdColKey, objKey, false);
        }
        String realmGet$certificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$certificate();
        if (realmGet$certificate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.certificateColKey, objKey, realmGet$certificate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.certificateColKey, objKey, false);
        }
        String realmGet$authorityCertificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityCertificate();
        if (realmGet$authorityCertificate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, realmGet$authorityCertificate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, false);
        }

        // Example: a stored list of 2 and a source of 2 give two setRow calls, while a stored 2
        // and a source of 3 clear the list and add 3 rows. A null source list leaves the stored
        // list empty. Each element is upserted through the NEROPRoamingCertificateModel
        // insertOrUpdate unless it is already in the cache.
        OsList roamingCertificatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.roamingCertificatesColKey);
        RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$roamingCertificates();
        if (roamingCertificatesList != null && roamingCertificatesList.size() == roamingCertificatesOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = roamingCertificatesList.size();
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem = roamingCertificatesList.get(i);
                Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                if (cacheItemIndexroamingCertificates == null) {
                    cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, roamingCertificatesItem, cache);
                }
                roamingCertificatesOsList.setRow(i, cacheItemIndexroamingCertificates);
            }
        } else {
            roamingCertificatesOsList.removeAll();
            if (roamingCertificatesList != null) {
                for (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem : roamingCertificatesList) {
                    Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                    if (cacheItemIndexroamingCertificates == null) {
                        cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, roamingCertificatesItem, cache);
                    }
                    roamingCertificatesOsList.addRow(cacheItemIndexroamingCertificates);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch upsert that follows the same per-object steps as the single form. The table and column
     * keys are looked up once, and cached objects are skipped, so a source object listed twice is
     * written only on its first occurrence.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NEROPAccountModel.class);
        long tableNativePtr = table.getNativePtr();
        NEROPAccountModelColumnInfo columnInfo = (NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(NEROPAccountModel.class);
        long pkColumnKey = columnInfo.idColKey;
        NEROPAccountModel object = null;
        while (objects.hasNext()) {
            object = (NEROPAccountModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                long objKey = -1L;
                if (rowIndex == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    objKey = rowIndex;
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.authorityTypeColKey, objKey, ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityType(), false);
                String realmGet$authorityId = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityId();
                if (realmGet$authorityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorityIdColKey, objKey, realmGet$authorityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorityIdColKey, objKey, false);
                }
                String realmGet$certificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$certificate();
                if (realmGet$certificate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.certificateColKey, objKey, realmGet$certificate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.certificateColKey, objKey, false);
                }
                String realmGet$authorityCertificate = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$authorityCertificate();
                if (realmGet$authorityCertificate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, realmGet$authorityCertificate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.authorityCertificateColKey, objKey, false);
                }

                OsList roamingCertificatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.roamingCertificatesColKey);
                RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = ((com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) object).realmGet$roamingCertificates();
                if (roamingCertificatesList != null && roamingCertificatesList.size() == roamingCertificatesOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = roamingCertificatesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem = roamingCertificatesList.get(i);
                        Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                        if (cacheItemIndexroamingCertificates == null) {
                            cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, roamingCertificatesItem, cache);
                        }
                        roamingCertificatesOsList.setRow(i, cacheItemIndexroamingCertificates);
                    }
                } else {
                    // A size mismatch or a null source clears the stored links first, so old
                    // elements beyond the new length cannot remain.
                    roamingCertificatesOsList.removeAll();
                    if (roamingCertificatesList != null) {
                        for (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem : roamingCertificatesList) {
                            Long cacheItemIndexroamingCertificates = cache.get(roamingCertificatesItem);
                            if (cacheItemIndexroamingCertificates == null) {
                                cacheItemIndexroamingCertificates = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, roamingCertificatesItem, cache);
                            }
                            roamingCertificatesOsList.addRow(cacheItemIndexroamingCertificates);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and follows its list down to maxDepth. Returns
     * null for a null object, or when currentDepth is already past maxDepth.
     */
    public static NEROPAccountModel createDetachedCopy(NEROPAccountModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        NEROPAccountModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NEROPAccountModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // The cache keeps, for each source object, the smallest depth at which it was copied.
            // A copy made at that depth or shallower is reused as it is, while reaching the object
            // again at a shallower depth refills the same instance. Example with maxDepth 1: first
            // reached at depth 1, its list is null; reached later at depth 0, minDepth 1 exceeds
            // 0, so the fields and the list are copied again with elements at depth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (NEROPAccountModel)cachedObject.object;
            }
            unmanagedObject = (NEROPAccountModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar fields are copied at every depth; only the list is cut off.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$authorityType(realmSource.realmGet$authorityType());
        unmanagedCopy.realmSet$authorityId(realmSource.realmGet$authorityId());
        unmanagedCopy.realmSet$certificate(realmSource.realmGet$certificate());
        unmanagedCopy.realmSet$authorityCertificate(realmSource.realmGet$authorityCertificate());

        // Deep copy of roamingCertificates
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null rather than empty, so a caller sees null
            // for a list that was not followed.
            unmanagedCopy.realmSet$roamingCertificates(null);
        } else {
            RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> managedroamingCertificatesList = realmSource.realmGet$roamingCertificates();
            RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> unmanagedroamingCertificatesList = new RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel>();
            unmanagedCopy.realmSet$roamingCertificates(unmanagedroamingCertificatesList);
            // Elements are copied at currentDepth + 1 through the NEROPRoamingCertificateModel
            // proxy with the shared cache, and they are added in their stored order.
            int nextDepth = currentDepth + 1;
            int size = managedroamingCertificatesList.size();
            for (int i = 0; i < size; i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel item = com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createDetachedCopy(managedroamingCertificatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedroamingCertificatesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject. The builder collects all values,
     * including id, which matches the row because copyOrUpdate found the row by it.
     * updateExistingTopLevelObject then writes them in one step.
     */
    static NEROPAccountModel update(Realm realm, NEROPAccountModelColumnInfo columnInfo, NEROPAccountModel realmObject, NEROPAccountModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface realmObjectTarget = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) realmObject;
        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface) newObject;
        Table table = realm.getTable(NEROPAccountModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addInteger(columnInfo.authorityTypeColKey, realmObjectSource.realmGet$authorityType());
    builder.addString(columnInfo.authorityIdColKey, realmObjectSource.realmGet$authorityId());
    builder.addString(columnInfo.certificateColKey, realmObjectSource.realmGet$certificate());
    builder.addString(columnInfo.authorityCertificateColKey, realmObjectSource.realmGet$authorityCertificate());

    // Add all object references and insert sub-objects into the OsObjectBuilder
        RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesList = realmObjectSource.realmGet$roamingCertificates();
        if (roamingCertificatesList != null) {
            // List elements are resolved through the cache or through copyOrUpdate with update
            // fixed to true, so elements that already have rows are overwritten as well.
            RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel> roamingCertificatesManagedCopy = new RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel>();
            for (int i = 0; i < roamingCertificatesList.size(); i++) {
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel roamingCertificatesItem = roamingCertificatesList.get(i);
                com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel cachedroamingCertificates = (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) cache.get(roamingCertificatesItem);
                if (cachedroamingCertificates != null) {
                    roamingCertificatesManagedCopy.add(cachedroamingCertificates);
                } else {
                    roamingCertificatesManagedCopy.add(com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.NEROPRoamingCertificateModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class), roamingCertificatesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.roamingCertificatesColKey, roamingCertificatesManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears any stored links.
            builder.addObjectList(columnInfo.roamingCertificatesColKey, new RealmList<com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel>());
        }

        // Finally update the underlying row in the Realm instance with data in NEROPAccountModelRealmProxyInterface object
        builder.updateExistingTopLevelObject();

        // The proxy passed in is returned; it already wraps the row that was just updated.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy for a deleted row or a closed Realm is reported without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NEROPAccountModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorityType:");
        stringBuilder.append(realmGet$authorityType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorityId:");
        stringBuilder.append(realmGet$authorityId() != null ? realmGet$authorityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{certificate:");
        stringBuilder.append(realmGet$certificate() != null ? realmGet$certificate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorityCertificate:");
        stringBuilder.append(realmGet$authorityCertificate() != null ? realmGet$authorityCertificate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roamingCertificates:");
        // The list is shown only by its size. Example: NEROPAccountModel =
        // proxy[{id:a1},{authorityType:2},{authorityId:null},{certificate:null},{authorityCertificate:null},{roamingCertificates:RealmList<NEROPRoamingCertificateModel>[3]}].
        stringBuilder.append("RealmList<NEROPRoamingCertificateModel>[").append(realmGet$roamingCertificates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm file path, the table name and the row's object key
        // rather than from field values, so proxies of the same row hash alike while their fields
        // change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The two 32-bit halves of the object key are combined with XOR before they are added, so
        // high bits still affect the result.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal, so an unmanaged NEROPAccountModel never
        // equals a proxy, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy aNEROPAccountModel = (com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy)o;

        BaseRealm otherRealm = aNEROPAccountModel.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Proxies are equal only when they share the Realm path, frozen state, Realm version,
        // table and object key. Example: a live proxy and a frozen proxy of the same row are not
        // equal, and neither are frozen proxies taken at different versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNEROPAccountModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality requires at least the path, table and key that hashCode uses, so equal proxies
        // always hash alike.
        if (proxyState.getRow$realm().getObjectKey() != aNEROPAccountModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
