/*
 * Maps ServiceProviderModel onto a Realm table that has a nullable string primary key publicId,
 * two optional strings and one link to EntityModel. Instances of the proxy class read and write
 * their row through proxyState, which takes its Realm, row and flags from the thread-local object
 * context in realm$injectObjectContext. The static methods build objects from JSON, copy unmanaged
 * objects in (copyOrUpdate, then copy or update), write them through native table calls (insert,
 * insertOrUpdate) and copy them back out (createDetachedCopy). Each static write path takes a
 * cache map that it shares with the EntityModel proxy, so an object reached twice in the same call
 * is written once and link cycles end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.EntityModel;
import com.calnorex.mobile.app.data.models.ServiceProviderModel;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model that sends every field access to a table row. The proxy interface exposes
 * the realmGet$/realmSet$ accessors, which the static methods below call on both managed and
 * unmanaged instances.
 */
public class com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy extends com.calnorex.mobile.app.data.models.ServiceProviderModel
    implements RealmObjectProxy, com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface {

    /**
     * Column keys for the four persisted properties, resolved by property name from the schema of
     * the open Realm, so the accessors never hard-code column positions.
     */
    static final class ServiceProviderModelColumnInfo extends ColumnInfo {
        long publicIdColKey;
        long nameColKey;
        long supportPhoneColKey;
        long entityColKey;

        ServiceProviderModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the four properties added below; keep it in step with their count and with
            // the count in createExpectedObjectSchemaInfo.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ServiceProviderModel");
            this.publicIdColKey = addColumnDetails("publicId", "publicId", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.supportPhoneColKey = addColumnDetails("supportPhone", "supportPhone", objectSchemaInfo);
            this.entityColKey = addColumnDetails("entity", "entity", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class records the mutability flag, and copy(src, this) then
         * carries over the four keys.
         */
        ServiceProviderModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Lets the base class hand out a mutable or immutable copy of the same keys.
            return new ServiceProviderModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final ServiceProviderModelColumnInfo src = (ServiceProviderModelColumnInfo) rawSrcColumnInfo;
            final ServiceProviderModelColumnInfo dst = (ServiceProviderModelColumnInfo) rawDstColumnInfo;
            dst.publicIdColKey = src.publicIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.supportPhoneColKey = src.supportPhoneColKey;
            dst.entityColKey = src.entityColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Because they have no
     * initializer, values assigned during the superclass constructor survive this class's own
     * field initialization.
     */
    private ServiceProviderModelColumnInfo columnInfo;
    private ProxyState<com.calnorex.mobile.app.data.models.ServiceProviderModel> proxyState;

    /**
     * Every caller shown fills BaseRealm.objectContext before constructing, and proxyState must be
     * non-null by the time this body runs. Ending construction switches the setters from the
     * default-value path to the checked, row-writing path.
     */
    com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so a later change to the thread-local context
        // cannot retarget this proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread; the static factory methods set it just before they construct
        // a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ServiceProviderModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.calnorex.mobile.app.data.models.ServiceProviderModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned during model construction reach the
        // row, and excludeFields lists the links that the setters must leave alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$publicId() {
        // Throws if the Realm is closed or used from the wrong thread, before the native row is
        // touched; a null column comes back as null, which publicId allows.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publicIdColKey);
    }

    public void realmSet$publicId(String value) {
        // While the object is being built, its row already carries the key it was created with, so
        // any value assigned by the model's constructor is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even one that passes the current value.
        throw new RealmException("Primary key field 'publicId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    public void realmSet$name(String value) {
        // Construction-time writes go straight to the table by object key and are flagged as
        // defaults. They are skipped entirely when the context refuses default values, which is
        // the case whenever an existing row is wrapped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Normal path: validate the Realm, then write through the row. A null value becomes a
        // column null, since the schema does not mark name as required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$supportPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.supportPhoneColKey);
    }

    public void realmSet$supportPhone(String value) {
        // Follows the same two-phase logic as realmSet$name, applied to the supportPhone column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.supportPhoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.supportPhoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.supportPhoneColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.supportPhoneColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public com.calnorex.mobile.app.data.models.EntityModel realmGet$entity() {
        proxyState.getRealm$realm().checkIfValid();
        // Checks for an empty link first; otherwise the linked EntityModel is fetched through the
        // Realm by the stored object key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.entityColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.calnorex.mobile.app.data.models.EntityModel.class, proxyState.getRow$realm().getLink(columnInfo.entityColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$entity(com.calnorex.mobile.app.data.models.EntityModel value) {
        // The cast assumes the owning Realm is a Realm, which copyToRealmOrUpdate below requires.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // JSON import lists entity here so that it can set the link itself after construction.
            if (proxyState.getExcludeFields$realm().contains("entity")) {
                return;
            }
            // A link can only point at a managed row, so an unmanaged EntityModel is first copied
            // into this Realm with copyToRealmOrUpdate, and the managed result is what gets
            // linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.entityColKey);
            } else {
                // Validates value before the object key of its row is stored as the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.entityColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link only; the previously linked object stays in the Realm.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.entityColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // Only the object key of the target row is stored.
        proxyState.getRow$realm().setLink(columnInfo.entityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Sets publicId as the primary key but not as required, so null is a legal key; this is why
     * every lookup below has a findFirstNull branch. name and supportPhone are optional strings
     * and entity is a single link to EntityModel. The 4 is the count of persisted properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ServiceProviderModel", false, 4, 0);
        builder.addPersistedProperty(NO_ALIAS, "publicId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "supportPhone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "entity", RealmFieldType.OBJECT, "EntityModel");
        return builder.build();
    }

    /**
     * Returns the schema built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the four column keys against the given schema.
     */
    public static ServiceProviderModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiceProviderModelColumnInfo(schemaInfo);
    }

    /**
     * With update set, an existing row whose publicId matches the JSON is wrapped and its fields
     * are overwritten; otherwise a new row is created with that key. Only keys present in the JSON
     * are written, so absent fields keep their stored or default values, while an explicit JSON
     * null writes null.
     */
    public static com.calnorex.mobile.app.data.models.ServiceProviderModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com.calnorex.mobile.app.data.models.ServiceProviderModel obj = null;
        if (update) {
            Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
            ServiceProviderModelColumnInfo columnInfo = (ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
            long pkColumnKey = columnInfo.publicIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so JSON without publicId
            // looks up the row whose key is null.
            if (json.isNull("publicId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("publicId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing acceptDefaultValue false with no excluded fields stops construction
                    // from overwriting the existing row. The context is cleared in finally even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding entity keeps construction from writing the model's default link; the JSON
            // value set below replaces it.
            if (json.has("entity")) {
                excludeFields.add("entity");
            }
            if (json.has("publicId")) {
                if (json.isNull("publicId")) {
                    obj = (io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy) realm.createObjectInternal(com.calnorex.mobile.app.data.models.ServiceProviderModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy) realm.createObjectInternal(com.calnorex.mobile.app.data.models.ServiceProviderModel.class, json.getString("publicId"), true, excludeFields);
                }
            } else {
                // A new row needs a key, so a missing publicId fails here. With update set, this
                // point is reached only when no row matched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'publicId'.");
            }
        }
        // From here obj is either a wrapped existing row or a freshly created one, and the setters
        // below write through its row.
        final com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("supportPhone")) {
            if (json.isNull("supportPhone")) {
                objProxy.realmSet$supportPhone(null);
            } else {
                objProxy.realmSet$supportPhone((String) json.getString("supportPhone"));
            }
        }
        if (json.has("entity")) {
            if (json.isNull("entity")) {
                objProxy.realmSet$entity(null);
            } else {
                // The nested object goes through the EntityModel proxy with the same update flag,
                // and the managed result is then linked.
                com.calnorex.mobile.app.data.models.EntityModel entityObj = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("entity"), update);
                objProxy.realmSet$entity(entityObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.calnorex.mobile.app.data.models.ServiceProviderModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on a plain unmanaged instance and written in one step by
        // copyToRealmOrUpdate at the end, so a row with the same publicId is updated rather than
        // duplicated.
        final com.calnorex.mobile.app.data.models.ServiceProviderModel obj = new com.calnorex.mobile.app.data.models.ServiceProviderModel();
        final com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether publicId appeared at all; a JSON null still counts and gives a null key.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("publicId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$publicId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$publicId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("supportPhone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$supportPhone((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$supportPhone(null);
                }
            } else if (name.equals("entity")) {
                // The nested object is read from the same reader, positioned at its value. After
                // that call returns, the loop continues with the next name of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$entity(null);
                } else {
                    com.calnorex.mobile.app.data.models.EntityModel entityObj = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$entity(entityObj);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so the reader sits past the closing
        // brace even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'publicId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread's object context for the constructor
     * to read, then clears it so that a later construction does not pick up this row.
     */
    static io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class), false, Collections.<String>emptyList());
        io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy obj = new io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a ServiceProviderModel into realm. A live managed object of the same
     * Realm file comes back unchanged, while a frozen one skips that shortcut and is copied. With
     * update set and a row already holding the same publicId, that row is overwritten through
     * update; otherwise copy creates a new row.
     */
    public static com.calnorex.mobile.app.data.models.ServiceProviderModel copyOrUpdate(Realm realm, ServiceProviderModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.ServiceProviderModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A live managed object from a Realm on another thread is rejected, whatever its file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed copies made during this call, so an object
        // reached twice in the graph is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.ServiceProviderModel) cachedRealmObject;
        }

        com.calnorex.mobile.app.data.models.ServiceProviderModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
            long pkColumnKey = columnInfo.publicIdColKey;
            long rowIndex = Table.NO_MATCH;
            // Looks up by the source's publicId; a null key matches a row whose key is null.
            Object primaryKeyValue = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$publicId();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            // No row holds this key, so the object is created by copy, which still receives the
            // update flag and merges nested objects the same way.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy();
                    // Cached before update runs, so a cycle that leads back to this object finds
                    // the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.calnorex.mobile.app.data.models.ServiceProviderModel copy(Realm realm, ServiceProviderModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.ServiceProviderModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied earlier in the same call returns its earlier copy, with no
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.ServiceProviderModel) cachedRealmObject;
        }

        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.publicIdColKey, realmObjectSource.realmGet$publicId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.supportPhoneColKey, realmObjectSource.realmGet$supportPhone());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        EntityModel entityObj = realmObjectSource.realmGet$entity();
        if (entityObj == null) {
            realmObjectCopy.realmSet$entity(null);
        } else {
            // A linked EntityModel already copied in this call is reused. Otherwise it is copied
            // or updated with the same update flag, so several providers that share one source
            // entity end up linking to one copy.
            EntityModel cacheentity = (EntityModel) cache.get(entityObj);
            if (cacheentity != null) {
                realmObjectCopy.realmSet$entity(cacheentity);
            } else {
                com_calnorex_mobile_app_data_models_EntityModelRealmProxy.EntityModelColumnInfo entityColumnInfo = (com_calnorex_mobile_app_data_models_EntityModelRealmProxy.EntityModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.EntityModel.class);
                EntityModel entity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.copyOrUpdate(realm, entityColumnInfo, entityObj, update, cache, flags);
                realmObjectCopy.realmSet$entity(entity);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without creating proxies and returns its object
     * key. A live managed object of this Realm file just returns its own key, with no write. There
     * is no update mode: an existing row with the same publicId is not overwritten.
     */
    public static long insert(Realm realm, com.calnorex.mobile.app.data.models.ServiceProviderModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiceProviderModelColumnInfo columnInfo = (ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long pkColumnKey = columnInfo.publicIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$publicId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes the row with its key already set; the other columns
            // are filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with this key goes to throwDuplicatePrimaryKeyException instead of
            // being reused.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is followed, so a chain from EntityModel back to this object
        // resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$name();
        // A null value is not written, and the new row's column keeps whatever it was created
        // with.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$supportPhone = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$supportPhone();
        if (realmGet$supportPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, realmGet$supportPhone, false);
        }

        EntityModel entityObj = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$entity();
        if (entityObj != null) {
            // The linked object is inserted only if this call has not already produced a key for
            // it; that key, new or cached, becomes the link.
            Long cacheentity = cache.get(entityObj);
            if (cacheentity == null) {
                cacheentity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insert(realm, entityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.entityColKey, rowIndex, cacheentity, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column keys are looked up once
     * for all objects, and each object then takes the same steps as single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiceProviderModelColumnInfo columnInfo = (ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long pkColumnKey = columnInfo.publicIdColKey;
        com.calnorex.mobile.app.data.models.ServiceProviderModel object = null;
        while (objects.hasNext()) {
            object = (com.calnorex.mobile.app.data.models.ServiceProviderModel) objects.next();
            // An object listed twice, or one already inserted through another object's link, is
            // written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live managed object of this Realm file is recorded under its own key without any
            // write, so links from later objects can still point at it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
            } else {
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$publicId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$supportPhone = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$supportPhone();
                if (realmGet$supportPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, realmGet$supportPhone, false);
                }

                EntityModel entityObj = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$entity();
                if (entityObj != null) {
                    Long cacheentity = cache.get(entityObj);
                    if (cacheentity == null) {
                        cacheentity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insert(realm, entityObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.entityColKey, rowIndex, cacheentity, false);
                }
            }
        }
    }

    /**
     * Works like insert, but a row holding the same publicId is reused and every column is
     * rewritten. Nulls in the object therefore clear stored values, and a null entity removes the
     * link.
     */
    public static long insertOrUpdate(Realm realm, com.calnorex.mobile.app.data.models.ServiceProviderModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiceProviderModelColumnInfo columnInfo = (ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long pkColumnKey = columnInfo.publicIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$publicId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A new row is created only when no key matches; unlike insert, a matching row is
            // written over.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // An explicit null write is needed because the reused row may already hold a value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$supportPhone = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$supportPhone();
        if (realmGet$supportPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, realmGet$supportPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, false);
        }

        EntityModel entityObj = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$entity();
        if (entityObj != null) {
            Long cacheentity = cache.get(entityObj);
            if (cacheentity == null) {
                // Linked objects also go through insertOrUpdate rather than insert.
                cacheentity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insertOrUpdate(realm, entityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.entityColKey, rowIndex, cacheentity, false);
        } else {
            // Clears any link that the reused row may have had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.entityColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Keys and the table are resolved once, and objects that are
     * already in cache or live in this Realm file are not rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long tableNativePtr = table.getNativePtr();
        ServiceProviderModelColumnInfo columnInfo = (ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        long pkColumnKey = columnInfo.publicIdColKey;
        com.calnorex.mobile.app.data.models.ServiceProviderModel object = null;
        while (objects.hasNext()) {
            object = (com.calnorex.mobile.app.data.models.ServiceProviderModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
            } else {
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$publicId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$supportPhone = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface)object).realmGet$supportPhone();
                if (realmGet$supportPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, realmGet$supportPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.supportPhoneColKey, rowIndex, false);
                }

                EntityModel entityObj = ((com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) object).realmGet$entity();
                if (entityObj != null) {
                    Long cacheentity = cache.get(entityObj);
                    if (cacheentity == null) {
                        cacheentity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insertOrUpdate(realm, entityObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.entityColKey, rowIndex, cacheentity, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.entityColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links until currentDepth exceeds
     * maxDepth. For example, with maxDepth 0 the call at depth 0 copies the three strings, and the
     * nested EntityModel call at depth 1 returns null, so the copy's entity is null.
     */
    public static com.calnorex.mobile.app.data.models.ServiceProviderModel createDetachedCopy(com.calnorex.mobile.app.data.models.ServiceProviderModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one unmanaged copy per managed object plus the smallest depth it was
        // filled at. Meeting the object again at the same or a greater depth reuses that copy;
        // meeting it at a smaller depth refills the same instance so its links reach further.
        // Example with maxDepth 2: first met at depth 2, its entity is null; met again at depth 1,
        // it is refilled and gets an entity.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calnorex.mobile.app.data.models.ServiceProviderModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.calnorex.mobile.app.data.models.ServiceProviderModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.calnorex.mobile.app.data.models.ServiceProviderModel) cachedObject.object;
            }
            unmanagedObject = (com.calnorex.mobile.app.data.models.ServiceProviderModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of publicId
        unmanagedCopy.realmSet$publicId(realmSource.realmGet$publicId());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of supportPhone
        unmanagedCopy.realmSet$supportPhone(realmSource.realmGet$supportPhone());

        // Deep copy of entity
        unmanagedCopy.realmSet$entity(com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createDetachedCopy(realmSource.realmGet$entity(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row, realmObject, with every field of newObject, the link included,
     * and returns that same managed object. Nested EntityModel objects are always copied with
     * update true here.
     */
    static com.calnorex.mobile.app.data.models.ServiceProviderModel update(Realm realm, ServiceProviderModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.ServiceProviderModel realmObject, com.calnorex.mobile.app.data.models.ServiceProviderModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface realmObjectTarget = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) realmObject;
        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.publicIdColKey, realmObjectSource.realmGet$publicId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.supportPhoneColKey, realmObjectSource.realmGet$supportPhone());

        EntityModel entityObj = realmObjectSource.realmGet$entity();
        if (entityObj == null) {
            // A null entity in the source clears the stored link.
            builder.addNull(columnInfo.entityColKey);
        } else {
            EntityModel cacheentity = (EntityModel) cache.get(entityObj);
            if (cacheentity != null) {
                builder.addObject(columnInfo.entityColKey, cacheentity);
            } else {
                com_calnorex_mobile_app_data_models_EntityModelRealmProxy.EntityModelColumnInfo entityColumnInfo = (com_calnorex_mobile_app_data_models_EntityModelRealmProxy.EntityModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.EntityModel.class);
                EntityModel entity = com_calnorex_mobile_app_data_models_EntityModelRealmProxy.copyOrUpdate(realm, entityColumnInfo, entityObj, true, cache, flags);
                builder.addObject(columnInfo.entityColKey, entity);
            }
        }

        // All values gathered in the builder are applied to the existing row here, with the
        // primary key identifying the row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Reads each field through the checked getters, so it must run on the Realm's thread. An
     * invalid object, one that was deleted or whose Realm was closed, prints a fixed marker
     * instead. A set link shows only its type name, so the linked object's fields are not read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ServiceProviderModel = proxy[");
        stringBuilder.append("{publicId:");
        stringBuilder.append(realmGet$publicId() != null ? realmGet$publicId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportPhone:");
        stringBuilder.append(realmGet$supportPhone() != null ? realmGet$supportPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entity:");
        stringBuilder.append(realmGet$entity() != null ? "EntityModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the Realm file path, the table name and the object key, all of which equals also
     * compares, so equal proxies get equal hashes. The 64-bit key is folded as key ^ (key >>> 32):
     * key 0x100000002 gives 0x100000003, whose int cast is 3.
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
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, seen from Realms in the same frozen state and at the same version. An
     * object of another class, including the plain model, is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy aServiceProviderModel = (com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy)o;

        BaseRealm otherRealm = aServiceProviderModel.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen view and a live view of the same row are kept apart.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row read at two different versions compares unequal, since its field values can
        // differ between versions.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aServiceProviderModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        long rowIndex = proxyState.getRow$realm().getObjectKey();
        long otherRowIndex = aServiceProviderModel.proxyState.getRow$realm().getObjectKey();
        if (rowIndex != otherRowIndex) return false;

        return true;
    }

    /**
     * Name of this class in the schema, matching the name passed to the schema builder and the
     * ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "ServiceProviderModel";
    }

    /**
     * Exposes the same name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ServiceProviderModel";
    }
}
