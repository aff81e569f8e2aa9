/*
 * Realm-persisted operator record keyed by its id, with an optional linked EntityModel; toPojo
 * copies the stored fields into a new Operator, converting the linked entity too when one is set.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Operator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OperatorModel extends RealmObject {

    public EntityModel getEntity() {
        return entity;
    }

    public void setEntity(EntityModel entity) {
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Realm primary key, so no two stored operators share an id.
     */
    @PrimaryKey
    String id;

    String name;

    String logoUrl;

    EntityModel entity;

    public Operator toPojo() {

        Operator operator = new Operator();

        operator.setName(name);
        operator.setLogoUrl(logoUrl);
        operator.setId(id);
        // Entity conversion is skipped when no entity is linked, which leaves the Operator's
        // entity unset.
        if (entity != null) {
            operator.setEntity(entity.toPojo());
        }

        return operator;
    }
}
