// Stand-in for Google Play services' SignInClient (com.google.android.gms.auth.api.identity,
// play-services-auth), only its phone-number hint. The picker is an activity started with
// ACTION_PHONE_NUMBER_HINT; it answers with a data Intent carrying the number picked under
// EXTRA_PHONE_NUMBER (no such extra: cancelled).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {

    String ACTION_PHONE_NUMBER_HINT = "com.google.android.gms.auth.api.identity.PHONE_NUMBER_HINT";
    String EXTRA_PHONE_NUMBER = "com.google.android.gms.auth.api.identity.EXTRA_PHONE_NUMBER";

    Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request);

    /** The number picked; ApiException with Status.RESULT_CANCELED when there is none. */
    String getPhoneNumberFromIntent(Intent data) throws ApiException;
}
