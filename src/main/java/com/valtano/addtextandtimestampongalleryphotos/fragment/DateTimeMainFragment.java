/*
 * Builds a date/time stamp pattern in one of three modes, then saves or discards it. In Normal
 * mode a list adapter reports taps through handle(). In the other two modes, onItemSelected writes
 * each spinner choice's rendered text and format token into index-paired lists. The print methods
 * join the texts into the preview views, while setformatH and setFinalFormat join the tokens into
 * stCustomFormat and stCustomFormatV. A mode's spinners are restored from SharePref the first time
 * that mode opens, and setHorizonatalPref or setVerticalPref write them back on save. Back and
 * confirm compare the built value with the stored one, then either pop the back stack or show a
 * dialog.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.adapter.DateFormatOptionAdapter;
import com.valtano.addtextandtimestampongalleryphotos.adapter.DateTimeFormatAdapter;
import com.valtano.addtextandtimestampongalleryphotos.component.RecyclerTouchListener;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.SingleClickListener;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Date/time stamp settings screen with three layout modes: Normal, Vertical and Horizontal. Each
 * mode has its own spinner set, and the mode checks always run N, then V, then H, so only the
 * first one that returns true is applied.
 * <p>
 * There is one horizontal row of 16 slots (moHSpinner1-16) and a vertical layout of three lines
 * with 12 slots each (moSpinnerN, moSpinnerNline2, moSpinnerNline3). Each slot has a spinner, a
 * rendered text and a format token.
 * All spinners show the same drop-down list, and each one's saved choice is restored from the
 * preferences.
 * <p>
 * One listener serves every spinner on this screen. Spinners whose id starts with V fill a 16-slot
 * group that setformatH turns into stCustomFormat. The spinnerN, spinnerN_line2 and spinnerN_line3
 * ids fill three 12-slot line groups that setFinalFormat combines.
 */
