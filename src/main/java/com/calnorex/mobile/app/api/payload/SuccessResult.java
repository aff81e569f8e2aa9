/*
 * Response body that Jackson reads into a single boolean flag; unknown JSON properties are
 * skipped, and the flag stays false when its key is absent.
 */
package com.calnorex.mobile.app.api.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuccessResult {

    private boolean succcess;

    public boolean isSucccess() {
        return succcess;
    }

    public void setSucccess(boolean succcess) {
        this.succcess = succcess;
    }

}
