// Stand-in for Realm's io.realm.DynamicRealm: the Realm a migration works on, by class and field names.
// Realm stand-in (Realm's core is native and has no JVM build). The migration API is here only so
// that DataMigration compiles: a new in-memory store starts at the current schema version, so no
// migration ever runs.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
