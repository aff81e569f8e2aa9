// Stand-in for Realm's io.realm.exceptions.RealmException (Realm's core is native and has no JVM build).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
