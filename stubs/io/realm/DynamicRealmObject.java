// Stand-in for Realm's io.realm.DynamicRealmObject: an object seen through field names, as a migration
// transform sees it. Here it is a plain map of field values.
// Realm stand-in (Realm's core is native and has no JVM build). The migration API is here only so
// that DataMigration compiles: a new in-memory store starts at the current schema version, so no
// migration ever runs.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public void setDouble(String fieldName, double value) {
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }
}
