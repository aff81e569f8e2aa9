// Stand-in for Realm's io.realm.RealmResults (Realm's core is native and has no JVM build): the objects a
// query found, in order. Objects deleted from the Realm afterwards drop out of it; iteration runs over a
// copy, so deleting the objects while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    private List<E> live() {
        rows.removeIf(e -> e.deleted);
        return rows;
    }

    @Override
    public E get(int index) {
        return live().get(index);
    }

    @Override
    public int size() {
        return live().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(live()).iterator();
    }

    /** Deletes every object of the results from the Realm; the results are then empty. */
    public boolean deleteAllFromRealm() {
        boolean deletedAny = !live().isEmpty();
        for (E e : live()) {
            e.deleteFromRealm();
        }
        rows.clear();
        return deletedAny;
    }
}
