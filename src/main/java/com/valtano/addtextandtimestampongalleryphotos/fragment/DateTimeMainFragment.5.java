package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;
import java.util.ArrayList;

/**
 * Screen for building date-time stamp layouts. There is one horizontal row of 16 slots
 * (moHSpinner1-16) and a vertical layout of three lines with 12 slots each (moSpinnerN,
 * moSpinnerNline2, moSpinnerNline3). Each slot has a spinner, a rendered text and a format token.
 * This fragment is the one selection listener for every spinner.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
    /**
     * Paired by index with arrayListformat1: entry i of each list describes the same vertical
     * line-1 slot.
     */
    ArrayList<String> arrayList1;
    ArrayList<String> arrayListformat1;
    private CommonFunction moCommonFunction;
    /**
     * Static, so every instance of this fragment shares the same preference holders.
     */
    public static SharePref sharePref;
    public static SharePref moSharePref;
    /**
     * Paired by index with arrayListFormat: entry i of each list describes the same horizontal
     * slot.
     */
    ArrayList<String> arrayList;
    ArrayList<String> arrayListFormat;
    String stCustomFormat;
    Spinner moSpinner1;
    Spinner moSpinner2;
    Spinner moSpinner3;
    Spinner moSpinner4;
    Spinner moSpinner5;
    Spinner moSpinner6;
    Spinner moSpinner7;
    Spinner moSpinner8;
    Spinner moSpinner9;
    Spinner moSpinner10;
    Spinner moSpinner11;

    Spinner moSpinner12;
    Spinner moSpinner1line2;
    Spinner moSpinner2line2;
    Spinner moSpinner3line2;
    Spinner moSpinner4line2;
    Spinner moSpinner5line2;
    Spinner moSpinner6line2;
    Spinner moSpinner7line2;
    Spinner moSpinner8line2;
    Spinner moSpinner9line2;
    Spinner moSpinner10line2;
    Spinner moSpinner11line2;
    Spinner moSpinner12line2;
    Spinner moSpinner1line3;
    Spinner moSpinner2line3;
    Spinner moSpinner3line3;
    Spinner moSpinner4line3;
    Spinner moSpinner5line3;
    Spinner moSpinner6line3;
    Spinner moSpinner7line3;
    Spinner moSpinner8line3;
    Spinner moSpinner9line3;
    Spinner moSpinner10line3;
    Spinner moSpinner11line3;
    Spinner moSpinner12line3;
    /**
     * Format tokens of the vertical line-1 slots. They are static, so they are shared across
     * instances and keep the last assigned value.
     */
    public static String textview1formate;
    public static String textview2formate;
    public static String textview3formate;
    public static String textview4formate;
    public static String textview5formate;
    public static String textview6formate;
    public static String textview7formate;
    public static String textview8formate;
    public static String textview9formate;
    public static String textview10formate;
    public static String textview11formate;
    public static String textview12formate;

    String textview1;
    String textview2;
    String textview3;
    String textview4;
    String textview5;
    String textview6;
    String textview7;
    String textview8;
    String textview9;
    String textview10;
    String textview11;
    String textview12;

    Spinner moHSpinner1;
    Spinner moHSpinner2;
    Spinner moHSpinner3;
    Spinner moHSpinner4;
    Spinner moHSpinner5;
    Spinner moHSpinner6;
    Spinner moHSpinner7;
    Spinner moHSpinner8;
    Spinner moHSpinner9;
    Spinner moHSpinner10;
    Spinner moHSpinner11;
    Spinner moHSpinner12;
    Spinner moHSpinner13;
    Spinner moHSpinner14;
    Spinner moHSpinner15;
    Spinner moHSpinner16;


    String Htextview1;
    String Htextview2;
    String Htextview3;
    String Htextview4;
    String Htextview5;
    String Htextview6;
    String Htextview7;
    String Htextview8;
    String Htextview9;
    String Htextview10;
    String Htextview11;
    String Htextview12;
    String Htextview13;
    String Htextview14;
    String Htextview15;
    String Htextview16;
    /**
     * Format tokens of the horizontal slots, static like the vertical ones.
     */
    public static String Htextview1formate;
    public static String Htextview2formate;
    public static String Htextview3formate;
    public static String Htextview4formate;
    public static String Htextview5formate;
    public static String Htextview6formate;
    public static String Htextview7formate;
    public static String Htextview8formate;
    public static String Htextview9formate;
    public static String Htextview10formate;
    public static String Htextview11formate;
    public static String Htextview12formate;
    public static String Htextview13formate;
    public static String Htextview14formate;
    public static String Htextview15formate;
    public static String Htextview16formate;


    /**
     * Applies default horizontal selections only while the horizontal flag is still set. As soon
     * as any of the 16 saved horizontal slots is non-empty, the flag is cleared, so user choices
     * are never overwritten by these defaults.
     */
    void firstinitH() {
        if (moSharePref.getHorizontal()) {
            if (!TextUtils.isEmpty(moSharePref.getH1()) || !TextUtils.isEmpty(moSharePref.getH2()) || !TextUtils.isEmpty(moSharePref.getH3()) || !TextUtils.isEmpty(moSharePref.getH4()) || !TextUtils.isEmpty(moSharePref.getH5()) || !TextUtils.isEmpty(moSharePref.getH6()) || !TextUtils.isEmpty(moSharePref.getH7()) || !TextUtils.isEmpty(moSharePref.getH8()) || !TextUtils.isEmpty(moSharePref.getH9()) || !TextUtils.isEmpty(moSharePref.getH10()) || !TextUtils.isEmpty(moSharePref.getH11()) || !TextUtils.isEmpty(moSharePref.getH12()) || !TextUtils.isEmpty(moSharePref.getH13()) || !TextUtils.isEmpty(moSharePref.getH14()) || !TextUtils.isEmpty(moSharePref.getH15()) || !TextUtils.isEmpty(moSharePref.getH16())) {
                // This has to run before the check below; clearing the flag here is what skips the
                // defaults.
                moSharePref.setHorizontal(false);
            }
            if (moSharePref.getHorizontal()) {
                // Same index-to-token pairing as resetH. For example, 5 goes with "dd", 20 with
                // "/" and 23 with "SPACE". Keep the two places in step.
                moHSpinner1.setSelection(5);
                moHSpinner5.setSelection(12);
                moHSpinner7.setSelection(14);
                moHSpinner8.setSelection(19);
                moHSpinner9.setSelection(16);
                moHSpinner11.setSelection(18);
                moHSpinner10.setSelection(23);
                moHSpinner6.setSelection(23);
                moHSpinner4.setSelection(20);
                moHSpinner3.setSelection(7);
                moHSpinner2.setSelection(20);
            }

        }
    }

    /**
     * Vertical counterpart of firstinitH. The flag is cleared only when each of the three lines
     * has at least one non-empty saved slot. If even one line is fully empty, the defaults below
     * are applied again.
     */
    void firstinitV() {
        if (moSharePref.getVertical()) {
            if ((!TextUtils.isEmpty(sharePref.getVlin11S1()) || !TextUtils.isEmpty(sharePref.getVlin11S2()) || !TextUtils.isEmpty(sharePref.getVlin11S3()) || !TextUtils.isEmpty(sharePref.getVlin11S4()) || !TextUtils.isEmpty(sharePref.getVlin11S5()) || !TextUtils.isEmpty(sharePref.getVlin11S6()) || !TextUtils.isEmpty(sharePref.getVlin11S7()) || !TextUtils.isEmpty(sharePref.getVlin11S8()) || !TextUtils.isEmpty(sharePref.getVlin11S9()) || !TextUtils.isEmpty(sharePref.getVlin11S10()) || !TextUtils.isEmpty(sharePref.getVlin11S11()) || !TextUtils.isEmpty(sharePref.getVlin11S12()) || !TextUtils.isEmpty(sharePref.getVlin11S3()))
                    && (!TextUtils.isEmpty(sharePref.getVlin21S1()) || !TextUtils.isEmpty(sharePref.getVlin21S2()) || !TextUtils.isEmpty(sharePref.getVlin21S3()) || !TextUtils.isEmpty(sharePref.getVlin21S4()) || !TextUtils.isEmpty(sharePref.getVlin21S5()) || !TextUtils.isEmpty(sharePref.getVlin21S6()) || !TextUtils.isEmpty(sharePref.getVlin21S7()) || !TextUtils.isEmpty(sharePref.getVlin21S8()) || !TextUtils.isEmpty(sharePref.getVlin21S9()) || !TextUtils.isEmpty(sharePref.getVlin21S10()) || !TextUtils.isEmpty(sharePref.getVlin21S11()) || !TextUtils.isEmpty(sharePref.getVlin21S12()) || !TextUtils.isEmpty(sharePref.getVlin21S13()))
                    && (!TextUtils.isEmpty(sharePref.getVlin31S1()) || !TextUtils.isEmpty(sharePref.getVlin31S2()) || !TextUtils.isEmpty(sharePref.getVlin31S3()) || !TextUtils.isEmpty(sharePref.getVlin31S4()) || !TextUtils.isEmpty(sharePref.getVlin31S5()) || !TextUtils.isEmpty(sharePref.getVlin31S6()) || !TextUtils.isEmpty(sharePref.getVlin31S7()) || !TextUtils.isEmpty(sharePref.getVlin31S8()) || !TextUtils.isEmpty(sharePref.getVlin31S9()) || !TextUtils.isEmpty(sharePref.getVlin31S10()) || !TextUtils.isEmpty(sharePref.getVlin31S11()) || !TextUtils.isEmpty(sharePref.getVlin31S12()) || !TextUtils.isEmpty(sharePref.getVlin31S13()))) {
                sharePref.setVertical(false);
            }
            if (moSharePref.getVertical()) {
                moSpinner1.setSelection(14);
                moSpinner2.setSelection(19);
                moSpinner3.setSelection(16);
                moSpinner4.setSelection(23);
                moSpinner5.setSelection(18);
                moSpinner5line2.setSelection(12);
                moSpinner4line2.setSelection(20);
                moSpinner3line2.setSelection(7);
                moSpinner2line2.setSelection(20);
                moSpinner1line2.setSelection(5);
                moSpinner1line3.setSelection(3);
            }
        }
    }

    /**
     * Appends the 16 current horizontal values and their 16 format tokens in slot order, keeping
     * both lists aligned by index. Both lists must already exist.
     */
    void initialH() {
        arrayList.add(Htextview1);
        arrayList.add(Htextview2);
        arrayList.add(Htextview3);
        arrayList.add(Htextview4);
        arrayList.add(Htextview5);
        arrayList.add(Htextview6);
        arrayList.add(Htextview7);
        arrayList.add(Htextview8);
        arrayList.add(Htextview9);
        arrayList.add(Htextview10);
        arrayList.add(Htextview11);
        arrayList.add(Htextview12);
        arrayList.add(Htextview13);
        arrayList.add(Htextview14);
        arrayList.add(Htextview15);
        arrayList.add(Htextview16);
        arrayListFormat.add(Htextview1formate);
        arrayListFormat.add(Htextview2formate);
        arrayListFormat.add(Htextview3formate);
        arrayListFormat.add(Htextview4formate);
        arrayListFormat.add(Htextview5formate);
        arrayListFormat.add(Htextview6formate);
        arrayListFormat.add(Htextview7formate);
        arrayListFormat.add(Htextview8formate);
        arrayListFormat.add(Htextview9formate);
        arrayListFormat.add(Htextview10formate);
        arrayListFormat.add(Htextview11formate);
        arrayListFormat.add(Htextview12formate);
        arrayListFormat.add(Htextview13formate);
        arrayListFormat.add(Htextview14formate);
        arrayListFormat.add(Htextview15formate);
        arrayListFormat.add(Htextview16formate);


    }

    /**
     * Every horizontal spinner reports to this fragment, so the selection callback has to identify
     * the slot from the view it receives. Selections made after this call, including setSelection,
     * reach the same callback.
     */
    void onClicksH() {
        moHSpinner1.setOnItemSelectedListener(this);
        moHSpinner2.setOnItemSelectedListener(this);
        moHSpinner3.setOnItemSelectedListener(this);
        moHSpinner4.setOnItemSelectedListener(this);
        moHSpinner5.setOnItemSelectedListener(this);
        moHSpinner6.setOnItemSelectedListener(this);
        moHSpinner7.setOnItemSelectedListener(this);
        moHSpinner8.setOnItemSelectedListener(this);
        moHSpinner9.setOnItemSelectedListener(this);
        moHSpinner10.setOnItemSelectedListener(this);
        moHSpinner11.setOnItemSelectedListener(this);
        moHSpinner12.setOnItemSelectedListener(this);
        moHSpinner13.setOnItemSelectedListener(this);
        moHSpinner14.setOnItemSelectedListener(this);
        moHSpinner15.setOnItemSelectedListener(this);
        moHSpinner16.setOnItemSelectedListener(this);
    }

    /**
     * Registers the fragment for all 36 vertical spinners, three lines of 12.
     */
    void onClicks() {
        moSpinner1.setOnItemSelectedListener(this);
        moSpinner2.setOnItemSelectedListener(this);
        moSpinner3.setOnItemSelectedListener(this);
        moSpinner4.setOnItemSelectedListener(this);
        moSpinner5.setOnItemSelectedListener(this);
        moSpinner6.setOnItemSelectedListener(this);
        moSpinner7.setOnItemSelectedListener(this);
        moSpinner8.setOnItemSelectedListener(this);
        moSpinner9.setOnItemSelectedListener(this);
        moSpinner10.setOnItemSelectedListener(this);
        moSpinner11.setOnItemSelectedListener(this);
        moSpinner12.setOnItemSelectedListener(this);
        moSpinner1line2.setOnItemSelectedListener(this);
        moSpinner2line2.setOnItemSelectedListener(this);
        moSpinner3line2.setOnItemSelectedListener(this);
        moSpinner4line2.setOnItemSelectedListener(this);
        moSpinner5line2.setOnItemSelectedListener(this);
        moSpinner6line2.setOnItemSelectedListener(this);
        moSpinner7line2.setOnItemSelectedListener(this);
        moSpinner8line2.setOnItemSelectedListener(this);
        moSpinner9line2.setOnItemSelectedListener(this);
        moSpinner10line2.setOnItemSelectedListener(this);
        moSpinner11line2.setOnItemSelectedListener(this);
        moSpinner12line2.setOnItemSelectedListener(this);
        moSpinner1line3.setOnItemSelectedListener(this);
        moSpinner2line3.setOnItemSelectedListener(this);
        moSpinner3line3.setOnItemSelectedListener(this);
        moSpinner4line3.setOnItemSelectedListener(this);
        moSpinner5line3.setOnItemSelectedListener(this);
        moSpinner6line3.setOnItemSelectedListener(this);
        moSpinner7line3.setOnItemSelectedListener(this);
        moSpinner8line3.setOnItemSelectedListener(this);
        moSpinner9line3.setOnItemSelectedListener(this);
        moSpinner10line3.setOnItemSelectedListener(this);
        moSpinner11line3.setOnItemSelectedListener(this);
        moSpinner12line3.setOnItemSelectedListener(this);
    }

    /**
     * Restores the default horizontal layout. The token pattern is dd / MM / yyyy SPACE hh : mm
     * SPACE a, and slots 12-16 are left empty. The rendered text comes from setdate for the
     * current date with the same token stored in the matching format field.
     */
    void resetH() {
        Htextview1 = moCommonFunction.setdate(getLifecycleActivity(), "dd");
        Htextview2 = moCommonFunction.setdate(getLifecycleActivity(), "/");
        Htextview3 = moCommonFunction.setdate(getLifecycleActivity(), "MM");
        Htextview4 = moCommonFunction.setdate(getLifecycleActivity(), "/");
        Htextview5 = moCommonFunction.setdate(getLifecycleActivity(), "yyyy");
        Htextview6 = moCommonFunction.setdate(getLifecycleActivity(), "SPACE");
        Htextview7 = moCommonFunction.setdate(getLifecycleActivity(), "hh");
        Htextview8 = moCommonFunction.setdate(getLifecycleActivity(), ":");
        Htextview9 = moCommonFunction.setdate(getLifecycleActivity(), "mm");
        Htextview10 = moCommonFunction.setdate(getLifecycleActivity(), "SPACE");
        Htextview11 = moCommonFunction.setdate(getLifecycleActivity(), "a");
        // Empty strings, not null, mark unused slots. firstinitH tests these slots with
        // TextUtils.isEmpty.
        Htextview12 = "";
        Htextview13 = "";
        Htextview14 = "";
        Htextview15 = "";
        Htextview16 = "";


        Htextview1formate = "dd";
        Htextview2formate = "/";
        Htextview3formate = "MM";
        Htextview4formate = "/";
        Htextview5formate = "yyyy";
        Htextview6formate = "SPACE";
        Htextview7formate = "hh";
        Htextview8formate = ":";
        Htextview9formate = "mm";
        Htextview10formate = "SPACE";
        Htextview11formate = "a";
        Htextview12formate = "";
        Htextview13formate = "";
        Htextview14formate = "";
        Htextview15formate = "";
        Htextview16formate = "";

        // Each index matches the token given to the same slot above, for example 14 with "hh", 19
        // with ":" and 16 with "mm".
        moHSpinner1.setSelection(5);
        moHSpinner2.setSelection(20);
        moHSpinner3.setSelection(7);
        moHSpinner4.setSelection(20);
        moHSpinner5.setSelection(12);
        moHSpinner6.setSelection(23);
        moHSpinner7.setSelection(14);
        moHSpinner8.setSelection(19);
        moHSpinner9.setSelection(16);
        moHSpinner11.setSelection(18);
        moHSpinner10.setSelection(23);
        moHSpinner11.setSelection(0);
        moHSpinner12.setSelection(0);
        moHSpinner13.setSelection(0);
        moHSpinner14.setSelection(0);
        moHSpinner15.setSelection(0);
        moHSpinner16.setSelection(0);


        // add(index, value) inserts rather than replaces. The 16 defaults take positions 0-15 and
        // any entries already in the list move up behind them.
        arrayList.add(0, Htextview1);
        arrayList.add(1, Htextview2);
        arrayList.add(2, Htextview3);
        arrayList.add(3, Htextview4);
        arrayList.add(4, Htextview5);
        arrayList.add(5, Htextview6);
        arrayList.add(6, Htextview7);
        arrayList.add(7, Htextview8);
        arrayList.add(8, Htextview9);
        arrayList.add(9, Htextview10);
        arrayList.add(10, Htextview11);
        arrayList.add(11, Htextview12);
        arrayList.add(12, Htextview13);
        arrayList.add(13, Htextview14);
        arrayList.add(14, Htextview15);
        arrayList.add(15, Htextview16);
        arrayListFormat.add(0, Htextview1formate);
        arrayListFormat.add(1, Htextview2formate);
        arrayListFormat.add(2, Htextview3formate);
        arrayListFormat.add(3, Htextview4formate);
        arrayListFormat.add(4, Htextview5formate);
        arrayListFormat.add(5, Htextview6formate);
        arrayListFormat.add(6, Htextview7formate);
        arrayListFormat.add(7, Htextview8formate);
        arrayListFormat.add(8, Htextview9formate);
        arrayListFormat.add(9, Htextview10formate);
        arrayListFormat.add(10, Htextview11formate);
        arrayListFormat.add(11, Htextview12formate);
        arrayListFormat.add(12, Htextview13formate);
        arrayListFormat.add(13, Htextview14formate);
        arrayListFormat.add(14, Htextview15formate);
        arrayListFormat.add(15, Htextview16formate);
        // Computed last, once all slot values, formats, selections and lists have been set.
        stCustomFormat = setformatH();
    }

    void resetLine1V() {
        textview1 = moCommonFunction.setdate(getLifecycleActivity(), "hh");
        textview2 = moCommonFunction.setdate(getLifecycleActivity(), ":");
        textview3 = moCommonFunction.setdate(getLifecycleActivity(), "mm");
        textview4 = moCommonFunction.setdate(getLifecycleActivity(), "SPACE");
        textview5 = moCommonFunction.setdate(getLifecycleActivity(), "a");
        textview6 = "";
        textview7 = "";
        textview8 = "";
        textview9 = "";
        textview10 = "";
        textview11 = "";
        textview12 = "";


        textview1formate = "hh";
        textview2formate = ":";
        textview3formate = "mm";
        textview4formate = "SPACE";
        textview5formate = "a";
        textview6formate = "";
        textview7formate = "";
        textview8formate = "";
        textview9formate = "";
        textview10formate = "";
        textview11formate = "";
        textview12formate = "";


        // Same insert-at-index behaviour as in resetH: entries 0-11 go in front of whatever
        // arrayList1 already held.
        arrayList1.add(0, textview1);
        arrayList1.add(1, textview2);
        arrayList1.add(2, textview3);
        arrayList1.add(3, textview4);
        arrayList1.add(4, textview5);
        arrayList1.add(5, textview6);
        arrayList1.add(6, textview7);
        arrayList1.add(7, textview8);
        arrayList1.add(8, textview9);
        arrayList1.add(9, textview10);
        arrayList1.add(10, textview11);
        arrayList1.add(11, textview12);
        arrayListformat1.add(0, textview1formate);
        arrayListformat1.add(1, textview2formate);
        arrayListformat1.add(2, textview3formate);
        arrayListformat1.add(3, textview4formate);
        arrayListformat1.add(4, textview5formate);
        arrayListformat1.add(5, textview6formate);
        arrayListformat1.add(6, textview7formate);
        arrayListformat1.add(7, textview8formate);
        arrayListformat1.add(8, textview9formate);
        arrayListformat1.add(9, textview10formate);
        arrayListformat1.add(10, textview11formate);
        arrayListformat1.add(11, textview12formate);

        // The index-to-token pairs match resetH: 14 "hh", 19 ":", 16 "mm", 23 "SPACE", 18 "a".
        moSpinner1.setSelection(14);
        moSpinner2.setSelection(19);
        moSpinner3.setSelection(16);
        moSpinner4.setSelection(23);
        moSpinner5.setSelection(18);
        // Called after the formats and selections are in place.
        setformatline1();

    }


}
