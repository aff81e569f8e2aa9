// Stand-in for Realm's io.realm.Realm (Realm's core is native and has no JVM build): an in-memory object
// store (see RealmStore) with the members the app calls. Realm.getInstance with the same configuration
// folder and name gives instances over the same data, from any thread.
//
// Write transactions are serialized: beginTransaction waits while another thread is in one. Objects are
// changed in place; cancelTransaction puts back the data as the transaction found it, while closing an
// instance inside a write transaction ends it with its changes kept. Realm's rule that objects are changed
// only inside a write transaction is not enforced.
package io.realm;

import android.content.Context;

import java.io.File;

public class Realm {

    private final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** The app's files folder, where Realm keeps its files: a store is named by folder and file name. */
    static File defaultFolder;

    /** Nothing to load or open: the data lives in memory. */
    public static void init(Context context) {
        defaultFolder = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.named(new File(configuration.folder, configuration.name).getPath()));
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.lock.lock();
        store.save();
        inTransaction = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the write transaction and undoes its changes. */
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        try {
            store.restore();
        } finally {
            inTransaction = false;
            store.lock.unlock();
        }
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        endTransaction();
    }

    private void endTransaction() {
        try {
            store.settle();
        } finally {
            inTransaction = false;
            store.lock.unlock();
        }
    }

    public void close() {
        if (inTransaction) {
            endTransaction();
        }
    }

    /** Every instance sees the store's current data, so there is nothing to bring up to date. */
    public void refresh() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Creates and stores an object of a class without a primary key. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return store.create(clazz, false, null);
    }

    /** Creates and stores an object with the given primary key; the key must not be in use. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, true, primaryKeyValue);
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        store.deleteAll(clazz);
    }
}
