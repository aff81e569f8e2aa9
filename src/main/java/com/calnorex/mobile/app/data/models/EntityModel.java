package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Entity;
import com.calnorex.mobile.app.api.pojo.Logo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored company behind an operator, maker, owner or service provider. Rows are shared by
 * id, so two links to the same entity reach the same row.
 */
public class EntityModel extends RealmObject {

    @PrimaryKey
    String id;
    String name;
    String supportPhone;
    String supportEmail;
    LogoModel logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public LogoModel getLogo() {
        return logo;
    }

    public void setLogo(LogoModel logo) {
        this.logo = logo;
    }

    /**
     * Builds a detached Entity. The logo is copied field by field, including any cached content,
     * and is left unset when no logo is linked.
     */
    public Entity toPojo() {
        Entity entity = new Entity();
        entity.setId(id);
        entity.setName(name);
        entity.setSupportPhone(supportPhone);
        entity.setSupportEmail(supportEmail);
        if (logo != null) {
            Logo logoPojo = new Logo();
            logoPojo.setId(logo.getId());
            logoPojo.setUrl(logo.getUrl());
            logoPojo.setOriginalFilename(logo.getOriginalFilename());
            logoPojo.setMimeType(logo.getMimeType());
            logoPojo.setUpdatedAt(logo.getUpdatedAt());
            logoPojo.setContent(logo.getContent());
            entity.setLogo(logoPojo);
        }
        return entity;
    }
}
