// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm's core is native
// and has no JVM build): thrown when an object is created with a primary key value already in use.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
