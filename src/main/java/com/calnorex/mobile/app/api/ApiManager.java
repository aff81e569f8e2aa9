/*
 * Sends JSON HTTP requests to a backend, either plain or wrapped as a JWS signed with a device RSA
 * key, and turns each reply into a string, a byte array or a thrown ApiError. Every send method
 * leads into one private makeHttpRequest, which builds the OkHttp request, runs it synchronously
 * on the calling thread and chooses a handler from the reply's Content-Type. Empty hook methods
 * let subclasses act before a request, on success, on network failure and when a response arrives.
 * replayFailedRequests resends the next backup from the app's findNextSyncBackup, flagged as a
 * replay so the hooks can tell it apart.
 */
package com.calnorex.mobile.app.api;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.SyncBackup;
import com.calnorex.mobile.app.network.AppConnectivityManager;
import com.calnorex.mobile.app.rsa.RsaKeysManager;
import com.calnorex.mobile.app.ssl.SSLCalnoRex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.lang.JoseException;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {
    private static final String LOG_TAG = "ApiManager";

    /**
     * Read from the "h2msp" property in the constructor; null if the key is absent. Returned by
     * getH2smp.
     */
    protected String h2msp;
    /**
     * Built once in the constructor and shared by every request this instance sends.
     */
    protected OkHttpClient httpClient;
    protected ObjectMapper objMapper = new ObjectMapper();

    protected String apiTarget = ""; // Base API url, request paths are appended to it

    protected Properties properties;
    protected RsaKeysManager keysManager;
    protected AppConnectivityManager appConnectivityManager;
    protected SSLCalnoRex sslCalnoRex;
    protected DeviceInfos deviceInfos;

    protected AccountLocal account;
    /**
     * Names of threads currently inside replayFailedRequests. Always accessed while synchronized
     * on the set itself.
     */
    protected Set<String> replayerThreads;

    public ApiManager(Context context, AppConnectivityManager appConnectivityManager, Properties properties, RsaKeysManager keysManager, DeviceInfos deviceInfos) {
        this.properties = properties;
        this.keysManager = keysManager;
        this.deviceInfos = deviceInfos;
        this.appConnectivityManager = appConnectivityManager;

        // Init SSL stuff with current context
        this.sslCalnoRex = new SSLCalnoRex(context);

        // Get h2msp from properties
        this.h2msp = properties.getProperty("h2msp");
        Log.i(LOG_TAG, "init h2msp=" + h2msp);

        // Init HTTP client
        this.httpClient = initHttpClient(null, null);

        replayerThreads = new HashSet<>();
    }

    public AccountLocal getAccount() {
        return this.account;
    }

    public void setAccount(AccountLocal account) {
        this.account = account;
    }

    public String getH2smp() {
        return this.h2msp;
    }

    // make a HTTP POST json request
    protected String sendSimpleMessage(String path, String jsonPayload) throws ApiError {
        // No cache ID and the base apiTarget. A null payload would turn the request into a GET.
        return makeHttpRequest(path, jsonPayload, null, null);
    }

    /**
     * The endpoint must answer with a non-JSON Content-Type. A JSON reply is decoded as text by
     * makeHttpRequest and would not cast to byte[].
     */
    protected byte[] sendSimpleMessageAndRespondBytes(String path, String jsonPayload) throws ApiError {
        return makeHttpRequestAndRespondBytes(path, jsonPayload, null);
    }

    protected String sendSimpleMessage(String path, String jsonPayload, String targetApiURL) throws ApiError {
        return makeHttpRequest(path, jsonPayload, null, targetApiURL);
    }

    protected String sendJWSMessage(String path, String jsonPayload, String id, String requestCacheID) throws ApiError {
        return sendJWSMessage(path, jsonPayload, id, requestCacheID, null);
    }

    protected String sendJWSMessage(String path, String jsonPayload, String rsakey_id, String requestCacheID, String targetApiURL) throws ApiError {
        // A compact JWS is three base64url parts joined by dots, so it can sit inside a JSON
        // string without escaping.
        String to_send = "{\"content\": \"" + jws(rsakey_id, jsonPayload) + "\"}";
        return makeHttpRequest(path, to_send, requestCacheID, targetApiURL);
    }

    protected byte[] sendJWSMessageAndRespondBytes(String path, String jsonPayload, String rsakey_id, String requestCacheID) throws ApiError {
        String to_send = "{\"content\": \"" + jws(rsakey_id, jsonPayload) + "\"}";
        return makeHttpRequestAndRespondBytes(path, to_send, requestCacheID);
    }


    private byte[] makeHttpRequestAndRespondBytes(String path, String jsonPayload, String cacheId) throws ApiError {
        return makeHttpRequest(path, jsonPayload, cacheId, false);
    }

    /**
     * T is inferred from the caller: byte[] for the byte path, and unused for replays, whose
     * result is discarded.
     */
    private <T> T makeHttpRequest(String path, String jsonPayload, String cacheId, boolean fromReplay) throws ApiError {
        return makeHttpRequest(path, jsonPayload, cacheId, fromReplay, null);
    }

    private String makeHttpRequest(String path, String jsonPayload, String cacheId, String targetApiURL) throws ApiError {
        return makeHttpRequest(path, jsonPayload, cacheId, false, targetApiURL);
    }

    /**
     * Reads the body once, since string() consumes it. An error is taken from a nested "error"
     * object, or else from top-level "code" and "message". If neither exists, the outer catch
     * leaves error null and the HTTP status decides. Examples: 200 with {"code":12,"message":"x"}
     * throws an ApiError with code 12; 200 with {"ok":true} returns the body; 500 with {"foo":1}
     * throws code 500 with the raw body as message.
     */
    private String responseJson(String path, String jsonPayload, String requestCacheID, boolean fromReplay, Response response) throws ApiError, IOException {
        String jsonResponse = response.body().string();
        ApiError error = null;
        Log.d(LOG_TAG, "Reponse  (" + response.code() + ") : " + jsonResponse);
        // Called for any response that arrived, even one that carries an API error.
        onNetworkSuccess();
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            JSONObject errorPart = null;
            try {
                errorPart = obj.getJSONObject("error");
                if (errorPart != null) {
                    int code = errorPart.getInt("code");
                    String msg = errorPart.getString("message");
                    error = new ApiError();
                    error.setCode(code);
                    error.setErrorCode(code);
                    error.setMessage(msg);
                }
            } catch (JSONException e) {
                int code = obj.getInt("code");
                String msg = obj.getString("message");
                error = new ApiError();
                error.setCode(code);
                error.setErrorCode(code);
                error.setMessage(msg);
            }
        } catch (JSONException e) { }
        if (error != null || !response.isSuccessful()) {
            if (error == null) {
                error = new ApiError();
                error.setCode(response.code());
                error.setMessage(jsonResponse);
            }
            Log.e(LOG_TAG, "API CALL FAILED " + response.code());
            // Among JSON failures, only a 404 reaches afterRequestNetworkFailed. Other API errors
            // are thrown without that hook.
            if (response.code() == 404) {
                afterRequestNetworkFailed(path, jsonPayload, error, requestCacheID, fromReplay);
            }
            throw error;
        } else {
            afterRequestSuccess(fromReplay);
            return jsonResponse;
        }
    }

    /**
     * Copies the whole body into memory in 16 KiB chunks until read returns -1.
     */
    private byte[] responseBytes(Response response) throws IOException {
        InputStream is = response.body().byteStream();
        byte[] buffer = new byte[16*1024];

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bytesRead;
        while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, bytesRead);
        }
        onNetworkSuccess();
        return baos.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private <T> T makeHttpRequest(String path, String jsonPayload, String requestCacheID, boolean fromReplay, String targetApiURL) throws ApiError {
        ApiError error = null;
        // Plain concatenation with no separator added. With the default apiTarget of "", path must
        // already be a full URL unless a subclass sets apiTarget or a target URL is passed.
        String apiURL = (targetApiURL == null ? apiTarget : targetApiURL) + path;

        Log.d(LOG_TAG, "makeHttpRequest " + apiURL + (requestCacheID != null ? " requestKey=" + requestCacheID + " isReplay=" + fromReplay : ""));

        Request.Builder builder = new Request.Builder();
        builder.url(apiURL);
        builder.addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Origin", "CalnoRexMobile");

        // Protected method for subclasses
        beforeRequest(requestCacheID);
        // Without a payload no body is set, and OkHttp sends a GET.
        if (jsonPayload != null) {
            builder.post(RequestBody.create(MediaType.parse("application/json"), jsonPayload));
        }
        Request request = builder.build();

        try {
            // Blocking call, so callers must not run on the Android main thread.
            Response response = httpClient.newCall(request).execute();
            String contentType = response.header("Content-Type");
            // JSON replies are parsed for errors whatever their status. Non-JSON replies are
            // judged only by the HTTP status.
            if (contentType != null && contentType.contains("application/json")) {
                return (T) responseJson(path, jsonPayload, requestCacheID, fromReplay, response);
            } else if (response.isSuccessful()) {
                // A successful reply with no Content-Type is closed and reported as an ApiError
                // with default fields.
                if (response.header("Content-Type") != null)
                    return (T) responseBytes(response);
                else {
                    response.close();
                    throw new ApiError();
                }
            } else {
                // Any failing status with a non-JSON body reaches the failure hook, unlike the
                // JSON branch, which uses it only for 404.
                error = new ApiError();
                error.setCode(response.code());
                error.setMessage(response.body().string());
                afterRequestNetworkFailed(path, jsonPayload, error, requestCacheID, fromReplay);
                throw error;
            }
        } catch (IOException io) {
            Log.e(LOG_TAG, "HttpRequest error on " + apiURL, io);
            Log.e(LOG_TAG, "HttpRequest error message " + io.getMessage());
            onNetworkError();
            error = new ApiError();
            // The fixed code -9999 and the message "network.error" mark transport failures, apart
            // from HTTP status codes.
            error.setCode(-9999);
            error.setMessage("network.error");
            afterRequestNetworkFailed(path, jsonPayload, error, requestCacheID, fromReplay);
            throw error;
        }
    }

    /**
     * Try to replay the next stored failed api request
     */
    public void replayFailedRequests(boolean waitForLastsToFinish) throws ApiError {
        boolean goForReplay = false;
        String threadID = Thread.currentThread().getName();
        synchronized (this.replayerThreads) {
            // Example: if another thread is replaying and waitForLastsToFinish is false, this call
            // does nothing. With true, it replays even while others run.
            goForReplay = (replayerThreads.size() == 0) || waitForLastsToFinish;
            if (goForReplay) {
                this.replayerThreads.add(threadID);
            }
        }
        try {
            if (goForReplay) { // Only one replay test allowed at one time
                SyncBackup backup = CalnoRexApp.INSTANCE.findNextSyncBackup();
                if (backup != null) {
                    Log.d(LOG_TAG, "REPLAY BACKUP " + backup.getKey());
                    // The backup key is passed as cache ID and fromReplay is true, so the hooks
                    // can recognize the replay. Any ApiError propagates after the finally block
                    // runs.
                    makeHttpRequest(backup.getEndpoint(), backup.getPayload(), backup.getKey(), true);
                }
            }
        } finally {
            synchronized (this.replayerThreads) {
                // Done in finally so a thrown ApiError cannot leave this name in the set and block
                // later non-waiting replays.
                this.replayerThreads.remove(threadID);
            }
        }
    }

    /**
     * Signs with RS256, sets the kid header to rsaKeyId and embeds the matching public key as a
     * "jwk" header so the receiver can verify without a lookup. Returns null if serialization
     * throws JoseException.
     */
    protected String jws(String rsaKeyId, String payload) {
        JsonWebSignature jws = new JsonWebSignature();
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setPayload(payload);
        jws.setKeyIdHeaderValue(rsaKeyId);
        jws.setKey(this.keysManager.getPrivateKey(rsaKeyId));
        jws.getHeaders().setObjectHeaderValue("jwk", this.keysManager.getJwkRsaPublicKey(rsaKeyId).toMap());
        try {
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the value of the property whose key is cloudPath, or null if there is none.
     */
    protected String makePath(String cloudPath, Properties properties, String preProdCloudPath) {
        return properties.getProperty(cloudPath);
    }

    protected static OkHttpClient initHttpClient(Network network, SSLCalnoRex sslCalnoRex) {
        OkHttpClient.Builder builder;
        if (sslCalnoRex != null) {
            builder = sslCalnoRex.createNewNetworkModuleClient()
                    .newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
        } else {
            builder = new OkHttpClient
                    .Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
        }
        // Binding sockets to a specific Network needs API 21. Otherwise the default socket factory
        // is kept.
        if (Build.VERSION.SDK_INT >= 21 && network != null) {
            builder.socketFactory(network.getSocketFactory());
        }
        return builder.build();
    }

    /**********************************************************************************************
     ****************************    Protected methods for subclasses  *****************************
     **********************************************************************************************/

    protected void beforeRequest(String requestCacheID) {
        // Not implemented
    }

    /**
     * Called only after a JSON reply with a success status and no error in its body. Byte replies
     * never trigger it.
     */
    protected void afterRequestSuccess(boolean isReplay) {
        // Not implemented
    }

    /**
     * Called on an IOException, on a non-JSON failing status, and on a JSON failure whose status
     * is 404.
     */
    protected void afterRequestNetworkFailed(String path, String payload, ApiError error, String requestCacheID, boolean isReplay) {
        // Not implemented
    }

    /**
     * Called only on an IOException, before afterRequestNetworkFailed.
     */
    protected void onNetworkError() {
        // Not implemented
    }

    /**
     * Called once per response whose body was read, before any error check.
     */
    protected void onNetworkSuccess() {
        // Not implemented
    }
}
