package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * An application log kept until the server acknowledges it. It is sent as JSON (id, level,
 * content, date) on the live websocket; the account it belongs to is not part of the JSON, the
 * socket is already authenticated for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppLog {

    private String id;
    private int level;
    private String content;
    private Date date;
    @JsonIgnore
    private AccountLocal account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public AccountLocal getAccount() {
        return account;
    }

    public void setAccount(AccountLocal account) {
        this.account = account;
    }
}
