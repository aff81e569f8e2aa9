/*
 * Delivers UserInfos as the first argument and the ApiError as the second.
 */
package com.calnorex.mobile.app.callback;

import com.calnorex.mobile.app.api.ApiError;
import com.calnorex.mobile.app.api.pojo.UserInfos;

public interface ReadUserInfosCallback {

    void result(UserInfos userInfos, ApiError actualError);
}
