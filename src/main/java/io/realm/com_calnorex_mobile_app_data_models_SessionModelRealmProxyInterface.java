/*
 * Gives Realm accessor pairs for a session record that ties a station id to a session id, an
 * authorization string and a date.
 */
package io.realm;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_SessionModelRealmProxyInterface {
    String realmGet$stationId();
    void realmSet$stationId(String value);
    String realmGet$sessionId();
    void realmSet$sessionId(String value);
    String realmGet$authorization();
    void realmSet$authorization(String value);
    Date realmGet$date();
    void realmSet$date(Date value);
}
