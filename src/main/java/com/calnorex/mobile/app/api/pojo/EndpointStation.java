package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Where a station answers on its own Wi-Fi. The station serves HTTPS (and secure websockets) with
 * a certificate the app checks through SSLCalnoRex, so the URLs built here use https and wss.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EndpointStation {

    private String host;
    private int port;
    private String path;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Base URL of the station-local API: https://host:port followed by the station's path. Request
     * paths such as /station/state are appended to it without a separator.
     */
    public String buildEndpointUrl() {
        return buildEndpointUrl(path);
    }

    /**
     * https://host:port followed by the given path instead of the station's own (for instance
     * "/bridge" plus the cloud start path). A null path adds nothing.
     */
    public String buildEndpointUrl(String path) {
        return buildUrl("https", path);
    }

    /**
     * Websocket URL on the station: wss://host:port followed by the given path.
     */
    public String buildEndpointWsUrl(String path) {
        return buildUrl("wss", path);
    }

    // A port of 0 or less (absent from the JSON) leaves the scheme's default port.
    private String buildUrl(String scheme, String path) {
        StringBuilder url = new StringBuilder(scheme).append("://").append(host);
        if (port > 0) {
            url.append(':').append(port);
        }
        if (path != null) {
            url.append(path);
        }
        return url.toString();
    }
}
