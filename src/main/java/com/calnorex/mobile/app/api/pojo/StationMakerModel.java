/*
 * Realm-persisted record of a station maker, whose toPojo converts it into a StationMaker and
 * converts the nested entity only when one is present.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.data.models.EntityModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StationMakerModel extends RealmObject {
    EntityModel entity;
    /**
     * The Realm primary key, so it must be unique across stored makers.
     */
    @PrimaryKey
    String id;
    String name;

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

    public StationMaker toPojo(){
        StationMaker stationMaker = new StationMaker();
        stationMaker.setName(getName());
        stationMaker.setId(getId());
        // A missing entity leaves the pojo's entity unset instead of failing.
        if (getEntity() != null){
            stationMaker.setEntity(getEntity().toPojo());
        }
        return stationMaker;
    }
}
