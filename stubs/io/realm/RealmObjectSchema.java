// Stand-in for Realm's io.realm.RealmObjectSchema: one class of a Realm, changed by a migration.
// Realm stand-in (Realm's core is native and has no JVM build). The migration API is here only so
// that DataMigration compiles: a new in-memory store starts at the current schema version, so no
// migration ever runs. The in-memory store takes its schema from the model classes, so these
// changes are inert.
package io.realm;

public class RealmObjectSchema {

    /** A change applied to each object of the class during a migration. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema() {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
