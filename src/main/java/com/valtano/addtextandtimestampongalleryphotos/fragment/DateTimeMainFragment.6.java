package com.valtano.addtextandtimestampongalleryphotos.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.adapter.DateTimeFormatAdapter;
import com.valtano.addtextandtimestampongalleryphotos.component.RecyclerTouchListener;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;

import java.io.File;
import java.util.ArrayList;

public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {

    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    ScrollView mhorizontalView;
    NestedScrollView mverticalView;
    TextView tvDateString1;
    private DateTimeFormatAdapter mSingleListItemAdapter;
    private RecyclerView mRecyclerView;
    private String listType;
    private CommonFunction mCommonFunction;
    /**
     * This is the list position used until handle() reports a tap. toolbar_select compares it with
     * D.A() to decide whether to write it.
     */
    private int selectedposition = 5;
    private AdView mAdView;
    ArrayList<String> arrayList;
    ArrayList<String> arrayList2;
    ArrayList<String> arrayList3;
    ArrayList<String> arrayList2format;
    ArrayList<String> arrayList3format;
    ArrayList<String> arrayListFormat;
    Spinner moSpinner1line2, moSpinner2line2, moSpinner3line2, moSpinner4line2, moSpinner5line2, moSpinner1line3;
    String textview1line2, textview2line2, textview3line2, textview4line2, textview5line2, textview6line2, textview7line2, textview8line2, textview9line2, textview10line2, textview11line2, textview12line2;
    String textview1line3, textview2line3, textview3line3, textview4line3, textview5line3, textview6line3, textview7line3, textview8line3, textview9line3, textview10line3, textview11line3, textview12line3;
    /**
     * These are static, so the patterns are shared by every instance and outlive the fragment.
     * Each reset overwrites them for all readers.
     */
    public static String textview4line3formate, textview5line3formate, textview6line3formate, textview7line3formate, textview8line3formate, textview9line3formate, textview10line3formate, textview11line3formate, textview12line3formate;
    public static String textview1line2formate, textview2line2formate, textview3line2formate, textview4line2formate, textview5line2formate, textview6line2formate, textview7line2formate, textview8line2formate, textview9line2formate, textview10line2formate, textview11line2formate, textview12line2formate;
    public static String textview1line3formate, textview2line3formate, textview3line3formate;
    RecyclerView mrcOptions;
    String stCustomFormat, stCustomFormatV;
    private FrameLayout normalLayout;
    RelativeLayout mrlProgresslayout;

    TextView mTextTypeFormat, mTextTypeFormat2, mTextTypeFormat3;
    private CommonFunction moCommonFunction;

    PopupWindow popupWindow;
    RelativeLayout toolbar_Pro;
    TextView txt_popup_normal, txt_popup_vert, txt_popup_horizontal;
    ImageView img_popup_normal, img_popup_vert, img_popup_horizontal;
    /**
     * These are boxed Booleans unboxed by the setup methods, so each must be assigned before its
     * setup method runs, or the if test throws NullPointerException.
     */
    Boolean NormalFirst;
    Boolean VerticalFirst;
    Boolean HorizontalFirst;

    void resetLine2V() {

        textview1line2 = moCommonFunction.setdate(getLifecycleActivity(), "dd");

        textview2line2 = moCommonFunction.setdate(getLifecycleActivity(), "/");

        textview3line2 = moCommonFunction.setdate(getLifecycleActivity(), "MM");

        textview4line2 = moCommonFunction.setdate(getLifecycleActivity(), "/");

        textview5line2 = moCommonFunction.setdate(getLifecycleActivity(), "yyyy");

        textview6line2 = "";
        textview7line2 = "";
        textview8line2 = "";
        textview9line2 = "";
        textview10line2 = "";
        textview11line2 = "";
        textview12line2 = "";

        // The patterns mirror the values above slot by slot, giving the default line dd/MM/yyyy:
        // two-digit day, slash, two-digit month, slash, four-digit year.
        textview1line2formate = "dd";
        textview2line2formate = "/";
        textview3line2formate = "MM";
        textview4line2formate = "/";
        textview5line2formate = "yyyy";
        textview6line2formate = "";
        textview7line2formate = "";
        textview8line2formate = "";
        textview9line2formate = "";
        textview10line2formate = "";
        textview11line2formate = "";
        textview12line2formate = "";


        // add(index, value) inserts and shifts, so arrayList2 and arrayList2format must be empty
        // on entry. Otherwise the twelve new slots land in front of the old ones and each list
        // grows to 24. Both lists stay parallel: index i holds the shown text and the pattern for
        // slot i+1.
        arrayList2.add(0, textview1line2);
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

        // These are spinner indexes, set from the last slot to the first after both lists are
        // filled. setformatline2 runs after them.
        moSpinner5line2.setSelection(12);
        moSpinner4line2.setSelection(20);
        moSpinner3line2.setSelection(7);
        moSpinner2line2.setSelection(20);
        moSpinner1line2.setSelection(5);

        setformatline2();

    }

    void resetLine3V() {

        textview1line3 = moCommonFunction.setdate(getLifecycleActivity(), "EEEE");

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

        textview1line3formate = "EEEE";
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


        arrayList3.add(0, textview1line3);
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

        moSpinner1line3.setSelection(3);
        setformatline3();
        setFinalFormat();
    }

    void normalSetup(String typeName) {
        // The first normal call loads the list through setListItem. Later calls only switch
        // visibility, so changed arguments are not reread.
        if (NormalFirst) {
            setListItem();
            tvDateString1.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.VISIBLE);
            mhorizontalView.setVisibility(View.GONE);
            mverticalView.setVisibility(View.GONE);
            // The setup methods set exactly one of N, V and H to true, and onClick reads them to
            // decide what toolbar_select does.
            N.TG(true);
            V.TG(false);
            H.TG(false);
            mTextTypeFormat.setText(typeName);
            if (mTextTypeFormat2.getVisibility() == View.VISIBLE) {
                mTextTypeFormat2.setVisibility(View.GONE);
            }
            if (mTextTypeFormat3.getVisibility() == View.VISIBLE) {
                mTextTypeFormat3.setVisibility(View.GONE);
            }
            NormalFirst = false;
        } else {
            tvDateString1.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.VISIBLE);
            mhorizontalView.setVisibility(View.GONE);
            mverticalView.setVisibility(View.GONE);
            N.TG(true);
            V.TG(false);
            H.TG(false);
            mTextTypeFormat.setText(typeName);
            if (mTextTypeFormat2.getVisibility() == View.VISIBLE) {
                mTextTypeFormat2.setVisibility(View.GONE);
            }
            if (mTextTypeFormat3.getVisibility() == View.VISIBLE) {
                mTextTypeFormat3.setVisibility(View.GONE);
            }
        }
        // isShowing() is evaluated before the null test, so popupWindow must already exist
        // whenever a setup method runs.
        if (popupWindow.isShowing() && popupWindow != null) {
            popupsetup(1);
        }
    }

    void verticalSetup(String lstTypeName) {
        if (VerticalFirst) {
            mrlProgresslayout.setVisibility(View.VISIBLE);
            initial();
            onClicks();
            // On the first vertical call, the adapters, the header text and the extra header views
            // are set only after 700 ms, while the layout switch below happens at once.
            // VerticalFirst is already false by then, so a second call inside that window takes
            // the else branch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSpinnerAdapterV();
                    mTextTypeFormat.setText(lstTypeName);
                    tvDateString1.setVisibility(View.VISIBLE);
                    mTextTypeFormat2.setVisibility(View.VISIBLE);
                    mTextTypeFormat3.setVisibility(View.VISIBLE);
                }
            }, 700);
            VerticalFirst = false;
            normalLayout.setVisibility(View.GONE);
            mhorizontalView.setVisibility(View.GONE);//scrollview
            mverticalView.setVisibility(View.VISIBLE);
            N.TG(false);
            V.TG(true);
            H.TG(false);
        } else {
            normalLayout.setVisibility(View.GONE);
            mhorizontalView.setVisibility(View.GONE);//scrollview
            mverticalView.setVisibility(View.VISIBLE);
            N.TG(false);
            V.TG(true);
            H.TG(false);
            mTextTypeFormat.setText(lstTypeName);
            tvDateString1.setVisibility(View.VISIBLE);
            mTextTypeFormat2.setVisibility(View.VISIBLE);
            mTextTypeFormat3.setVisibility(View.VISIBLE);

        }
        if (popupWindow.isShowing() && popupWindow != null) {
            popupsetup(2);
        }
    }


    void horizontalSetup(String typeName) {
        if (HorizontalFirst) {
            mrlProgresslayout.setVisibility(View.VISIBLE);
            onClicksH();
            initialH();
            normalLayout.setVisibility(View.GONE);
            mhorizontalView.setVisibility(View.VISIBLE);
            mverticalView.setVisibility(View.GONE);
            // Spinner adapters are attached 300 ms later, while the rest of the switch is
            // immediate. HorizontalFirst is cleared before the delay ends, so a repeat call in
            // that window skips this setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSpinnerAdaptersH();

                }
            }, 300);
            HorizontalFirst = false;
            N.TG(false);
            V.TG(false);
            H.TG(true);
            mTextTypeFormat.setText(typeName);
            tvDateString1.setVisibility(View.VISIBLE);

            if (mTextTypeFormat2.getVisibility() == View.VISIBLE) {
                mTextTypeFormat2.setVisibility(View.GONE);
            }
            if (mTextTypeFormat3.getVisibility() == View.VISIBLE) {
                mTextTypeFormat3.setVisibility(View.GONE);
            }
        } else {
            normalLayout.setVisibility(View.GONE);
            mhorizontalView.setVisibility(View.VISIBLE);
            mverticalView.setVisibility(View.GONE);
            N.TG(false);
            V.TG(false);
            H.TG(true);
            mTextTypeFormat.setText(typeName);

            if (mTextTypeFormat2.getVisibility() == View.VISIBLE) {
                mTextTypeFormat2.setVisibility(View.GONE);
            }
            if (mTextTypeFormat3.getVisibility() == View.VISIBLE) {
                mTextTypeFormat3.setVisibility(View.GONE);
            }

        }
        if (popupWindow.isShowing() && popupWindow != null) {
            popupsetup(3);
        }
    }

    /**
     * 1, 2 and 3 mark normal, vertical and horizontal; any other value changes nothing.
     */
    private void popupsetup(int position) {
        if (position == 1) {
            txt_popup_normal.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_popup_vert.setTextColor(getResources().getColor(R.color.black));
            txt_popup_horizontal.setTextColor(getResources().getColor(R.color.black));

            // Normal mode always hides toolbar_Pro. The other two modes show it, non-clickable,
            // only when F.O() is true.
            toolbar_Pro.setVisibility(View.GONE);
            img_popup_normal.setVisibility(View.VISIBLE);
            img_popup_vert.setVisibility(View.GONE);
            img_popup_horizontal.setVisibility(View.GONE);
        } else if (position == 2) {
            txt_popup_normal.setTextColor(getResources().getColor(R.color.black));
            txt_popup_vert.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_popup_horizontal.setTextColor(getResources().getColor(R.color.black));

            if (!F.O()) {
                toolbar_Pro.setVisibility(View.GONE);
            } else {
                toolbar_Pro.setVisibility(View.VISIBLE);
                toolbar_Pro.setClickable(false);
            }


            img_popup_normal.setVisibility(View.GONE);
            img_popup_vert.setVisibility(View.VISIBLE);
            img_popup_horizontal.setVisibility(View.GONE);
        } else if (position == 3) {

            txt_popup_normal.setTextColor(getResources().getColor(R.color.black));
            txt_popup_vert.setTextColor(getResources().getColor(R.color.black));
            txt_popup_horizontal.setTextColor(getResources().getColor(R.color.colorPrimary));

            if (!F.O()) {
                toolbar_Pro.setVisibility(View.GONE);
            } else {
                toolbar_Pro.setVisibility(View.VISIBLE);
                toolbar_Pro.setClickable(false);
            }

            img_popup_normal.setVisibility(View.GONE);
            img_popup_vert.setVisibility(View.GONE);
            img_popup_horizontal.setVisibility(View.VISIBLE);
        }
    }

    private int selctionNumber;

    private void setListItem() {

        mCommonFunction = new CommonFunction();

        Bundle args = getArguments();
        // With no arguments, nothing is loaded and no listeners are attached.
        if (args != null) {
            // getParcelableArrayList returns null when the key is absent, and that null is what
            // the adapter receives.
            singleItemListModels = args.getParcelableArrayList("listitemarray");
            listType = args.getString("listitemtype");
            selctionNumber = args.getInt("section_list_number");
            // Creates the font folder in the app's private files directory if it is missing. mkdir
            // makes one level, and its result is ignored.
            File sdcard = new File(getLifecycleActivity().getFilesDir(), "font");
            if (!sdcard.exists()) {
                sdcard.mkdir();
            }

            if (listType != null) {
                // Only type "0" builds an adapter. Any other or null type leaves the list without
                // one but still attaches the listeners below.
                switch (listType) {
                    case "0": {

                        mSingleListItemAdapter = new DateTimeFormatAdapter(getLifecycleActivity(), singleItemListModels, this);
                        mRecyclerView.setAdapter(mSingleListItemAdapter);

                        // Positions 0 to 3 scroll to the top. A higher stored position is scrolled
                        // into view directly, e.g. 7 brings item 7 on screen.
                        if (mSingleListItemAdapter.getPosition() > 3) {
                            mRecyclerView.scrollToPosition(mSingleListItemAdapter.getPosition());
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }
                        normalView();

                        break;
                    }

                }


            }

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down (positive dy) hides the options list; scrolling up leaves it
                    // as it is.
                    if (dy > 0) {
                        hideOption_RecyclerView();
                    } else if (dy > 0) {
                        hideOption_RecyclerView();
                    }
                }
            });
            // Any tap on a row also hides the options list.
            mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    hideOption_RecyclerView();
                }
            }));
        }
    }

    public void hideOption_RecyclerView() {
        mrcOptions.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getLifecycleActivity() is used only while attached. The ad view is looked up in the
        // activity's layout, not the fragment's.
        if (isAdded()) {
            A.V(getContext());
            mAdView = getLifecycleActivity().findViewById(R.id.adView);
        }
    }


    String Htextview1, Htextview2, Htextview3, Htextview4, Htextview5, Htextview6, Htextview7, Htextview8, Htextview9, Htextview10;
    String Htextview11, Htextview12, Htextview13, Htextview14, Htextview15, Htextview16;

    public static String Htextview1formate, Htextview2formate, Htextview3formate, Htextview4formate, Htextview5formate, Htextview6formate, Htextview7formate, Htextview8formate, Htextview9formate, Htextview10formate,
            Htextview11formate, Htextview12formate, Htextview13formate, Htextview14formate, Htextview15formate, Htextview16formate;

    Spinner moHSpinner1, moHSpinner2, moHSpinner3, moHSpinner4, moHSpinner5,
            moHSpinner6, moHSpinner7, moHSpinner8, moHSpinner9, moHSpinner10,
            moHSpinner11, moHSpinner12, moHSpinner13, moHSpinner14, moHSpinner15, moHSpinner16;


    /**
     * Empties all 16 horizontal slots and their patterns, prints the result, then moves every
     * spinner back to position 0.
     */
    void clearALLH() {
        Htextview1 = "";
        Htextview2 = "";
        Htextview3 = "";
        Htextview4 = "";
        Htextview5 = "";
        Htextview6 = "";
        Htextview7 = "";
        Htextview8 = "";
        Htextview9 = "";
        Htextview10 = "";
        Htextview11 = "";
        Htextview12 = "";
        Htextview13 = "";
        Htextview14 = "";
        Htextview15 = "";
        Htextview16 = "";
        Htextview1formate = "";
        Htextview2formate = "";
        Htextview3formate = "";
        Htextview4formate = "";
        Htextview5formate = "";
        Htextview6formate = "";
        Htextview7formate = "";
        Htextview8formate = "";
        Htextview9formate = "";
        Htextview10formate = "";
        Htextview11formate = "";
        Htextview12formate = "";
        Htextview13formate = "";
        Htextview14formate = "";
        Htextview15formate = "";
        Htextview16formate = "";
        // add(index, value) inserts rather than replaces, so arrayList and arrayListFormat must be
        // empty on entry or the 16 blank slots end up ahead of the old entries.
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
        printDateH();
        moHSpinner1.setSelection(0);
        moHSpinner2.setSelection(0);
        moHSpinner3.setSelection(0);
        moHSpinner4.setSelection(0);
        moHSpinner5.setSelection(0);
        moHSpinner6.setSelection(0);
        moHSpinner7.setSelection(0);
        moHSpinner8.setSelection(0);
        moHSpinner9.setSelection(0);
        moHSpinner10.setSelection(0);
        moHSpinner11.setSelection(0);
        moHSpinner12.setSelection(0);
        moHSpinner13.setSelection(0);
        moHSpinner14.setSelection(0);
        moHSpinner15.setSelection(0);
        moHSpinner16.setSelection(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                setFormat();
                break;
            case R.id.toolbar_select:

                // In normal mode the tapped position is passed to D.Z only if it differs from
                // D.A(); either way the fragment is popped.
                if (N.GT()) {
                    if (D.A() == selectedposition) {
                        getLifecycleActivity().getSupportFragmentManager().popBackStack();
                    } else {

                        if (N.GT()) {
                            D.Z(selectedposition);
                            getLifecycleActivity().getSupportFragmentManager().popBackStack();
                        }

                    }
                }

                // Vertical and horizontal each pass their own custom pattern string.
                if (V.GT()) {
                    A.VHP(getLifecycleActivity(), stCustomFormatV);
                }

                if (H.GT()) {
                    A.VHP(getLifecycleActivity(), stCustomFormat);
                }
                break;
        }
    }

    /**
     * This is called by DateTimeFormatAdapter, which gets this fragment as its handler, with the
     * tapped position. It stores that position for toolbar_select and refreshes the preview. P.Q()
     * == 1 switches to the custom path that also takes S.M().
     */
    @Override
    public void handle(int selectedposition) {

        this.selectedposition = selectedposition;
        if (P.Q() == 1) {
            tvDateString1.setText(moCommonFunction.setDateTimeFormatCustom(getLifecycleActivity(), selectedposition, S.M()));
        } else {
            tvDateString1.setText(moCommonFunction.setDateTimeFormat(getLifecycleActivity(), selectedposition));
        }
    }


}
