/*
 * Screen that lets the user enter a card, turns it into a Stripe token and registers that token
 * with the backend, then reports the outcome to the caller as a status string. At start it fetches
 * the payment service key asynchronously, and the form is shown only when that key arrives. A
 * submit tokenizes the card with that key and, when an account id was passed, first checks that
 * account's stored cards. The token is then sent to the backend. If the backend returns a setup
 * intent with a client secret, ValidatePaymentActivity is launched, and onActivityResult either
 * removes the pending payment method on FAILED or forwards the status.
 */
package com.calnorex.mobile.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.R;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AccountRemote;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.SetupIntent;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

/**
 * Add credit card activity
 */
public class AddCreditCardActivity extends AppCompatActivity {

    private TextView errorLabel;
    private View globalLoadingView;
    private View errorBloc;
    private View addCardBloc;
    private CardInputWidget mCardInputWidget;
    private TextView errorMessage;
    private Button okButton;
    private Button cancelButton;
    private String paymentServiceKey;
    private Stripe stripe;
    /**
     * Request code that lets onActivityResult recognise the reply from ValidatePaymentActivity.
     */
    final int REQUEST_CODE_3DS = 3287;
    private Boolean isInNewAccountConfigurationMode = false;
    /**
     * Launch parameter; when null the duplicate-card check is skipped, and it is also the account
     * used when a failed validation deletes the pending card.
     */
    private String accountId = null;
    private AccountRemote selectedAccount = null;
    /**
     * Id of the payment method the backend created while validation is still pending; it is
     * deleted if validation reports FAILED and is then reset to null.
     */
    private String temporaryPaymentMethod = null;

    /**
     * Behaviour of the submit button
     */
    enum SubmitButtonMode {
        /**
         * Submit button bound to saving the card.
         */
        INITIAL,
        /**
         * Submit button bound to restoring the empty form after an error.
         */
        RETRY
    }

