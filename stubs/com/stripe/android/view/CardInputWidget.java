// Stand-in for Stripe Android's CardInputWidget (com.stripe.android.view): the card entry view. A
// plain row of three fields: card number, expiry (MM/YY) and CVC, in that child order. It has no
// postal code field. The card is valid when the number passes the Luhn check (12 to 19 digits,
// 15 for Amex), the expiry is this month or later, and the CVC has 3 digits (4 for Amex).
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;
import com.stripe.android.model.CardParams;

import java.time.YearMonth;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputWidget extends LinearLayout {

    private static final Pattern EXPIRY = Pattern.compile("\\s*(\\d{1,2})\\s*/\\s*(\\d{2})\\s*");

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;
    private CardValidCallback cardValidCallback;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Plain fields: unlike Stripe's widget, nothing here adds spaces to the number, inserts
        // the expiry slash or caps the length.
        numberField = addField(context, "Card number", 3f);
        expiryField = addField(context, "MM/YY", 1.5f);
        cvcField = addField(context, "CVC", 1f);
        numberField.setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryField.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvcField.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private EditText addField(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyValidity();
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** Nothing to do: this stand-in has no postal code field. */
    public void setPostalCodeEnabled(boolean postalCodeEnabled) {
    }

    /** The callback is told the current state at once, then at every change. */
    public void setCardValidCallback(CardValidCallback callback) {
        this.cardValidCallback = callback;
        notifyValidity();
    }

    /** The card entered, or null while it is incomplete or invalid. */
    public CardParams getCardParams() {
        if (!invalidFields().isEmpty()) {
            return null;
        }
        Matcher expiry = EXPIRY.matcher(expiryField.getText());
        expiry.matches();
        // The year is always 2000 plus its two digits, so 12/99 gives 2099, where Stripe's widget
        // picks the century from the current year.
        return new CardParams(number(), Integer.parseInt(expiry.group(1)),
                2000 + Integer.parseInt(expiry.group(2)), cvcField.getText().toString().trim());
    }

    public void clear() {
        numberField.setText("");
        expiryField.setText("");
        cvcField.setText("");
        numberField.requestFocus();
    }

    private void notifyValidity() {
        if (cardValidCallback != null) {
            Set<CardValidCallback.Fields> invalid = invalidFields();
            cardValidCallback.onInputChanged(invalid.isEmpty(), invalid);
        }
    }

    private String number() {
        return numberField.getText().toString().replaceAll("[\\s-]", "");
    }

    private Set<CardValidCallback.Fields> invalidFields() {
        Set<CardValidCallback.Fields> invalid = EnumSet.noneOf(CardValidCallback.Fields.class);
        String number = number();
        // Only Amex gets its own length and CVC here; Stripe's widget also applies brand lengths
        // to Discover, Diners, JCB and others, where this takes any 12 to 19 digits.
        boolean amex = number.matches("\\d{2,}") && Card.brandOf(number).equals("Amex");
        if (!number.matches("\\d{12,19}") || (amex && number.length() != 15) || !luhn(number)) {
            invalid.add(CardValidCallback.Fields.Number);
        }

        Matcher expiry = EXPIRY.matcher(expiryField.getText());
        boolean expiryValid = false;
        if (expiry.matches()) {
            int month = Integer.parseInt(expiry.group(1));
            int year = 2000 + Integer.parseInt(expiry.group(2));
            expiryValid = month >= 1 && month <= 12 && !YearMonth.of(year, month).isBefore(YearMonth.now());
        }
        if (!expiryValid) {
            invalid.add(CardValidCallback.Fields.Expiry);
        }

        if (!cvcField.getText().toString().trim().matches(amex ? "\\d{4}" : "\\d{3}")) {
            invalid.add(CardValidCallback.Fields.Cvc);
        }
        return invalid;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
