/*
 * Jackson bean for the response to adding a credit card: two flags, the resulting PaymentMethod
 * and a SetupIntent. JSON keys that are not declared here are ignored.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.SetupIntent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCreditCardResult {

    /**
     * The Boolean wrappers are null when their key is absent, which differs from false; unboxing
     * such a null, as in if (getSuccess()), throws a NullPointerException.
     */
    private Boolean success;
    private PaymentMethod paymentMethod;
    private Boolean paymentReady;
    private SetupIntent setupIntent;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Boolean getPaymentReady() {
        return paymentReady;
    }

    public void setPaymentReady(Boolean paymentReady) {
        this.paymentReady = paymentReady;
    }

    public SetupIntent getSetupIntent() {
        return setupIntent;
    }

    public void setSetupIntent(SetupIntent setupIntent) {
        this.setupIntent = setupIntent;
    }
}
