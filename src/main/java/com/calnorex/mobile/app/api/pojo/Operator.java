/*
 * Jackson-mapped operator record with unknown keys skipped. The nested entity carries the company
 * details such as support contacts.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Station operator, read from the station's "stationOperator" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Operator {

    private String id;
    private String name;
    /**
     * Logo address kept as plain text. It is separate from any Logo object that the nested entity
     * may carry.
     */
    private String logoUrl;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
