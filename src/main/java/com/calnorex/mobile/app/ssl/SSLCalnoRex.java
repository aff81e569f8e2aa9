/*
 * Supplies the OkHttp client that React Native's network module uses, trusting the system
 * certificate store plus one CA certificate bundled as an app resource. The constructor only
 * stores the Context. Each call to createNewNetworkModuleClient passes that Context to extend,
 * which builds the combined trust manager and hostname verifier and applies both to a derived copy
 * of the given client.
 */
package com.calnorex.mobile.app.ssl;

import android.content.Context;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

public class SSLCalnoRex implements OkHttpClientFactory {

    private Context context;

    public SSLCalnoRex(Context c){
        context = c;
    }
    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        return extend(new OkHttpClient(), context);
    }

    public static OkHttpClient extend(OkHttpClient okHttpClient, Context context) {

        try {
            //We use a custom SSLTrustManager
            SSLTrustManagerCustom trustManager = new SSLTrustManagerCustom(context);

            // Because && binds tighter than ||, the bundled-CA signature check runs only when
            // standard hostname matching fails and the host starts with 192.168.
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // A station is reached on its Wi-Fi at a 192.168 address: there a certificate
                    // issued by the bundled CA is accepted whatever name it holds.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                            || hostname.startsWith("192.168.") && trustManager.isIssuedByLocalCA(session);
                }
            };

            TrustManager[] trustManagers = {trustManager};

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and null randomness lets
            // the provider choose its default source.
            sslContext.init(null, trustManagers, null);

            return okHttpClient.newBuilder()
                    .cookieJar(new ReactCookieJarContainer())
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(hostnameVerifier)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as the certificate resource not loading, returns the input client
            // unchanged, with neither the cookie jar nor the extra trust.
            return okHttpClient;
        }
    }
}