    // ---------------------------------------------------------------------------------------------
    //                                  Activity lifecycle management
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);

        errorLabel = findViewById(R.id.textView2);

        // Loading
        globalLoadingView = this.findViewById(R.id.globalLoading);
        errorBloc = this.findViewById(R.id.errorBloc);
        // Error block stays hidden until the key fetch fails or a save fails.
        errorBloc.setVisibility(View.GONE);

        // Default configuration
        addCardBloc = this.findViewById(R.id.addCardBloc);
        // INVISIBLE rather than GONE keeps the form's space in the layout while the key is
        // loading.
        addCardBloc.setVisibility(View.INVISIBLE);
        mCardInputWidget = findViewById(R.id.card_input_widget);
        mCardInputWidget.setPostalCodeEnabled(false);
        errorMessage = findViewById(R.id.errorMessage);
        errorMessage.setVisibility(View.INVISIBLE);
        okButton = findViewById(R.id.ok_button);
        // The submit button starts in INITIAL mode, so a click saves the card.
        setupSubmitButton(SubmitButtonMode.INITIAL);
        cancelButton = findViewById(R.id.another_time_button);
        // Cancel stays hidden until the key fetch completes; in every state a click finishes with
        // CANCELLED.
        cancelButton.setVisibility(View.INVISIBLE);
        cancelButton.setOnClickListener(v -> {
            resultActivity("CANCELLED");
        });

        // The key is stored before any UI work, because tokenizeCardThenSave builds the Stripe
        // client from this field; view changes are posted with runOnUiThread.
        CalnoRexApp.INSTANCE.getPaymentServiceKey((key, apiError) -> {
            this.paymentServiceKey = key;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Manage errors
                    if (apiError == null && key != null) {
                        // With a key and no error, the form, submit and a "later" cancel label are
                        // shown.
                        addCardBloc.setVisibility(View.VISIBLE);
                        okButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setText(getString(R.string.action_later));

                    } else {
                        // With an error or a null key, only the error block and a "return" cancel
                        // button remain.
                        addCardBloc.setVisibility(View.GONE);
                        okButton.setVisibility(View.GONE);
                        errorBloc.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setText(getString(R.string.action_return));
                    }

                    // The loading overlay is removed in both branches.
                    globalLoadingView.setVisibility(View.GONE);

                }
            });
        });

        // Read launch parameters
        isInNewAccountConfigurationMode = getIntent().getBooleanExtra("param:PARAM_NEW_ACCOUNT_ADD_CARD", false);
        // May be null when the caller passes no account.
        accountId = getIntent().getStringExtra("param:PARAM_ADD_CARD_ACCOUNT_ID");

        // Enable add card depending on the fields edition
        mCardInputWidget.setCardValidCallback((isValid, invalidFields) -> {
            // The submit button follows the widget's validity on every change.
            okButton.setEnabled(isValid); // Enable or disable your button in this callback
            // An invalid card dims the button to half opacity, and a valid card restores it fully.
            float alpha = (isValid) ? 1 : (float) 0.5;
            okButton.setAlpha(alpha);
        });


    }

    // ---------------------------------------------------------------------------------------------
    //                                        Business intelligence
    // ---------------------------------------------------------------------------------------------

    private void onCardSaved() {

        // Nothing happens when the widget yields no card parameters.
        CardParams cardToSave = mCardInputWidget.getCardParams();
        if (cardToSave != null) {
            tokenizeCardThenSave(cardToSave);
        }
    }

    /**
     * Hands the key and the setup intent's client secret to the validation screen; its reply
     * returns under REQUEST_CODE_3DS.
     */
    private void startValidatePaymentMethodActivity(SetupIntent setupIntent) {

        // Start next step of the scenario to validate payment method
        Class<?> classToOpen = ValidatePaymentActivity.class;
        Context context = getApplicationContext();
        Intent intent = new Intent(context, classToOpen);

        Bundle mBundle = new Bundle();
        mBundle.putString("key", this.paymentServiceKey);
        mBundle.putString("paymentSecret", setupIntent.getClientSecret());
        mBundle.putBoolean("extra:isFromCreditCard", true);
        intent.putExtras(mBundle);

        startActivityForResult(intent, REQUEST_CODE_3DS);
    }

    /**
     * Tokenize and save card information into Server
     *
     * @param cardToSave Information of credit card
     */
    private void tokenizeCardThenSave(CardParams cardToSave) {

        // The catch handles only synchronous failures while building the client or starting the
        // call; asynchronous failures arrive in onError.
        try {

            // Disable buttons
            errorMessage.setVisibility(View.INVISIBLE);
            // Both buttons are disabled and the widget dimmed to block a second submit;
            // updateLayout restores them.
            disableButton(cancelButton);
            disableButton(okButton);
            mCardInputWidget.setAlpha((float) 0.3);

            // Tokenize card information
            stripe = new Stripe(this, this.paymentServiceKey);
            stripe.createCardToken(cardToSave, new ApiResultCallback<Token>() {

                @Override
                public void onSuccess(Token token) {
                    // With an account id, a card already on that account shows the error layout
                    // with the already-linked message instead of being saved.
                    if (accountId != null) {
                        if (isCardAlreadyLinkedToAccount( token, accountId )) {
                            updateLayout(true, true);
                        }else{
                            saveCreditCard(token);
                        }
                    }else{
                        saveCreditCard(token);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // A tokenization failure ends the screen with ERROR.
                    error.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultActivity("ERROR");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A synchronous failure ends the screen immediately with ERROR.
            e.printStackTrace();
            resultActivity("ERROR");
        }
    }

    private void saveCreditCard(Token token) {
        // The backend registers the card by token id; its callback's UI work is posted to the UI
        // thread.
        CalnoRexApp.INSTANCE.addCreditCard(token.getId(), (apiError, result) -> {
            AddCreditCardActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (apiError == null) {
                        // A setup intent with a client secret means the card still needs
                        // validation, so the new payment method's id is kept for cleanup and
                        // validation starts; otherwise the save is complete.
                        if(result.getSetupIntent() != null && result.getSetupIntent().getClientSecret() != null){
                            AddCreditCardActivity.this.temporaryPaymentMethod = result.getPaymentMethod().getId();
                            startValidatePaymentMethodActivity(result.getSetupIntent());
                        }else{
                            resultActivity("SUCCESS");
                        }
                    } else {
                        // Restore layout
                        updateLayout(true, false);
                    }
                }
            });
        });
    }

    /**
     * Indicate to parent activity the current state of the add credit card activity
     *
     * @param status Status of execution
     */
    private void resultActivity(String status) {
        // The caller's ORIGIN_ACTIVITY is echoed back, and EXECUTED_ACTIVITY names this screen.
        // RESULT_OK is always set, so the outcome travels only in STATUS: CANCELLED, ERROR,
        // SUCCESS or the validation screen's status.
        Intent result = new Intent();
        result.putExtra("ORIGIN_ACTIVITY", getIntent().getStringExtra("ORIGIN_ACTIVITY"));
        result.putExtra("EXECUTED_ACTIVITY", "ADD_CREDIT_CARD");
        result.putExtra("STATUS", status);
        setResult(Activity.RESULT_OK, result);
        finish();

    }

    // ---------------------------------------------------------------------------------------------
    //                               Layout management
    // ---------------------------------------------------------------------------------------------

    /**
     * Disable a button and make its text transparent
     *
     * @param button Button to disabled
     */
    private void disableButton(Button button) {
        // 80 of 255, about 31% opacity, is applied to every text colour and to the background.
        button.setEnabled(false);
        button.setTextColor(button.getTextColors().withAlpha(80));
        button.setHintTextColor(button.getHintTextColors().withAlpha(80));
        button.setLinkTextColor(button.getLinkTextColors().withAlpha(80));
        button.getBackground().setAlpha(80);
    }

    /**
     * Enable a disabled button
     *
     * @param button Button to enable
     */
    private void enableButton(Button button) {
        // Full opacity, 255, undoes disableButton.
        button.setEnabled(true);
        button.setTextColor(button.getTextColors().withAlpha(255));
        button.setHintTextColor(button.getHintTextColors().withAlpha(255));
        button.setLinkTextColor(button.getLinkTextColors().withAlpha(255));
        button.getBackground().setAlpha(255);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the validation request code that carries data is handled; anything
        // else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_3DS) {
                if(data != null){
                    String status = data.getStringExtra("STATUS");
                     AccountLocal account = CalnoRexApp.INSTANCE.readAccount(accountId);
                    // On FAILED, the pending card is removed from the account and the field is
                    // cleared so it is not deleted twice; the error layout then allows a retry.
                    // Any other status is passed to the caller unchanged.
                    if (status.equals("FAILED")) {
                        // Clean temporary card
                        if(this.temporaryPaymentMethod != null){
                            CalnoRexApp.INSTANCE.deleteCard(account, this.temporaryPaymentMethod, null);
                            this.temporaryPaymentMethod = null;
                        }
                        updateLayout(true, false);
                    }else{
                        resultActivity(status);
                    }
                }
            }
        }
    }

    private void updateLayout(Boolean isError, boolean isLinkedAlready) {
        // An error shows the error block and switches submit to retry; otherwise the form returns
        // empty and dimming is undone.
        if (isError) {
            enableButton(cancelButton);
            enableButton(okButton);
            addCardBloc.setVisibility(View.GONE);
            errorBloc.setVisibility(View.VISIBLE);
            cancelButton.setText(getString(R.string.action_later));
            setupSubmitButton(SubmitButtonMode.RETRY);
        } else {
            enableButton(cancelButton);
            enableButton(okButton);
            addCardBloc.setVisibility(View.VISIBLE);
            errorBloc.setVisibility(View.GONE);
            setupSubmitButton(SubmitButtonMode.INITIAL);
            mCardInputWidget.setAlpha((float) 1);
            mCardInputWidget.clear();
        }
        // The error label is chosen in both branches, so it is already correct before the error
        // block is next shown.
        if(isLinkedAlready){
            errorLabel.setText(getString(R.string.card_already_linked_to_account));
        }else{
            errorLabel.setText(getString(R.string.global_payment_service_error));
        }
    }

    private void setupSubmitButton(SubmitButtonMode mode) {
        // Each call replaces the click listener, so only one submit action is bound at a time.
        if (mode.equals(SubmitButtonMode.INITIAL)) {
            okButton.setText(R.string.add_card);
            okButton.setOnClickListener(v -> {
                onCardSaved();
            });
        } else {
            okButton.setText(R.string.add_card_retry);
            okButton.setOnClickListener(v -> {
                updateLayout(false, false);
            });
        }
    }

    /** Check if selected payment method is already in account's ones */
    private boolean isCardAlreadyLinkedToAccount(Token token, String accountId){
        // Matching uses the last four digits only: a token card ending 4242 counts as linked if
        // any of the account's payment methods also ends 4242.
        Card card = token.getCard();
        if(card != null){
            String last4 = card.getLast4();
            this.selectedAccount = CalnoRexApp.INSTANCE.readAccount(accountId);
            for(PaymentMethod pm : this.selectedAccount.getCustomer().getPaymentMethods()){
                if(pm.getLast4().equals(last4)){
                    return true;
                }
            }
        }
        // Also false when the token carries no card data.
        return false;
    }


}
