/*
 * Plain Jackson-mapped holder for a company record. The cloud JSON fills it through the setters,
 * and ignoreUnknown skips any extra keys, so new server fields do not break parsing.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Company behind an operator, maker, owner or service provider, with its support contacts and
 * logo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entity {

    private String id;
    private String name;
    private String supportPhone;
    private String supportEmail;
    /**
     * Nested logo object. It stays null when the JSON has no logo key, so callers must check it
     * before reading its content.
     */
    private Logo logo;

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

    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }
}
