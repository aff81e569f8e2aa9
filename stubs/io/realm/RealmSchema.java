// Stand-in for Realm's io.realm.RealmSchema: the classes of a Realm, by name.
// Realm stand-in (Realm's core is native and has no JVM build). The migration API is here only so
// that DataMigration compiles: a new in-memory store starts at the current schema version, so no
// migration ever runs.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }

    /** The class of that name, or null. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
