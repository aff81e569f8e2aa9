package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A reference to another object by its id only, as in LiveRefill.authorization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectIdentifier {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
