// Stand-in for Realm's io.realm.Case (Realm's core is native and has no JVM build): whether a string
// comparison in a query minds letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
