package com.calnorex.mobile.app.api.payload;

/**
 * Body of the payment-method validation: the authorization token of the refill and the chosen
 * payment method.
 */
public class PaymentValidationRequest {

    private final String authorizationToken;
    private final String paymentMethodId;

    public PaymentValidationRequest(String authorizationToken, String paymentMethodId) {
        this.authorizationToken = authorizationToken;
        this.paymentMethodId = paymentMethodId;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }
}
