/*
 * Declares station operations: opening a barrier, queuing at and unlocking a dispenser, and
 * starting, stopping and closing a refill. It also gives access to the active session and takes a
 * single-use payment authorisation value. Methods taking a SimpleApiCallBack report their outcome
 * through it.
 */
package com.calnorex.mobile.app.api.station;

import android.content.Context;

import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;

public interface StationCommunicationManager {

    void openBarrier(String barrierID, SimpleApiCallBack apiCallBack, Context context);
    Session getActiveSession();
    void startRefill();
    void setSingleUsePaymtAuth(String stringValue);
    void stopRefill();
    void closeRefill();
    void unlockDispenser(SimpleApiCallBack apiCallBack);
    void enterInQueueDispenser(String dispenserID, Vehicle poiVehicle, SimpleApiCallBack apiCallBack, Context context);
    void cancelDispenser();
}
