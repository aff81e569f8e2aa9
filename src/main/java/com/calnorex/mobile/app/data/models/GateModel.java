package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Gate;

import io.realm.RealmObject;

/**
 * Realm-stored gate of a station. The id is a plain field, not a primary key, so the same gate id
 * may be stored more than once.
 */
public class GateModel extends RealmObject {

    private String id;
    private String name;
    private boolean isPublic;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Gate toPojo() {
        Gate gate = new Gate();
        gate.setId(id);
        gate.setName(name);
        gate.setPublic(isPublic);
        return gate;
    }
}
