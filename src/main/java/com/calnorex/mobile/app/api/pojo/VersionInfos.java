/*
 * Carries the version details returned in JSON: the latest and minimal version and build strings,
 * a store link and an about text. toString renders all six fields, and toModel copies them into a
 * new VersionInfosModel.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.data.models.VersionInfosModel;

/**
 * Unknown JSON keys are ignored, so extra fields in the response do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfos {

    /**
     * Versions and builds are kept as strings, so any ordering or comparison between them is left
     * to the caller.
     */
    private String lastVersion;
    private String minimalVersion;
    private String lastBuild;
    private String minimalBuild;
    private String storelink;
    private String about;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getMinimalVersion() {
        return minimalVersion;
    }

    public void setMinimalVersion(String minimalVersion) {
        this.minimalVersion = minimalVersion;
    }

    public String getLastBuild() {
        return lastBuild;
    }

    public void setLastBuild(String lastBuild) {
        this.lastBuild = lastBuild;
    }

    public String getMinimalBuild() {
        return minimalBuild;
    }

    public void setMinimalBuild(String minimalBuild) {
        this.minimalBuild = minimalBuild;
    }

    public String getStorelink() {
        return storelink;
    }

    public void setStorelink(String storelink) {
        this.storelink = storelink;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example lastVersion='null'.
        return "VersionInfos{" +
                "lastVersion='" + lastVersion + '\'' +
                ", minimalVersion='" + minimalVersion + '\'' +
                ", lastBuild='" + lastBuild + '\'' +
                ", minimalBuild='" + minimalBuild + '\'' +
                ", storelink='" + storelink + '\'' +
                ", about='" + about + '\'' +
                '}';
    }

    /**
     * Builds a fresh VersionInfosModel on each call and sets all six fields from this object,
     * passing null fields through unchanged.
     */
    public VersionInfosModel toModel() {
        VersionInfosModel infosModel = new VersionInfosModel();
        infosModel.setAbout(about);
        infosModel.setLastVersion(lastVersion);
        infosModel.setMinimalVersion(minimalVersion);
        infosModel.setStorelink(storelink);
        infosModel.setMinimalBuild(minimalBuild);
        infosModel.setLastBuild(lastBuild);
        return infosModel;
    }
}
