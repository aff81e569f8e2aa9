/*
 * Maps a model with an int day and an ordered list of linked StationHourAffluenceModel objects
 * onto a Realm table row, and moves such objects into and out of a Realm. newProxyInstance fills a
 * thread-local object context and builds the proxy. realm$injectObjectContext reads that context
 * to get the realm, the row, the column keys and the construction flags, and every getter and
 * setter then goes through that row. Static helpers turn JSON objects, JSON streams, unmanaged
 * instances and iterators into rows. They recurse into the StationHourAffluenceModel proxy for
 * each list element and share a cache map, so each source object yields one row.
 * createDetachedCopy does the reverse, building unmanaged copies down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel;
import com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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

@SuppressWarnings("cast") 
public class com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy extends com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel
        implements RealmObjectProxy, com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface {

    /**
     * Holds the column keys of the day and kpis columns, found by property name in the live
     * schema; the proxy reads them on every field access, so they must match the table the row
     * belongs to.
     */
    static final class StationDayAffluenceModelColumnInfo extends ColumnInfo {
        long dayColKey;
        long kpisColKey;

        StationDayAffluenceModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 2 matches the two columns registered just below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StationDayAffluenceModel");
            this.dayColKey = addColumnDetails("day", "day", objectSchemaInfo);
            this.kpisColKey = addColumnDetails("kpis", "kpis", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the super call records mutability, and copy(src, this) then
         * brings over both column keys.
         */
        StationDayAffluenceModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StationDayAffluenceModelColumnInfo(this, mutable);
        }

        /**
         * Copies both keys field by field; both arguments are cast to this column info type, so
         * passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            StationDayAffluenceModelColumnInfo src = (StationDayAffluenceModelColumnInfo) rawSrc;
            StationDayAffluenceModelColumnInfo dst = (StationDayAffluenceModelColumnInfo) rawDst;
            dst.dayColKey = src.dayColKey;
            dst.kpisColKey = src.kpisColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, describing
     * the table shape this proxy needs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private StationDayAffluenceModelColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; after that it carries the realm, the row
     * and the construction flags that every accessor relies on.
     */
    private ProxyState<com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel> proxyState;
    /**
     * Caches the RealmList wrapper over the kpis column, so repeated realmGet$kpis calls hand back
     * the same instance.
     */
    private RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisRealmList;

    /**
     * Marks construction as finished, so later setter calls write straight to the row instead of
     * following the under-construction rules; proxyState is dereferenced here, so it must already
     * be injected when this body runs.
     */
    com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once injected, later calls return at once and keep the first context.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and is filled by newProxyInstance just before construction,
        // then cleared right after, so injection has to happen inside that window on the same
        // thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StationDayAffluenceModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values only matter while isUnderConstruction is true, where they decide
        // whether the setters write at all and which fields they skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the cast keeps only its low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayColKey);
    }

    public void realmSet$day(int value) {
        // While under construction, a write is dropped unless default values are accepted; when it
        // does go through, it is made via the table with the default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dayColKey, row.getObjectKey(), value, true);
        } else {
            // Outside construction the realm is checked first, so a closed or wrong-thread realm
            // throws before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dayColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> realmGet$kpis() {
        proxyState.getRealm$realm().checkIfValid();
        // The wrapper is built on the first call only; it sits over the live OsList, so later
        // changes to the column show up through it.
        if (kpisRealmList != null) {
            return kpisRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.kpisColKey);
        kpisRealmList = new RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel>(
            com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class, osList, proxyState.getRealm$realm());
        return kpisRealmList;
    }

    /**
     * Replaces the kpis links with the items of the given list, in the same order; a null list
     * leaves the column empty.
     */
    public void realmSet$kpis(RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> list) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, excluded fields are skipped; createOrUpdateUsingJsonObject adds
            // "kpis" to that list when its JSON has the key, and then fills the list itself.
            if (proxyState.getExcludeFields$realm().contains("kpis")) {
                return;
            }
            // Unmanaged items are copied into the Realm before being linked
            if (list != null && !list.isManaged()) {
                // Unmanaged items are copied in with copyToRealm, so the cast to Realm must hold
                // here; null items and items that are already managed are kept as they are.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> transformed = new RealmList<>();
                for (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel item : list) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        transformed.add(realm.copyToRealm(item));
                    } else {
                        transformed.add(item);
                    }
                }
                list = transformed;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.kpisColKey);
        // When the sizes match, each slot is overwritten in place with setRow instead of being
        // cleared and re-added; for example, a 3-item list over a 3-link column makes three setRow
        // calls and no removals.
        if (list != null && list.size() == osList.size()) {
            int objects = list.size();
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject = list.get(i);
                // Each item is checked against this proxy's state before it is cast to
                // RealmObjectProxy, so only managed objects can be linked here.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // When the sizes differ or the list is null, every link is removed first; a null list
            // then stops with the column empty, and otherwise the items are appended in order.
            osList.removeAll();
            if (list == null) {
                return;
            }
            int objects = list.size();
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject = (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) list.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares a required INTEGER property named day and a LIST property named kpis that links to
     * StationHourAffluenceModel; the 2 passed to the builder is the number of properties declared
     * below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StationDayAffluenceModel", false, 2, 0);
        builder.addPersistedProperty("", "day", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "kpis", RealmFieldType.LIST, "StationHourAffluenceModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column keys from the schema the realm actually opened, not from the expected
     * schema above.
     */
    public static StationDayAffluenceModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StationDayAffluenceModelColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed object and then fills it from the JSON; keys missing from the JSON
     * leave fields untouched, and keys the model lacks are ignored.
     */
    public static com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Excluding kpis keeps the construction-time setter off the list, which is filled below
        // from the JSON array.
        List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("kpis")) {
            excludeFields.add("kpis");
        }
        com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel obj = realm.createObjectInternal(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class, true, excludeFields);
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) obj;
        
        // A day key that is present but null throws IllegalArgumentException, because the column
        // cannot hold null; a value that cannot be read as an int makes getInt throw
        // JSONException.
        if (json.has("day")) {
            if (json.isNull("day")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
            } else {
                objProxy.realmSet$day(json.getInt("day"));
            }
        }
        
        // A null kpis clears the list. An array clears it and appends one
        // StationHourAffluenceModel per element, each built recursively with the same update flag;
        // for example, [{...},{...}] leaves two links in array order.
        if (json.has("kpis")) {
            if (json.isNull("kpis")) {
                objProxy.realmSet$kpis(null);
            } else {
                objProxy.realmGet$kpis().clear();
                JSONArray array = json.getJSONArray("kpis");
                for (int i = 0; i < array.length(); i++) {
                    com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel item = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$kpis().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged instance and only then copies it in
     * with copyToRealm, so nothing is written to the realm until the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel obj = new com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel();
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("day")) {
                // A null day is consumed from the stream before the exception is thrown, but the
                // exception still aborts the parse.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$day(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'day' to null.");
                }
            } else if (name.equals("kpis")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A fresh unmanaged list is set first, so the elements read next have
                    // somewhere to be appended; each element is read from the stream as a whole
                    // object.
                    objProxy.realmSet$kpis(new RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel item = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$kpis().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kpis(null);
                }
            } else {
                // Unknown keys are skipped together with their values, so the reader stays
                // positioned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context with the realm, the row and this model's column info, builds
     * the proxy, which picks them up while it is constructed, and then clears the context;
     * acceptDefaultValue is false and no fields are excluded.
     */
    static com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        localContext.set(realm, row, realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class), false, Collections.<String>emptyList());
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy obj = new com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy();
        localContext.clear();
        return obj;
    }

    /**
     * A non-frozen managed object from a realm at the same path is returned unchanged, while one
     * from a realm on another thread throws IllegalArgumentException. Otherwise a copy already in
     * the cache is reused, and only then does copy create a new row.
     */
    public static com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel copyOrUpdate(Realm realm, StationDayAffluenceModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes day through an OsObjectBuilder with the given import flags, then wraps the new row in
     * a proxy. The proxy is put in the cache before kpis is copied, so a list item that leads back
     * to this source resolves to this copy instead of recursing without end.
     */
    public static com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel copy(Realm realm, StationDayAffluenceModelColumnInfo columnInfo, com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) cachedRealmObject;
        }
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) newObject;
        
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.dayColKey, realmObjectSource.realmGet$day());
        
        UncheckedRow uncheckedRow = builder.createNewObject();
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy realmObjectCopy = newProxyInstance(realm, uncheckedRow);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new column empty. Otherwise the list is cleared and the
        // items are appended in order, each taken from the cache if it was already copied, or else
        // passed to the StationHourAffluenceModel proxy's copyOrUpdate.
        RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisList = realmObjectSource.realmGet$kpis();
        if (kpisList != null) {
            RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisRealmList = realmObjectCopy.realmGet$kpis();
            kpisRealmList.clear();
            for (int i = 0; i < kpisList.size(); i++) {
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel kpisItem = kpisList.get(i);
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel cachekpis = (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) cache.get(kpisItem);
                if (cachekpis != null) {
                    kpisRealmList.add(cachekpis);
                } else {
                    kpisRealmList.add(com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.copyOrUpdate(realm, (com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.StationHourAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class), kpisItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Inserts one object and returns its row key; an object already managed by a realm at this
     * path returns its own key, and nothing is written.
     */
    public static long insert(Realm realm, com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long tableNativePtr = table.getNativePtr();
        StationDayAffluenceModelColumnInfo columnInfo = (StationDayAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the list is walked, so any link back to this object reuses the
        // key instead of inserting the object again.
        cache.put(object, objKey);
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface sourceProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.dayColKey, objKey, sourceProxy.realmGet$day(), false);

        RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisList = sourceProxy.realmGet$kpis();
        if (kpisList != null) {
            // Each element is looked up in the cache first, so an hour object shared by several
            // days is inserted once and linked from each of them.
            OsList kpisOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.kpisColKey);
            for (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject : kpisList) {
                Long cacheItemIndexkpis = cache.get(linkedObject);
                if (cacheItemIndexkpis == null) {
                    cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insert(realm, linkedObject, cache);
                }
                kpisOsList.addRow(cacheItemIndexkpis);
            }
        }
        return objKey;
    }

    /**
     * Batch form of insert. Sources already in the cache are skipped, and managed objects of this
     * realm only have their existing key recorded. For example, an iterator that yields the same
     * unmanaged object twice creates one row, because the second visit finds it in the cache. Only
     * the remaining objects get new rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long tableNativePtr = table.getNativePtr();
        StationDayAffluenceModelColumnInfo columnInfo = (StationDayAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        while (objects.hasNext()) {
            com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel object = (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface sourceProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.dayColKey, objKey, sourceProxy.realmGet$day(), false);

            RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisList = sourceProxy.realmGet$kpis();
            if (kpisList != null) {
                OsList kpisOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.kpisColKey);
                for (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject : kpisList) {
                    Long cacheItemIndexkpis = cache.get(linkedObject);
                    if (cacheItemIndexkpis == null) {
                        cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insert(realm, linkedObject, cache);
                    }
                    kpisOsList.addRow(cacheItemIndexkpis);
                }
            }
        }
    }

    /**
     * Follows the same steps as insert, but list elements go through the StationHourAffluenceModel
     * proxy's insertOrUpdate, and the list column is rewritten with the same set-or-replace rule
     * used by realmSet$kpis.
     */
    public static long insertOrUpdate(Realm realm, com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long tableNativePtr = table.getNativePtr();
        StationDayAffluenceModelColumnInfo columnInfo = (StationDayAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface sourceProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.dayColKey, objKey, sourceProxy.realmGet$day(), false);

        // The OsList is opened on the row that was just created, and its size feeds the check
        // below.
        OsList kpisOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.kpisColKey);
        RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisList = sourceProxy.realmGet$kpis();
        // When the sizes match, the slots are updated in place; otherwise the column is cleared
        // and the non-null list's items are appended in order, each resolved through the cache
        // before any recursive call.
        if (kpisList != null && kpisList.size() == kpisOsList.size()) {
            int objects = kpisList.size();
            for (int i = 0; i < objects; i++) {
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject = kpisList.get(i);
                Long cacheItemIndexkpis = cache.get(linkedObject);
                if (cacheItemIndexkpis == null) {
                    cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                }
                kpisOsList.setRow(i, cacheItemIndexkpis);
            }
        } else {
            kpisOsList.removeAll();
            if (kpisList != null) {
                for (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject : kpisList) {
                    Long cacheItemIndexkpis = cache.get(linkedObject);
                    if (cacheItemIndexkpis == null) {
                        cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                    }
                    kpisOsList.addRow(cacheItemIndexkpis);
                }
            }
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert; the table pointer
     * and column info are looked up once for the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        long tableNativePtr = table.getNativePtr();
        StationDayAffluenceModelColumnInfo columnInfo = (StationDayAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        while (objects.hasNext()) {
            com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel object = (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface sourceProxy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.dayColKey, objKey, sourceProxy.realmGet$day(), false);

            OsList kpisOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.kpisColKey);
            RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> kpisList = sourceProxy.realmGet$kpis();
            if (kpisList != null && kpisList.size() == kpisOsList.size()) {
                // The loop bound is named objectsCount because objects already names the iterator
                // parameter.
                int objectsCount = kpisList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject = kpisList.get(i);
                    Long cacheItemIndexkpis = cache.get(linkedObject);
                    if (cacheItemIndexkpis == null) {
                        cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                    }
                    kpisOsList.setRow(i, cacheItemIndexkpis);
                }
            } else {
                kpisOsList.removeAll();
                if (kpisList != null) {
                    for (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel linkedObject : kpisList) {
                        Long cacheItemIndexkpis = cache.get(linkedObject);
                        if (cacheItemIndexkpis == null) {
                            cacheItemIndexkpis = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, linkedObject, cache);
                        }
                        kpisOsList.addRow(cacheItemIndexkpis);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following kpis links down to maxDepth; it
     * returns null for a null input or once currentDepth is past maxDepth.
     */
    public static com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel createDetachedCopy(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its copy and to the shallowest depth at which it
        // was copied. Meeting it again at the same depth or deeper returns the existing copy; a
        // shallower visit refills it so its links go further down. For example, with maxDepth 2, a
        // source first met at depth 2 and then at depth 1 is refilled with its kpis copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth){
                return (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) cachedObject.object;
            }
            unmanagedObject = (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) unmanagedObject;
        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$day(realmSource.realmGet$day());

        // At the last allowed level kpis is set to null. Above it, a new list is attached before
        // it is filled, so the copy already holds it while each element is copied one level
        // deeper.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$kpis(null);
        } else {
            RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> managedkpisList = realmSource.realmGet$kpis();
            RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel> unmanagedkpisList = new RealmList<com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel>();
            unmanagedCopy.realmSet$kpis(unmanagedkpisList);
            int nextDepth = currentDepth + 1;
            int size = managedkpisList.size();
            for (int i = 0; i < size; i++) {
                com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel item = com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createDetachedCopy(managedkpisList.get(i), nextDepth, maxDepth, cache);
                unmanagedkpisList.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StationDayAffluenceModel = proxy[");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kpis:");
        stringBuilder.append("RealmList<StationHourAffluenceModel>[").append(realmGet$kpis().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row key with the usual 31 multiplier, folding the 64-bit
     * key into 32 bits by XOR of its two halves; equals compares these same three values, so equal
     * proxies hash alike.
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
     * Two proxies are equal only when they are the same class and share realm path, frozen state,
     * realm version, table name and row key; field values are never compared, so two rows holding
     * the same day are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy aStationDayAffluenceModel = (com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStationDayAffluenceModel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row read at two different realm versions counts as two different objects.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStationDayAffluenceModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aStationDayAffluenceModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the same name this class uses for the model in getObjectSchemaInfo and in the schema
     * builder above.
     */
    public static String getSimpleClassName() {
        return "StationDayAffluenceModel";
    }

    /**
     * Exposes that model name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "StationDayAffluenceModel";
    }
}
