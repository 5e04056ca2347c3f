package com.valtano.addtextandtimestampongalleryphotos.model;

/**
 * One feature slide: a drawable resource id and its caption.
 */
public class VPModel {

    private final int image;
    private final String name;

    public VPModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
