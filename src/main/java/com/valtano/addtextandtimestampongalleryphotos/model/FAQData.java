/*
 * Holds one FAQ entry as three strings and moves it through a Parcel. The Parcel constructor and
 * writeToParcel must keep the same order, id then question then answer, or the fields come back
 * swapped. CREATOR is what Android uses to rebuild instances and arrays.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One frequently asked question from the server. Parcelable, so it can go into fragment
 * arguments.
 */
public class FAQData implements Parcelable {

    private String id;
    private String question;
    private String answer;

    protected FAQData(Parcel in) {
        id = in.readString();
        question = in.readString();
        answer = in.readString();
    }

    public static final Creator<FAQData> CREATOR = new Creator<FAQData>() {
        @Override
        public FAQData createFromParcel(Parcel in) {
            return new FAQData(in);
        }

        @Override
        public FAQData[] newArray(int size) {
            return new FAQData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(answer);
    }
}
