package com.valtano.addtextandtimestampongalleryphotos.fragment;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
    /**
     * Format strings for the sixteen horizontal slots. They are static, so every instance of this
     * fragment shares one set of values, and the values outlive any single fragment. A field that
     * is never assigned stays null.
     */
    public static String Htextview1formate;
    public static String Htextview10formate;
    public static String Htextview11formate;
    public static String Htextview12formate;
    public static String Htextview13formate;
    public static String Htextview14formate;
    public static String Htextview15formate;
    public static String Htextview16formate;
    public static String Htextview2formate;
    public static String Htextview3formate;
    public static String Htextview4formate;
    public static String Htextview5formate;
    public static String Htextview6formate;
    public static String Htextview7formate;
    public static String Htextview8formate;
    public static String Htextview9formate;
    /**
     * Static and shared. Both save methods dereference it, so it must be assigned before either
     * runs or they throw NullPointerException.
     */
    public static SharePref moSharePref;
    public static String textview10formate;
    public static String textview10line2formate;
    public static String textview10line3formate;
    public static String textview11formate;
    public static String textview11line2formate;
    public static String textview11line3formate;
    public static String textview12formate;
    public static String textview12line2formate;
    public static String textview12line3formate;
    public static String textview1formate;
    public static String textview1line2formate;
    public static String textview1line3formate;
    public static String textview2formate;
    public static String textview2line2formate;
    public static String textview2line3formate;
    public static String textview3formate;
    public static String textview3line2formate;
    public static String textview3line3formate;
    public static String textview4formate;
    public static String textview4line2formate;
    public static String textview4line3formate;
    public static String textview5formate;
    public static String textview5line2formate;
    public static String textview5line3formate;
    public static String textview6formate;
    public static String textview6line2formate;
    public static String textview6line3formate;
    public static String textview7formate;
    public static String textview7line2formate;
    public static String textview7line3formate;
    public static String textview8formate;
    public static String textview8line2formate;
    public static String textview8line3formate;
    public static String textview9formate;
    public static String textview9line2formate;
    public static String textview9line3formate;

    /**
     * Passes each horizontal field to the setter with the same number, 1 to 16. Values go through
     * as they stand, null included, and nothing is read back.
     */
    public void setHorizonatalPref() {
        moSharePref.setH1(Htextview1formate);
        moSharePref.setH2(Htextview2formate);
        moSharePref.setH3(Htextview3formate);
        moSharePref.setH4(Htextview4formate);
        moSharePref.setH5(Htextview5formate);
        moSharePref.setH6(Htextview6formate);
        moSharePref.setH7(Htextview7formate);
        moSharePref.setH8(Htextview8formate);
        moSharePref.setH9(Htextview9formate);
        moSharePref.setH10(Htextview10formate);
        moSharePref.setH11(Htextview11formate);
        moSharePref.setH12(Htextview12formate);
        moSharePref.setH13(Htextview13formate);
        moSharePref.setH14(Htextview14formate);
        moSharePref.setH15(Htextview15formate);
        moSharePref.setH16(Htextview16formate);
    }

    public void setVerticalPref() {
        moSharePref.setVlin1S1(textview1formate);
        moSharePref.setVlin1S2(textview2formate);
        moSharePref.setVlin1S3(textview3formate);
        moSharePref.setVlin1S4(textview4formate);
        moSharePref.setVlin1S5(textview5formate);
        moSharePref.setVlin1S6(textview6formate);
        moSharePref.setVlin1S7(textview7formate);
        moSharePref.setVlin1S8(textview8formate);
        moSharePref.setVlin1S9(textview9formate);
        moSharePref.setVlin1S10(textview10formate);
        moSharePref.setVlin1S11(textview11formate);
        moSharePref.setVlin1S12(textview12formate);
        moSharePref.setVlin2S1(textview1line2formate);
        moSharePref.setVlin2S2(textview2line2formate);
        moSharePref.setVlin2S3(textview3line2formate);
        moSharePref.setVlin2S4(textview4line2formate);
        moSharePref.setVlin2S5(textview5line2formate);
        moSharePref.setVlin2S6(textview6line2formate);
        moSharePref.setVlin2S7(textview7line2formate);
        moSharePref.setVlin2S8(textview8line2formate);
        moSharePref.setVlin2S9(textview9line2formate);
        moSharePref.setVlin2S10(textview10line2formate);
        moSharePref.setVlin2S11(textview11line2formate);
        moSharePref.setVlin2S12(textview12line2formate);
        moSharePref.setVlin3S1(textview1line3formate);
        moSharePref.setVlin3S2(textview2line3formate);
        moSharePref.setVlin3S3(textview3line3formate);
        moSharePref.setVlin3S4(textview4line3formate);
        moSharePref.setVlin3S5(textview5line3formate);
        moSharePref.setVlin3S6(textview6line3formate);
        moSharePref.setVlin3S7(textview7line3formate);
        moSharePref.setVlin3S8(textview8line3formate);
        moSharePref.setVlin3S9(textview9line3formate);
        moSharePref.setVlin3S10(textview10line3formate);
        moSharePref.setVlin3S11(textview11line3formate);
        moSharePref.setVlin3S12(textview12line3formate);
    }

    /**
     * Required by OnItemSelectedListener; a cleared selection changes no state here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    class BackSetup extends AsyncTask<Void, Void, Void> {
        View moView;

        BackSetup(View view) {
            this.moView = view;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            return null;
        }
    }
}
