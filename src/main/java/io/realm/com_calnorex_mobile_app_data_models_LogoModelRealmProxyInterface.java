/*
 * Lists the Realm getter and setter pairs for a logo record: a string id, a URL, an original file
 * name, a MIME type, the raw file bytes and an update time.
 */
package io.realm;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_LogoModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$url();
    String realmGet$originalFilename();
    String realmGet$mimeType();
    byte[] realmGet$content();
    Date realmGet$updatedAt();
    void realmSet$url(String value);
    void realmSet$originalFilename(String value);
    void realmSet$mimeType(String value);
    void realmSet$content(byte[] value);
    void realmSet$updatedAt(Date value);
}
