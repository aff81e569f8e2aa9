package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Message received on the live websocket: either an ack of a message the app sent (ack holds its
 * id), or an event whose type is code (MessageTypes) and whose content is the event object as a
 * JSON string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebSocketMessage {

    private String ack;
    private int code;
    private String content;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
