/*
 * Realm-persisted record of a file URL that converts to a plain File object. The accessors go
 * through realmGet$ and realmSet$ so that Realm's proxy subclass can intercept them when the
 * object is managed.
 */
package com.calnorex.mobile.app.api.pojo;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FileModel extends RealmObject implements com_calnorex_mobile_app_api_pojo_FileModelRealmProxyInterface {


    private String url;

    public FileModel() {
        // Proxy instances bind their Realm context at construction; plain instances skip this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }



    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Reads through realmGet$url so that a managed instance returns its stored value.
     */
    public File toPojo(){
        File file = new File();
        file.setUrl(realmGet$url());
        return file;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
