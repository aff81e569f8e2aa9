/*
 * Response bean carrying a list of PaymentMethod; the list is null, not empty, when the JSON has
 * no paymentMethods key, and other keys are ignored.
 */
package com.calnorex.mobile.app.api.payload;

import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetDefaultPaymentMethodResult {

    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
