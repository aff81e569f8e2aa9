// Stand-in for Realm's io.realm.RealmConfiguration (Realm's core is native and has no JVM build). The
// folder (the app's files folder given to Realm.init) and name select the in-memory store; Realm
// instances opened with the same ones share its data. A store
// starts empty at the configured schema version, so the migration is kept but never run, and there is
// no file to compact.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File folder;
    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.folder = builder.folder;
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private final File folder = Realm.defaultFolder;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder compactOnLaunch() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
