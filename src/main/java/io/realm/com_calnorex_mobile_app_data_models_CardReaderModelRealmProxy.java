/*
 * Binds the card reader model to a database row through a proxy subclass whose accessor for the
 * connected flag reads and writes a column. That column's key is looked up by name in a
 * ColumnInfo. newProxyInstance fills a per-thread context before construction, and
 * realm$injectObjectContext copies the realm, row and flags from that context into the proxy
 * state. The static helpers bring data in: JSON object and stream parsing, copying of unmanaged
 * objects with an identity cache, direct row insertion that returns only object keys, and detached
 * copies limited by depth. equals and hashCode identify a proxy by realm path, table name and
 * object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.CardReaderModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * A proxy instance is a CardReaderModel whose field access goes to a row instead of to Java
 * fields; columnInfo and proxyState stay null until realm$injectObjectContext runs.
 */
@SuppressWarnings({"unchecked", "cast", "RedundantSuppression"})
public class com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy extends CardReaderModel
    implements RealmObjectProxy, com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface {

    // Holds the column key of the connected field so that accessors don't look it up by name on
    // each call.
    static final class CardReaderModelColumnInfo extends ColumnInfo {
        long connectedColKey;

        CardReaderModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of one matches the single persisted field.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CardReaderModel");
            // The field name and the column name are the same, and the key is read from this
            // class's schema entry.
            this.connectedColKey = addColumnDetails("connected", "connected", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); copy(src, this) transfers the column key so the
         * new instance points at the same column.
         */
        CardReaderModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CardReaderModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CardReaderModelColumnInfo src = (CardReaderModelColumnInfo) rawSrc;
            final CardReaderModelColumnInfo dst = (CardReaderModelColumnInfo) rawDst;
            dst.connectedColKey = src.connectedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    // Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CardReaderModelColumnInfo columnInfo;
    private ProxyState<CardReaderModel> proxyState;

    // The body dereferences proxyState, so realm$injectObjectContext must have set it before this
    // line runs. Setters called before setConstructionFinished take the under-construction path in
    // realmSet$connected.
    com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardReaderModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CardReaderModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$connected() {
        // checkIfValid runs first so that the read never reaches a row through a realm instance
        // that can no longer be used.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.connectedColKey);
    }

    @Override
    public void realmSet$connected(boolean value) {
        // newProxyInstance passes false for accepting default values, so field writes made while
        // the model is still being constructed are dropped. The row keeps the values that were
        // copied or built into it.
        if (proxyState.isUnderConstruction()) {
            // While under construction, only write when default values are accepted; stored as a default.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true marks the written value as a default, whereas the normal path below
            // writes through the row directly.
            row.getTable().setBoolean(columnInfo.connectedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.connectedColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for one persisted property under the internal class name
        // CardReaderModel.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CardReaderModel", false, 1, 0);
        // REQUIRED matches the primitive boolean: the column can't hold null, and both JSON paths
        // throw on a null value for it.
        builder.addPersistedProperty(NO_ALIAS, "connected", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CardReaderModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CardReaderModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CardReaderModel";
    }

    // Gives access to the internal table name as a compile-time constant, the same string that
    // getSimpleClassName returns.
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CardReaderModel";
    }

    @SuppressWarnings("cast")
    public static CardReaderModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        CardReaderModel obj = realm.createObjectInternal(CardReaderModel.class, true, excludeFields);
        final com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) obj;
        if (json.has("connected")) {
            if (json.isNull("connected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'connected' to null.");
            } else {
                objProxy.realmSet$connected((boolean) json.getBoolean("connected"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CardReaderModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CardReaderModel obj = new CardReaderModel();
        final com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("connected")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, which keeps the reader
                    // positioned after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'connected' to null.");
                } else {
                    objProxy.realmSet$connected((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    // Three outcomes: a live proxy from the same thread and the same realm path is returned as it
    // is; a live proxy from another thread throws; anything else, frozen objects included, goes
    // through the cache and copy.
    public static CardReaderModel copyOrUpdate(Realm realm, CardReaderModelColumnInfo columnInfo, CardReaderModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = ((RealmObjectProxy)object);
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies that are already managed, so an object reached
        // twice during one operation becomes one row, not two.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (CardReaderModel) realmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    // Builds the row in one step with OsObjectBuilder, wraps it in a new proxy and records the
    // pair in the cache before returning it.
    public static CardReaderModel copy(Realm realm, CardReaderModelColumnInfo columnInfo, CardReaderModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CardReaderModel) cachedRealmObject;
        }

        final com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) newObject;
        Table table = realm.getTable(CardReaderModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addBoolean(columnInfo.connectedColKey, realmObjectSource.realmGet$connected());

        com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    // Fills the thread-local context that realm$injectObjectContext reads, with default values
    // refused and no excluded fields, then clears it. Without the clear, a later construction on
    // this thread could bind to this row.
    static com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CardReaderModel.class), false, Collections.<String>emptyList());
        com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy obj = new com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    // Writes straight to the table through its native pointer and returns only the object key,
    // without creating a proxy. A live proxy whose realm has the same path returns its existing
    // key and no new row is made. The final false stores the value as a normal value, not as a
    // default.
    public static long insert(Realm realm, CardReaderModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CardReaderModel.class);
        long tableNativePtr = table.getNativePtr();
        CardReaderModelColumnInfo columnInfo = (CardReaderModelColumnInfo) realm.getSchema().getColumnInfo(CardReaderModel.class);
        long key = OsObject.createRow(table);
        cache.put(object, key);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedColKey, key, ((com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) object).realmGet$connected(), false);
        return key;
    }

    // Objects already in the cache are skipped, so an object that appears twice in the iterator or
    // was inserted earlier in the same operation gets one row.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CardReaderModel.class);
        long tableNativePtr = table.getNativePtr();
        CardReaderModelColumnInfo columnInfo = (CardReaderModelColumnInfo) realm.getSchema().getColumnInfo(CardReaderModel.class);
        CardReaderModel object = null;
        while (objects.hasNext()) {
            object = (CardReaderModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedColKey, key, ((com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) object).realmGet$connected(), false);
        }
    }

    // The body matches insert. The schema declares no primary key, so there is no existing row to
    // match, and every object that isn't already in this realm gets a new row.
    public static long insertOrUpdate(Realm realm, CardReaderModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CardReaderModel.class);
        long tableNativePtr = table.getNativePtr();
        CardReaderModelColumnInfo columnInfo = (CardReaderModelColumnInfo) realm.getSchema().getColumnInfo(CardReaderModel.class);
        long key = OsObject.createRow(table);
        cache.put(object, key);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedColKey, key, ((com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) object).realmGet$connected(), false);
        return key;
    }

    // The loop matches the batch insert, including skipping cached objects and reusing the keys of
    // live proxies.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CardReaderModel.class);
        long tableNativePtr = table.getNativePtr();
        CardReaderModelColumnInfo columnInfo = (CardReaderModelColumnInfo) realm.getSchema().getColumnInfo(CardReaderModel.class);
        CardReaderModel object = null;
        while (objects.hasNext()) {
            object = (CardReaderModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedColKey, key, ((com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) object).realmGet$connected(), false);
        }
    }

    // Returns null for a null source or when currentDepth exceeds maxDepth. The cache stores the
    // shallowest depth at which each source was copied: an object reached again at the same or a
    // greater depth returns the existing copy, while an object reached at a smaller depth (for
    // example 0 after 1) gets its copy refilled and minDepth lowered to 0.
    public static CardReaderModel createDetachedCopy(CardReaderModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CardReaderModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CardReaderModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth){
                return (CardReaderModel)cachedObject.object;
            }
            unmanagedObject = (CardReaderModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) unmanagedObject;
        final com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // This class's only field is a boolean, so the copy holds no links and depth only matters
        // to callers that follow links into this object.
        unmanagedCopy.realmSet$connected(realmSource.realmGet$connected());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CardReaderModel = proxy[");
        stringBuilder.append("{connected:");
        stringBuilder.append(realmGet$connected());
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy aCardReaderModel = (com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCardReaderModel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCardReaderModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aCardReaderModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
