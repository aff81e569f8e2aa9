/*
 * Jackson-mapped service provider with unknown keys skipped. Unlike Operator, StationMaker and
 * StationOwner, it is identified by publicId rather than id.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Service provider of an account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceProvider {

    private String publicId;
    private String name;
    /**
     * The support phone is held here directly, while the nested entity may carry its own support
     * phone and email. The two are not kept in step.
     */
    private String supportPhone;
    private Entity entity;

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
