package com.peltelor.orthomezmur.Model;

/**
 * Record of an install tap on the About screen: which app, by whom, when (milliseconds).
 */
public class MoreAppsLog {
    private String appID;
    private String email;
    private long timestamp;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
