// Stand-in for Stripe Android's CardValidCallback (com.stripe.android.view): told whether the card
// entered in a CardInputWidget is complete and valid, and which fields are not.
package com.stripe.android.view;

import java.util.Set;

public interface CardValidCallback {

    void onInputChanged(boolean isValid, Set<Fields> invalidFields);

    enum Fields {
        Number,
        Expiry,
        Cvc
    }
}
