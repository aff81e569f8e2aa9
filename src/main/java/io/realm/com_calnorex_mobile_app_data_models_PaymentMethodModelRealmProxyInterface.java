/*
 * Gives Realm accessor pairs for a saved payment method: an id, a type, a brand, the last four
 * characters, a country, a default flag and the expiry month and year.
 */
package io.realm;

public interface com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$brand();
    void realmSet$brand(String value);
    String realmGet$last4();
    void realmSet$last4(String value);
    /**
     * The default flag and the expiry fields use boxed Boolean and Integer types, so each of them
     * can be null when the value is unknown.
     */
    Boolean realmGet$defaultPaymentMethod();
    void realmSet$defaultPaymentMethod(Boolean value);
    String realmGet$country();
    void realmSet$country(String value);
    Integer realmGet$expMonth();
    void realmSet$expMonth(Integer value);
    Integer realmGet$expYear();
    void realmSet$expYear(Integer value);
}
