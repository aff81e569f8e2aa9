// Stand-in for Stripe Android's Token (com.stripe.android.model): a card token, sent to the app's
// server in place of the card.
package com.stripe.android.model;

public final class Token {

    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
