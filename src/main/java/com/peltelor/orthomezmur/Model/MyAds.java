package com.peltelor.orthomezmur.Model;

/**
 * One ad from the ad network, as MyAdsManager parses it.
 */
public class MyAds {
    private String id;
    private String title;
    private String description;
    private String link_url;
    private String type;
    private String status;
    private String priority;
    private Gallery gallery;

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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    /**
     * Told of the ad that was loaded, or why none was.
     */
    public interface MyAdsListener {
        void onAdLoaded(MyAds ad);

        void onFailed(String msg);
    }
}
