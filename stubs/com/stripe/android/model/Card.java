// Stand-in for Stripe Android's Card (com.stripe.android.model): what a token tells about its card.
package com.stripe.android.model;

public final class Card {

    private final String last4;
    private final String brand;

    public Card(String last4, String brand) {
        this.last4 = last4;
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    /** "Visa", "MasterCard", "Amex" or "Unknown". */
    public String getBrand() {
        return brand;
    }

    /** The brand of a card number (digits only), from its first digits. */
    public static String brandOf(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        }
        int two = number.length() >= 2 ? Integer.parseInt(number.substring(0, 2)) : -1;
        int four = number.length() >= 4 ? Integer.parseInt(number.substring(0, 4)) : -1;
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MasterCard";
        }
        if (two == 34 || two == 37) {
            return "Amex";
        }
        return "Unknown";
    }
}
