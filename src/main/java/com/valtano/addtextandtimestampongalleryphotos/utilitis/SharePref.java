/*
 * Settings are stored as typed pairs in one private preferences file. There are generic accessors
 * by key, a custom date in milliseconds, font lists as JSON, and text slots for a horizontal
 * layout (16) and three vertical lines (12 setters each). The slot accessors build their keys
 * through setH/getH and setVlin/getVlin, so they share one key space with the generic accessors:
 * setString("H2", x) writes the same entry as setH2(x). Every write uses apply, so a read right
 * after a write in the same process already sees the new value, while the disk write happens
 * later.
 */
package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;

import java.util.ArrayList;

/**
 * Plain SharedPreferences wrapper for the app's own settings. Nothing is cached, so two instances
 * always see the same values.
 */
public class SharePref {
    /**
     * Renaming this points to a new, empty file, so every getter returns its default.
     */
    private static final String PREF_NAME = "timestamp_pref";
    private final SharedPreferences preferences;

    public SharePref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * With apply the in-memory value changes at once and the file is written in the background; a
     * failed disk write is not reported to the caller.
     */
    public void setString(String key, String value) { preferences.edit().putString(key, value).apply(); }
    public String getString(String key, String defaultValue) { return preferences.getString(key, defaultValue); }
    public void setInteger(String key, int value) { preferences.edit().putInt(key, value).apply(); }
    /**
     * A missing key returns defaultValue, but a key stored under another type (for example written
     * by setString) makes getInt throw ClassCastException; the same holds for the other typed
     * getters.
     */
    public int getInteger(String key, int defaultValue) { return preferences.getInt(key, defaultValue); }
    public void setBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }
    public boolean getBoolean(String key, boolean defaultValue) { return preferences.getBoolean(key, defaultValue); }
    public void setFloat(String key, float value) { preferences.edit().putFloat(key, value).apply(); }
    /**
     * This getter has no default parameter, so an absent key reads as 0f.
     */
    public float getFloat(String key) { return preferences.getFloat(key, 0f); }

    public void setcustomDateMiliSecond(long value) { preferences.edit().putLong("custom_date_millis", value).apply(); }
    /**
     * Until a value is saved, each call returns the moment of that call, so two calls a second
     * apart differ by about 1000.
     */
    public long getcustomDateMiliSecond() { return preferences.getLong("custom_date_millis", System.currentTimeMillis()); }

    /**
     * A null list is stored as the JSON text "null", which getFontList turns back into an empty
     * list.
     */
    public void saveFontList(String key, ArrayList<FontData> fontList) { setString(key, new Gson().toJson(fontList)); }

    public ArrayList<FontData> getFontList(String key) {
        // A missing key parses "[]" into an empty list; the null check covers stored JSON such as
        // "null" that Gson maps to null.
        ArrayList<FontData> list = new Gson().fromJson(getString(key, "[]"), new TypeToken<ArrayList<FontData>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * True until a vertical (three lines) or horizontal layout has been saved: until then the
     * layout screen fills in its default slots.
     */
    public void setVertical(boolean value) { setBoolean("vertical", value); }
    public boolean getVertical() { return getBoolean("vertical", true); }
    public void setHorizontal(boolean value) { setBoolean("horizontal", value); }
    public boolean getHorizontal() { return getBoolean("horizontal", true); }

    /** Slot n of the horizontal layout. */
    private void setH(int n, String value) { setString("H" + n, value); }
    /**
     * An unset slot reads as "", not null: getH5 before any setH5 returns "".
     */
    private String getH(int n) { return getString("H" + n, ""); }

    /** Slot n of vertical line l: written as setVlin{l}S{n}, read as getVlin{l}1S{n}. */
    private void setVlin(int line, int n, String value) { setString("Vlin" + line + "S" + n, value); }
    private String getVlin(int line, int n) { return getString("Vlin" + line + "S" + n, ""); }

    /**
     * setH1 to setH16 write keys "H1" to "H16" as plain strings; an empty value is stored as is,
     * not removed.
     */
    public void setH1(String v) { setH(1, v); }
    public void setH2(String v) { setH(2, v); }
    public void setH3(String v) { setH(3, v); }
    public void setH4(String v) { setH(4, v); }
    public void setH5(String v) { setH(5, v); }
    public void setH6(String v) { setH(6, v); }
    public void setH7(String v) { setH(7, v); }
    public void setH8(String v) { setH(8, v); }
    public void setH9(String v) { setH(9, v); }
    public void setH10(String v) { setH(10, v); }
    public void setH11(String v) { setH(11, v); }
    public void setH12(String v) { setH(12, v); }
    public void setH13(String v) { setH(13, v); }
    public void setH14(String v) { setH(14, v); }
    public void setH15(String v) { setH(15, v); }
    public void setH16(String v) { setH(16, v); }
    /**
     * These read the same "H" keys as the setters above, with "" for a slot never written.
     */
    public String getH1() { return getH(1); }
    public String getH2() { return getH(2); }
    public String getH3() { return getH(3); }
    public String getH4() { return getH(4); }
    public String getH5() { return getH(5); }
    public String getH6() { return getH(6); }
    public String getH7() { return getH(7); }
    public String getH8() { return getH(8); }
    public String getH9() { return getH(9); }
    public String getH10() { return getH(10); }
    public String getH11() { return getH(11); }
    public String getH12() { return getH(12); }
    public String getH13() { return getH(13); }
    public String getH14() { return getH(14); }
    public String getH15() { return getH(15); }
    public String getH16() { return getH(16); }

    public void setVlin1S1(String v) { setVlin(1, 1, v); }
    public void setVlin1S2(String v) { setVlin(1, 2, v); }
    public void setVlin1S3(String v) { setVlin(1, 3, v); }
    public void setVlin1S4(String v) { setVlin(1, 4, v); }
    public void setVlin1S5(String v) { setVlin(1, 5, v); }
    public void setVlin1S6(String v) { setVlin(1, 6, v); }
    public void setVlin1S7(String v) { setVlin(1, 7, v); }
    public void setVlin1S8(String v) { setVlin(1, 8, v); }
    public void setVlin1S9(String v) { setVlin(1, 9, v); }
    public void setVlin1S10(String v) { setVlin(1, 10, v); }
    public void setVlin1S11(String v) { setVlin(1, 11, v); }
    public void setVlin1S12(String v) { setVlin(1, 12, v); }
    public void setVlin2S1(String v) { setVlin(2, 1, v); }
    public void setVlin2S2(String v) { setVlin(2, 2, v); }
    public void setVlin2S3(String v) { setVlin(2, 3, v); }
    public void setVlin2S4(String v) { setVlin(2, 4, v); }
    public void setVlin2S5(String v) { setVlin(2, 5, v); }
    public void setVlin2S6(String v) { setVlin(2, 6, v); }
    public void setVlin2S7(String v) { setVlin(2, 7, v); }
    public void setVlin2S8(String v) { setVlin(2, 8, v); }
    public void setVlin2S9(String v) { setVlin(2, 9, v); }
    public void setVlin2S10(String v) { setVlin(2, 10, v); }
    public void setVlin2S11(String v) { setVlin(2, 11, v); }
    public void setVlin2S12(String v) { setVlin(2, 12, v); }
    public void setVlin3S1(String v) { setVlin(3, 1, v); }
    public void setVlin3S2(String v) { setVlin(3, 2, v); }
    public void setVlin3S3(String v) { setVlin(3, 3, v); }
    public void setVlin3S4(String v) { setVlin(3, 4, v); }
    public void setVlin3S5(String v) { setVlin(3, 5, v); }
    public void setVlin3S6(String v) { setVlin(3, 6, v); }
    public void setVlin3S7(String v) { setVlin(3, 7, v); }
    public void setVlin3S8(String v) { setVlin(3, 8, v); }
    public void setVlin3S9(String v) { setVlin(3, 9, v); }
    public void setVlin3S10(String v) { setVlin(3, 10, v); }
    public void setVlin3S11(String v) { setVlin(3, 11, v); }
    public void setVlin3S12(String v) { setVlin(3, 12, v); }
    /**
     * The extra 1 in these names does not reach the key: getVlin11S4 reads "Vlin1S4", the entry
     * setVlin1S4 wrote.
     */
    public String getVlin11S1() { return getVlin(1, 1); }
    public String getVlin11S2() { return getVlin(1, 2); }
    public String getVlin11S3() { return getVlin(1, 3); }
    public String getVlin11S4() { return getVlin(1, 4); }
    public String getVlin11S5() { return getVlin(1, 5); }
    public String getVlin11S6() { return getVlin(1, 6); }
    public String getVlin11S7() { return getVlin(1, 7); }
    public String getVlin11S8() { return getVlin(1, 8); }
    public String getVlin11S9() { return getVlin(1, 9); }
    public String getVlin11S10() { return getVlin(1, 10); }
    public String getVlin11S11() { return getVlin(1, 11); }
    public String getVlin11S12() { return getVlin(1, 12); }
    public String getVlin21S1() { return getVlin(2, 1); }
    public String getVlin21S2() { return getVlin(2, 2); }
    public String getVlin21S3() { return getVlin(2, 3); }
    public String getVlin21S4() { return getVlin(2, 4); }
    public String getVlin21S5() { return getVlin(2, 5); }
    public String getVlin21S6() { return getVlin(2, 6); }
    public String getVlin21S7() { return getVlin(2, 7); }
    public String getVlin21S8() { return getVlin(2, 8); }
    public String getVlin21S9() { return getVlin(2, 9); }
    public String getVlin21S10() { return getVlin(2, 10); }
    public String getVlin21S11() { return getVlin(2, 11); }
    public String getVlin21S12() { return getVlin(2, 12); }
    public String getVlin21S13() { return getVlin(2, 13); }
    public String getVlin31S1() { return getVlin(3, 1); }
    public String getVlin31S2() { return getVlin(3, 2); }
    public String getVlin31S3() { return getVlin(3, 3); }
    public String getVlin31S4() { return getVlin(3, 4); }
    public String getVlin31S5() { return getVlin(3, 5); }
    public String getVlin31S6() { return getVlin(3, 6); }
    public String getVlin31S7() { return getVlin(3, 7); }
    public String getVlin31S8() { return getVlin(3, 8); }
    public String getVlin31S9() { return getVlin(3, 9); }
    public String getVlin31S10() { return getVlin(3, 10); }
    public String getVlin31S11() { return getVlin(3, 11); }
    public String getVlin31S12() { return getVlin(3, 12); }
    public String getVlin31S13() { return getVlin(3, 13); }
}
