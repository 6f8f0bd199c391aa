/** Stand-in for the photopick library's PhotoResultBean (the picked photos): written from this app's calls. */
package com.awen.photo.photopick.bean;

import java.util.ArrayList;

/**
 * The local paths of the photos picked, in the order chosen.
 */
public class PhotoResultBean {

    private final ArrayList<String> photoLists;

    public PhotoResultBean(ArrayList<String> photoLists) {
        this.photoLists = photoLists;
    }

    public ArrayList<String> getPhotoLists() {
        return photoLists;
    }
}
