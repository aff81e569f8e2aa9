/*
 * Callbacks through which MainActivity returns the outcome of each dialog, screen or permission
 * request it starts, with request codes as ids.
 */
package com.calnorex.mobile.app;

public interface MainActivityDelegate {
    void onRequestPermissionsResult(int id, final String[] permissions, int[] state);
    void onAuthenticationResult(boolean succeeded);
    void onAddCreditCardResult(String state);
    void onValidatePaymentResult(String state);
    void onGetPhoneNumberResult(String phoneNumber);
    void onShowLocationSettingsResult();
    void onShowNotificationSettingsResult(boolean enabled);
}
