// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's core is native and has no JVM build).
// Marks the field that identifies an object of its class; the in-memory store reads it by reflection,
// hence the runtime retention.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
