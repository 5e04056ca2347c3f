/*
 * Carries fourteen string values that are supplied together through one constructor and then read
 * or replaced one at a time through getter and setter pairs. No value is parsed, checked or
 * converted here. Prices, discounts, timestamps and colours therefore stay in whatever text form
 * the caller passes, and any numeric or date handling happens in the code that reads them.
 * Instances are mutable and share no state.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

public class OfferModel {

    /**
     * Each field starts as whatever the constructor received, null included; with no no-arg
     * constructor, every instance must be built with all fourteen values.
     */
    private String id;
    private String offer_inapp_id;
    private String offer_title;
    private String offer_description;
    private String offer_price;
    private String offer_datetime;
    private String offer_expire_datetime;
    private String offer_image;
    private String offer_discount;
    private String offer_type;
    private String old_price;
    private String banner_color;
    private String banner_textcolor;
    private String banner_icon;

    /**
     * All fourteen parameters are strings, so two of them passed in the wrong order still compile
     * and show up only as wrong data. Call sites must follow exactly this order: id, in-app id,
     * title, description, price, datetime, expiry datetime, image, discount, type, old price,
     * banner colour, banner text colour, banner icon.
     */
    public OfferModel(String id, String offer_inapp_id, String offer_title, String offer_description, String offer_price, String offer_datetime, String offer_expire_datetime, String offer_image, String offer_discount, String offer_type, String old_price, String banner_color, String banner_textcolor, String banner_icon) {
        this.id = id;
        this.offer_inapp_id = offer_inapp_id;
        this.offer_title = offer_title;
        this.offer_description = offer_description;
        this.offer_price = offer_price;
        this.offer_datetime = offer_datetime;
        this.offer_expire_datetime = offer_expire_datetime;
        this.offer_image = offer_image;
        this.offer_discount = offer_discount;
        this.offer_type = offer_type;
        this.old_price = old_price;
        this.banner_color = banner_color;
        this.banner_textcolor = banner_textcolor;
        this.banner_icon = banner_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffer_inapp_id() {
        return offer_inapp_id;
    }

    public void setOffer_inapp_id(String offer_inapp_id) {
        this.offer_inapp_id = offer_inapp_id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public void setOffer_description(String offer_description) {
        this.offer_description = offer_description;
    }

    /**
     * Returned as the raw string given to the constructor or setter; a caller that compares or
     * computes with it must parse it itself, and an empty or null value comes back unchanged.
     */
    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getOffer_datetime() {
        return offer_datetime;
    }

    public void setOffer_datetime(String offer_datetime) {
        this.offer_datetime = offer_datetime;
    }

    /**
     * Nothing in this class compares this with offer_datetime, so no rule ensures the expiry comes
     * after the start; any such check belongs to the caller.
     */
    public String getOffer_expire_datetime() {
        return offer_expire_datetime;
    }

    public void setOffer_expire_datetime(String offer_expire_datetime) {
        this.offer_expire_datetime = offer_expire_datetime;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getBanner_color() {
        return banner_color;
    }

    public void setBanner_color(String banner_color) {
        this.banner_color = banner_color;
    }

    public String getBanner_textcolor() {
        return banner_textcolor;
    }

    public void setBanner_textcolor(String banner_textcolor) {
        this.banner_textcolor = banner_textcolor;
    }

    public String getBanner_icon() {
        return banner_icon;
    }

    public void setBanner_icon(String banner_icon) {
        this.banner_icon = banner_icon;
    }
}
