/*
 * Generic completion callback carrying only an ApiError, used by station operations such as
 * openBarrier.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;

public interface SimpleApiCallBack {

    void result(ApiError error);
}
