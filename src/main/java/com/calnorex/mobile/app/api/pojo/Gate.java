/*
 * Gate reference with an id, a display name and a public flag. Jackson maps it and skips unknown
 * keys.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Gate {

    private String id;
    private String name;
    /**
     * This is a primitive, so JSON without isPublic leaves it false.
     */
    private boolean isPublic;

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

    /**
     * Bound to the JSON key isPublic, the same name GateModel stores it under.
     */
    @JsonProperty("isPublic")
    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The setter is annotated too, so reading and writing both use isPublic rather than the name
     * Jackson would derive from setPublic.
     */
    @JsonProperty("isPublic")
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
}