public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and setListItem, which reads
     * them back. A value stored under any other key reads back as null for the list and type, and
     * as 0 for the section number.
     */
    public static final String ARG_LIST_ITEM_ARRAY = "listitemarray";
    public static final String ARG_LIST_ITEM_TYPE = "listitemtype";
    public static final String TAG = "SingleItemListFragment";
    /**
     * Private key for the section number; only newInstance and setListItem touch it.
     */
    private static final String ARG_SECTION_LIST_NUMBER = "section_list_number";

    /**
     * Static, so one builder is shared by every instance. discardDialogMsgEmpty replaces it with a
     * new builder on each call before showing it, so it never carries buttons from an earlier
     * dialog.
     */
    public static AlertDialog.Builder alertDialogBuilder;
    /**
     * This is static, so every instance shares it. It must be assigned before setSpinnerAdaptersH
     * runs, because every block reads through it. Both save methods dereference it, so it must be
     * assigned before either runs or they throw NullPointerException.
     */
    public static SharePref moSharePref;
    /**
     * A second static SharePref, also created in onCreate from the activity. The custom-date
     * labels in init, the vertical restore in setSpinnerAdapterV and the slot checks in firstinitV
     * read through this one. The horizontal restore, both first-run flags and both save methods
     * use moSharePref.
     */
    public static SharePref sharePref;

    /**
     * Filled from the ARG_SECTION_LIST_NUMBER argument in setListItem; Bundle.getInt gives 0 when
     * that key is absent.
     */
    private int selctionNumber;
    /**
     * Both CommonFunction fields are created in init. mCommonFunction is replaced with a fresh
     * instance in setListItem and callUpgrade. moCommonFunction is assigned only in init, and it
     * does the slot rendering in onItemSelected, the restore blocks and the reset methods.
     */
    private CommonFunction mCommonFunction;
    private CommonFunction moCommonFunction;
    /**
     * Created in onCreate from the host activity.
     */
    private AK ak;
    /**
     * Toolbar title, set from the date_and_time string in setupView.
     */
    private TextView mTextTitle;
    /**
     * The ARG_LIST_ITEM_TYPE argument; setListItem builds the list adapter only when it equals
     * "0".
     */
    private String listType;
    /**
     * The Normal-mode list. setupView gives it a LinearLayoutManager, and setListItem gives it an
     * adapter and its scroll and touch listeners.
     */
    private RecyclerView mRecyclerView;
    private DateTimeFormatAdapter mSingleListItemAdapter;
    /**
     * Container of the Normal-mode list. normalSetup shows it, and the vertical and horizontal
     * setups hide it.
     */
    private FrameLayout normalLayout;
    /**
     * Handed to the host in onAttach and cleared in onDetach. Its doBack sends the system back
     * press either to hideOption_RecyclerView or to setFormat.
     */
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * System inflater service, used once in init to inflate the popup content.
     */
    LayoutInflater layoutInflater;
    /**
     * Created once in init from the home_more_popup layout with focusable set, so while it shows
     * it takes key and touch focus. The mode button in popup() shows it, and the three row
     * handlers dismiss it.
     */
    PopupWindow popupWindow;
    LinearLayout mli;
    LinearLayout mliPopup;
    /**
     * Option list for popupSetup. hideOption_RecyclerView sets it to GONE, and doBack checks its
     * visibility to decide whether a back press closes it or goes on to setFormat.
     */
    RecyclerView mrcOptions;
    /**
     * mrlPopupclick is the mode button that opens the popup. mrlProgresslayout is made visible by
     * the first vertical or horizontal setup and hidden again at the end of the matching adapter
     * method.
     */
    RelativeLayout mrlPopupclick,mrlProgresslayout;
    TextView mTextTypeFormat, mTextTypeFormat2, mTextTypeFormat3, tvDateString1,
            txt_popup_normal, txt_popup_vert, txt_popup_horizontal;
    /**
     * Each popup row has its own check image; popupsetup shows the one for the active mode and
     * hides the other two.
     */
    ImageView img_popup_normal, img_popup_vert, img_popup_horizontal,img_popup_start;
    RelativeLayout rl_popup_normal, rl_popup_vert, rl_popup_horizontal;
    /**
     * Replaced in setListItem with the list passed to newInstance, then handed to
     * DateTimeFormatAdapter.
     */
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    /**
     * Starts at 5. The Normal-mode handlers treat 5 as "use D.A()" rather than as a format index
     * of its own.
     * The starting value is replaced in onCreate by D.A(), so it only matters before onCreate
     * runs.
     * This is the list position used until handle() reports a tap. toolbar_select and setFormat
     * compare it with D.A() to decide whether to write it, and the confirmed discard dialog passes
     * it to D.Z().
     */
    private int selectedposition = 5;
    /**
     * mimgComfirm is the toolbar_select view and mimgBack the toolbar_back view; both are routed
     * to onClick.
     */
    RelativeLayout mimgComfirm,mimgBack;
    /**
     * mhorizontalView holds the 16-spinner row and mverticalView the three 12-spinner lines. Each
     * mode setup shows at most one of them, and Normal mode shows neither.
     */
    ScrollView mhorizontalView;
    NestedScrollView mverticalView;
    /**
     * plantsList feeds the adapter, and plantsList1 is where a saved value is looked up. The two
     * must line up index for index, since an index found in plantsList1 is used as a position in
     * the spinner that shows plantsList; otherwise a restored spinner shows a different entry
     * than the one saved.
     * plantsList starts as null and must be filled before any spinner reports a selection.
     * onItemSelected indexes it with the spinner's position, so a null list throws there.
     */
    List<String> plantsList = null;
    List<String> plantsList1 = null;
    /**
     * list holds the drop-down labels and list1 the matching tokens, 26 each. Headers sit at 0, 1,
     * 4, 6, 10 and 13 (the empty entry, Days, Date, Months, Years and Times). SPACE is at 23, and
     * CLEAR and CLEAR ALL are at 24 and 25. For example, position 7 is MM with the month in
     * brackets in list and plain MM in list1.
     */
    String[] list;
    String[] list1;
    Spinner moSpinner1, moSpinner2, moSpinner3, moSpinner4, moSpinner5, moSpinner6,
            moSpinner7, moSpinner8, moSpinner9, moSpinner10, moSpinner11, moSpinner12;
    Spinner moSpinner1line2, moSpinner2line2, moSpinner3line2, moSpinner4line2, moSpinner5line2, moSpinner6line2,
            moSpinner7line2, moSpinner8line2, moSpinner9line2, moSpinner10line2, moSpinner11line2, moSpinner12line2;
    Spinner moSpinner1line3, moSpinner2line3, moSpinner3line3, moSpinner4line3, moSpinner5line3, moSpinner6line3,
            moSpinner7line3, moSpinner8line3, moSpinner9line3, moSpinner10line3, moSpinner11line3, moSpinner12line3;

    Spinner moHSpinner1, moHSpinner2, moHSpinner3, moHSpinner4, moHSpinner5, moHSpinner6, moHSpinner7, moHSpinner8,
            moHSpinner9, moHSpinner10, moHSpinner11, moHSpinner12, moHSpinner13, moHSpinner14, moHSpinner15, moHSpinner16;

    /**
     * stCustomFormat holds the result of setformatH for the horizontal row (ids Vspinner1-16).
     * resetH and the non-clear branches of those ids' cases in onItemSelected assign it.
     * stCustomFormatV holds the result of setFinalFormat for the three vertical lines.
     */
    String stCustomFormat, stCustomFormatV;
    /**
     * Content of popupWindow. The popup row views are looked up inside it, not in the fragment's
     * own view.
     */
    View customView;
    /**
     * toolbar's measured height is part of the popup's vertical offset; popupsetup shows or hides
     * toolbar_Pro.
     */
    RelativeLayout toolbar,toolbar_Pro;
    RecyclerView recyclerView;
    /**
     * In arrayList, slot i holds the value for spinner H(i+1). The list needs at least 16 elements
     * before setSpinnerAdaptersH runs, or set throws IndexOutOfBoundsException.
     * arrayList1 takes the line-1 spinners, arrayList2 the line-2 and arrayList3 the line-3
     * spinners; each must already hold at least 12 elements, because the restore code replaces
     * slots 0 to 11 with set(), which throws IndexOutOfBoundsException on a shorter list.
     * Each text list is paired by index with its format list (arrayList with arrayListFormat,
     * arrayList1 with arrayListformat1, and so on): entry i of both describes the same slot.
     * arrayList and arrayListFormat are read at indexes 0 to 15, and the per-line lists at 0 to
     * 11. Each list must hold at least that many entries before the print or format methods run,
     * or get() throws IndexOutOfBoundsException.
     */
    ArrayList<String> arrayList,
            arrayList1, arrayList2, arrayList3;
    ArrayList<String> arrayListFormat,
            arrayListformat1, arrayList2format, arrayList3format;
    /**
     * Per-instance text for the twelve slots of each of the three lines. initial() gathers them in
     * slot order.
     */
    String textview1, textview2, textview3, textview4, textview5, textview6, textview7, textview8, textview9, textview10,
            textview11, textview12;
    String textview1line2, textview2line2, textview3line2, textview4line2, textview5line2, textview6line2, textview7line2, textview8line2, textview9line2, textview10line2,
            textview11line2, textview12line2;
    String textview1line3, textview2line3, textview3line3, textview4line3, textview5line3, textview6line3, textview7line3, textview8line3, textview9line3, textview10line3,
            textview11line3, textview12line3;
    /**
     * Per-instance rendered text of the 16 horizontal slots; initialH gathers them into arrayList
     * in slot order.
     */
    String Htextview1, Htextview2, Htextview3, Htextview4, Htextview5, Htextview6, Htextview7, Htextview8, Htextview10,
            Htextview9, Htextview11, Htextview12, Htextview13, Htextview14, Htextview15, Htextview16;
    /**
     * Format tokens of the vertical line-1 slots. They are static, so they belong to the class,
     * not to one fragment instance: they keep the last chosen format after the fragment is
     * destroyed or recreated, and any code can read them without a fragment reference. A value
     * written by one instance is seen by the next one, and a clear on one instance empties them
     * for all.
     */
    public static String textview1formate, textview2formate, textview3formate, textview4formate, textview5formate, textview6formate,
            textview7formate, textview8formate, textview9formate, textview10formate,
            textview11formate, textview12formate;

    public static String textview1line2formate, textview2line2formate, textview3line2formate, textview4line2formate,
            textview5line2formate, textview6line2formate, textview7line2formate, textview8line2formate,
            textview9line2formate, textview10line2formate, textview11line2formate, textview12line2formate,
            textview1line3formate, textview2line3formate, textview3line3formate, textview4line3formate,
            textview5line3formate, textview6line3formate, textview7line3formate, textview8line3formate,
            textview9line3formate, textview10line3formate, textview11line3formate, textview12line3formate;

    /**
     * Format tokens of the 16 horizontal slots, static like the vertical ones. initialH starts
     * arrayListFormat from whatever the last instance left, and setHorizonatalPref saves these
     * fields, not the list.
     */
    public static String Htextview1formate, Htextview2formate, Htextview3formate, Htextview4formate, Htextview5formate,
            Htextview6formate, Htextview7formate, Htextview8formate, Htextview9formate,
            Htextview10formate, Htextview11formate, Htextview12formate, Htextview13formate, Htextview14formate,
            Htextview15formate, Htextview16formate;

    static {
        // Runs once, when the class is first initialized, before any instance is created.
        // System.loadLibrary maps the name to libNative.so and throws UnsatisfiedLinkError if it
        // cannot load it, which fails class initialization.
        System.loadLibrary("Native");
    }

    /**
     * The banner view lives in the activity's layout, not the fragment's. onStop makes it visible
     * again, and onResume looks it up again.
     */
    private AdView mAdView;
    /**
     * Target frame for the bottom native ad, found in init.
     */
    FrameLayout banner_native_frameLayout;
    /**
     * Created in init; onCreateView uses it to load the bottom native ad into
     * banner_native_frameLayout.
     */
    private Admob admob;
    /**
     * Used for the internet checks before the ad is loaded or shown; callUpgrade makes its own
     * instance instead.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();


    /**
     * Each flag stays true until its mode's setup method first runs. That keeps the one-time work
     * (list filling, listener wiring, adapter setup) to once per fragment instance, and later
     * switches only change visibility and the mode marks.
     */
    Boolean NormalFirst = true, VerticalFirst = true, HorizontalFirst = true;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment; callers
     * pass data through newInstance instead.
     */
    public DateTimeMainFragment() {
    }

    /**
     * Stores the list, type and position in the arguments bundle, which the framework keeps across
     * recreation. setListItem reads them back on the first Normal setup.
     */
    public static DateTimeMainFragment newInstance(ArrayList<SingleItemListModel> singleItemListModels, String type, int position) {
        DateTimeMainFragment fragment = new DateTimeMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST_ITEM_ARRAY, singleItemListModels);
        args.putString(ARG_LIST_ITEM_TYPE, type);
        args.putInt(ARG_SECTION_LIST_NUMBER, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AK and A.V receive the activity or context, both of which exist from onAttach on.
        ak = new AK(getActivity());
        A.V(getContext());
        // Reads the stored position before any view exists. toolbar_select and setFormat later
        // compare the user's tapped position against this value.
        selectedposition = D.A();
        // Both preference objects are created here, before onCreateView, because init reads
        // sharePref while building the labels and the setup methods read both.
        moSharePref = new SharePref(getActivity());
        sharePref = new SharePref(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_date_time_main, container, false);
        // init must run before the ad call, because it creates admob and finds
        // banner_native_frameLayout; both are null until then. The ad loads only when F.O() is
        // true and check_internet reports a connection.
        init(view);
        if (F.O() && mConnectionDetector.check_internet(getContext())) {
            admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
        }
        return view;
    }

    void init(final View view) {
        admob = new Admob();
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);

        mliPopup = view.findViewById(R.id.lipopupmenu);
        mrlPopupclick = view.findViewById(R.id.rl_lay_popupclick);
        mTextTypeFormat = view.findViewById(R.id.tv_type_name);
        mrcOptions = view.findViewById(R.id.rc_options);

        tvDateString1 = view.findViewById(R.id.tvDateString1);
        mTextTypeFormat2 = view.findViewById(R.id.tvDateString2);
        mTextTypeFormat3 = view.findViewById(R.id.tvDateString3);
        mRecyclerView = view.findViewById(R.id.recycler_view_single_item);
        normalLayout = view.findViewById(R.id.normal_layout);

        mhorizontalView = view.findViewById(R.id.horizontalView);
        mverticalView = view.findViewById(R.id.verticalView);
        mimgComfirm = view.findViewById(R.id.toolbar_select);
        toolbar = view.findViewById(R.id.rl_toolbar);
        toolbar_Pro = (RelativeLayout) view.findViewById(R.id.toolbar_Pro);
        mTextTitle = view.findViewById(R.id.toolbar_title);
        img_popup_start = view.findViewById(R.id.img_popup_start);

        // The confirm view is made visible here whatever the mode.
        mimgComfirm.setVisibility(View.VISIBLE);
        // Looked up in the activity's layout, so it is null if the host layout has no adView.
        // onStop checks for null, and onResume looks it up again.
        mAdView = (AdView) getActivity().findViewById(R.id.adView);
        layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view becomes the PopupWindow content, not a child
        // of the fragment's layout.
        customView = layoutInflater.inflate(R.layout.home_more_popup, null);
        // WRAP_CONTENT sizes the popup to its rows; the last argument, true, makes it focusable.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Lets the popup receive touch events that fall outside its window.
        popupWindow.setOutsideTouchable(true);

        txt_popup_normal = customView.findViewById(R.id.txt_popup_normal);
        txt_popup_vert = customView.findViewById(R.id.txt_popup_vert);
        txt_popup_horizontal = customView.findViewById(R.id.txt_popup_horizontal);

        img_popup_normal = customView.findViewById(R.id.img_popup_normal);
        img_popup_vert = customView.findViewById(R.id.img_popup_vert);
        img_popup_horizontal = customView.findViewById(R.id.img_popup_horizontal);

        rl_popup_normal = customView.findViewById(R.id.rl_popup_normal);
        rl_popup_vert = customView.findViewById(R.id.rl_popup_vert);
        rl_popup_horizontal = customView.findViewById(R.id.rl_popup_horizontal);

        mimgBack = view.findViewById(R.id.toolbar_back);

        mrlProgresslayout = (RelativeLayout) view.findViewById(R.id.rl_progresslayout);

        // The fragment itself handles both toolbar views; onClick tells them apart by id.
        mimgComfirm.setOnClickListener(this);
        mimgBack.setOnClickListener(this);



        // All eight lists start empty here. initialH or initial fills them only the first time a
        // mode is opened. Until then printDateH, printDate and the format methods throw
        // IndexOutOfBoundsException when they read index 0.
        arrayList = new ArrayList<>();
        arrayListFormat = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        arrayListformat1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        arrayList2format = new ArrayList<>();
        arrayList3 = new ArrayList<>();
        arrayList3format = new ArrayList<>();

        moCommonFunction = new CommonFunction();
        mCommonFunction = new CommonFunction();


        // 1 selects the user's custom date instead of the current time
        if (P.Q() == 1) {
            // Each label embeds the field's value in brackets, computed once here. For a date in
            // May the MM label reads MM(05). The values are not refreshed later, so they show the
            // moment init ran or the saved custom date.
            list = new String[]{"", "Days", "E(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "E") + ")",
                    "EEEE(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "EEEE") + ")",
                    "Date", "date(" + mCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "dd") + ")",
                    "Months", "MM(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "MM") + ")",
                    "MMM(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "MMM") + ")",
                    "MMMM(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "MMMM") + ")",
                    "Years", "yy(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "yy") + ")",
                    "yyyy(" + moCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "yyyy") + ")",
                    "Times", " Hour(" + mCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "HH") + ")",
                    "hour(" + mCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "hh") + ")",
                    "Minute(" + mCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "mm") + ")",
                    "second(" + mCommonFunction.getDate(sharePref.getcustomDateMiliSecond(), "ss") + ")",
                    "a(AM/PM)", ":", "/", ",", ".", "SPACE", "CLEAR", "CLEAR ALL"};
        } else {

            list = new String[]{"", "Days", "E(" + moCommonFunction.getDate(System.currentTimeMillis(), "E") + ")",
                    "EEEE(" + moCommonFunction.getDate(System.currentTimeMillis(), "EEEE") + ")",
                    "Date", "date(" + mCommonFunction.getDate(System.currentTimeMillis(), "dd") + ")",
                    "Months", "MM(" + moCommonFunction.getDate(System.currentTimeMillis(), "MM") + ")",
                    "MMM(" + moCommonFunction.getDate(System.currentTimeMillis(), "MMM") + ")",
                    "MMMM(" + moCommonFunction.getDate(System.currentTimeMillis(), "MMMM") + ")",
                    "Years", "yy(" + moCommonFunction.getDate(System.currentTimeMillis(), "yy") + ")",
                    "yyyy(" + moCommonFunction.getDate(System.currentTimeMillis(), "yyyy") + ")",
                    "Times", " Hour(" + mCommonFunction.getDate(System.currentTimeMillis(), "HH") + ")",
                    "hour(" + mCommonFunction.getDate(System.currentTimeMillis(), "hh") + ")",
                    "Minute(" + mCommonFunction.getDate(System.currentTimeMillis(), "mm") + ")",
                    "second(" + mCommonFunction.getDate(System.currentTimeMillis(), "ss") + ")",
                    "a(AM/PM)", ":", "/", ",", ".", "SPACE", "CLEAR", "CLEAR ALL"};
        }

        // Holds the bare tokens, such as EEEE where list shows EEEE with the weekday appended.
        // SPACE, CLEAR and CLEAR ALL are stored as words here too. That is why the restore code
        // maps a saved single blank to position 23 by hand, since indexOf would not find it.
        list1 = new String[]{"", "Days", "E", "EEEE", "Date", "dd", "Months",
                "MM", "MMM", "MMMM", "Years",
                "yy", "yyyy", "Times", "HH", "hh", "mm", "ss", "a",
                ":", "/", ",", ".", "SPACE", "CLEAR", "CLEAR ALL"};

        // Mutable copies of the arrays, so changes to plantsList or plantsList1 do not write
        // through to list or list1.
        plantsList = new ArrayList<>(Arrays.asList(list));
        plantsList1 = new ArrayList<>(Arrays.asList(list1));

        // These calls use the views and lists looked up above, so they must stay after them.
        // popup() also needs the popup views, since it sets their click listeners.
        setupView(view);
        // initSpinner must come before popup(), whose mode setup calls onClicks or onClicksH on
        // these spinner fields.
        initSpinner(view);
        popup();
        // View.setOnScrollChangeListener exists from API 23, so on older versions scrolling the
        // vertical layout does not close the option list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mverticalView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    hideOption_RecyclerView();
                }
            });
        }
    }


    /**
     * Colors the three preview lines, loads two fonts, sets the title and gives the Normal list
     * its layout manager. It runs in init before initSpinner and popup().
     */
    void setupView(View view) {
        // A 1-pixel shadow shifted half a pixel right is added in a contrasting color only when
        // C.A() is exactly white or exactly black. Any other text color gets no shadow from this
        // method.
        if (C.A() == Color.WHITE) {
            int shadowColor = Color.parseColor("#2D2D2D");
            tvDateString1.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
            mTextTypeFormat2.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
            mTextTypeFormat3.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
        } else if (C.A() == Color.BLACK) {
            int shadowColor = Color.parseColor("#ffffff");
            tvDateString1.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
            mTextTypeFormat2.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
            mTextTypeFormat3.setShadowLayer(1, 0.5f, 0.0f, shadowColor);
        }
        // All three preview lines take C.A() as text color, whichever mode is shown.
        tvDateString1.setTextColor(C.A());
        mTextTypeFormat2.setTextColor(C.A());
        mTextTypeFormat3.setTextColor(C.A());


        // Typeface.createFromAsset throws when the named file is not in the app's assets, so these
        // names must match the packaged files exactly, including case.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "ROBOTO_BOLD.TTF");

        String fontPath3 = "ROBOTO_MEDIUM.TTF";
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), fontPath3);
        // The mode name uses the medium face, and the preview lines use the bold one.
        mTextTypeFormat.setTypeface(typeface1);
        mTextTypeFormat2.setTypeface(typeface);
        mTextTypeFormat3.setTypeface(typeface);

        mTextTitle.setText(getActivity().getResources().getText(R.string.date_and_time));
        new CommonFunction();

        tvDateString1.setTypeface(typeface);
        mTextTypeFormat2.setTypeface(typeface);
        mTextTypeFormat3.setTypeface(typeface);

        // RecyclerView lays out no rows without a layout manager, so this must be set before
        // setListItem attaches the adapter.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);


    }

    /**
     * Renders the stored position D.A() into tvDateString1. When P.Q() is 1 the custom variant
     * also receives S.M(), the same switch that handle() uses for tapped positions.
     */
    void normalView() {

        if (P.Q() == 1) {
            tvDateString1.setText(moCommonFunction.setDateTimeFormatCustom(getActivity(), D.A(), S.M()));
        } else {
            tvDateString1.setText(mCommonFunction.setDateTimeFormat(getActivity(), D.A()));
        }

    }

    /**
     * Returns the view's on-screen bounds: getLocationOnScreen gives the top-left corner, and
     * width and height give the rest. A 50x30 view at (100, 200) yields left 100, top 200, right
     * 150, bottom 230. A null view, or a NullPointerException from the lookup, gives null, so
     * callers must check.
     */
    public Rect locateView(View v) {
        int[] location = new int[2];
        if (v == null)
            return null;
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();

        return rect;
    }

    void popup() {

        // Applies the mode whose check is true first, in N, V, H order. If none is true, no setup
        // runs and the screen keeps the visibility its layout declares.
        if (N.GT()) {
            normalSetup(getActivity().getResources().getString(R.string.Normal));
        } else if (V.GT()) {
            verticalSetup(getActivity().getResources().getString(R.string.Vertical));
        } else if (H.GT()) {
            horizontalSetup(getActivity().getResources().getString(R.string.Horizontal));

        }

        mrlPopupclick.getMeasuredHeight();
        mrlPopupclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Anchors the popup at the window's top right. The y offset is toolbar height plus
                // button height minus start-icon height, for example 56 + 48 - 24 = 80 pixels.
                // Measured heights stay 0 until the views have been laid out, so an early tap
                // places the popup at the top.
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, toolbar.getMeasuredHeight() + mrlPopupclick.getMeasuredHeight() - img_popup_start.getMeasuredHeight());

                // Highlights the active mode's row once the popup is visible; popupsetup is told
                // 1, 2 or 3 by the same N, V, H order.
                if (N.GT()) {
                    popupsetup(1);
                } else if (V.GT()) {
                    popupsetup(2);
                } else if (H.GT()) {
                    popupsetup(3);
                }
            }
        });


        // Acts only while the popup is showing, so a click arriving after dismissal does nothing.
        rl_popup_normal.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                if (popupWindow.isShowing()) {

                    normalSetup(getActivity().getResources().getString(R.string.Normal));
                    if (selectedposition == 5) {
                        tvDateString1.setText(mCommonFunction.setDateTimeFormat(getActivity(), D.A()));
                    } else {
                        tvDateString1.setText(mCommonFunction.setDateTimeFormat(getActivity(), selectedposition));
                    }
                    popupWindow.dismiss();
                }
            }
        });

        rl_popup_vert.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // verticalSetup runs first because its first call runs initial(), which gives
                // arrayList1 to arrayList3 their 12 entries that the print calls read. On that
                // first switch the spinners have no adapter yet, so the preview shows what
                // initial() gathered.
                verticalSetup(getActivity().getResources().getString(R.string.Vertical));
                printDate();
                printDate2();
                printDate3();
                // Rebuilds stCustomFormatV from all three token lists so a later save or
                // comparison sees the current lines.
                setFinalFormat();
                popupWindow.dismiss();

            }
        });
        rl_popup_horizontal.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // horizontalSetup runs first because its first call runs initialH, which
                // printDateH and setformatH need for indexes 0 to 15.
                horizontalSetup(getActivity().getResources().getString(R.string.Horizontal));
                printDateH();
                // The returned format is not stored here, so stCustomFormat keeps the value from
                // the last spinner callback or resetH.
                setformatH();
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Alternative mode picker. It applies the current mode like popup() does, then makes the mode
     * button toggle mrcOptions, a list of the three mode names. List positions 0, 1 and 2 follow
     * the order OptionList is filled in, so the names and the click handler must change together.
     */
    void popupSetup(View main) {

        if (N.GT()) {
            normalSetup(getActivity().getResources().getString(R.string.Normal));

        } else if (V.GT()) {
            verticalSetup(getActivity().getResources().getString(R.string.Vertical));

        } else if (H.GT()) {
            horizontalSetup(getActivity().getResources().getString(R.string.Horizontal));

        }

        final ArrayList<String> OptionList = new ArrayList<>();
        OptionList.add(getActivity().getResources().getString(R.string.Normal));
        OptionList.add(getActivity().getResources().getString(R.string.Vertical));
        OptionList.add(getActivity().getResources().getString(R.string.Horizontal));
        mrlPopupclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap on the mode button opens and fills the list, and the next tap hides it.
                if (mrcOptions.getVisibility() == View.GONE) {
                    mrcOptions.setVisibility(View.VISIBLE);

                    // A new adapter and a new item touch listener are attached every time the list
                    // is opened.
                    DateFormatOptionAdapter adapter = new DateFormatOptionAdapter(getActivity(), OptionList);
                    mrcOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mrcOptions.setAdapter(adapter);

                    mrcOptions.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Same per-mode steps as the popup rows in popup(); here each one ends
                            // by hiding the list instead of dismissing the popup.
                            if (position == 0) {
                                normalSetup(getActivity().getResources().getString(R.string.Normal));
                                if (selectedposition == 5) {
                                    tvDateString1.setText(mCommonFunction.setDateTimeFormat(getActivity(), D.A()));
                                } else {
                                    tvDateString1.setText(mCommonFunction.setDateTimeFormat(getActivity(), selectedposition));
                                }
                                hideOption_RecyclerView();
                            } else if (position == 1) {
                                verticalSetup(getActivity().getResources().getString(R.string.Vertical));
                                printDate();
                                printDate2();
                                printDate3();
                                setFinalFormat();
                                hideOption_RecyclerView();
                            } else if (position == 2) {
                                horizontalSetup(getActivity().getResources().getString(R.string.Horizontal));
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

    @Override
    public void onStop() {
        {
            // Makes the activity's banner visible again on stop, but only when the activity and
            // view exist, check_internet reports a connection and F.O() is true. All of this runs
            // before super.onStop().
            if (getActivity() != null && mAdView != null) {
                if (mConnectionDetector.check_internet(getContext())) {
                    if (F.O()) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        super.onStop();

    }

    /**
     * Opens InAppNewAct when a connection is reported; otherwise it shows a no-internet snackbar
     * on mainView. Any exception, including one from startActivity, is caught and dropped, so a
     * failure leaves the screen as it was.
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


    /**
     * Only finds the 52 spinners: the horizontal fields take the Vspinner ids and the vertical
     * ones the spinnerN ids. Adapters and listeners come later from the mode setup methods, so
     * until then these spinners show nothing and report nothing.
     */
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

    /**
     * Registers a back handler with the host on every attach. While mrcOptions is visible a back
     * press only hides it; otherwise it takes the same setFormat path as the toolbar back view.
     * Only IndexOutOfBoundsException is caught, so a host that is not an AutoStamperActivity makes
     * the cast throw ClassCastException.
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
            ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);

        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Appends each vertical line's 12 current texts and 12 tokens to the six per-line lists. On a
     * fresh instance the texts are null, while the static tokens keep the last instance's values.
     * Null entries do no harm to the print and format loops, because TextUtils.isEmpty treats null
     * as empty. A second call would append 12 more, so verticalSetup calls it only while
     * VerticalFirst is true.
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

        // Each line's text list is filled before its token list, in the same slot order, so index
        // i of both describes slot i + 1.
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

    /* Set Adapters for Spinners*/
    void setSpinnerAdaptersH() {


        // One adapter over plantsList serves all 16 horizontal spinners. Every spinner offers the
        // same 26 entries, shows header rows grey and refuses them as selections.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, plantsList){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // Positions 0, 1, 4, 6, 10 and 13 are the empty entry and the Days, Date, Months,
                // Years and Times labels.
                if((position==0)||(position==1)||(position==4)||(position==6)||(position==10)||(position==13)){
                    // Header items are shown gray
                    mTextView.setTextColor(Color.GRAY);
                }
                else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public int getCount() {
                // Returns the full list size, headers included, just as the base adapter would.
                return super.getCount();
            }
            @Override
            public boolean isEnabled(int position) {
                if((position==0)||(position==1)||(position==4)||(position==6)||(position==10)||(position==13)) {
                    // Header items cannot be selected
                    return false;
                }
                else {
                    return true;
                }

            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);



        ArrayAdapter<String>dataAdapterlist=new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,list);
        dataAdapterlist
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /***************H1 Spinner********************/
        moHSpinner1.setAdapter(dataAdapter);
        // Restore pattern used for all 16 slots. A null or empty saved token leaves the spinner
        // and slot untouched. A single blank restores as SPACE at position 23. Any other token is
        // found with indexOf in plantsList1, which returns -1 when the token is not there. Only
        // arrayList gets the rendered text here; arrayListFormat keeps what initialH put in it.
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH1())){
        if (DateTimeMainFragment.moSharePref.getH1().equals(" ")){
            // setSelection makes the spinner report this position to onItemSelected, registered
            // earlier by onClicksH. That callback then rewrites slot 0 of both arrayList and
            // arrayListFormat from the chosen entry.
            moHSpinner1.setSelection(23);
            arrayList.set(0, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            // The position comes from the token list plantsList1, while the slot text comes from
            // setdate applied to the saved token itself.
            moHSpinner1.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH1()));
            arrayList.set(0, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH1()));
        }}

        /***************H2 Spinner********************/
        moHSpinner2.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH2())){
        if (DateTimeMainFragment.moSharePref.getH2().equals(" ")){
            moHSpinner2.setSelection(23);
            arrayList.set(1, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner2.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH2()));
            arrayList.set(1, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH2()));
        }}

        /***************H3 Spinner********************/
        moHSpinner3.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH3())){
        if (DateTimeMainFragment.moSharePref.getH3().equals(" ")){
            moHSpinner3.setSelection(23);
            arrayList.set(2, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner3.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH3()));
            arrayList.set(2, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH3()));
        }}

        /***************H4 Spinner********************/
        moHSpinner4.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH4())){
        if (DateTimeMainFragment.moSharePref.getH4().equals(" ")){
            moHSpinner4.setSelection(23);
            arrayList.set(3, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner4.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH4()));
            arrayList.set(3, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH4()));
        }}



        /***************H5 Spinner********************/
        moHSpinner5.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH5())){
        if (DateTimeMainFragment.moSharePref.getH5().equals(" ")){
            moHSpinner5.setSelection(23);
            arrayList.set(4, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner5.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH5()));
            arrayList.set(4, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH5()));
        }}

        /***************H6 Spinner********************/
        moHSpinner6.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH6())){
        if (DateTimeMainFragment.moSharePref.getH6().equals(" ")){
            moHSpinner6.setSelection(23);
            arrayList.set(5, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner6.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH6()));
            arrayList.set(5, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH6()));
        }}

        /***************H7 Spinner********************/
        moHSpinner7.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH7())){
        if (DateTimeMainFragment.moSharePref.getH7().equals(" ")){
            moHSpinner7.setSelection(23);
            arrayList.set(6, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner7.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH7()));
            arrayList.set(6, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH7()));
        }}

        /***************H8 Spinner********************/
        moHSpinner8.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH8())){
        if (DateTimeMainFragment.moSharePref.getH8().equals(" ")){
            moHSpinner8.setSelection(23);
            arrayList.set(7, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner8.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH8()));
            arrayList.set(7, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH8()));
        }}

        /***************H9 Spinner********************/
        moHSpinner9.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH9())){
        if (DateTimeMainFragment.moSharePref.getH9().equals(" ")){
            moHSpinner9.setSelection(23);
            arrayList.set(8, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner9.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH9()));
            arrayList.set(8, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH9()));
        }}


        /***************H10 Spinner********************/
        moHSpinner10.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH10())){
        if (DateTimeMainFragment.moSharePref.getH10().equals(" ")){
            moHSpinner10.setSelection(23);
            arrayList.set(9, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner10.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH10()));
            arrayList.set(9, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH10()));
        }}

        /***************H11 Spinner********************/
        moHSpinner11.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH11())){
         if (DateTimeMainFragment.moSharePref.getH11().equals(" ")){
            moHSpinner11.setSelection(23);
            arrayList.set(10, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner11.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH11()));
            arrayList.set(10, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH11()));
        }}

        /***************H12 Spinner********************/
        moHSpinner12.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH12())){
       if (DateTimeMainFragment.moSharePref.getH12().equals(" ")){
            moHSpinner12.setSelection(23);
            arrayList.set(11, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner12.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH12()));
            arrayList.set(11, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH12()));
        }}

        /***************H13 Spinner********************/
        moHSpinner13.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH13())){
       if (DateTimeMainFragment.moSharePref.getH13().equals(" ")){
            moHSpinner13.setSelection(23);
            arrayList.set(12, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner13.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH13()));
            arrayList.set(12, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH13()));
        }}

        /***************H14 Spinner********************/
        moHSpinner14.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH14())){
        if (DateTimeMainFragment.moSharePref.getH14().equals(" ")){
            moHSpinner14.setSelection(23);
            arrayList.set(13, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner14.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH14()));
            arrayList.set(13, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH14()));
        }}

        /***************H15 Spinner********************/
        moHSpinner15.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH15())){
        if (DateTimeMainFragment.moSharePref.getH15().equals(" ")){
            moHSpinner15.setSelection(23);
            arrayList.set(14, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner15.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH15()));
            arrayList.set(14, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH15()));
        }}

        /***************H16 Spinner********************/
        moHSpinner16.setAdapter(dataAdapter);
        if (!TextUtils.isEmpty(DateTimeMainFragment.moSharePref.getH16())){
        if (DateTimeMainFragment.moSharePref.getH16().equals(" ")){
            moHSpinner16.setSelection(23);
            arrayList.set(15, moCommonFunction.setdate(getActivity(), "SPACE"));
        }else {
            moHSpinner16.setSelection(plantsList1.indexOf(DateTimeMainFragment.moSharePref.getH16()));
            arrayList.set(15, moCommonFunction.setdate(getActivity(), DateTimeMainFragment.moSharePref.getH16()));
        }}




        // Runs after all 16 restores, so the first-run defaults apply only when no horizontal slot
        // had a saved token.
        firstinitH();

        // Hides the progress layout that horizontalSetup showed before posting this method.
        mrlProgresslayout.setVisibility(View.GONE);

    }

    /**
     * Vertical counterpart of setSpinnerAdaptersH. One shared adapter serves all 36 spinners, and
     * each is restored from sharePref with the same empty-value, blank and indexOf rules, writing
     * into arrayList1, arrayList2 or arrayList3. It runs from verticalSetup's delayed runnable,
     * after initial() has given each line list its 12 entries.
     */
    void setSpinnerAdapterV() {
        // Header rows (0, 1, 4, 6, 10, 13) are shown grey and cannot be picked
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, this.plantsList) {
            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View dropDownView = super.getDropDownView(i, view, viewGroup);
                TextView textView = (TextView) dropDownView;
                if (i == 0 || i == 1 || i == 4 || i == 6 || i == 10 || i == 13) {
                    // Grey marks the header rows.
                    textView.setTextColor(Color.GRAY);
                } else {
                    // Black has to be set explicitly
                    // because recycled row views may still carry the grey from a header row.
                    textView.setTextColor(Color.BLACK);
                }
                return dropDownView;
            }

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public boolean isEnabled(int i) {
                return !(i == 0 || i == 1 || i == 4 || i == 6 || i == 10 || i == 13);
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, this.list).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // All 36 vertical spinners share this one adapter instance, so every change to it shows in
        // all of them.
        moSpinner1.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S1())) {
            // A saved single blank restores as the SPACE entry at position 23, as in the
            // horizontal restore.
            if (sharePref.getVlin11S1().equals(" ")) {
                moSpinner1.setSelection(23);
                arrayList1.set(0, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner1.setSelection(plantsList1.indexOf(sharePref.getVlin11S1()));
                arrayList1.set(0, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S1()));
            }

        }
        moSpinner2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S2())) {
            if (sharePref.getVlin11S2().equals(" ")) {
                moSpinner2.setSelection(23);
                arrayList1.set(1, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner2.setSelection(plantsList1.indexOf(sharePref.getVlin11S2()));
                arrayList1.set(1, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S2()));
            }
        }
        moSpinner3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S3())) {
            if (sharePref.getVlin11S3().equals(" ")) {
                moSpinner3.setSelection(23);
                arrayList1.set(2, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner3.setSelection(plantsList1.indexOf(sharePref.getVlin11S3()));
                arrayList1.set(2, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S3()));
            }
        }
        moSpinner4.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S4())) {
            if (sharePref.getVlin11S4().equals(" ")) {
                moSpinner4.setSelection(23);
                arrayList1.set(3, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner4.setSelection(plantsList1.indexOf(sharePref.getVlin11S4()));
                arrayList1.set(3, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S4()));
            }
        }
        // Line-1 slot 5 is skipped here and restored after the line-3 block. The result is the
        // same, because each block writes its own index.
        moSpinner6.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S6())) {
            if (sharePref.getVlin11S6().equals(" ")) {
                moSpinner6.setSelection(23);
                arrayList1.set(5, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner6.setSelection(plantsList1.indexOf(sharePref.getVlin11S6()));
                arrayList1.set(5, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S6()));
            }
        }
        moSpinner7.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S7())) {
            if (sharePref.getVlin11S7().equals(" ")) {
                moSpinner7.setSelection(23);
                arrayList1.set(6, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner7.setSelection(plantsList1.indexOf(sharePref.getVlin11S7()));
                arrayList1.set(6, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S7()));
            }
        }
        moSpinner8.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S8())) {
            if (sharePref.getVlin11S8().equals(" ")) {
                moSpinner8.setSelection(23);
                arrayList1.set(7, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner8.setSelection(plantsList1.indexOf(sharePref.getVlin11S8()));
                arrayList1.set(7, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S8()));
            }
        }
        moSpinner9.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S9())) {
            if (sharePref.getVlin11S9().equals(" ")) {
                moSpinner9.setSelection(23);
                arrayList1.set(8, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner9.setSelection(plantsList1.indexOf(sharePref.getVlin11S9()));
                arrayList1.set(8, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S9()));
            }
        }
        moSpinner10.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S10())) {
            if (sharePref.getVlin11S10().equals(" ")) {
                moSpinner10.setSelection(23);
                arrayList1.set(9, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner10.setSelection(plantsList1.indexOf(sharePref.getVlin11S10()));
                arrayList1.set(9, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S10()));
            }
        }
        moSpinner11.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S11())) {
            if (sharePref.getVlin11S11().equals(" ")) {
                moSpinner11.setSelection(23);
                arrayList1.set(10, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner11.setSelection(plantsList1.indexOf(sharePref.getVlin11S11()));
                arrayList1.set(10, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S11()));
            }
        }
        moSpinner12.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S12())) {
            if (sharePref.getVlin11S12().equals(" ")) {
                moSpinner12.setSelection(23);
                arrayList1.set(11, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner12.setSelection(plantsList1.indexOf(sharePref.getVlin11S12()));
                arrayList1.set(11, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S12()));
            }
        }


        moSpinner1line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S1())) {
            if (sharePref.getVlin21S1().equals(" ")) {
                moSpinner1line2.setSelection(23);
                arrayList2.set(0, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner1line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S1()));
                arrayList2.set(0, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S1()));
            }
        }
        moSpinner2line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S2())) {
            if (sharePref.getVlin21S2().equals(" ")) {
                moSpinner2line2.setSelection(23);
                arrayList2.set(1, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner2line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S2()));
                arrayList2.set(1, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S2()));
            }
        }
        moSpinner3line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S3())) {
            if (sharePref.getVlin21S3().equals(" ")) {
                moSpinner3line2.setSelection(23);
                arrayList2.set(2, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner3line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S3()));
                arrayList2.set(2, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S3()));
            }
        }
        moSpinner4line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S4())) {
            if (sharePref.getVlin21S4().equals(" ")) {
                moSpinner4line2.setSelection(23);
                arrayList2.set(3, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner4line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S4()));
                arrayList2.set(3, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S4()));
            }
        }
        moSpinner5line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S5())) {
            if (sharePref.getVlin21S5().equals(" ")) {
                moSpinner5line2.setSelection(23);
                arrayList2.set(4, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner5line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S5()));
                arrayList2.set(4, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S5()));
            }
        }
        moSpinner6line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S6())) {
            if (sharePref.getVlin21S6().equals(" ")) {
                moSpinner6line2.setSelection(23);
                arrayList2.set(5, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner6line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S6()));
                arrayList2.set(5, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S6()));
            }
        }
        moSpinner7line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S7())) {
            if (sharePref.getVlin21S7().equals(" ")) {
                moSpinner7line2.setSelection(23);
                arrayList2.set(6, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner7line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S7()));
                arrayList2.set(6, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S7()));
            }
        }
        moSpinner8line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S8())) {
            if (sharePref.getVlin21S8().equals(" ")) {
                moSpinner8line2.setSelection(23);
                arrayList2.set(7, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner8line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S8()));
                arrayList2.set(7, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S8()));
            }
        }
        moSpinner9line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S9())) {
            if (sharePref.getVlin21S9().equals(" ")) {
                moSpinner9line2.setSelection(23);
                arrayList2.set(8, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner9line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S9()));
                arrayList2.set(8, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S9()));
            }
        }
        moSpinner10line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S10())) {
            if (sharePref.getVlin21S10().equals(" ")) {
                moSpinner10line2.setSelection(23);
                arrayList2.set(9, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner10line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S10()));
                arrayList2.set(9, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S10()));
            }
        }
        moSpinner11line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S11())) {
            if (sharePref.getVlin21S11().equals(" ")) {
                moSpinner11line2.setSelection(23);
                arrayList2.set(10, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner11line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S11()));
                arrayList2.set(10, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S11()));
            }
        }
        moSpinner12line2.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin21S12())) {
            if (sharePref.getVlin21S12().equals(" ")) {
                moSpinner12line2.setSelection(23);
                arrayList2.set(11, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner12line2.setSelection(plantsList1.indexOf(sharePref.getVlin21S12()));
                arrayList2.set(11, moCommonFunction.setdate(getActivity(), sharePref.getVlin21S12()));
            }
        }

        // The line-3 spinners write arrayList3 slots 0 to 11, as the line-2 block above writes
        // arrayList2.
        moSpinner1line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S1())) {
            if (sharePref.getVlin31S1().equals(" ")) {
                moSpinner1line3.setSelection(23);
                arrayList3.set(0, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner1line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S1()));
                arrayList3.set(0, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S1()));
            }
        }
        moSpinner2line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S2())) {
            if (sharePref.getVlin31S2().equals(" ")) {
                moSpinner2line3.setSelection(23);
                arrayList3.set(1, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner2line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S2()));
                arrayList3.set(1, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S2()));
            }
        }
        moSpinner3line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S3())) {
            if (sharePref.getVlin31S3().equals(" ")) {
                moSpinner3line3.setSelection(23);
                arrayList3.set(2, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner3line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S3()));
                arrayList3.set(2, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S3()));
            }
        }
        moSpinner4line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S4())) {
            if (sharePref.getVlin31S4().equals(" ")) {
                moSpinner4line3.setSelection(23);
                arrayList3.set(3, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner4line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S4()));
                arrayList3.set(3, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S4()));
            }
        }
        moSpinner5line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S5())) {
            if (sharePref.getVlin31S5().equals(" ")) {
                moSpinner5line3.setSelection(23);
                arrayList3.set(4, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner5line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S5()));
                arrayList3.set(4, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S5()));
            }
        }
        moSpinner6line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S6())) {
            if (sharePref.getVlin31S6().equals(" ")) {
                moSpinner6line3.setSelection(23);
                arrayList3.set(5, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner6line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S6()));
                arrayList3.set(5, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S6()));
            }
        }
        moSpinner7line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S7())) {
            if (sharePref.getVlin31S7().equals(" ")) {
                moSpinner7line3.setSelection(23);
                arrayList3.set(6, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner7line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S7()));
                arrayList3.set(6, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S7()));
            }
        }
        moSpinner8line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S8())) {
            if (sharePref.getVlin31S8().equals(" ")) {
                moSpinner8line3.setSelection(23);
                arrayList3.set(7, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner8line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S8()));
                arrayList3.set(7, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S8()));
            }
        }
        moSpinner9line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S9())) {
            if (sharePref.getVlin31S9().equals(" ")) {
                moSpinner9line3.setSelection(23);
                arrayList3.set(8, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner9line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S9()));
                arrayList3.set(8, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S9()));
            }
        }
        moSpinner10line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S10())) {
            if (sharePref.getVlin31S10().equals(" ")) {
                moSpinner10line3.setSelection(23);
                arrayList3.set(9, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner10line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S10()));
                arrayList3.set(9, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S10()));
            }
        }
        moSpinner11line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S11())) {
            if (sharePref.getVlin31S11().equals(" ")) {
                moSpinner11line3.setSelection(23);
                arrayList3.set(10, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner11line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S11()));
                arrayList3.set(10, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S11()));
            }
        }
        moSpinner12line3.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin31S12())) {
            if (sharePref.getVlin31S12().equals(" ")) {
                moSpinner12line3.setSelection(23);
                arrayList3.set(11, moCommonFunction.setdate(getActivity(), "SPACE"));
            } else {
                moSpinner12line3.setSelection(plantsList1.indexOf(sharePref.getVlin31S12()));
                arrayList3.set(11, moCommonFunction.setdate(getActivity(), sharePref.getVlin31S12()));
            }
        }

        // The deferred line-1 slot 5, which writes arrayList1 index 4.
        moSpinner5.setAdapter(arrayAdapter);
        if (!TextUtils.isEmpty(sharePref.getVlin11S5())) {
            if(sharePref.getVlin11S5().equals(" ")) {
                moSpinner5.setSelection(23);
                arrayList1.set(4, moCommonFunction.setdate(getActivity(), "SPACE"));
            }else {
                moSpinner5.setSelection(plantsList1.indexOf(sharePref.getVlin11S5()));
                arrayList1.set(4, moCommonFunction.setdate(getActivity(), sharePref.getVlin11S5()));
            }
        }

        // Placed after every restore, so its defaults fill spinners only when the saved lines were
        // incomplete.
        firstinitV();

        mrlProgresslayout.setVisibility(View.GONE);
    }

    /**
     * Applies the first-run default row while moSharePref.getHorizontal() is true.
     */
    void firstinitH() {
        if (moSharePref.getHorizontal()) {
            // Any one non-empty saved slot is enough to clear the flag, so saved choices win and
            // later instances never apply the defaults again.
            if (!TextUtils.isEmpty(moSharePref.getH1()) || !TextUtils.isEmpty(moSharePref.getH2()) || !TextUtils.isEmpty(moSharePref.getH3()) || !TextUtils.isEmpty(moSharePref.getH4()) || !TextUtils.isEmpty(moSharePref.getH5()) || !TextUtils.isEmpty(moSharePref.getH6()) || !TextUtils.isEmpty(moSharePref.getH7()) || !TextUtils.isEmpty(moSharePref.getH8()) || !TextUtils.isEmpty(moSharePref.getH9()) || !TextUtils.isEmpty(moSharePref.getH10()) || !TextUtils.isEmpty(moSharePref.getH11()) || !TextUtils.isEmpty(moSharePref.getH12()) || !TextUtils.isEmpty(moSharePref.getH13()) || !TextUtils.isEmpty(moSharePref.getH14()) || !TextUtils.isEmpty(moSharePref.getH15()) || !TextUtils.isEmpty(moSharePref.getH16())) {
                moSharePref.setHorizontal(false);
            }
            // Read again because the check above may have just cleared it.
            if (moSharePref.getHorizontal()) {
                // Default row by plantsList position, for spinners 1 to 11 in slot order: 5 date,
                // 20 /, 7 MM, 20 /, 12 yyyy, 23 SPACE, 14 Hour, 19 :, 16 Minute, 23 SPACE, 18 a.
                // Spinners 12 to 16 stay at position 0.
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
     * Applies the vertical first-run defaults while moSharePref.getVertical() is true.
     */
    void firstinitV() {
        if (moSharePref.getVertical()) {
            // The three line checks are joined with &&, so the flag is cleared only when every
            // line has at least one non-empty saved slot. If one line has none, the flag stays set
            // and the defaults below override the restored selections of those spinners.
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
     * Gives arrayList and arrayListFormat their 16 entries in slot order on the first horizontal
     * switch. setSpinnerAdaptersH, setlistH and printDateH all need these indexes to exist. As in
     * initial(), the texts start null on a new instance while the static tokens carry over.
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
        // Tokens are added after the texts in the same slot order, keeping the two lists paired by
        // index.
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
     * Registers this fragment for the 16 horizontal spinners. It runs before setSpinnerAdaptersH,
     * so the restored and default selections reach onItemSelected.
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
     * Registers this fragment for the 36 vertical spinners, before setSpinnerAdapterV sets their
     * adapters.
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
     * Restores the default horizontal row. Texts go through setdate and tokens are set as
     * literals; spinner positions mirror firstinitH, then both lists and stCustomFormat are
     * refilled.
     */
    void resetH() {
        // setdate renders each token against the current date; the token passed here is the same
        // string stored in the matching format field.
        Htextview1 = moCommonFunction.setdate(getActivity(), "dd");
        Htextview2 = moCommonFunction.setdate(getActivity(), "/");
        Htextview3 = moCommonFunction.setdate(getActivity(), "MM");
        Htextview4 = moCommonFunction.setdate(getActivity(), "/");
        Htextview5 = moCommonFunction.setdate(getActivity(), "yyyy");
        Htextview6 = moCommonFunction.setdate(getActivity(), "SPACE");
        Htextview7 = moCommonFunction.setdate(getActivity(), "hh");
        Htextview8 = moCommonFunction.setdate(getActivity(), ":");
        Htextview9 = moCommonFunction.setdate(getActivity(), "mm");
        Htextview10 = moCommonFunction.setdate(getActivity(), "SPACE");
        Htextview11 = moCommonFunction.setdate(getActivity(), "a");
        // Slots 12 to 16 are empty in the default row, and their spinners go to position 0.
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

        // These position changes are reported through onItemSelected, which then rewrites the
        // slots from the chosen entries, replacing the values assigned above.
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
        moHSpinner12.setSelection(0);
        moHSpinner13.setSelection(0);
        moHSpinner14.setSelection(0);
        moHSpinner15.setSelection(0);
        moHSpinner16.setSelection(0);


        // add(index, value) inserts rather than replaces. These 16 calls put the defaults at
        // indexes 0 to 15 and move earlier entries to 16 onward, which printDateH and setformatH
        // do not read. The clear and reset methods below use the same pattern.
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
        // With the literal tokens above, the joined format is dd/MM/yyyySPACEhh:mmSPACEa.
        stCustomFormat = setformatH();
    }

    void resetLine1V() {
        textview1 = moCommonFunction.setdate(getActivity(), "hh");
        textview2 = moCommonFunction.setdate(getActivity(), ":");
        textview3 = moCommonFunction.setdate(getActivity(), "mm");
        textview4 = moCommonFunction.setdate(getActivity(), "SPACE");
        textview5 = moCommonFunction.setdate(getActivity(), "a");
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

        // Only spinners 1 to 5 are moved, so spinners 6 to 12 keep whatever position they had.
        moSpinner1.setSelection(14);
        moSpinner2.setSelection(19);
        moSpinner3.setSelection(16);
        moSpinner4.setSelection(23);
        moSpinner5.setSelection(18);
        // The joined line is returned but not kept; setFinalFormat recomputes all three lines when
        // it next runs.
        setformatline1();

    }

    /**
     * Line-2 default is dd, /, MM, /, yyyy with slots 6 to 12 empty, set with the same
     * insert-then-select steps as resetLine1V.
     */
    void resetLine2V() {

        textview1line2 = moCommonFunction.setdate(getActivity(), "dd");

        textview2line2 = moCommonFunction.setdate(getActivity(), "/");

        textview3line2 = moCommonFunction.setdate(getActivity(), "MM");

        textview4line2 = moCommonFunction.setdate(getActivity(), "/");

        textview5line2 = moCommonFunction.setdate(getActivity(), "yyyy");

        textview6line2 = "";
        textview7line2 = "";
        textview8line2 = "";
        textview9line2 = "";
        textview10line2 = "";
        textview11line2 = "";
        textview12line2 = "";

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

        moSpinner5line2.setSelection(12);
        moSpinner4line2.setSelection(20);
        moSpinner3line2.setSelection(7);
        moSpinner2line2.setSelection(20);
        moSpinner1line2.setSelection(5);

        setformatline2();

    }

    /**
     * Line-3 default is EEEE alone, at position 3 of plantsList.
     */
    void resetLine3V() {

        textview1line3 = moCommonFunction.setdate(getActivity(), "EEEE");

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
        // Unlike the other two reset methods, this one ends with setFinalFormat, so
        // stCustomFormatV is rebuilt from all three lines.
        setFinalFormat();
    }

    /**
     * Shows the Normal layout and sets the marks through N.TG(true), V.TG(false) and H.TG(false).
     * Only the first call runs setListItem, which builds the list adapter and renders the preview.
     */
    void normalSetup(String typeName) {
        if (NormalFirst) {
            setListItem();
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
        // While the popup is open, its highlight moves to the Normal row.
        if (popupWindow.isShowing() && popupWindow != null) {
            popupsetup(1);
        }
    }

    /**
     * The first call shows the progress layout, fills the line lists and registers listeners at
     * once, then sets the adapters 700 ms later. Later calls only switch visibility, the mode
     * marks and the mode name.
     */
    void verticalSetup(String lstTypeName) {
        if (VerticalFirst) {
            mrlProgresslayout.setVisibility(View.VISIBLE);
            initial();
            onClicks();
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
            // Cleared before the runnable fires, so a second call within the 700 ms takes the else
            // branch and does not fill the lists twice.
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


    /**
     * Same shape as verticalSetup with a 300 ms delay. The first call registers listeners and
     * fills arrayList and arrayListFormat through initialH, then posts setSpinnerAdaptersH.
     */
    void horizontalSetup(String typeName) {
        if (HorizontalFirst) {
            mrlProgresslayout.setVisibility(View.VISIBLE);
            // onClicksH runs before the adapters are posted, and initialH before anything reads
            // indexes 0 to 15.
            onClicksH();
            initialH();
            normalLayout.setVisibility(View.GONE);
            mhorizontalView.setVisibility(View.VISIBLE);
            mverticalView.setVisibility(View.GONE);
            // The row becomes visible right away, but its spinners stay empty until this runnable
            // sets the shared adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSpinnerAdaptersH();

                }
            }, 300);
            // Cleared right away, so repeat calls skip the one-time steps even while the adapter
            // runnable is still pending.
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
     * Highlights the row for mode 1 (Normal), 2 (Vertical) or 3 (Horizontal) in the primary color
     * and the others in black, and shows only that row's image. Any other value changes nothing.
     */
    private void popupsetup(int position) {
        if (position == 1) {
            txt_popup_normal.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_popup_vert.setTextColor(getResources().getColor(R.color.black));
            txt_popup_horizontal.setTextColor(getResources().getColor(R.color.black));

            // toolbar_Pro is always hidden in Normal mode.
            toolbar_Pro.setVisibility(View.GONE);
            img_popup_normal.setVisibility(View.VISIBLE);
            img_popup_vert.setVisibility(View.GONE);
            img_popup_horizontal.setVisibility(View.GONE);
        } else if (position == 2) {
            txt_popup_normal.setTextColor(getResources().getColor(R.color.black));
            txt_popup_vert.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_popup_horizontal.setTextColor(getResources().getColor(R.color.black));

            // In the vertical and horizontal modes, toolbar_Pro shows only while F.O() is true,
            // and even then it is made non-clickable.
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

    /**
     * Reads the fragment arguments and, for list type "0", builds the Normal-mode list with this
     * fragment as its event handler, scrolls it and renders the preview. Without arguments nothing
     * happens, including the scroll and touch listeners below.
     */
    private void setListItem() {

        // Replaces mCommonFunction before normalView uses it to render the preview.
        mCommonFunction = new CommonFunction();

        Bundle args = getArguments();
        if (args != null) {
            // getParcelableArrayList returns null when the key is absent, and that null then
            // reaches DateTimeFormatAdapter.
            singleItemListModels = args.getParcelableArrayList(ARG_LIST_ITEM_ARRAY);
            listType = args.getString(ARG_LIST_ITEM_TYPE);
            selctionNumber = args.getInt(ARG_SECTION_LIST_NUMBER);
            File sdcard = new File(getActivity().getFilesDir(), "font");
            if (!sdcard.exists()) {
                sdcard.mkdir();
            }

            // A Java switch on a null String throws NullPointerException, hence this check.
            if (listType != null) {
                switch (listType) {
                    case "0": {

                        // Passing this makes handle() the receiver of tapped positions.
                        mSingleListItemAdapter = new DateTimeFormatAdapter(getActivity(), singleItemListModels, this);
                        mRecyclerView.setAdapter(mSingleListItemAdapter);

                        // Scrolls to the adapter's reported position when it is above 3; positions
                        // 0 to 3 simply scroll to the top.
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
                    // Only downward scrolls, with dy above 0, hide the option list.
                    if (dy > 0) {
                        hideOption_RecyclerView();
                    } else if (dy > 0) {
                        hideOption_RecyclerView();
                    }
                }
            });
            // Any tap on a list row also hides the option list.
            mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    hideOption_RecyclerView();
                }
            }));
        }
    }

    public void hideOption_RecyclerView() {
        // Only hides the list; its adapter and listeners stay attached.
        mrcOptions.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity() is used only while attached. The ad view is looked up in the
        // activity's layout, not the fragment's.
        if (isAdded()) {
            A.V(getContext());
            mAdView = getActivity().findViewById(R.id.adView);
        }
    }

    /**
     * Empties every horizontal text and token, then puts 16 empty values in front of both lists so
     * indexes 0 to 15 read blank. It shows the empty preview and resets all 16 spinners to
     * position 0. Each spinner whose position changes reports it through onItemSelected, whose
     * non-clear branch then recomputes stCustomFormat.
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
        // Inserted as in resetH, so the blank values occupy indexes 0 to 15 and the older entries
        // move past the read range.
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
        // Printed before the spinner resets, so the preview empties at once.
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

    /**
     * toolbar_back takes the same path as the system back press. toolbar_select in Normal mode
     * stores selectedposition through D.Z when it differs from D.A(), then pops. In the other
     * modes it passes stCustomFormatV or stCustomFormat to A.VHP and does not pop here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                setFormat();
                break;
            case R.id.toolbar_select:

                if (N.GT()) {
                    // When the position is unchanged nothing is written, and the screen just pops.
                    if (D.A() == selectedposition) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {

                        if (N.GT()) {
                            D.Z(selectedposition);
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                    }
                }

                // These are separate ifs, not else-ifs, so each block whose check is true runs in
                // turn.
                if (V.GT()) {
                    A.VHP(getActivity(), stCustomFormatV);
                }

                if (H.GT()) {
                    A.VHP(getActivity(), stCustomFormat);
                }
                break;
        }
    }

    /**
     * Receives the position tapped in the Normal list and keeps it for toolbar_select and
     * setFormat. It redraws the preview with the same P.Q() switch as normalView. Nothing is
     * stored until the user confirms or accepts the discard dialog.
     */
    @Override
    public void handle(int selectedposition) {

        this.selectedposition = selectedposition;
        if (P.Q() == 1) {
            tvDateString1.setText(moCommonFunction.setDateTimeFormatCustom(getActivity(), selectedposition, S.M()));
        } else {
            tvDateString1.setText(moCommonFunction.setDateTimeFormat(getActivity(), selectedposition));
        }
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// One switch for all 52 spinners, keyed by view id. CLEAR ALL empties the spinner's whole
		// group. Any other entry is rendered with setdate, turned into a token with getFormat and
		// written into the slot; then the group's preview is reprinted and the combined format
		// rebuilt. The cast holds because only spinners are registered in onClicks and onClicksH.
		switch (((Spinner) parent).getId()) {
			// Horizontal slots: Vspinner n writes index n - 1 of arrayList and arrayListFormat and
			// updates stCustomFormat.
			case R.id.Vspinner1:
				// Only CLEAR ALL is handled specially; CLEAR and the header entries go through
				// setdate and getFormat like any other entry.
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					// Both calls receive the display label from plantsList, not the bare token
					// from plantsList1.
					Htextview1 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview1formate = moCommonFunction.getFormat(plantsList.get(position));
					// The lists are updated before printDateH and setformatH, which read them.
					setlistH(0, Htextview1);
					setlistHFormat(0, Htextview1formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(1, Htextview2);
					setlistHFormat(1, Htextview2formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(2, Htextview3);
					setlistHFormat(2, Htextview3formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner4:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview4 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview4formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(3, Htextview4);
					setlistHFormat(3, Htextview4formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner5:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview5 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview5formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(4, Htextview5);
					setlistHFormat(4, Htextview5formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner6:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview6 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview6formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(5, Htextview6);
					setlistHFormat(5, Htextview6formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner7:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview7 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview7formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(6, Htextview7);
					setlistHFormat(6, Htextview7formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner8:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview8 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview8formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(7, Htextview8);
					setlistHFormat(7, Htextview8formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner9:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview9 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview9formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(8, Htextview9);
					setlistHFormat(8, Htextview9formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner10:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview10 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview10formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(9, Htextview10);
					setlistHFormat(9, Htextview10formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner11:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview11 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview11formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(10, Htextview11);
					setlistHFormat(10, Htextview11formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner12:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview12 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview12formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(11, Htextview12);
					setlistHFormat(11, Htextview12formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner13:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview13 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview13formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(12, Htextview13);
					setlistHFormat(12, Htextview13formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner14:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview14 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview14formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(13, Htextview14);
					setlistHFormat(13, Htextview14formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner15:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview15 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview15formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(14, Htextview15);
					setlistHFormat(14, Htextview15formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			case R.id.Vspinner16:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearALLH();
				} else {
					Htextview16 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					Htextview16formate = moCommonFunction.getFormat(plantsList.get(position));
					setlistH(15, Htextview16);
					setlistHFormat(15, Htextview16formate);
					printDateH();
					stCustomFormat = setformatH();
				}
				break;

			// Line-1 slots: spinner n writes index n - 1 of arrayList1 and arrayListformat1,
			// reprints tvDateString1 and rebuilds stCustomFormatV through setFinalFormat.
			case R.id.spinner1:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview1 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview1formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(0, textview1);
					setlistFormat(0, textview1formate);
					printDate();
					// setFinalFormat rebuilds all three lines' formats, not only the line that
					// changed.
					setFinalFormat();
				}
				break;

			case R.id.spinner2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(1, textview2);
					setlistFormat(1, textview2formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(2, textview3);
					setlistFormat(2, textview3formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner4:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview4 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview4formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(3, textview4);
					setlistFormat(3, textview4formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner5:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview5 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview5formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(4, textview5);
					setlistFormat(4, textview5formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner6:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview6 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview6formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(5, textview6);
					setlistFormat(5, textview6formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner7:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview7 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview7formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(6, textview7);
					setlistFormat(6, textview7formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner8:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview8 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview8formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(7, textview8);
					setlistFormat(7, textview8formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner9:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview9 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview9formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(8, textview9);
					setlistFormat(8, textview9formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner10:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview10 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview10formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(9, textview10);
					setlistFormat(9, textview10formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner11:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview11 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview11formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(10, textview11);
					setlistFormat(10, textview11formate);
					printDate();
					setFinalFormat();
				}
				break;

			case R.id.spinner12:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine1();
				} else {
					textview12 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview12formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist(11, textview12);
					setlistFormat(11, textview12formate);
					printDate();
					setFinalFormat();
				}
				break;

			// Line-2 slots write arrayList2 and arrayList2format and reprint mTextTypeFormat2.
			case R.id.spinner1_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview1line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview1line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(0, textview1line2);
					setlist2Format(0, textview1line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner2_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview2line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview2line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(1, textview2line2);
					setlist2Format(1, textview2line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner3_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview3line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview3line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(2, textview3line2);
					setlist2Format(2, textview3line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner4_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview4line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview4line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(3, textview4line2);
					setlist2Format(3, textview4line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner5_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview5line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview5line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(4, textview5line2);
					setlist2Format(4, textview5line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner6_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview6line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview6line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(5, textview6line2);
					setlist2Format(5, textview6line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner7_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview7line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview7line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(6, textview7line2);
					setlist2Format(6, textview7line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner8_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview8line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview8line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(7, textview8line2);
					setlist2Format(7, textview8line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner9_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview9line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview9line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(8, textview9line2);
					setlist2Format(8, textview9line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner10_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview10line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview10line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(9, textview10line2);
					setlist2Format(9, textview10line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner11_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview11line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview11line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(10, textview11line2);
					setlist2Format(10, textview11line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			case R.id.spinner12_line2:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine2();
				} else {
					textview12line2 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview12line2formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist2(11, textview12line2);
					setlist2Format(11, textview12line2formate);
					printDate2();
					setFinalFormat();
				}
				break;

			// Line-3 slots write arrayList3 and arrayList3format and reprint mTextTypeFormat3.
			case R.id.spinner1_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview1line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview1line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(0, textview1line3);
					setlist3Format(0, textview1line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner2_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview2line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview2line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(1, textview2line3);
					setlist3Format(1, textview2line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner3_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview3line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview3line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(2, textview3line3);
					setlist3Format(2, textview3line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner4_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview4line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview4line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(3, textview4line3);
					setlist3Format(3, textview4line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner5_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview5line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview5line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(4, textview5line3);
					setlist3Format(4, textview5line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner6_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview6line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview6line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(5, textview6line3);
					setlist3Format(5, textview6line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner7_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview7line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview7line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(6, textview7line3);
					setlist3Format(6, textview7line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner8_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview8line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview8line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(7, textview8line3);
					setlist3Format(7, textview8line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner9_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview9line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview9line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(8, textview9line3);
					setlist3Format(8, textview9line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner10_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview10line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview10line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(9, textview10line3);
					setlist3Format(9, textview10line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner11_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview11line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview11line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(10, textview11line3);
					setlist3Format(10, textview11line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

			case R.id.spinner12_line3:
				if (plantsList.get(position).equals("CLEAR ALL")) {
					clearLine3();
				} else {
					textview12line3 = moCommonFunction.setdate(getActivity(), plantsList.get(position));
					textview12line3formate = moCommonFunction.getFormat(plantsList.get(position));
					setlist3(11, textview12line3);
					setlist3Format(11, textview12line3formate);
					printDate3();
					setFinalFormat();
				}
				break;

		}
	}

    /**
     * Joins the non-empty texts of slots 0 to 15 into tvDateString1, skipping null and empty
     * slots. Slots holding 12, /, empty and 05 give 12/05. An all-empty row shows an empty string.
     */
    void printDateH() {

        StringBuilder sb = new StringBuilder();
        // The bound is fixed at slot 16, whatever the list's size; entries past index 15 are never
        // read.
        for (int i = 0; i <= 15; i++) {
            if (!TextUtils.isEmpty(arrayList.get(i)))
                sb.append(arrayList.get(i));
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            tvDateString1.setText(sb.toString());
        } else {
            tvDateString1.setText("");
        }


    }

    /**
     * Joins the non-empty tokens of slots 0 to 15 in order, without separators, so tokens dd, /,
     * MM give dd/MM. The caller decides whether to store the result.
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
     * List.set replaces one slot and throws IndexOutOfBoundsException when i is at or past the
     * list size, so initialH must have filled the list first. The per-line setters below follow
     * the same rule.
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


        // Printed before the spinner resets, so the preview empties at once. The resets then
        // report through onItemSelected, whose non-clear branch reprints and calls setFinalFormat.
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

    /**
     * Line-2 version of clearLine1, reprinting mTextTypeFormat2.
     */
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


    /**
     * Line-3 version of clearLine1, reprinting mTextTypeFormat3.
     */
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

    String setformatline1() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayListformat1.get(i)))
                sb.append(arrayListformat1.get(i));
        }

        return sb.toString();


    }


    /**
     * Line-2 tokens, joined in the same way.
     */
    String setformatline2() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= 11; i++) {
            if (!TextUtils.isEmpty(arrayList2format.get(i)))
                sb.append(arrayList2format.get(i));
        }

        return sb.toString();
    }

    /**
     * Line-3 tokens, joined in the same way.
     */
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


        // Example: s1 hh:mm, s2 empty and s3 EEEE takes the s1-and-s3 branch and gives hh:mm, a
        // newline, then EEEE. The eight branches cover every empty and non-empty combination, so
        // stCustomFormatV is assigned on each call, and set to the empty string when all three
        // lines are empty.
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
     * Back handling for the toolbar and the system back press. Normal mode pops at once when
     * selectedposition equals D.A() and otherwise asks through discardDialog. The other modes,
     * when J.O() is above 0, pop on a match with C.GSS(), ask when different and show the
     * empty-format dialog when nothing was built. Otherwise the marks are set to Normal and the
     * screen pops without asking.
     */
    void setFormat() {

        if (N.GT()) {

            if (D.A() == selectedposition) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                Log.e("::DDDD::", "33333333: ");
                discardDialog();
            }
        } else if (V.GT()) {
            if (J.O() > 0) {
                if (!TextUtils.isEmpty(stCustomFormatV)) {

                    // The comparison calls equals on the result of C.GSS(), so that result must
                    // not be null here.
                    if (C.GSS().equals(stCustomFormatV)) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        discardDialog();
                    }
                } else {

                    // An empty built format gets its own dialog instead of the discard question.
                    discardDialogMsgEmpty(getActivity());

                }


            } else {
                N.TG(true);
                V.TG(false);
                H.TG(false);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (H.GT()) {
            if (J.O() > 0) {
                if (!TextUtils.isEmpty(stCustomFormat)) {
                    if (C.GSS().equals(stCustomFormat)) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        discardDialog();
                    }
                } else {

                    discardDialogMsgEmpty(getActivity());

                }

            } else {
                N.TG(true);
                V.TG(false);
                H.TG(false);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            // No mode check is true, so the screen just pops.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Saves the built format: slot tokens go to the preferences first, then C.SS stores the
     * combined format. The pop happens whichever branch runs, even when neither check is true and
     * nothing is stored.
     */
    void saveData(String format, FragmentActivity fragmentActivity) {


        if (V.GT()) {
            setVerticalPref();
            C.SS(format);
        } else if (H.GT()) {
            setHorizonatalPref();
            C.SS(format);
        }
        // Uses the activity passed in, not getActivity(), so it works with whichever activity the
        // caller holds.
        fragmentActivity.getSupportFragmentManager().popBackStack();


    }


    /**
     * Confirm counterpart of setFormat for the vertical and horizontal modes. An empty format
     * shows the empty-format dialog, an unchanged one pops, and a changed one is saved through
     * saveData without asking. Any other mode just pops.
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
     * Asks whether to leave with an empty format. Yes pops the back stack; No only closes the
     * dialog and keeps the screen.
     */
    public void discardDialogMsgEmpty(FragmentActivity fragmentActivity) {

        // Skips the dialog while the fragment is detached or being removed, so none appears for a
        // screen that is going away.
        if (isAdded() && !isRemoving()) {
            alertDialogBuilder = new AlertDialog.Builder(fragmentActivity);
            alertDialogBuilder.setMessage(fragmentActivity.getResources().getString(R.string.discard_message_empty_format));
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
     * Asks whether to keep the unsaved change. Yes stores it for the active mode and then pops:
     * D.Z(selectedposition) for Normal, or the slot preferences plus C.SS for the other two. No
     * pops without storing, so both buttons leave the screen.
     */
    public void discardDialog() {

        // Same guard as discardDialogMsgEmpty, so no dialog is built while the fragment is
        // detached or being removed.
        if (isAdded() && !isRemoving()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(getString(R.string.yes_c),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (N.GT()) {
                                D.Z(selectedposition);

                            } else if (V.GT()) {
                                // Slot tokens are stored before the combined format, in the same
                                // order as saveData.
                                setVerticalPref();
                                C.SS(stCustomFormatV);
                            } else if (H.GT()) {
                                setHorizonatalPref();
                                C.SS(stCustomFormat);
                            }

                            // The back stack pops before the dialog is dismissed.
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();
                        }
                    });

            // Declining still leaves the screen; only the stored values stay as they were.
            builder.setNegativeButton(getString(R.string.no_c),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();

                        }
                    });


            builder.create().show();
        }

    }


    /**
     * Clears the back handler both here and in the host before detaching, so the host stops
     * calling into this fragment. The cast needs the same AutoStamperActivity host as onAttach.
     */
    @Override
    public void onDetach() {
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity())
                .setOnBackPressedListener(null);
        super.onDetach();
    }

    /**
     * Writes the 16 static horizontal tokens to moSharePref, one setter per slot in slot order.
     * setSpinnerAdaptersH and firstinitH read them back through getH1 to getH16.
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

    /**
     * Writes the 36 static vertical tokens to moSharePref, 12 per line, through the setVlin1S,
     * setVlin2S and setVlin3S setters.
     */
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
     * Nothing to update when a spinner loses its selection.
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
