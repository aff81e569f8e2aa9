/*
 * Customer data read from JSON, with unknown properties skipped and lists for allowed energies and
 * payment methods. The three isAllowed checks turn allowedEnergies into a list of names and test
 * it for an exact string. So each call rebuilds that name list from the current allowedEnergies.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.constants.BillingMethod;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer {

    private String name;
    private String supportPhone;
    private CustomerType type;
    /**
     * Both lists start empty, so getters return non-null unless a setter or the JSON supplies
     * null; the payment-method size check in AccountLocal.merge relies on this list.
     */
    private List<EnergyType> allowedEnergies = new ArrayList<>();
    /**
     * Boxed, so each can be null when absent from the JSON, a value separate from false.
     */
    private Boolean paymentReady;
    private Boolean termsOfServiceReady;

    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    private BillingMethod billingMethod;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public List<EnergyType> getAllowedEnergies() {
        return allowedEnergies;
    }

    public void setAllowedEnergies(List<EnergyType> allowedEnergies) {
        this.allowedEnergies = allowedEnergies;
    }

    public CustomerType getType() {
        return type;
    }

    public void setType(CustomerType type) {
        this.type = type;
    }

    public Boolean getPaymentReady() {
        return paymentReady;
    }

    public void setPaymentReady(Boolean paymentReady) {
        this.paymentReady = paymentReady;
    }

    public Boolean getTermsOfServiceReady() {
        return termsOfServiceReady;
    }

    public void setTermsOfServiceReady(Boolean termsOfServiceReady) {
        this.termsOfServiceReady = termsOfServiceReady;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public BillingMethod getBillingMethod() {
        return billingMethod;
    }

    public void setBillingMethod(BillingMethod billingMethod) {
        this.billingMethod = billingMethod;
    }

    /**
     * Builds a new list holding each energy's getName in list order. A null allowedEnergies list
     * makes the loop throw NullPointerException.
     */
    private List<String> energiesTypesToNames() {
        List<String> types = new ArrayList<>();
        for(EnergyType eT : getAllowedEnergies()) {
            types.add(eT.getName());
        }
        return types;
    }

    /**
     * Exact string match. For example, names ["350", "700"] make isAllowedH350 and isAllowedH700
     * true and isAllowedH350HF false, because "350HF" does not equal "350" and "350" does not
     * equal "350HF".
     */
    public boolean isAllowedH350() {
        return energiesTypesToNames().contains("350");
    }
    public boolean isAllowedH700() {
        return energiesTypesToNames().contains("700");
    }
    public boolean isAllowedH350HF() {
        return energiesTypesToNames().contains("350HF");
    }
}
