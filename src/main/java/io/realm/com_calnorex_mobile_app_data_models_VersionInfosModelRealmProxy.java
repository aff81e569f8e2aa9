/*
 * Maps instances of VersionInfosModel onto rows of a Realm table with six nullable string columns,
 * and moves values between plain objects, JSON and that table. VersionInfosModelColumnInfo
 * resolves the column keys once from the schema. newProxyInstance fills the thread-local object
 * context before calling the constructor; realm$injectObjectContext reads that context to bind
 * columnInfo and proxyState, and the constructor needs proxyState already bound. The getters and
 * setters then read and write the bound row through proxyState. The copy and insert paths write a
 * source object's six values into new rows, and createDetachedCopy reads a managed row back into a
 * plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calnorex.mobile.app.data.models.VersionInfosModel;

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
 * Managed view of one VersionInfosModel row. Its columnInfo and proxyState fields stay null until
 * realm$injectObjectContext runs, so no accessor may be called on an instance that was never
 * bound.
 */
public class com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy extends VersionInfosModel
    implements RealmObjectProxy,
        com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface {

  /**
   * Holds the native column key of each of the six properties. It is resolved once from the live
   * schema and can be copied into mutable or immutable snapshots through the copy overrides.
   */
  static final class VersionInfosModelColumnInfo extends ColumnInfo {
    long lastVersionColKey;
    long minimalVersionColKey;
    long lastBuildColKey;
    long minimalBuildColKey;
    long storelinkColKey;
    long aboutColKey;

    VersionInfosModelColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of 6 matches the six addColumnDetails calls below; adding a property means
      // raising it.
      super(6);
      // Looks the class up by its internal name, which must match the name used in
      // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VersionInfosModel");
      // Each call registers the Java field name against the stored column name, which are the same
      // here, and keeps the returned key for the accessors.
      this.lastVersionColKey = addColumnDetails("lastVersion", "lastVersion", objectSchemaInfo);
      this.minimalVersionColKey = addColumnDetails("minimalVersion", "minimalVersion", objectSchemaInfo);
      this.lastBuildColKey = addColumnDetails("lastBuild", "lastBuild", objectSchemaInfo);
      this.minimalBuildColKey = addColumnDetails("minimalBuild", "minimalBuild", objectSchemaInfo);
      this.storelinkColKey = addColumnDetails("storelink", "storelink", objectSchemaInfo);
      this.aboutColKey = addColumnDetails("about", "about", objectSchemaInfo);
    }

    /**
     * Snapshot constructor: the base class copies shared state, then copy(src, this) carries over
     * the six keys.
     */
    VersionInfosModelColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new VersionInfosModelColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts need arguments of this exact subclass; any other ColumnInfo type fails here
      // with ClassCastException.
      final VersionInfosModelColumnInfo src = (VersionInfosModelColumnInfo) rawSrc;
      final VersionInfosModelColumnInfo dst = (VersionInfosModelColumnInfo) rawDst;
      // Every key field must be listed here, or a snapshot would hold a zero key for the missing
      // column.
      dst.lastVersionColKey = src.lastVersionColKey;
      dst.minimalVersionColKey = src.minimalVersionColKey;
      dst.lastBuildColKey = src.lastBuildColKey;
      dst.minimalBuildColKey = src.minimalBuildColKey;
      dst.storelinkColKey = src.storelinkColKey;
      dst.aboutColKey = src.aboutColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Taken from the thread-local context in realm$injectObjectContext; it tells each accessor which
   * column to use.
   */
  private VersionInfosModelColumnInfo columnInfo;
  /**
   * Holds the Realm, the row and the construction flags for this proxy. Every accessor
   * dereferences it, so it must be set before any of them runs.
   */
  private ProxyState<VersionInfosModel> proxyState;

  /**
   * proxyState must already be non-null when this body runs, or this line throws
   * NullPointerException. Marking construction finished switches every setter from the
   * default-value path to the normal write path.
   */
  com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes the binding happen once: a second call keeps the Realm and row from the first.
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local and is only filled between objectContext.set and
    // objectContext.clear in newProxyInstance, so the binding has to happen inside that window.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (VersionInfosModelColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<VersionInfosModel>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // newProxyInstance passes false here, so setters called while the object is still under
    // construction return without writing anything.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public String realmGet$lastVersion() {
    // Checks that the owning Realm can still be used before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    // The column is nullable, so this returns null for a row whose value was never set.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastVersionColKey);
  }

  public void realmSet$lastVersion(String value) {
    // While under construction, a write counts as a default value: it is dropped when defaults are
    // not accepted, otherwise written with the isDefault flag set to true.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // Null goes through setNull, because setString does not take a null value.
        row.getTable().setNull(columnInfo.lastVersionColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.lastVersionColKey, row.getObjectKey(), value, true);
      }
      // Returns early so a default-value write never reaches the validity check and normal write
      // below.
      return;
    }
    // Normal path: the Realm is checked first, then the value or null is written to the bound row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lastVersionColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.lastVersionColKey, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$minimalVersion() {
    // Same validity check and nullable read as realmGet$lastVersion, for the minimalVersion
    // column.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minimalVersionColKey);
  }

  public void realmSet$minimalVersion(String value) {
    // Same two-path logic as realmSet$lastVersion: a default write during construction, otherwise
    // a checked write to the row.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.minimalVersionColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.minimalVersionColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.minimalVersionColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.minimalVersionColKey, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$lastBuild() {
    // Reads the lastBuild column; null comes back when no value is stored.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastBuildColKey);
  }

  public void realmSet$lastBuild(String value) {
    // Construction-time writes of lastBuild obey the acceptDefaultValue flag exactly as in
    // realmSet$lastVersion.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.lastBuildColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.lastBuildColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lastBuildColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.lastBuildColKey, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$minimalBuild() {
    // Reads the minimalBuild column after the validity check.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minimalBuildColKey);
  }

  public void realmSet$minimalBuild(String value) {
    // Same default-value and normal-write paths as the other setters, here for minimalBuild.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.minimalBuildColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.minimalBuildColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.minimalBuildColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.minimalBuildColKey, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$storelink() {
    // Reads the storelink column after the validity check.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.storelinkColKey);
  }

  public void realmSet$storelink(String value) {
    // Same default-value and normal-write paths as the other setters, here for storelink.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.storelinkColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.storelinkColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.storelinkColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.storelinkColKey, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$about() {
    // Reads the about column after the validity check.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aboutColKey);
  }

  public void realmSet$about(String value) {
    // Same default-value and normal-write paths as the other setters, here for about.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.aboutColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.aboutColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.aboutColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.aboutColKey, value);
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The last three arguments make the class not embedded, with six persisted properties and no
    // computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VersionInfosModel", false, 6, 0);
    // The three false flags make each string property not a primary key, not indexed and not
    // required, which is what lets every column hold null.
    builder.addPersistedProperty("", "lastVersion", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "minimalVersion", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "lastBuild", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "minimalBuild", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "storelink", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "about", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static VersionInfosModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new VersionInfosModelColumnInfo(schemaInfo);
  }

  /**
   * Creates a new managed object with defaults accepted, then sets only the keys present in the
   * JSON. A key with a JSON null sets null, and a missing key leaves the default. Example:
   * {"lastBuild":"12","about":null} sets lastBuild to "12" and about to null and leaves the other
   * four unchanged.
   */
  public static VersionInfosModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    // Creating a managed object needs an open write transaction on realm. Passing true lets
    // setters run during construction record default values.
    VersionInfosModel obj = realm.createObjectInternal(VersionInfosModel.class, true, excludeFields);
    final com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) obj;
    // has() decides whether the field is touched at all, and isNull() then tells an explicit null
    // from a value.
    if (json.has("lastVersion")) {
      if (json.isNull("lastVersion")) {
        objProxy.realmSet$lastVersion(null);
      } else {
        objProxy.realmSet$lastVersion((String) json.getString("lastVersion"));
      }
    }
    if (json.has("minimalVersion")) {
      if (json.isNull("minimalVersion")) {
        objProxy.realmSet$minimalVersion(null);
      } else {
        objProxy.realmSet$minimalVersion((String) json.getString("minimalVersion"));
      }
    }
    if (json.has("lastBuild")) {
      if (json.isNull("lastBuild")) {
        objProxy.realmSet$lastBuild(null);
      } else {
        objProxy.realmSet$lastBuild((String) json.getString("lastBuild"));
      }
    }
    if (json.has("minimalBuild")) {
      if (json.isNull("minimalBuild")) {
        objProxy.realmSet$minimalBuild(null);
      } else {
        objProxy.realmSet$minimalBuild((String) json.getString("minimalBuild"));
      }
    }
    if (json.has("storelink")) {
      if (json.isNull("storelink")) {
        objProxy.realmSet$storelink(null);
      } else {
        objProxy.realmSet$storelink((String) json.getString("storelink"));
      }
    }
    if (json.has("about")) {
      if (json.isNull("about")) {
        objProxy.realmSet$about(null);
      } else {
        objProxy.realmSet$about((String) json.getString("about"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged VersionInfosModel and only then copies
   * it into the Realm, so a stream that fails part way through adds no row.
   */
  @SuppressWarnings("cast")
  public static VersionInfosModel createUsingJsonStream(Realm realm, JsonReader reader) throws
      IOException {
    final VersionInfosModel obj = new VersionInfosModel();
    final com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface objProxy = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) obj;
    // The reader must be positioned at the start of an object; reading stops at its matching end.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("lastVersion")) {
        // A null token must still be consumed with skipValue, or the next nextName call would find
        // a value where it expects a name.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lastVersion((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lastVersion(null);
        }
      } else if (name.equals("minimalVersion")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$minimalVersion((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$minimalVersion(null);
        }
      } else if (name.equals("lastBuild")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lastBuild((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lastBuild(null);
        }
      } else if (name.equals("minimalBuild")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$minimalBuild((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$minimalBuild(null);
        }
      } else if (name.equals("storelink")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$storelink((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$storelink(null);
        }
      } else if (name.equals("about")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$about((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$about(null);
        }
      } else {
        // Unknown keys are skipped along with their whole value, including nested objects or
        // arrays, so extra fields in the input do no harm.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The copy into the Realm happens after endObject, and needs an open write transaction.
    return realm.copyToRealm(obj);
  }

  static com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy newProxyInstance(
      BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The context has to be set before the constructor runs, because the binding reads it. Passing
    // false turns off default values, and the empty list excludes no fields.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(VersionInfosModel.class), false, Collections.<String>emptyList());
    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy obj = new com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy();
    // Clearing right after construction keeps a later proxy built on this thread from binding to
    // this row by mistake.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the object itself when it is a live managed object of this same Realm file. A managed
   * object from another thread is rejected, frozen objects are copied, and an object already in
   * cache comes back as its earlier copy.
   */
  public static VersionInfosModel copyOrUpdate(Realm realm, VersionInfosModelColumnInfo columnInfo,
      VersionInfosModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // Managed objects are tied to their thread, so reading one from another thread's Realm is
        // refused before any value is read.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so no copy is made.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source object met earlier in this copy operation maps to the proxy made then, so it is not
    // inserted twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (VersionInfosModel) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads the six values through the source's getters, builds one new row from them, wraps that
   * row in a proxy, and records source to proxy in cache.
   */
  public static VersionInfosModel copy(Realm realm, VersionInfosModelColumnInfo columnInfo,
      VersionInfosModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (VersionInfosModel) cachedRealmObject;
    }

    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface realmObjectSource = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) newObject;

    Table table = realm.getTable(VersionInfosModel.class);
    // The import flags are handed to the builder, which uses them when it creates the row.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.lastVersionColKey, realmObjectSource.realmGet$lastVersion());
    builder.addString(columnInfo.minimalVersionColKey, realmObjectSource.realmGet$minimalVersion());
    builder.addString(columnInfo.lastBuildColKey, realmObjectSource.realmGet$lastBuild());
    builder.addString(columnInfo.minimalBuildColKey, realmObjectSource.realmGet$minimalBuild());
    builder.addString(columnInfo.storelinkColKey, realmObjectSource.realmGet$storelink());
    builder.addString(columnInfo.aboutColKey, realmObjectSource.realmGet$about());

    // Create the underlying object and cache it
    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching by source object lets later references to the same object within this operation
    // reuse this copy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight to the table without building a proxy, and returns the row's object
   * key. An object already managed by this Realm returns its existing key. A null field is not
   * written, so that column keeps whatever value a new row starts with.
   */
  public static long insert(Realm realm, VersionInfosModel object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(VersionInfosModel.class);
    long tableNativePtr = table.getNativePtr();
    VersionInfosModelColumnInfo columnInfo = (VersionInfosModelColumnInfo) realm.getSchema().getColumnInfo(VersionInfosModel.class);
    // The row is created before any field is set, and its key goes into cache at once so that
    // repeated references to this object resolve to the same row.
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastVersion();
    if (realmGet$lastVersion != null) {
      // The final false marks this as an ordinary write rather than a default value.
      Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
    }
    String realmGet$minimalVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalVersion();
    if (realmGet$minimalVersion != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minimalVersionColKey, objKey, realmGet$minimalVersion, false);
    }
    String realmGet$lastBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastBuild();
    if (realmGet$lastBuild != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastBuildColKey, objKey, realmGet$lastBuild, false);
    }
    String realmGet$minimalBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalBuild();
    if (realmGet$minimalBuild != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minimalBuildColKey, objKey, realmGet$minimalBuild, false);
    }
    String realmGet$storelink = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$storelink();
    if (realmGet$storelink != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.storelinkColKey, objKey, realmGet$storelink, false);
    }
    String realmGet$about = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$about();
    if (realmGet$about != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, objKey, realmGet$about, false);
    }
    return objKey;
  }

  /**
   * Batch form of insert. The table pointer and column keys are looked up once for the whole
   * iterator, and objects already in cache are skipped.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(VersionInfosModel.class);
    long tableNativePtr = table.getNativePtr();
    VersionInfosModelColumnInfo columnInfo = (VersionInfosModelColumnInfo) realm.getSchema().getColumnInfo(VersionInfosModel.class);
    VersionInfosModel object = null;
    while (objects.hasNext()) {
      // Every element must be a VersionInfosModel, or this cast throws ClassCastException.
      object = (VersionInfosModel) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object of this Realm is recorded under its existing key and gets no new row.
          cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastVersion();
      if (realmGet$lastVersion != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
      }
      String realmGet$minimalVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalVersion();
      if (realmGet$minimalVersion != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minimalVersionColKey, objKey, realmGet$minimalVersion, false);
      }
      String realmGet$lastBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastBuild();
      if (realmGet$lastBuild != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastBuildColKey, objKey, realmGet$lastBuild, false);
      }
      String realmGet$minimalBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalBuild();
      if (realmGet$minimalBuild != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minimalBuildColKey, objKey, realmGet$minimalBuild, false);
      }
      String realmGet$storelink = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$storelink();
      if (realmGet$storelink != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.storelinkColKey, objKey, realmGet$storelink, false);
      }
      String realmGet$about = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$about();
      if (realmGet$about != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, objKey, realmGet$about, false);
      }
    }
  }

  /**
   * Like insert, except that a null field is written as an explicit null instead of being left
   * out. With no primary key there is no existing row to match, so a new row is created for any
   * object not already managed by this Realm.
   */
  public static long insertOrUpdate(Realm realm, VersionInfosModel object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(VersionInfosModel.class);
    long tableNativePtr = table.getNativePtr();
    VersionInfosModelColumnInfo columnInfo = (VersionInfosModelColumnInfo) realm.getSchema().getColumnInfo(VersionInfosModel.class);
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastVersion();
    if (realmGet$lastVersion != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
    } else {
      // Writing null explicitly keeps the stored value in step with the source object's null.
      Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionColKey, objKey, false);
    }
    String realmGet$minimalVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalVersion();
    if (realmGet$minimalVersion != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minimalVersionColKey, objKey, realmGet$minimalVersion, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.minimalVersionColKey, objKey, false);
    }
    String realmGet$lastBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastBuild();
    if (realmGet$lastBuild != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastBuildColKey, objKey, realmGet$lastBuild, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastBuildColKey, objKey, false);
    }
    String realmGet$minimalBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalBuild();
    if (realmGet$minimalBuild != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.minimalBuildColKey, objKey, realmGet$minimalBuild, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.minimalBuildColKey, objKey, false);
    }
    String realmGet$storelink = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$storelink();
    if (realmGet$storelink != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.storelinkColKey, objKey, realmGet$storelink, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.storelinkColKey, objKey, false);
    }
    String realmGet$about = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$about();
    if (realmGet$about != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, objKey, realmGet$about, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.aboutColKey, objKey, false);
    }
    return objKey;
  }

  /**
   * Batch form of insertOrUpdate. It skips objects already in cache and writes nulls explicitly
   * for each new row.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(VersionInfosModel.class);
    long tableNativePtr = table.getNativePtr();
    VersionInfosModelColumnInfo columnInfo = (VersionInfosModelColumnInfo) realm.getSchema().getColumnInfo(VersionInfosModel.class);
    VersionInfosModel object = null;
    while (objects.hasNext()) {
      object = (VersionInfosModel) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long objKey = OsObject.createRow(table);
      cache.put(object, objKey);
      String realmGet$lastVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastVersion();
      if (realmGet$lastVersion != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastVersionColKey, objKey, realmGet$lastVersion, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastVersionColKey, objKey, false);
      }
      String realmGet$minimalVersion = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalVersion();
      if (realmGet$minimalVersion != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minimalVersionColKey, objKey, realmGet$minimalVersion, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.minimalVersionColKey, objKey, false);
      }
      String realmGet$lastBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$lastBuild();
      if (realmGet$lastBuild != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastBuildColKey, objKey, realmGet$lastBuild, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastBuildColKey, objKey, false);
      }
      String realmGet$minimalBuild = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$minimalBuild();
      if (realmGet$minimalBuild != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.minimalBuildColKey, objKey, realmGet$minimalBuild, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.minimalBuildColKey, objKey, false);
      }
      String realmGet$storelink = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$storelink();
      if (realmGet$storelink != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.storelinkColKey, objKey, realmGet$storelink, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.storelinkColKey, objKey, false);
      }
      String realmGet$about = ((com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) object).realmGet$about();
      if (realmGet$about != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, objKey, realmGet$about, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.aboutColKey, objKey, false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object, with depth limits and a cache shared across one
   * copy operation. Example: with maxDepth 0 and currentDepth 1 the result is null.
   */
  public static VersionInfosModel createDetachedCopy(VersionInfosModel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // cachedObject.minDepth is the shallowest depth at which this source was copied so far.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    VersionInfosModel unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new VersionInfosModel();
      // The copy is cached before its fields are filled, so a path that leads back to the same
      // object reuses it and does not loop.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (VersionInfosModel)cachedObject.object;
      }
      unmanagedObject = (VersionInfosModel)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface unmanagedCopy = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) unmanagedObject;
    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface realmSource = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

    // Deep copy of lastVersion
    unmanagedCopy.realmSet$lastVersion(realmSource.realmGet$lastVersion());

    // Deep copy of minimalVersion
    unmanagedCopy.realmSet$minimalVersion(realmSource.realmGet$minimalVersion());

    // Deep copy of lastBuild
    unmanagedCopy.realmSet$lastBuild(realmSource.realmGet$lastBuild());

    // Deep copy of minimalBuild
    unmanagedCopy.realmSet$minimalBuild(realmSource.realmGet$minimalBuild());

    // Deep copy of storelink
    unmanagedCopy.realmSet$storelink(realmSource.realmGet$storelink());

    // Deep copy of about
    unmanagedCopy.realmSet$about(realmSource.realmGet$about());

    return unmanagedObject;
  }

  @Override
  public String toString() {
    // A deleted object or a closed Realm gives a fixed text instead of throwing from the getters.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: VersionInfosModel = proxy[{lastVersion:2.1},{minimalVersion:null},...], with
    // a null field printed as the word null.
    StringBuilder stringBuilder = new StringBuilder("VersionInfosModel = proxy[");
    stringBuilder.append("{lastVersion:");
    stringBuilder.append(realmGet$lastVersion() != null ? realmGet$lastVersion() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{minimalVersion:");
    stringBuilder.append(realmGet$minimalVersion() != null ? realmGet$minimalVersion() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastBuild:");
    stringBuilder.append(realmGet$lastBuild() != null ? realmGet$lastBuild() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{minimalBuild:");
    stringBuilder.append(realmGet$minimalBuild() != null ? realmGet$minimalBuild() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{storelink:");
    stringBuilder.append(realmGet$storelink() != null ? realmGet$storelink() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{about:");
    stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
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
    // The hash combines file path, table name and object key, the same identity that equals
    // compares.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    // The usual 17 and 31 fold. A null path or table name adds 0.
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits by XOR of its halves. Example: key 0x100000001 gives
    // 0x100000001 ^ 0x1 = 0x100000000, which casts to int 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Needs the exact same proxy class, so an unmanaged VersionInfosModel never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy aVersionInfosModel = (com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aVersionInfosModel.proxyState.getRealm$realm();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    // Matching frozen state and Realm version are both required, so the same row seen at two
    // different versions is not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aVersionInfosModel.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // Same file, table and version leaves the object key to decide identity.
    if (proxyState.getRow$realm().getObjectKey() != aVersionInfosModel.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }

  /**
   * Returns the internal class name, which must match the name in the schema built above.
   */
  public static String getSimpleClassName() {
    return "VersionInfosModel";
  }

  public static final class ClassNameHelper {
    /**
     * Holds the same internal name as a constant that other code can read without touching the
     * proxy's static state.
     */
    public static final String INTERNAL_CLASS_NAME = "VersionInfosModel";
  }
}
