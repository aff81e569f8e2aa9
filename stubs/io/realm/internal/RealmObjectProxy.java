// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm's core is native and has no JVM build).
// Realm implements it on the generated subclasses that bind a model to its native storage. The
// in-memory store keeps plain model objects, so nothing implements it; models only test for it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
