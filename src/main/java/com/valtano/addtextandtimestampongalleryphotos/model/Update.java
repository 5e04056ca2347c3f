/*
 * Holds two int values and two strings set together by the constructor and exposed through getter
 * and setter pairs.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

public class Update {
    /**
     * Package access lets classes in this package write these fields directly; the ints are stored
     * without any range check, so what particular values mean is decided by the code that reads
     * them.
     */
    int version_code;
    int update_type;
    String update_title;
    String update_text;

    public Update(int version_code, int update_type, String update_title, String update_text) {
        this.version_code = version_code;
        this.update_type = update_type;
        this.update_title = update_title;
        this.update_text = update_text;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public void setUpdate_text(String update_text) {
        this.update_text = update_text;
    }
}
