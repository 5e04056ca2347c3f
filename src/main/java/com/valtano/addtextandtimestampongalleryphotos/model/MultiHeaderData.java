/*
 * A banner or notification record built through three chained constructors, each calling the
 * smaller one and then filling its extra fields. The four-argument form sets id, type, link and
 * redirection; the five-argument form adds banner_text; the eleven-argument form adds the display
 * fields. Every other field keeps its "" initializer, so a getter returns null only if null was
 * passed in.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

/**
 * One home banner from remote config (banner_data_1) or one notification action. Field names are
 * those of the remote config JSON. A value that no constructor sets is "".
 */
public class MultiHeaderData {

    private String id = "";
    private String type = "";
    private String user = "";
    private String is_banner = "";
    private String banner_text = "";
    private String image_url = "";
    private String link = "";
    private String redirection = "";
    private String banner_color = "";
    private String text_color = "";
    private String last_modified_date = "";
    private String offer_inapp_id = "";

    /**
     * A notification action (HomeFragment.isNotification): its link, and redirection "0" for the
     * in-app browser or "1" for an outside one, as in the banners.
     */
    public MultiHeaderData(String id, String type, String link, String redirection) {
        this.id = id;
        this.type = type;
        this.link = link;
        this.redirection = redirection;
    }

    public MultiHeaderData(String id, String type, String link, String redirection, String banner_text) {
        this(id, type, link, redirection);
        this.banner_text = banner_text;
    }

    /**
     * Argument order differs from field order: banner_text is fifth and link and redirection come
     * after image_url, so positional calls must follow this order.
     */
    public MultiHeaderData(String id, String type, String user, String is_banner, String banner_text, String image_url, String link, String redirection, String banner_color, String text_color, String last_modified_date) {
        this(id, type, link, redirection, banner_text);
        this.user = user;
        this.is_banner = is_banner;
        this.image_url = image_url;
        this.banner_color = banner_color;
        this.text_color = text_color;
        this.last_modified_date = last_modified_date;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getIs_banner() {
        return is_banner;
    }

    public String getBanner_text() {
        return banner_text;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public String getRedirection() {
        return redirection;
    }

    public String getBanner_color() {
        return banner_color;
    }

    public String getText_color() {
        return text_color;
    }

    public String getLast_modified_date() {
        return last_modified_date;
    }

    /**
     * The only setter, so the date is the one value that can change after construction.
     */
    public void setLast_modified_date(String last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

    public String getOffer_inapp_id() {
        return offer_inapp_id;
    }
}
