// Stand-in for React Native's ReactCookieJarContainer (com.facebook.react.modules.network): an
// OkHttp cookie jar that passes cookies to the jar put in it; with none in it, no cookie is kept
// or sent.
package com.facebook.react.modules.network;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ReactCookieJarContainer implements CookieJar {

    private volatile CookieJar cookieJar;

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public void removeCookieJar() {
        this.cookieJar = null;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieJar jar = cookieJar;
        if (jar != null) {
            jar.saveFromResponse(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        CookieJar jar = cookieJar;
        return jar != null ? jar.loadForRequest(url) : Collections.emptyList();
    }
}
