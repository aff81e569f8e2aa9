/*
 * Realm-persisted record of a station owner, which toPojo converts into a StationOwner. Unlike
 * StationMakerModel, it builds the owner's Entity and Logo field by field instead of calling
 * EntityModel.toPojo, so any field added to Logo must also be copied here.
 */
package com.calnorex.mobile.app.api.pojo;

import com.calnorex.mobile.app.data.models.EntityModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StationOwnerModel extends RealmObject {
    /**
     * The Realm primary key, so it must be unique across stored owners.
     */
    @PrimaryKey
    String id;
    String name;
    EntityModel entity;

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

    public StationOwner toPojo(){
        StationOwner stationOwner = new StationOwner();
        stationOwner.setName(getName());
        stationOwner.setId(getId());
        // When an entity is present, its logo must be present too, since getLogo() is dereferenced
        // for each of the six logo fields without a null check.
        if (getEntity() != null){
            Entity entity = new Entity();
            Logo logo = new Logo();
            logo.setOriginalFilename(getEntity().getLogo().getOriginalFilename());
            logo.setUrl(getEntity().getLogo().getUrl());
            logo.setMimeType(getEntity().getLogo().getMimeType());
            logo.setId(getEntity().getLogo().getId());
            logo.setUpdatedAt(getEntity().getLogo().getUpdatedAt());
            logo.setContent(getEntity().getLogo().getContent());
            entity.setName(getEntity().getName());
            entity.setLogo(logo);
            entity.setId(getEntity().getId());
            stationOwner.setEntity(entity);
        }
        return stationOwner;

    }
}
