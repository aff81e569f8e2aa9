/*
 * Holds the active account and flags about its readiness as a mutable bean that Jackson can bind
 * while skipping unknown JSON properties. Setting the account also pushes an identifier for it
 * into the logger, so log output follows whichever account is active.
 */
package com.calnorex.mobile.app;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.log.CalnoRexLogger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountState {

    private AccountLocal activeAccount;
    private boolean fetching;
    private boolean stationsUpdated = false;
    /**
     * Starts at 0, and the setter stores any int without checking its range.
     */
    private int state = 0;
    private boolean requirePaymentSetting = false;
    private boolean requireTermsOfServiceAccept = false;

    public AccountLocal getActiveAccount() {
        return activeAccount;
    }

    /**
     * Returns the same field as getActiveAccount, so a getter-based serializer such as Jackson
     * writes the account under both property names.
     */
    public AccountLocal getAccount() {
        return activeAccount;
    }

    public void setActiveAccount(AccountLocal activeAccount) {
        this.activeAccount = activeAccount;
        // The logger identifier is the account id, a colon and the account's toString output; a
        // null account clears the identifier instead.
        if (activeAccount != null) {
            CalnoRexLogger.INSTANCE.setUserIdentifier(activeAccount.getId() + ":" + activeAccount.toString());
        } else {
            CalnoRexLogger.INSTANCE.setUserIdentifier(null);
        }
    }

    public boolean isFetching() {
        return fetching;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public boolean isStationsUpdated() {
        return stationsUpdated;
    }

    public void setStationsUpdated(boolean stationsUpdated) {
        this.stationsUpdated = stationsUpdated;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public boolean isRequirePaymentSetting() {
        return requirePaymentSetting;
    }

    public void setRequirePaymentSetting(boolean requirePaymentSetting) {
        this.requirePaymentSetting = requirePaymentSetting;
    }

    public boolean isRequireTermsOfServiceAccept() {
        return requireTermsOfServiceAccept;
    }

    public void setRequireTermsOfServiceAccept(boolean requireTermsOfServiceAccept) {
        this.requireTermsOfServiceAccept = requireTermsOfServiceAccept;
    }
}
