package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored fleet of an account. Its primary key is the account id, so each account has at
 * most one fleet row.
 */
public class FleetModel extends RealmObject {

    @PrimaryKey
    String id;
    String name;
    boolean driverSelection;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDriverSelection() {
        return driverSelection;
    }

    public void setDriverSelection(boolean driverSelection) {
        this.driverSelection = driverSelection;
    }
}
