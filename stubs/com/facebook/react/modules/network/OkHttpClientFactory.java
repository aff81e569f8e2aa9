// Stand-in for React Native's OkHttpClientFactory (com.facebook.react.modules.network): makes the
// OkHttp client of React Native's network module.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {

    OkHttpClient createNewNetworkModuleClient();
}
