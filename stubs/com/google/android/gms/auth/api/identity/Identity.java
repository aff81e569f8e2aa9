// Stand-in for Google Play services' Identity (com.google.android.gms.auth.api.identity,
// play-services-auth), a sign-in service: gives the SignInClient whose phone-number hint is a
// PendingIntent for the picker activity (see SignInClient), read back from the picker's data
// Intent.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {

    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        Context context = activity.getApplicationContext();
        return new SignInClient() {
            @Override
            public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
                Intent picker = new Intent(ACTION_PHONE_NUMBER_HINT);
                return Tasks.forResult(PendingIntent.getActivity(context, 0, picker,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }

            @Override
            public String getPhoneNumberFromIntent(Intent data) throws ApiException {
                String number = data == null ? null : data.getStringExtra(EXTRA_PHONE_NUMBER);
                if (number == null || number.isEmpty()) {
                    throw new ApiException(Status.RESULT_CANCELED);
                }
                return number;
            }
        };
    }
}
