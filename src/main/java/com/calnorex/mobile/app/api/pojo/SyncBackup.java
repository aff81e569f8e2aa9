/*
 * Plain record for one queued request, with no Jackson annotations. Besides the replay data, it
 * carries a counter, a syncIng flag and the account it belongs to, each set only through its
 * setter.
 */
package com.calnorex.mobile.app.api.pojo;

import java.util.Date;

/**
 * A failed request kept for replay: key identifies it, endpoint and payload are sent again as
 * they were (payload already signed), date orders the backlog.
 */
public class SyncBackup {

    private String key;
    private String endpoint;
    private String payload;
    private Date date;
    /**
     * This is an Integer object, so it is null until set. Unboxing it before the first setCounter
     * call throws NullPointerException.
     */
    private Integer counter;
    /**
     * This is a primitive, so a new backup starts with syncIng false.
     */
    private boolean syncIng;
    /**
     * Account reference, stored without copying. It is null unless set.
     */
    private AccountLocal account;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public boolean isSyncIng() {
        return syncIng;
    }

    public void setSyncIng(boolean syncIng) {
        this.syncIng = syncIng;
    }

    public AccountLocal getAccount() {
        return account;
    }

    public void setAccount(AccountLocal account) {
        this.account = account;
    }
}
