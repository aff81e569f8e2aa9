/*
 * Plain holder with no logic. The metadata fields and the byte content are set separately, so
 * content may be null while the other fields are filled.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Logo of an entity. The cloud sends the description; content holds the bytes downloaded
 * afterwards from /file/id/originalFilename.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Logo {

    private String id;
    private String url;
    private String originalFilename;
    private String mimeType;
    /**
     * Jackson's default date handling parses this, so the JSON value must be in a form it accepts,
     * such as epoch milliseconds.
     */
    private Date updatedAt;
    /**
     * The array is stored and returned as is, without a copy, so any change through either
     * reference is seen by both.
     */
    private byte[] content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
