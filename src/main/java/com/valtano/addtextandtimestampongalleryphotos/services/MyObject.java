package com.valtano.addtextandtimestampongalleryphotos.services;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What StampImageAsync stamps: one file path, or a list of content uris.
 */
public class MyObject {

    String img_path;
    private ArrayList<Uri> imagesList;

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public ArrayList<Uri> getImagesList() {
        return imagesList;
    }

    public void setImagesList(ArrayList<Uri> imagesList) {
        this.imagesList = imagesList;
    }
}
