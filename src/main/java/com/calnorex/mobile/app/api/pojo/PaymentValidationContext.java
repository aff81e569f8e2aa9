package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payment validation context of a dispenser, read from the cloud and handed to JS as it came. The
 * app reads none of it, so every property is kept as is (in order) and written back unchanged.
 */
public class PaymentValidationContext {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
