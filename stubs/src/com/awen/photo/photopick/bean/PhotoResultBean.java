/** Stand-in for the photopick library's PhotoResultBean: written from this app's calls. */
package com.awen.photo.photopick.bean;

import java.util.ArrayList;

/**
 * The outcome of a pick: the file paths of the chosen images (empty when none was chosen).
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
