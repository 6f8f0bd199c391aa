package com.yd.ggj.model;

/**
 * An uploaded picture: the address it is served at.
 */
public class UploadModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
