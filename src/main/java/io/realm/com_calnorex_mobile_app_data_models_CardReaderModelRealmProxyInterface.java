/*
 * Accessor pair for the required connected flag, implemented by the card reader proxy.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface {
    public boolean realmGet$connected();
    public void realmSet$connected(boolean value);
}
