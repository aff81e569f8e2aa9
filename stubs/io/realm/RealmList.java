// Stand-in for Realm's io.realm.RealmList (Realm's core is native and has no JVM build): a list field of
// a model, holding model objects or strings. Objects deleted from the Realm drop out of it, as they do
// from Realm's lists; iteration runs over a copy, so deleting elements while iterating is safe. Methods
// are synchronized, as a list may be read on one thread while a write transaction changes it on another.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    private List<E> live() {
        items.removeIf(e -> e instanceof RealmObject && ((RealmObject) e).deleted);
        return items;
    }

    @Override
    public synchronized E get(int index) {
        return live().get(index);
    }

    @Override
    public synchronized int size() {
        return live().size();
    }

    @Override
    public synchronized E set(int index, E element) {
        return live().set(index, element);
    }

    @Override
    public synchronized void add(int index, E element) {
        live().add(index, element);
    }

    @Override
    public synchronized E remove(int index) {
        return live().remove(index);
    }

    @Override
    public synchronized boolean remove(Object o) {
        return live().remove(o);
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized Iterator<E> iterator() {
        return new ArrayList<>(live()).iterator();
    }

    /** Deletes every object of the list from the Realm and empties the list (a list of strings is emptied). */
    public synchronized boolean deleteAllFromRealm() {
        boolean deletedAny = false;
        for (E e : live()) {
            if (e instanceof RealmObject && ((RealmObject) e).managed) {
                ((RealmObject) e).deleteFromRealm();
                deletedAny = true;
            }
        }
        items.clear();
        return deletedAny;
    }

    /** End of a write transaction (see RealmStore.settle): unmanaged objects in the list get stored. */
    @SuppressWarnings("unchecked")
    synchronized void settle(RealmStore store, Deque<RealmObject> work) {
        for (ListIterator<E> it = live().listIterator(); it.hasNext(); ) {
            E e = it.next();
            if (e instanceof RealmObject && !((RealmObject) e).managed) {
                it.set((E) store.adopt((RealmObject) e, work));
            }
        }
    }
}
