package com.peltelor.orthomezmur.Model;

/**
 * Another app shown on the About screen. The database fills it through its setters, so it keeps a
 * constructor without arguments; id is the database key.
 */
public class MoreApps {
    private String id;
    private String title;
    private String description;
    private String imgURL;
    private String appID;

    public MoreApps() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }
}
