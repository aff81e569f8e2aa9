/*
 * Holds one set of app version details as a Realm object: the latest and minimal version and build
 * strings, a store link and an about text. toPojo copies all six fields one to one into a new
 * VersionInfos, so the stored copy can be handed to code that expects the API type.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.VersionInfos;

import io.realm.RealmObject;

/**
 * No primary key is declared, so Realm treats each saved instance as a separate stored object.
 */
public class VersionInfosModel extends RealmObject {
    /**
     * Versions and builds are kept as strings; nothing here parses them as numbers or compares
     * them.
     */
    private String lastVersion;
    private String minimalVersion;
    private String lastBuild;
    private String minimalBuild;
    private String storelink;
    private String about;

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

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public VersionInfos toPojo() {
        VersionInfos infos = new VersionInfos();

        infos.setAbout(about);
        infos.setLastVersion(lastVersion);
        infos.setMinimalVersion(minimalVersion);
        infos.setStorelink(storelink);
        infos.setMinimalBuild(minimalBuild);
        infos.setLastBuild(lastBuild);

        return infos;
    }
}
