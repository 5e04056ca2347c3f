package com.valtano.addtextandtimestampongalleryphotos.model;

import java.util.ArrayList;

/**
 * Server reply whose "value" is a list of records.
 */
public class GennericArrayResponse<T> {

    private ArrayList<T> value;

    public ArrayList<T> getValue() {
        return value;
    }
}
