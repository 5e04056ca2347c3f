/*
 * Maps one JSON object to Java fields through Gson annotations, where each @SerializedName string
 * fixes the JSON key a field is read from and written to. Alongside those fields it keeps an
 * in-memory Bitmap. Objects can also be built directly through the six-string constructor and are
 * then read or replaced through getter and setter pairs.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherAppGetSet {
    /**
     * The id is not a constructor parameter, so an object built by hand keeps the int default 0
     * until setId is called.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("app_name")
    private String app_name;
    @Expose
    @SerializedName("app_desc")
    private String app_desc;
    @Expose
    @SerializedName("app_package_name")
    private String app_package_name;
    @Expose
    @SerializedName("app_short_url")
    private String app_short_url;
    @Expose
    @SerializedName("app_icon_url")
    private String app_icon_url;
    /**
     * The JSON key is the quoted string, not the field name; renaming the field keeps the JSON
     * format only while this annotation string stays the same.
     */
    @Expose
    @SerializedName("app_feature_garphic")
    private String app_feature_garphic;

    private Bitmap app_drawable;

    public OtherAppGetSet(String app_name, String app_desc, String app_package_name, String app_short_url, String app_icon_url, String app_feature_garphic) {
        this.app_name = app_name;
        this.app_desc = app_desc;
        this.app_package_name = app_package_name;
        this.app_short_url = app_short_url;
        this.app_icon_url = app_icon_url;
        this.app_feature_garphic = app_feature_garphic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public String getApp_short_url() {
        return app_short_url;
    }

    public void setApp_short_url(String app_short_url) {
        this.app_short_url = app_short_url;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getApp_feature_garphic() {
        return app_feature_garphic;
    }

    public void setApp_feature_garphic(String app_feature_garphic) {
        this.app_feature_garphic = app_feature_garphic;
    }

    public Bitmap getApp_drawable() {
        return app_drawable;
    }

    public void setApp_drawable(Bitmap app_drawable) {
        this.app_drawable = app_drawable;
    }
}
