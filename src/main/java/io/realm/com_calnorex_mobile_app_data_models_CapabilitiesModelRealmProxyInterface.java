/*
 * Accessor pairs for four capability flags; the boxed Boolean type lets each flag hold null
 * besides true and false.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxyInterface {
    public Boolean realmGet$start();
    public void realmSet$start(Boolean value);
    public Boolean realmGet$stop();
    public void realmSet$stop(Boolean value);
    public Boolean realmGet$unlock();
    public void realmSet$unlock(Boolean value);
    public Boolean realmGet$nozzlePosition();
    public void realmSet$nozzlePosition(Boolean value);
}
