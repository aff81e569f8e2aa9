/*
 * Response bean holding a single url string, which stays null when the JSON lacks it; other keys
 * are ignored.
 */
package com.calnorex.mobile.app.api.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillPdfUrlResult {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
