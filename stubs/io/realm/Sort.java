// Stand-in for Realm's io.realm.Sort (Realm's core is native and has no JVM build).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
