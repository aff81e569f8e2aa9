/*
 * Realm reads and writes a stored sync record through these pairs. The record is keyed by a string
 * key and holds a payload string, an endpoint string, a linked account and a date. It also holds a
 * nullable Integer counter and a syncIng boolean.
 */
package io.realm;

import com.calnorex.mobile.app.data.models.AccountModel;

import java.util.Date;

public interface com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String value);
    String realmGet$payload();
    void realmSet$payload(String value);
    String realmGet$endpoint();
    void realmSet$endpoint(String value);
    AccountModel realmGet$account();
    void realmSet$account(AccountModel value);
    Date realmGet$date();
    void realmSet$date(Date value);
    /**
     * The counter is a boxed Integer, so it can be null as well as a number.
     */
    Integer realmGet$counter();
    void realmSet$counter(Integer value);
    boolean realmGet$syncIng();
    void realmSet$syncIng(boolean value);
}
