/*
 * One network call wrapped as an object, returning its string result or throwing ApiError.
 */
package com.calnorex.mobile.app.api;

public interface NetworkRequestAction {
    String makeRequest() throws ApiError;
}
