// Stand-in for Realm's io.realm.RealmQuery (Realm's core is native and has no JVM build): a query over
// the objects of one model class in the in-memory store. Conditions are ANDed; a field name may be a
// link path such as "account.id" (an object whose link on the path is null matches nothing). Sorts
// apply in the order given, so the last one decides first; nulls sort first in ascending order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<E>> sorts = new ArrayList<>();
    private long limit = Long.MAX_VALUE;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        if (casing == Case.INSENSITIVE) {
            return where(fieldName, v -> value == null ? v == null : v instanceof String && value.equalsIgnoreCase((String) v));
        }
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field[] path = RealmStore.path(clazz, fieldName);
        conditions.add(o -> {
            Object value = RealmStore.follow(path, o);
            return value != RealmStore.NO_VALUE && test.test(value);
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field[] path = RealmStore.path(clazz, fieldName);
        Comparator<E> order = Comparator.comparing(o -> {
            Object value = RealmStore.follow(path, o);
            return value == RealmStore.NO_VALUE ? null : (Comparable) value;
        }, Comparator.nullsFirst(Comparator.naturalOrder()));
        sorts.add(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public long count() {
        return run().size();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    private List<E> run() {
        List<E> rows = new ArrayList<>();
        store.lock.lock();
        try {
            for (RealmObject o : store.table(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(o))) {
                    rows.add(clazz.cast(o));
                }
            }
            for (Comparator<E> order : sorts) {
                rows.sort(order);
            }
        } finally {
            store.lock.unlock();
        }
        return rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows;
    }
}
