package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import java.util.ArrayList;

public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder,
        AdapterView.OnItemSelectedListener {


    /**
     * Starting value for the position compared with D.A() in setFormat and passed to D.Z() when
     * the discard dialog is confirmed.
     */
    private int selectedposition = 5;

    TextView mTextTypeFormat2, mTextTypeFormat3;

    Spinner moSpinner1, moSpinner2, moSpinner3, moSpinner4, moSpinner5, moSpinner6, moSpinner7, moSpinner8, moSpinner9, moSpinner10, moSpinner11, moSpinner12,
            moSpinner1line2, moSpinner2line2, moSpinner3line2, moSpinner4line2, moSpinner5line2, moSpinner6line2, moSpinner7line2, moSpinner8line2, moSpinner9line2, moSpinner10line2, moSpinner11line2, moSpinner12line2,
            moSpinner1line3, moSpinner2line3, moSpinner3line3, moSpinner4line3, moSpinner5line3, moSpinner6line3, moSpinner7line3, moSpinner8line3, moSpinner9line3, moSpinner10line3, moSpinner11line3, moSpinner12line3;


    /**
     * arrayList and arrayListFormat are read at indexes 0 to 15, and the per-line lists at 0 to
     * 11. Each list must hold at least that many entries before the print or format methods run,
     * or get() throws IndexOutOfBoundsException.
     */
    ArrayList<String> arrayList, arrayListFormat, arrayList1, arrayList2, arrayList3, arrayListformat1, arrayList2format, arrayList3format;
    String textview1, textview2, textview3, textview4, textview5, textview6, textview7, textview8, textview9, textview10, textview11, textview12,
            textview1line2, textview2line2, textview3line2, textview4line2, textview5line2, textview6line2, textview7line2, textview8line2, textview9line2, textview10line2, textview11line2, textview12line2,
            textview1line3, textview2line3, textview3line3, textview4line3, textview5line3, textview6line3, textview7line3, textview8line3, textview9line3, textview10line3, textview11line3, textview12line3;


    /**
     * These are static, so every instance of this fragment shares them, and a clear on one
     * instance empties them for all.
     */
    public static String textview1formate, textview2formate, textview3formate, textview4formate, textview5formate, textview6formate, textview7formate, textview8formate, textview9formate, textview10formate, textview11formate, textview12formate;
    public static String textview1line2formate, textview2line2formate, textview3line2formate, textview4line2formate, textview5line2formate, textview6line2formate, textview7line2formate, textview8line2formate, textview9line2formate, textview10line2formate, textview11line2formate, textview12line2formate;
    public static String textview1line3formate, textview2line3formate, textview3line3formate, textview4line3formate, textview5line3formate, textview6line3formate, textview7line3formate, textview8line3formate, textview9line3formate, textview10line3formate, textview11line3formate, textview12line3formate;


    String stCustomFormat;
    String stCustomFormatV;
    TextView tvDateString1;


    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    public static AlertDialog.Builder alertDialogBuilder;


    /**
     * Concatenates slots 0 to 15 in order into tvDateString1. Slots that are null or empty are
     * skipped, so unused slots add nothing and need no separators.
     */
    void printDateH() {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 15; i++) {
            if (!TextUtils.isEmpty(arrayList.get(i)))
                sb.append(arrayList.get(i));
        }

        // An all-empty list leaves the view blank instead of keeping the previous text.
        if (!TextUtils.isEmpty(sb.toString())) {
            tvDateString1.setText(sb.toString());
        } else {
            tvDateString1.setText("");
        }


    }

    /**
     * Builds the same 16-slot concatenation from arrayListFormat. It returns "" when every slot is
     * null or empty, never null.
     */
    String setformatH() {


        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 15; i++) {
            if (!TextUtils.isEmpty(arrayListFormat.get(i)))
                sb.append(arrayListFormat.get(i));
        }

        return sb.toString();


    }

    /**
     * set() replaces a slot and never grows the list, so i must already be a valid index.
     */
    void setlistH(int i, String s) {
        arrayList.set(i, s);
    }

    void setlistHFormat(int i, String s) {
        arrayListFormat.set(i, s);
    }


    void clearLine1() {
        textview1 = "";
        textview2 = "";
        textview3 = "";
        textview4 = "";
        textview5 = "";
        textview6 = "";
        textview7 = "";
        textview8 = "";
        textview9 = "";
        textview10 = "";
        textview11 = "";
        textview12 = "";

        textview1formate = "";
        textview2formate = "";
        textview3formate = "";
        textview4formate = "";
        textview5formate = "";
        textview6formate = "";
        textview7formate = "";
        textview8formate = "";
        textview9formate = "";
        textview10formate = "";
        textview11formate = "";
        textview12formate = "";

        arrayList1.add(0, "");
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


        // The preview is refreshed before the spinner selections are reset.
        printDate();


        moSpinner1.setSelection(0);
        moSpinner2.setSelection(0);
        moSpinner3.setSelection(0);
        moSpinner4.setSelection(0);
        moSpinner5.setSelection(0);
        moSpinner6.setSelection(0);
        moSpinner7.setSelection(0);
        moSpinner8.setSelection(0);
        moSpinner9.setSelection(0);
        moSpinner10.setSelection(0);
        moSpinner11.setSelection(0);
        moSpinner12.setSelection(0);

    }

    void clearLine2() {
        textview1line2 = "";
        textview2line2 = "";
        textview3line2 = "";
        textview4line2 = "";
        textview5line2 = "";
        textview6line2 = "";
        textview7line2 = "";
        textview8line2 = "";
        textview9line2 = "";
        textview10line2 = "";
        textview11line2 = "";
        textview12line2 = "";


        textview1line2formate = "";
        textview2line2formate = "";
        textview3line2formate = "";
        textview4line2formate = "";
        textview5line2formate = "";
        textview6line2formate = "";
        textview7line2formate = "";
        textview8line2formate = "";
        textview9line2formate = "";
        textview10line2formate = "";
        textview11line2formate = "";
        textview12line2formate = "";


        arrayList2.add(0, "");
        arrayList2.add(1, textview2line2);
        arrayList2.add(2, textview3line2);
        arrayList2.add(3, textview4line2);
        arrayList2.add(4, textview5line2);
        arrayList2.add(5, textview6line2);
        arrayList2.add(6, textview7line2);
        arrayList2.add(7, textview8line2);
        arrayList2.add(8, textview9line2);
        arrayList2.add(9, textview10line2);
        arrayList2.add(10, textview11line2);
        arrayList2.add(11, textview12line2);


        arrayList2format.add(0, textview1line2formate);
        arrayList2format.add(1, textview2line2formate);
        arrayList2format.add(2, textview3line2formate);
        arrayList2format.add(3, textview4line2formate);
        arrayList2format.add(4, textview5line2formate);
        arrayList2format.add(5, textview6line2formate);
        arrayList2format.add(6, textview7line2formate);
        arrayList2format.add(7, textview8line2formate);
        arrayList2format.add(8, textview9line2formate);
        arrayList2format.add(9, textview10line2formate);
        arrayList2format.add(10, textview11line2formate);
        arrayList2format.add(11, textview12line2formate);


        printDate2();


        moSpinner1line2.setSelection(0);
        moSpinner2line2.setSelection(0);
        moSpinner3line2.setSelection(0);
        moSpinner4line2.setSelection(0);
        moSpinner5line2.setSelection(0);
        moSpinner6line2.setSelection(0);
        moSpinner7line2.setSelection(0);
        moSpinner8line2.setSelection(0);
        moSpinner9line2.setSelection(0);
        moSpinner10line2.setSelection(0);
        moSpinner11line2.setSelection(0);
        moSpinner12line2.setSelection(0);
    }


    void clearLine3() {
        textview1line3 = "";
        textview2line3 = "";
        textview3line3 = "";
        textview4line3 = "";
        textview5line3 = "";
        textview6line3 = "";
        textview7line3 = "";
        textview8line3 = "";
        textview9line3 = "";
        textview10line3 = "";
        textview11line3 = "";
        textview12line3 = "";


        textview1line3formate = "";
        textview2line3formate = "";
        textview3line3formate = "";
        textview4line3formate = "";
        textview5line3formate = "";
        textview6line3formate = "";
        textview7line3formate = "";
        textview8line3formate = "";
        textview9line3formate = "";
        textview10line3formate = "";
        textview11line3formate = "";
        textview12line3formate = "";


        arrayList3.add(0, "");
        arrayList3.add(1, textview2line3);
        arrayList3.add(2, textview3line3);
        arrayList3.add(3, textview4line3);
        arrayList3.add(4, textview5line3);
        arrayList3.add(5, textview6line3);
        arrayList3.add(6, textview7line3);
        arrayList3.add(7, textview8line3);
        arrayList3.add(8, textview9line3);
        arrayList3.add(9, textview10line3);
        arrayList3.add(10, textview11line3);
        arrayList3.add(11, textview12line3);


        arrayList3format.add(0, textview1line3formate);
        arrayList3format.add(1, textview2line3formate);
        arrayList3format.add(2, textview3line3formate);
        arrayList3format.add(3, textview4line3formate);
        arrayList3format.add(4, textview5line3formate);
        arrayList3format.add(5, textview6line3formate);
        arrayList3format.add(6, textview7line3formate);
        arrayList3format.add(7, textview8line3formate);
        arrayList3format.add(8, textview9line3formate);
        arrayList3format.add(9, textview10line3formate);
        arrayList3format.add(10, textview11line3formate);
        arrayList3format.add(11, textview12line3formate);


        printDate3();


        moSpinner1line3.setSelection(0);
        moSpinner2line3.setSelection(0);
        moSpinner3line3.setSelection(0);
        moSpinner4line3.setSelection(0);
        moSpinner5line3.setSelection(0);
        moSpinner6line3.setSelection(0);
        moSpinner7line3.setSelection(0);
        moSpinner8line3.setSelection(0);
        moSpinner9line3.setSelection(0);
        moSpinner10line3.setSelection(0);
        moSpinner11line3.setSelection(0);
        moSpinner12line3.setSelection(0);
    }


    void printDate() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList1.get(i)))
                sb.append(arrayList1.get(i));
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            tvDateString1.setText(sb.toString());
        } else {
            tvDateString1.setText("");
        }


    }


    /**
     * Like setlistH, these setters replace an existing slot, and the index must be below the
     * list's size.
     */
    void setlist(int i, String s) {
        arrayList1.set(i, s);
    }

    void setlistFormat(int i, String s) {
        arrayListformat1.set(i, s);
    }

    void setlist2(int i, String s) {
        arrayList2.set(i, s);
    }

    void setlist2Format(int i, String s) {
        arrayList2format.set(i, s);
    }

    /**
     * Returns "" rather than null when all twelve slots are empty. setFinalFormat depends on that
     * to treat the line as absent.
     */
    String setformatline1() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayListformat1.get(i)))
                sb.append(arrayListformat1.get(i));
        }

        return sb.toString();


    }


    String setformatline2() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList2format.get(i)))
                sb.append(arrayList2format.get(i));
        }

        return sb.toString();
    }

    String setformatline3() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList3format.get(i)))
                sb.append(arrayList3format.get(i));
        }

        return sb.toString();
    }

    void printDate2() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList2.get(i)))
                sb.append(arrayList2.get(i));
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            mTextTypeFormat2.setText(sb.toString());
        } else {
            mTextTypeFormat2.setText("");
        }


    }

    void setlist3(int i, String s) {
        arrayList3.set(i, s);
    }

    void setlist3Format(int i, String s) {
        arrayList3format.set(i, s);
    }

    // Joins the non-empty line formats with line breaks.
    void setFinalFormat() {


        // Empty lines are dropped so the result has no blank line and no leading or trailing
        // newline. For example, s1 "a", s2 "" and s3 "c" give "a\nc". The eight branches cover
        // every empty and non-empty combination, so stCustomFormatV is always assigned.
        String s1 = setformatline1();
        String s2 = setformatline2();
        String s3 = setformatline3();

        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
            stCustomFormatV = s1 + "\n" + s2 + "\n" + s3;
        } else if (TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
            stCustomFormatV = s2 + "\n" + s3;
        } else if (!TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
            stCustomFormatV = s1 + "\n" + s3;
        } else if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && TextUtils.isEmpty(s3)) {
            stCustomFormatV = s1 + "\n" + s2;
        } else if (TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && TextUtils.isEmpty(s3)) {
            stCustomFormatV = "" + s2;
        } else if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)) {
            stCustomFormatV = "" + s3;
        } else if (!TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) && TextUtils.isEmpty(s3)) {
            stCustomFormatV = "" + s1;
        } else if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) && TextUtils.isEmpty(s3)) {
            stCustomFormatV = "";
        }


    }

    void printDate3() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList3.get(i)))
                sb.append(arrayList3.get(i));
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            mTextTypeFormat3.setText(sb.toString());
        } else {
            mTextTypeFormat3.setText("");
        }


    }


    /**
     * Decides what leaving the screen does. N.GT() is checked first, then V.GT(), then H.GT().
     * When none holds, the screen simply closes.
     */
    void setFormat() {

        if (N.GT()) {

            // If the value is unchanged, the screen closes without asking. Any difference opens
            // the discard dialog.
            if (D.A() == selectedposition) {
                getLifecycleActivity().getSupportFragmentManager().popBackStack();
            } else {
                Log.e("::DDDD::", "33333333: ");
                discardDialog();
            }
        } else if (V.GT()) {
            // When J.O() is zero or less, the flags are set to N true, V false and H false before
            // closing, and nothing is compared or saved.
            if (J.O() > 0) {
                // An empty vertical format is never compared or saved. The user gets the
                // empty-format dialog instead.
                if (!TextUtils.isEmpty(stCustomFormatV)) {

                    // An unchanged format closes the screen silently. Only a change asks whether
                    // to keep it.
                    if (C.GSS().equals(stCustomFormatV)) {
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        discardDialog();
                    }
                } else {

                    discardDialogMsgEmpty(getLifecycleActivity());

                }


            } else {
                N.TG(true);
                V.TG(false);
                H.TG(false);
                getLifecycleActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (H.GT()) {
            // The horizontal branch mirrors the vertical one, but it checks stCustomFormat, not
            // stCustomFormatV.
            if (J.O() > 0) {
                if (!TextUtils.isEmpty(stCustomFormat)) {
                    if (C.GSS().equals(stCustomFormat)) {
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        discardDialog();
                    }
                } else {

                    discardDialogMsgEmpty(getLifecycleActivity());

                }

            } else {
                N.TG(true);
                V.TG(false);
                H.TG(false);
                getLifecycleActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            getLifecycleActivity().getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * The mode preference is written before C.SS(format) in both branches. The back stack is
     * popped even when neither V nor H is set, so nothing is saved in that case.
     */
    void saveData(String format, FragmentActivity fragmentActivity) {


        if (V.GT()) {
            setVerticalPref();
            C.SS(format);
        } else if (H.GT()) {
            setHorizonatalPref();
            C.SS(format);
        }
        fragmentActivity.getSupportFragmentManager().popBackStack();


    }


    /**
     * An empty format is never saved; it raises the empty-format dialog. A format equal to C.GSS()
     * closes the screen without writing anything.
     */
    private void setFormatConfirm(final FragmentActivity fragmentActivity, View view, String format) {


        if (V.GT()) {
            if (!TextUtils.isEmpty(format)) {


                if (C.GSS().equals(format)) {
                    fragmentActivity.getSupportFragmentManager().popBackStack();
                } else {
                    saveData(format, fragmentActivity);
                }

            } else {

                discardDialogMsgEmpty(fragmentActivity);

            }

        } else if (H.GT()) {
            if (!TextUtils.isEmpty(format)) {


                if (C.GSS().equals(format)) {
                    fragmentActivity.getSupportFragmentManager().popBackStack();
                } else {
                    saveData(format, fragmentActivity);
                }

            } else {

                discardDialogMsgEmpty(fragmentActivity);

            }

        } else {
            fragmentActivity.getSupportFragmentManager().popBackStack();
        }


    }

    /**
     * Skips the dialog when the fragment is not attached or is being removed, so no dialog is
     * built for a screen that is already leaving.
     */
    public void discardDialogMsgEmpty(FragmentActivity fragmentActivity) {

        if (isAdded() && !isRemoving()) {
            // Kept in a static field, so each call replaces the builder from the previous call.
            alertDialogBuilder = new AlertDialog.Builder(fragmentActivity);
            alertDialogBuilder.setMessage(fragmentActivity.getResources().getString(R.string.discard_message_empty_format));
            // "Yes" leaves without saving. "No" only dismisses the dialog and keeps the user on
            // this screen.
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {


                            arg0.dismiss();
                            fragmentActivity.getSupportFragmentManager().popBackStack();

                        }
                    });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.show();
        }
    }


    /**
     * Both buttons close the screen. "Yes" first stores the pending value for the active mode, and
     * "No" leaves it unsaved.
     */
    public void discardDialog() {

        if (isAdded() && !isRemoving()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(getString(R.string.yes_c),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // The order here matches setFormat: N, then V, then H. For V the value
                            // saved is stCustomFormatV, and for H it is stCustomFormat.
                            if (N.GT()) {
                                D.Z(selectedposition);

                            } else if (V.GT()) {
                                setVerticalPref();
                                C.SS(stCustomFormatV);
                            } else if (H.GT()) {
                                setHorizonatalPref();
                                C.SS(stCustomFormat);
                            }

                            // The back stack is popped before the dialog is dismissed.
                            getLifecycleActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(getString(R.string.no_c),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            getLifecycleActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();

                        }
                    });


            builder.create().show();
        }

    }


    /**
     * Clears the activity's back-press listener so the activity no longer calls into a detached
     * fragment. The cast requires the host to be AutoStamperActivity, or it throws
     * ClassCastException.
     */
    @Override
    public void onDetach() {
        onBackPressedListener = null;
        ((AutoStamperActivity) getLifecycleActivity())
                .setOnBackPressedListener(null);
        super.onDetach();
    }

}
