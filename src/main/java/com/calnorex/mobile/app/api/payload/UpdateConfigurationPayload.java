/*
 * Request body wrapping one AppConfiguration; the setter stores the given reference and the getter
 * returns that same reference, so changes made through either are shared.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.api.pojo.AppConfiguration;

public class UpdateConfigurationPayload {

    private AppConfiguration configuration;

    public AppConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(AppConfiguration configuration) {
        this.configuration = configuration;
    }
}
