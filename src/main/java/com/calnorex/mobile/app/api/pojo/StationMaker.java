/*
 * Jackson-mapped maker record with an id, a name and the nested company entity. Unknown keys are
 * skipped, and missing keys leave fields null.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Station maker, read from the station's "maker" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationMaker {

    private String id;
    private String name;
    /**
     * Null when the maker JSON has no entity object.
     */
    private Entity entity;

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

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
