// Stand-in for Realm's io.realm.RealmObject (Realm's core is native and has no JVM build). Models extend
// it and are kept as plain objects by the in-memory store (see RealmStore).
package io.realm;

public abstract class RealmObject {

    /** Set once the object is in a store (created there, or stored with an object it was linked to). */
    transient boolean managed;
    /** Set by deleteFromRealm: queries no longer find the object and lists drop it. */
    transient boolean deleted;

    /**
     * Deletes the object from its Realm. It leaves every list at once; links to it become null when
     * the write transaction ends.
     */
    public final void deleteFromRealm() {
        if (!managed) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. It was deleted already.");
        }
        deleted = true;
    }
}
