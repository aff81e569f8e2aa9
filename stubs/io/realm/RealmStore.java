// Part of the Realm stand-in (Realm's core is native and has no JVM build): the in-memory data behind
// one Realm name, shared by every Realm instance opened on that name, from any thread.
//
// Objects are plain instances of the model classes, kept in one table per class in creation order.
// Their fields are read and written by reflection (declared fields of the model and its superclasses
// up to RealmObject). A write transaction holds the lock from begin to commit; every query takes it
// too, so a query waits for a running write transaction on another thread and then sees its result.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /** Value of a link path that runs into a null link: it equals nothing. */
    static final Object NO_VALUE = new Object();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new ConcurrentHashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    /** The data as the running write transaction found it: each table's rows, their values, their lists' items. */
    private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
    private final Map<RealmObject, Object[]> savedValues = new IdentityHashMap<>();
    private final Map<RealmList<?>, List<Object>> savedLists = new IdentityHashMap<>();

    static synchronized RealmStore named(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    /** The stored objects of a class; objects deleted since the last call are dropped here. */
    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        rows.removeIf(o -> o.deleted);
        return rows;
    }

    <E extends RealmObject> E create(Class<E> clazz, boolean withPrimaryKey, Object primaryKey) {
        ModelInfo model = model(clazz);
        if (withPrimaryKey && model.primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        if (!withPrimaryKey && model.primaryKey != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        lock.lock();
        try {
            E object;
            try {
                object = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + clazz.getName() + ": " + e);
            }
            if (withPrimaryKey) {
                if (find(clazz, primaryKey) != null) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey + " .");
                }
                write(model.primaryKey, object, primaryKey);
            }
            manage(object);
            return object;
        } finally {
            lock.unlock();
        }
    }

    void deleteAll(Class<?> clazz) {
        lock.lock();
        try {
            for (RealmObject o : table(clazz)) {
                o.deleted = true;
            }
            tables.remove(clazz);
        } finally {
            lock.unlock();
        }
    }

    /** Start of a write transaction: remembers the data, so that restore can put it back. */
    void save() {
        savedTables.clear();
        savedValues.clear();
        savedLists.clear();
        for (Class<?> clazz : tables.keySet()) {
            List<RealmObject> rows = table(clazz);
            savedTables.put(clazz, new ArrayList<>(rows));
            for (RealmObject object : rows) {
                Object[] values = model(clazz).fields.values().stream().map(field -> read(field, object)).toArray();
                for (Object value : values) {
                    if (value instanceof RealmList) {
                        savedLists.put((RealmList<?>) value, new ArrayList<>((RealmList<?>) value));
                    }
                }
                savedValues.put(object, values);
            }
        }
    }

    /** Cancel of a write transaction: objects it created are deleted, and the saved data comes back. */
    @SuppressWarnings("unchecked")
    void restore() {
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject object : rows) {
                object.deleted = object.deleted || !savedValues.containsKey(object);
            }
        }
        tables.clear();
        savedTables.forEach((clazz, rows) -> tables.put(clazz, new ArrayList<>(rows)));
        savedValues.forEach((object, values) -> {
            object.deleted = false;
            int i = 0;
            for (Field field : model(object.getClass()).fields.values()) {
                write(field, object, values[i++]);
            }
        });
        savedLists.forEach((list, items) -> {
            list.clear();
            ((List<Object>) list).addAll(items);
        });
    }

    /**
     * Run at the end of each write transaction, as Realm's storage would have done all along: links
     * to deleted objects become null and deleted objects leave every list; an unmanaged object that
     * was linked or added to a list of a stored object is stored too (when its primary key is taken,
     * its values update the stored object, which takes its place); a null list becomes empty.
     */
    void settle() {
        Deque<RealmObject> work = new ArrayDeque<>();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject o : rows) {
                if (!o.deleted) {
                    work.add(o);
                }
            }
        }
        while (!work.isEmpty()) {
            RealmObject object = work.pop();
            ModelInfo model = model(object.getClass());
            for (Field link : model.links) {
                RealmObject target = (RealmObject) read(link, object);
                if (target != null && target.deleted) {
                    write(link, object, null);
                } else if (target != null && !target.managed) {
                    write(link, object, adopt(target, work));
                }
            }
            for (Field list : model.lists) {
                RealmList<?> value = (RealmList<?>) read(list, object);
                if (value == null) {
                    write(list, object, new RealmList<>());
                } else {
                    value.settle(this, work);
                }
            }
        }
    }

    RealmObject adopt(RealmObject object, Deque<RealmObject> work) {
        ModelInfo model = model(object.getClass());
        RealmObject existing = model.primaryKey == null ? null : find(object.getClass(), read(model.primaryKey, object));
        if (existing == null) {
            manage(object);
            work.push(object);
            return object;
        }
        for (Field field : model.fields.values()) {
            write(field, existing, read(field, object));
        }
        work.push(existing);
        return existing;
    }

    private RealmObject find(Class<?> clazz, Object primaryKey) {
        Field key = model(clazz).primaryKey;
        for (RealmObject o : table(clazz)) {
            if (Objects.equals(read(key, o), primaryKey)) {
                return o;
            }
        }
        return null;
    }

    private void manage(RealmObject object) {
        for (Field list : model(object.getClass()).lists) {
            if (read(list, object) == null) {
                write(list, object, new RealmList<>());
            }
        }
        object.managed = true;
        table(object.getClass()).add(object);
    }

    /** The fields a query path such as "account.id" goes through, checked against the model classes. */
    static Field[] path(Class<?> clazz, String path) {
        String[] names = path.split("\\.");
        Field[] fields = new Field[names.length];
        Class<?> current = clazz;
        for (int i = 0; i < names.length; i++) {
            Field field = current == null ? null : model(current).fields.get(names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + (current == null ? "?" : current.getSimpleName()) + "'.");
            }
            fields[i] = field;
            current = RealmObject.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
        return fields;
    }

    /** The value at the end of a path, or NO_VALUE when a link on the way is null. */
    static Object follow(Field[] path, Object object) {
        Object value = object;
        for (Field field : path) {
            if (value == null) {
                return NO_VALUE;
            }
            value = read(field, value);
        }
        return value;
    }

    private static ModelInfo model(Class<?> clazz) {
        return MODELS.computeIfAbsent(clazz, ModelInfo::new);
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    /** The persisted fields of a model class. */
    private static final class ModelInfo {
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> links = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();
        Field primaryKey;

        ModelInfo(Class<?> clazz) {
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || fields.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    if (RealmObject.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                    } else if (RealmList.class.isAssignableFrom(field.getType())) {
                        lists.add(field);
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }
    }
}
