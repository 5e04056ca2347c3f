package com.valtano.addtextandtimestampongalleryphotos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtano.addtextandtimestampongalleryphotos.model.SignatureModel;

import java.util.ArrayList;

/**
 * Stores signatures in one table keyed by the signature text. Each row also holds a selected flag,
 * a deletable flag (0 means the user may delete it, 1 means not) and a pattern string.
 */
public class SignatureDBHandler extends SQLiteOpenHelper {

    //database name
    private static final String DATABASE_NAME = "autostampersign";

    // database version: 1
    private static final int DATABASE_VERSION = 1;

    // signature table
    private static final String TABLE_SIGNATURES = "tbl_signature";

    //Signature field
    private static final String KEY_SIGN = "signature";

    //Signature is selected or not from user
    private static final String KEY_SELECTED = "selected";

    //User can delete this signature or not( 0 then you can, 1 then can't)
    private static final String KEY_DELETABLE = "deletable";

    //Signature pattern
    private static final String KEY_PATTERN = "pattern";

    private Context moContext;

    /**
     * Constructor
     *
     * @param moContext context used to open or create the database
     */
    public SignatureDBHandler(Context moContext) {
        super(moContext, DATABASE_NAME, null, DATABASE_VERSION);

        this.moContext = moContext;
    }

    /**
     * Called when the database is created for the first time
     *
     * @param db object to create necessary tables needed in our app
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The signature text is the primary key, so the same text cannot be stored twice, and all
        // four columns are NOT NULL. The column order (signature, selected, deletable, pattern)
        // matters because getAllCustomSign reads columns by index 0, 2 and 3.
        String CREATE_TABLE_SIGN = "CREATE TABLE " + TABLE_SIGNATURES + "("
                + KEY_SIGN + " TEXT PRIMARY KEY NOT NULL, " + KEY_SELECTED + " INTEGER NOT NULL,"
                + KEY_DELETABLE + " INTEGER NOT NULL," + KEY_PATTERN + " TEXT NOT NULL" + ")";
        db.execSQL(CREATE_TABLE_SIGN);
    }

    /**
     * Deletes the table and calls onCreate to create it new,
     * so that's not something you can use if you have data you want to keep
     *
     * @param db         database to get the necessary info
     * @param oldVersion number of previous version
     * @param newVersion number of new version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored signature is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIGNATURES);
        onCreate(db);
    }


    /**
     * Deletes all stored signatures
     */
    public void clearData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_SIGNATURES);
        db.close();
    }

    /**
     * Inserts a new signature marked as selected
     *
     * @param oNewSignature signature text
     * @param bDeletable    true if the user may delete this signature
     * @param lPattern      signature pattern
     * @return false if the insert failed on a constraint, else true
     */
    public boolean addNewSign(String oNewSignature, boolean bDeletable, String lPattern) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SIGN, oNewSignature);
        // A new signature is always stored as selected. The selected flag of other rows is not
        // changed here.
        values.put(KEY_SELECTED, 1);
        values.put(KEY_PATTERN, lPattern);

        // The flag is stored inverted: true is written as 0 and false as 1. getAllCustomSign maps
        // 0 back to true.
        if (bDeletable) {
            values.put(KEY_DELETABLE, 0);
        } else {
            values.put(KEY_DELETABLE, 1);
        }

        try {
            db.insertOrThrow(TABLE_SIGNATURES, null, values);
        } catch (SQLiteConstraintException e) {
            db.close(); // Closing database connection
            return false;
        }

        db.close(); // Closing database connection
        return true;
    }

    /**
     * @return all stored signatures
     */
    public ArrayList<SignatureModel> getAllCustomSign() {

        SQLiteDatabase db = this.getReadableDatabase();

        //Here we are using RawQuery Method to fetch data from SQLite
        String selectQuery = "SELECT * FROM " + TABLE_SIGNATURES;

        Cursor cursor = db.rawQuery(selectQuery, null);

        ArrayList<SignatureModel> oSignList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The first model field is the row's position in this read as a string ("0", "1",
                // "2"), not a stored id. It is renumbered on every call, so positions shift after
                // a delete.
                int lCustomSignCount = 0;
                do {
                    SignatureModel signatureModel = new SignatureModel(lCustomSignCount + "",
                            cursor.getString(0), cursor.getInt(2) == 0, cursor.getString(3));
                    oSignList.add(signatureModel);
                    lCustomSignCount++;
                } while (cursor.moveToNext());
            }

            //close cursor
            cursor.close();
        }
        return oSignList;
    }


    /**
     * Used to remove signature after delete
     *
     * @param oSignName signature which will be deleted
     * @return number of deleted rows
     */
    public int deleteSign(String oSignName) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches the exact signature text and returns 0 when no row has it.
        return db.delete(TABLE_SIGNATURES, KEY_SIGN + " = ?",
                new String[]{String.valueOf(oSignName)});
    }

    /**
     * @param stringSign this is string which is going to be checked
     * @return true if available else false
     */
    private boolean checkSign(final String stringSign) {
        boolean checkSign = true;
        String query = "Select * from " + TABLE_SIGNATURES + " where " + KEY_SIGN + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, new String[]{stringSign});
        if (c != null) {
            // True when at least one row matches. If the cursor is null the result stays true.
            if (c.getCount() <= 0) {
                checkSign = false;
            }
            c.close();
        }
        return checkSign;
    }

    /**
     * Returns the number of stored signatures
     *
     * @return signature count
     */
    public int getSignatureCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SIGNATURES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // The count is the number of rows in the full result set.
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

}
