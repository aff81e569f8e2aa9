package com.calnorex.mobile.app.data.models.pricing;

import io.realm.RealmObject;

/**
 * Realm-stored energy type, kept by name only. Each pricing and refill item gets its own row.
 */
public class EnergyTypeModel extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
