package io.realm;

import com.calnorex.mobile.app.data.models.AccountModel;

public interface com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxyInterface {
    AccountModel realmGet$account();
    void realmSet$account(AccountModel value);
    String realmGet$neropId();
    void realmSet$neropId(String value);
    String realmGet$publicKey();
    void realmSet$publicKey(String value);
    String realmGet$token();
    void realmSet$token(String value);
    String realmGet$aesKey();
    void realmSet$aesKey(String value);
    String realmGet$aesIV();
    void realmSet$aesIV(String value);
    /**
     * target is a primitive int holding a SecureConnexionTarget raw value, so it reads as 0 until
     * set.
     */
    int realmGet$target();
    void realmSet$target(int value);
}
