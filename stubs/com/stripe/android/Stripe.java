// Stand-in for Stripe Android's Stripe client (com.stripe.android): a payment service reached over
// the network. Here createCardToken makes the token itself from the card entered, answering on the
// main looper. The token id carries what a server would learn from Stripe about the card:
// "tok_<brand>_<last4>_<MM>_<YYYY>_<random>", brand one of visa, mastercard, amex, unknown.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import java.util.Locale;
import java.util.UUID;

public class Stripe {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid publishable key: it is empty");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid publishable key: a secret key was given");
        }
    }

    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        String number = cardParams.getNumber();
        if (number == null || !number.matches("\\d{12,19}")) {
            mainHandler.post(() -> callback.onError(new IllegalArgumentException("Your card number is incomplete")));
            return;
        }
        String last4 = number.substring(number.length() - 4);
        String brand = Card.brandOf(number);
        String id = String.format(Locale.ROOT, "tok_%s_%s_%02d_%04d_%s", brand.toLowerCase(Locale.ROOT), last4,
                cardParams.getExpMonth(), cardParams.getExpYear(),
                UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        Token token = new Token(id, new Card(last4, brand));
        mainHandler.post(() -> callback.onSuccess(token));
    }
}
