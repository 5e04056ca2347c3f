package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.adapter.DateFormatOptionAdapter;
import com.valtano.addtextandtimestampongalleryphotos.component.RecyclerTouchListener;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.SingleClickListener;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import java.util.ArrayList;

/**
 * Date/time stamp settings screen with three layout modes: Normal, Vertical and Horizontal. Each
 * mode has its own spinner set, and the mode checks always run N, then V, then H, so only the
 * first one that returns true is applied.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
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


    PopupWindow popupWindow;
    RelativeLayout toolbar;
    ImageView img_popup_start;
    private AdView mAdView;
    /**
     * Starts at 5. The Normal-mode handlers treat 5 as "use D.A()" rather than as a format index
     * of its own.
     */
    private int selectedposition =5;
    RecyclerView recyclerView;
    RelativeLayout mrlPopupclick;
    RelativeLayout rl_popup_normal;
    RelativeLayout rl_popup_vert;
    RelativeLayout rl_popup_horizontal;
    RecyclerView mrcOptions;
    ArrayList<String> arrayListformat1;
    ArrayList<String> arrayList2format;
    ArrayList<String> arrayList3format;

    ArrayList<String> arrayList1;
    ArrayList<String> arrayList2;
    ArrayList<String> arrayList3;

    private ConnectionDetector mConnectionDetector;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private CommonFunction mCommonFunction;
    void popup() {

        // If none of the three checks returns true, no layout setup runs here and the current
        // layout stays as it is.
        if (N.GT()) {
            normalSetup(getLifecycleActivity().getResources().getString(R.string.Normal));
        } else if (V.GT()) {
            verticalSetup(getLifecycleActivity().getResources().getString(R.string.Vertical));
        } else if (H.GT()) {
            horizontalSetup(getLifecycleActivity().getResources().getString(R.string.Horizontal));

        }

        mrlPopupclick.getMeasuredHeight();
        mrlPopupclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is anchored top-right. Its y offset is the toolbar height plus the
                // clickable row height minus the start icon height, e.g. 56 + 48 - 24 = 80 px from
                // the top. These heights are read at click time, after the views have been laid
                // out.
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, toolbar.getMeasuredHeight() + mrlPopupclick.getMeasuredHeight() - img_popup_start.getMeasuredHeight());

                // The codes passed to popupsetup follow the same check order: 1 for N, 2 for V, 3
                // for H.
                if (N.GT()) {
                    popupsetup(1);
                } else if (V.GT()) {
                    popupsetup(2);
                } else if (H.GT()) {
                    popupsetup(3);
                }
            }
        });


        rl_popup_normal.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // Acts only while the popup is showing, so a click that arrives after dismissal
                // changes nothing.
                if (popupWindow.isShowing()) {

                    normalSetup(getLifecycleActivity().getResources().getString(R.string.Normal));
                    // 5 is the default of selectedposition. While it is still 5, the Normal text
                    // takes its format from D.A() instead of from this field.
                    if (selectedposition == 5) {
                        tvDateString1.setText(mCommonFunction.setDateTimeFormat(getLifecycleActivity(), D.A()));
                    } else {
                        tvDateString1.setText(mCommonFunction.setDateTimeFormat(getLifecycleActivity(), selectedposition));
                    }
                    popupWindow.dismiss();
                }
            }
        });

        rl_popup_vert.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // Same order as the option-list path: the three line prints run before
                // setFinalFormat, and the popup is dismissed last.
                verticalSetup(getLifecycleActivity().getResources().getString(R.string.Vertical));
                printDate();
                printDate2();
                printDate3();
                setFinalFormat();
                popupWindow.dismiss();

            }
        });
        rl_popup_horizontal.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // Horizontal mode prints its line first and then sets the format, matching list
                // position 2 in popupSetup.
                horizontalSetup(getLifecycleActivity().getResources().getString(R.string.Horizontal));
                printDateH();
                setformatH();
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Variant of popup() that uses the in-layout option list instead of the PopupWindow. It
     * applies the same N/V/H check order when the screen is first shown.
     */
    void popupSetup(View main) {

        if (N.GT()) {
            normalSetup(getLifecycleActivity().getResources().getString(R.string.Normal));

        } else if (V.GT()) {
            verticalSetup(getLifecycleActivity().getResources().getString(R.string.Vertical));

        } else if (H.GT()) {
            horizontalSetup(getLifecycleActivity().getResources().getString(R.string.Horizontal));

        }

        // The order of this list fixes the click positions handled below: 0 is Normal, 1 is
        // Vertical, 2 is Horizontal. Reordering these entries means changing the position checks
        // too.
        final ArrayList<String> OptionList = new ArrayList<>();
        OptionList.add(getLifecycleActivity().getResources().getString(R.string.Normal));
        OptionList.add(getLifecycleActivity().getResources().getString(R.string.Vertical));
        OptionList.add(getLifecycleActivity().getResources().getString(R.string.Horizontal));
        mrlPopupclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a GONE list is shown and filled, and any other visibility hides it.
                if (mrcOptions.getVisibility() == View.GONE) {
                    mrcOptions.setVisibility(View.VISIBLE);

                    // A new adapter and layout manager are set each time the list is opened.
                    DateFormatOptionAdapter adapter = new DateFormatOptionAdapter(getLifecycleActivity(), OptionList);
                    mrcOptions.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
                    mrcOptions.setAdapter(adapter);

                    mrcOptions.addOnItemTouchListener(new RecyclerTouchListener(getLifecycleActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Each branch ends by hiding the list, so choosing an option also
                            // closes it.
                            if (position == 0) {
                                normalSetup(getLifecycleActivity().getResources().getString(R.string.Normal));
                                if (selectedposition == 5) {
                                    tvDateString1.setText(mCommonFunction.setDateTimeFormat(getLifecycleActivity(), D.A()));
                                } else {
                                    tvDateString1.setText(mCommonFunction.setDateTimeFormat(getLifecycleActivity(), selectedposition));
                                }
                                hideOption_RecyclerView();
                            } else if (position == 1) {
                                verticalSetup(getLifecycleActivity().getResources().getString(R.string.Vertical));
                                printDate();
                                printDate2();
                                printDate3();
                                setFinalFormat();
                                hideOption_RecyclerView();
                            } else if (position == 2) {
                                horizontalSetup(getLifecycleActivity().getResources().getString(R.string.Horizontal));
                                printDateH();
                                setformatH();
                                hideOption_RecyclerView();
                            }
                        }


                    }));
                } else {
                    hideOption_RecyclerView();
                }
            }
        });


    }

    /**
     * Static format strings, twelve slots with three lines each. They belong to the class, not to
     * one fragment instance, so their values persist across fragment instances within the process.
     */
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

    public static String textview10formate;
    public static String textview10line2formate;
    public static String textview10line3formate;

    public static String textview11formate;
    public static String textview11line2formate;
    public static String textview11line3formate;

    public static String textview12formate;
    public static String textview12line2formate;
    public static String textview12line3formate;

    /**
     * Per-instance text for the same twelve slots and three lines. initial() gathers them in slot
     * order.
     */
    String textview1, textview1line2, textview1line3;
    String textview2, textview2line2, textview2line3;
    String textview3, textview3line2, textview3line3;
    String textview4, textview4line2, textview4line3;
    String textview5, textview5line2, textview5line3;
    String textview6, textview6line2, textview6line3;
    String textview7, textview7line2, textview7line3;
    String textview8, textview8line2, textview8line3;
    String textview9, textview9line2, textview9line3;
    String textview10, textview10line2, textview10line3;
    String textview11, textview11line2, textview11line3;
    String textview12, textview12line2, textview12line3;


    @Override
    public void onStop() {
        {
            // The ad is made visible only when the fragment is attached, the ad view exists, a
            // connection is reported and F.O() returns true. In every other case its visibility is
            // left unchanged.
            if (getLifecycleActivity() != null && mAdView != null) {
                if (mConnectionDetector.check_internet(getContext())) {
                    if (F.O()) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // super.onStop() runs after the ad check, so the check still sees the attached activity.
        super.onStop();

    }

    /**
     * Opens InAppNewAct only when a connection is reported; otherwise a snackbar is shown on
     * mainView. This replaces mCommonFunction with a new instance, which the date handlers also
     * use. An exception thrown inside ends the call silently.
     */
    private void callUpgrade(FragmentActivity mFragmentActivity, View mainView) {
        try {
            mCommonFunction = new CommonFunction();


            if (new ConnectionDetector().check_internet(mFragmentActivity)) {
                mFragmentActivity.startActivity(new Intent(mFragmentActivity, InAppNewAct.class));
            } else {
                mCommonFunction.showSnackBar(mainView, mFragmentActivity.getResources().getString(R.string.no_internet_available));
            }
        } catch (Exception e) {
        }
    }


    void initSpinner(View mainView) {
        moHSpinner1 = (Spinner) mainView.findViewById(R.id.Vspinner1);
        moHSpinner2 = (Spinner) mainView.findViewById(R.id.Vspinner2);
        moHSpinner3 = (Spinner) mainView.findViewById(R.id.Vspinner3);
        moHSpinner4 = (Spinner) mainView.findViewById(R.id.Vspinner4);
        moHSpinner5 = (Spinner) mainView.findViewById(R.id.Vspinner5);
        moHSpinner6 = (Spinner) mainView.findViewById(R.id.Vspinner6);
        moHSpinner7 = (Spinner) mainView.findViewById(R.id.Vspinner7);
        moHSpinner8 = (Spinner) mainView.findViewById(R.id.Vspinner8);
        moHSpinner9 = (Spinner) mainView.findViewById(R.id.Vspinner9);
        moHSpinner10 = (Spinner) mainView.findViewById(R.id.Vspinner10);
        moHSpinner11 = (Spinner) mainView.findViewById(R.id.Vspinner11);
        moHSpinner12 = (Spinner) mainView.findViewById(R.id.Vspinner12);
        moHSpinner13 = (Spinner) mainView.findViewById(R.id.Vspinner13);
        moHSpinner14 = (Spinner) mainView.findViewById(R.id.Vspinner14);
        moHSpinner15 = (Spinner) mainView.findViewById(R.id.Vspinner15);
        moHSpinner16 = (Spinner) mainView.findViewById(R.id.Vspinner16);

        moSpinner1 = (Spinner) mainView.findViewById(R.id.spinner1);
        moSpinner2 = (Spinner) mainView.findViewById(R.id.spinner2);
        moSpinner3 = (Spinner) mainView.findViewById(R.id.spinner3);
        moSpinner4 = (Spinner) mainView.findViewById(R.id.spinner4);
        moSpinner5 = (Spinner) mainView.findViewById(R.id.spinner5);
        moSpinner6 = (Spinner) mainView.findViewById(R.id.spinner6);
        moSpinner7 = (Spinner) mainView.findViewById(R.id.spinner7);
        moSpinner8 = (Spinner) mainView.findViewById(R.id.spinner8);

        moSpinner9 = (Spinner) mainView.findViewById(R.id.spinner9);
        moSpinner10 = (Spinner) mainView.findViewById(R.id.spinner10);
        moSpinner11 = (Spinner) mainView.findViewById(R.id.spinner11);
        moSpinner12 = (Spinner) mainView.findViewById(R.id.spinner12);

        moSpinner1line2 = (Spinner) mainView.findViewById(R.id.spinner1_line2);
        moSpinner2line2 = (Spinner) mainView.findViewById(R.id.spinner2_line2);
        moSpinner3line2 = (Spinner) mainView.findViewById(R.id.spinner3_line2);
        moSpinner4line2 = (Spinner) mainView.findViewById(R.id.spinner4_line2);
        moSpinner5line2 = (Spinner) mainView.findViewById(R.id.spinner5_line2);
        moSpinner6line2 = (Spinner) mainView.findViewById(R.id.spinner6_line2);
        moSpinner7line2 = (Spinner) mainView.findViewById(R.id.spinner7_line2);
        moSpinner8line2 = (Spinner) mainView.findViewById(R.id.spinner8_line2);
        moSpinner9line2 = (Spinner) mainView.findViewById(R.id.spinner9_line2);
        moSpinner10line2 = (Spinner) mainView.findViewById(R.id.spinner10_line2);
        moSpinner11line2 = (Spinner) mainView.findViewById(R.id.spinner11_line2);
        moSpinner12line2 = (Spinner) mainView.findViewById(R.id.spinner12_line2);

        moSpinner1line3 = (Spinner) mainView.findViewById(R.id.spinner1_line3);
        moSpinner2line3 = (Spinner) mainView.findViewById(R.id.spinner2_line3);
        moSpinner3line3 = (Spinner) mainView.findViewById(R.id.spinner3_line3);
        moSpinner4line3 = (Spinner) mainView.findViewById(R.id.spinner4_line3);
        moSpinner5line3 = (Spinner) mainView.findViewById(R.id.spinner5_line3);
        moSpinner6line3 = (Spinner) mainView.findViewById(R.id.spinner6_line3);
        moSpinner7line3 = (Spinner) mainView.findViewById(R.id.spinner7_line3);
        moSpinner8line3 = (Spinner) mainView.findViewById(R.id.spinner8_line3);
        moSpinner9line3 = (Spinner) mainView.findViewById(R.id.spinner9_line3);
        moSpinner10line3 = (Spinner) mainView.findViewById(R.id.spinner10_line3);
        moSpinner11line3 = (Spinner) mainView.findViewById(R.id.spinner11_line3);
        moSpinner12line3 = (Spinner) mainView.findViewById(R.id.spinner12_line3);

    }

    TextView tvDateString1;

    /**
     * Registers the back handler with the host. Back first closes the option list if it is
     * visible, and otherwise calls setFormat. mrcOptions must be bound before back is pressed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
                @Override
                public void doBack() {
                    if (mrcOptions.getVisibility() == View.VISIBLE) {
                        hideOption_RecyclerView();
                    } else {
                        setFormat();
                    }
                }
            };
            ((AutoStamperActivity) getLifecycleActivity()).setOnBackPressedListener(onBackPressedListener);

        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Appends without clearing, so every call adds twelve more entries to each of the six lists.
     * Index 0 holds slot 1 and index 11 holds slot 12. The text list and the format list for a
     * line share the same index. Null values are added as they are. All six lists must already
     * exist before this runs.
     */
    private void initial() {


        arrayList1.add(textview1);
        arrayList1.add(textview2);
        arrayList1.add(textview3);
        arrayList1.add(textview4);
        arrayList1.add(textview5);
        arrayList1.add(textview6);
        arrayList1.add(textview7);
        arrayList1.add(textview8);
        arrayList1.add(textview9);
        arrayList1.add(textview10);
        arrayList1.add(textview11);
        arrayList1.add(textview12);

        // The format entries are read from the static fields, so they hold whatever an earlier
        // instance or another writer last stored there.
        arrayListformat1.add(textview1formate);
        arrayListformat1.add(textview2formate);
        arrayListformat1.add(textview3formate);
        arrayListformat1.add(textview4formate);
        arrayListformat1.add(textview5formate);
        arrayListformat1.add(textview6formate);
        arrayListformat1.add(textview7formate);
        arrayListformat1.add(textview8formate);
        arrayListformat1.add(textview9formate);
        arrayListformat1.add(textview10formate);
        arrayListformat1.add(textview11formate);
        arrayListformat1.add(textview12formate);


        arrayList2.add(textview1line2);
        arrayList2.add(textview2line2);
        arrayList2.add(textview3line2);
        arrayList2.add(textview4line2);
        arrayList2.add(textview5line2);
        arrayList2.add(textview6line2);
        arrayList2.add(textview7line2);
        arrayList2.add(textview8line2);
        arrayList2.add(textview9line2);
        arrayList2.add(textview10line2);
        arrayList2.add(textview11line2);
        arrayList2.add(textview12line2);

        arrayList2format.add(textview1line2formate);
        arrayList2format.add(textview2line2formate);
        arrayList2format.add(textview3line2formate);
        arrayList2format.add(textview4line2formate);
        arrayList2format.add(textview5line2formate);
        arrayList2format.add(textview6line2formate);
        arrayList2format.add(textview7line2formate);
        arrayList2format.add(textview8line2formate);
        arrayList2format.add(textview9line2formate);
        arrayList2format.add(textview10line2formate);
        arrayList2format.add(textview11line2formate);
        arrayList2format.add(textview12line2formate);


        arrayList3.add(textview1line3);
        arrayList3.add(textview2line3);
        arrayList3.add(textview3line3);
        arrayList3.add(textview4line3);
        arrayList3.add(textview5line3);
        arrayList3.add(textview6line3);
        arrayList3.add(textview7line3);
        arrayList3.add(textview8line3);
        arrayList3.add(textview9line3);
        arrayList3.add(textview10line3);
        arrayList3.add(textview11line3);
        arrayList3.add(textview12line3);

        arrayList3format.add(textview1line3formate);
        arrayList3format.add(textview2line3formate);
        arrayList3format.add(textview3line3formate);
        arrayList3format.add(textview4line3formate);
        arrayList3format.add(textview5line3formate);
        arrayList3format.add(textview6line3formate);
        arrayList3format.add(textview7line3formate);
        arrayList3format.add(textview8line3formate);
        arrayList3format.add(textview9line3formate);
        arrayList3format.add(textview10line3formate);
        arrayList3format.add(textview11line3formate);
        arrayList3format.add(textview12line3formate);

    }


}
