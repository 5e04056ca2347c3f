/*
 * Holds one mutable string, which stays null when built with the no-arg constructor and is read by
 * getFontName and written by setFontname.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

public class FontData {
    private String font_name;

    public FontData() {
    }

    public FontData(String font_name) {
        this.font_name = font_name;
    }

    public String getFontName() {
        return font_name;
    }

    public void setFontname(String font_name) {
        this.font_name = font_name;
    }
}
