// Stand-in for Stripe Android's ApiResultCallback (com.stripe.android): the answer of a Stripe
// call, given on the main thread.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
