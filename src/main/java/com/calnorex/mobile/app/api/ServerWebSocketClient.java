/*
 * Keeps one OkHttp WebSocket to a server endpoint, authenticated by a token sent in a header, and
 * forwards parsed messages and connection changes to a ServerWebsocketObserver. setJws must be
 * called first: start, restart and stop do nothing while the token is null. Each connect replaces
 * ws, and the callbacks compare their socket against ws. The observer hears of closes and failures
 * with a stopped flag that is true after an explicit stop or for a replaced socket.
 */
package com.calnorex.mobile.app.api;

import android.net.Network;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.api.pojo.WebSocketMessage;
import com.calnorex.mobile.app.ssl.SSLCalnoRex;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerWebSocketClient extends WebSocketListener {

    private static final String LOG_TAG = "ServerWebSocketClient";
    /**
     * The current socket. It is not cleared on close, so sendMessage may still reach a closing
     * socket, whose send OkHttp refuses.
     */
    private WebSocket ws = null;
    /**
     * Volatile because OkHttp callbacks update these flags on their own threads while other
     * threads read them.
     */
    private volatile boolean isConnecting = false;
    private volatile boolean isConnected = false;
    private volatile boolean isStopped = false; // Do we have explicitly stopped a connect
    private OkHttpClient websocketClient;
    private ObjectMapper objMapper = new ObjectMapper();
    private ServerWebsocketObserver observer;

    private String endpoint;
    /**
     * Token sent as the CalnoRex-Token header on every connect. It must be set before start or
     * restart do anything.
     */
    private String jws;

    /**
     * Builds the client only. No connection is made until start or restart.
     */
    public ServerWebSocketClient(String endpoint, Network currentNetwork, SSLCalnoRex sslCalnoRex, ServerWebsocketObserver observer) {
        this.endpoint = endpoint;
        this.observer = observer;
        this.websocketClient = initHttpClient(currentNetwork, sslCalnoRex);
    }

    public synchronized void start() {
        if (jws == null)
            return;
        // Always stops first, so a repeated start closes the old socket and opens a new one.
        stop();
        connect(this.jws);
    }

    /**
     * Closes a connected socket or one still connecting before replacing it. Its later callbacks
     * leave isConnected alone because they no longer match ws.
     */
    public synchronized void restart() {
        if (jws == null)
            return;
        if (isConnected || isConnecting) // Only stop if currently connected or connecting
            stop();
        connect(this.jws);
    }

    public void stop() {
        if (jws == null)
            return;
        // Marks the close as deliberate, so the later onClosed reports stopped as true.
        isStopped = true;
        if (ws != null) {
            // 4999 lies in the application-defined close code range 4000–4999 of the WebSocket
            // standard. The close is asynchronous, and the outcome arrives in onClosed or
            // onFailure.
            ws.close(4999, "bye");
        }
    }

    /**
     * Rebuilds the client for the new network before reconnecting. If no token is set, the
     * endpoint and client still change but restart returns without connecting.
     */
    public void switchEndpoint(String wsEndpoint, Network currentNetwork, SSLCalnoRex sslCalnoRex) {
        this.endpoint = wsEndpoint;
        this.websocketClient = initHttpClient(currentNetwork, sslCalnoRex);
        restart();
    }

    /**
     * JSONObject handles escaping. Nothing is sent when no socket exists, and a null id leaves the
     * "id" key out.
     */
    public void sendMessage(int code, String id, String message) {
        if (ws != null) {
            JSONObject msg = new JSONObject();
            try {
                msg.put("code", code);
                msg.put("id", id);
                msg.put("message", message);
                ws.send(msg.toString());
            } catch (JSONException e) {
                Log.e(LOG_TAG, "Error: " + e.getMessage());
            }
        }
    }

    public void sendMessage(int code, String message) {
        if (ws != null) {
            // Quote the message so it cannot break the JSON structure
            ws.send("{\"code\": " + code + ", \"message\": " + JSONObject.quote(String.valueOf(message)) + "}");
        }
    }

    private void connect(String jws) {
        Log.i(LOG_TAG, "WebSocket try to connect isConnecting=" + isConnecting);
        isConnecting = true;
        // Cleared so that a close of the new socket counts as not stopped unless stop is called
        // again.
        isStopped = false;
        Request request = new Request.Builder()
                .url(this.endpoint)
                .addHeader("Sec-WebSocket-Protocol", "calnorex-device-protocol")
                .addHeader("CalnoRex-Token", jws)
                .build();
        // Replaces ws before any callback of the new socket can run, so its events are matched as
        // current.
        ws = websocketClient.newWebSocket(request, this);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.i(LOG_TAG, "WebSocket has opened on " + endpoint);
        // Only the current socket may set the flags. The observer is still notified for a
        // replaced one.
        synchronized (this) {
            if (webSocket.equals(ws)) {
                isConnecting = false;
                isConnected = true;
            }
        }
        if (this.observer != null) {
            this.observer.onConnectEvent(true, false, false);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.d(LOG_TAG, "WebSocket onMessage :" + text);
        if (this.observer != null) {
            try {
                // A message that fails to parse is printed and dropped, and the observer is not
                // notified.
                WebSocketMessage message = objMapper.readValue(text, WebSocketMessage.class);
                this.observer.onMessageEvent(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.i(LOG_TAG, "WebSocket is closing");
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        Log.e(LOG_TAG, "WebSocket has failed " , t);
        boolean wasConnected = false;
        boolean stopped;
        // wasConnected can be true only for the current socket; a replaced one was closed on purpose.
        synchronized (this) {
            // Example: after stop, the current socket's failure gives stopped true, and
            // wasConnected true only if onOpen had already run for it.
            stopped = this.isStopped || !webSocket.equals(ws);
            if (webSocket.equals(ws)) {
                isConnecting = false;
                wasConnected = isConnected;
                isConnected = false;
            }
        }
        if (this.observer != null) {
            this.observer.onConnectEvent(false, wasConnected, stopped);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.i(LOG_TAG, "WebSocket has closed");
        boolean wasConnected = false;
        boolean stopped;
        synchronized (this) {
            // Same rule as onFailure: only the current socket clears the flags, and a replaced one
            // always reports stopped.
            stopped = this.isStopped || !webSocket.equals(ws);
            if (webSocket.equals(ws)) {
                isConnecting = false;
                wasConnected = isConnected;
                isConnected = false;
            }
        }
        if (this.observer != null) {
            this.observer.onConnectEvent(false, wasConnected, stopped);
        }
    }

    // Getter / Setter

    public boolean isConnected() {
        // Reflects only the current socket, since callbacks from replaced sockets leave the flag
        // alone.
        return this.isConnected;
    }

    public void setJws(String jws) {
        this.jws = jws;
    }

    /**
     * Same setup as ApiManager's client, except for a 15 s read timeout.
     */
    protected static OkHttpClient initHttpClient(Network network, SSLCalnoRex sslCalnoRex) {
        OkHttpClient.Builder builder;
        if (sslCalnoRex != null) {
            builder = sslCalnoRex.createNewNetworkModuleClient()
                    .newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
        } else {
            builder = new OkHttpClient
                    .Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
        }
        if (Build.VERSION.SDK_INT >= 21 && network != null) {
            builder.socketFactory(network.getSocketFactory());
        }

        return builder.build();
    }
}
