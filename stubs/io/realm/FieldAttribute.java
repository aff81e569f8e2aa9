// Stand-in for Realm's io.realm.FieldAttribute: extra properties of a field added by a migration.
// Realm stand-in (Realm's core is native and has no JVM build). The migration API is here only so
// that DataMigration compiles: a new in-memory store starts at the current schema version, so no
// migration ever runs.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
