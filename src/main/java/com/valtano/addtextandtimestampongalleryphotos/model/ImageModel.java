package com.valtano.addtextandtimestampongalleryphotos.model;

import android.net.Uri;

/**
 * One image found in the media store: its content uri, display name and file path.
 */
public class ImageModel {

    private final Uri contentUri;
    private final String name;
    private final String path;

    public ImageModel(Uri contentUri, String name, String path) {
        this.contentUri = contentUri;
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
