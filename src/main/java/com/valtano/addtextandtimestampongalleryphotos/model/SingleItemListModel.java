/*
 * A row text that never changes and a selected flag that does, so a list moves its choice by
 * clearing one row and setting another. It travels through a Parcel as a string then a byte.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a single-choice list: its text and whether it is the chosen row.
 */
public class SingleItemListModel implements Parcelable {

    private final String itemData;
    private boolean selected;

    public SingleItemListModel(String itemData, boolean selected) {
        this.itemData = itemData;
        this.selected = selected;
    }

    protected SingleItemListModel(Parcel in) {
        itemData = in.readString();
        // Read in the order writeToParcel writes; the flag is written as 1 or 0, and any nonzero
        // byte reads back as selected.
        selected = in.readByte() != 0;
    }

    public static final Creator<SingleItemListModel> CREATOR = new Creator<SingleItemListModel>() {
        @Override
        public SingleItemListModel createFromParcel(Parcel in) {
            return new SingleItemListModel(in);
        }

        @Override
        public SingleItemListModel[] newArray(int size) {
            return new SingleItemListModel[size];
        }
    };

    public String getItemData() {
        return itemData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemData);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
