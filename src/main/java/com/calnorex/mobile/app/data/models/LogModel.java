package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.AppLog;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A log entry waiting to be sent to the server, kept until the server acknowledges it.
 */
public class LogModel extends RealmObject {

    @PrimaryKey
    String id;
    Date date;
    int level;
    String content;
    AccountModel account;

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    /**
     * Copies id, date, level and content. The id is what deleteAppLog matches on once the server
     * acknowledges the log. The account is not carried over.
     */
    public AppLog toPojo() {
        AppLog appLog = new AppLog();
        appLog.setId(id);
        appLog.setDate(date);
        appLog.setLevel(level);
        appLog.setContent(content);
        return appLog;
    }
}
