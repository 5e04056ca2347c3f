package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.adapter.DateTimeFormatAdapter;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateTimeMainFragment extends Fragment implements View.OnClickListener, EventHanlder, AdapterView.OnItemSelectedListener {
    /** The hosting activity: androidx names it getActivity(). */
    private androidx.fragment.app.FragmentActivity getLifecycleActivity() { return getActivity(); }

    public static final String ARG_LIST_ITEM_ARRAY = "listitemarray";
    public static final String ARG_LIST_ITEM_TYPE = "listitemtype";
    public static final String TAG = "SingleItemListFragment";
    private static final String ARG_SECTION_LIST_NUMBER = "section_list_number";

    public static AlertDialog.Builder alertDialogBuilder;
    public static SharePref moSharePref;
    public static SharePref sharePref;

    private int selctionNumber;
    private CommonFunction mCommonFunction;
    private CommonFunction moCommonFunction;
    private AK ak;
    private TextView mTextTitle;
    private String listType;
    private RecyclerView mRecyclerView;
    private DateTimeFormatAdapter mSingleListItemAdapter;
    private FrameLayout normalLayout;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    LayoutInflater layoutInflater;
    PopupWindow popupWindow;
    LinearLayout mli;
    LinearLayout mliPopup;
    RecyclerView mrcOptions;
    RelativeLayout mrlPopupclick,mrlProgresslayout;
    TextView mTextTypeFormat, mTextTypeFormat2, mTextTypeFormat3, tvDateString1,
            txt_popup_normal, txt_popup_vert, txt_popup_horizontal;
    ImageView img_popup_normal, img_popup_vert, img_popup_horizontal,img_popup_start;
    RelativeLayout rl_popup_normal, rl_popup_vert, rl_popup_horizontal;
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    /**
     * The starting value is replaced in onCreate by D.A(), so it only matters before onCreate
     * runs.
     */
    private int selectedposition = 5;
    RelativeLayout mimgComfirm,mimgBack;
    ScrollView mhorizontalView;
    NestedScrollView mverticalView;
    List<String> plantsList = null;
    List<String> plantsList1 = null;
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

    String stCustomFormat, stCustomFormatV;
    View customView;
    RelativeLayout toolbar,toolbar_Pro;
    RecyclerView recyclerView;
    ArrayList<String> arrayList,
            arrayList1, arrayList2, arrayList3;
    ArrayList<String> arrayListFormat,
            arrayListformat1, arrayList2format, arrayList3format;
    String textview1, textview2, textview3, textview4, textview5, textview6, textview7, textview8, textview9, textview10,
            textview11, textview12;
    String textview1line2, textview2line2, textview3line2, textview4line2, textview5line2, textview6line2, textview7line2, textview8line2, textview9line2, textview10line2,
            textview11line2, textview12line2;
    String textview1line3, textview2line3, textview3line3, textview4line3, textview5line3, textview6line3, textview7line3, textview8line3, textview9line3, textview10line3,
            textview11line3, textview12line3;
    String Htextview1, Htextview2, Htextview3, Htextview4, Htextview5, Htextview6, Htextview7, Htextview8, Htextview10,
            Htextview9, Htextview11, Htextview12, Htextview13, Htextview14, Htextview15, Htextview16;
    /**
     * These static fields are shared by all instances and outlive any single fragment. A value
     * written by one instance is seen by the next one.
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

    public static String Htextview1formate, Htextview2formate, Htextview3formate, Htextview4formate, Htextview5formate,
            Htextview6formate, Htextview7formate, Htextview8formate, Htextview9formate,
            Htextview10formate, Htextview11formate, Htextview12formate, Htextview13formate, Htextview14formate,
            Htextview15formate, Htextview16formate;

    static {
        // Runs once, when the class is first initialized. If the "Native" library cannot be found,
        // this throws UnsatisfiedLinkError and the fragment cannot be created.
        System.loadLibrary("Native");
    }

    private AdView mAdView;
    FrameLayout banner_native_frameLayout;
    private Admob admob;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();


    Boolean NormalFirst = true, VerticalFirst = true, HorizontalFirst = true;

    public DateTimeMainFragment() {
    }

    /**
     * All three values go into the arguments bundle, so they survive the fragment being recreated
     * by the system. The list must be Parcelable for putParcelableArrayList.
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
        ak = new AK(getLifecycleActivity());
        A.V(getContext());
        selectedposition = D.A();
        // Both static SharePref fields are shared by every instance. They are set here because
        // init() reads sharePref.getcustomDateMiliSecond(), and onCreate always runs before
        // onCreateView.
        moSharePref = new SharePref(getLifecycleActivity());
        sharePref = new SharePref(getLifecycleActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_time_main, container, false);
        // init() must run first because it creates admob and finds banner_native_frameLayout.
        // Loading the ad before that would dereference null fields.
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

        mimgComfirm.setVisibility(View.VISIBLE);
        // This looks up the adView in the activity's layout, not in this fragment's view. The
        // result is null if the activity layout has no such id.
        mAdView = (AdView) getLifecycleActivity().findViewById(R.id.adView);
        layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root discards the XML root's layout params. The popup size
        // therefore comes only from the WRAP_CONTENT values passed to PopupWindow.
        customView = layoutInflater.inflate(R.layout.home_more_popup, null);
        // Passing focusable=true together with setOutsideTouchable(true) makes a tap outside the
        // popup dismiss it. It also keeps touches from reaching the views underneath.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

        mimgComfirm.setOnClickListener(this);
        mimgBack.setOnClickListener(this);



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
            // Each label shows a sample value next to its pattern. The sample is taken once here,
            // so it does not change while the fragment stays open. Entries must stay index-aligned
            // with list1.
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

            // Same layout as the custom-date branch, with samples taken from the current clock.
            // Keep the two branches' entries in the same order.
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

        // Holds the pattern token for the label at the same index in list. Both arrays have 26
        // entries. The empty entry and the group headers ("Days", "Date", "Months", "Years",
        // "Times") are matched by position, so add or reorder entries in both arrays together.
        list1 = new String[]{"", "Days", "E", "EEEE", "Date", "dd", "Months",
                "MM", "MMM", "MMMM", "Years",
                "yy", "yyyy", "Times", "HH", "hh", "mm", "ss", "a",
                ":", "/", ",", ".", "SPACE", "CLEAR", "CLEAR ALL"};

        // Arrays.asList returns a fixed-size list. Copying it into an ArrayList lets callers add
        // or remove items without UnsupportedOperationException.
        plantsList = new ArrayList<>(Arrays.asList(list));
        plantsList1 = new ArrayList<>(Arrays.asList(list1));

        // These calls use the views and lists looked up above, so they must stay after them.
        // setupView also needs the popup views, since it styles text before the popup is built.
        setupView(view);
        initSpinner(view);
        popup();
        // View.setOnScrollChangeListener exists only from API 23. On older devices, scrolling the
        // vertical view does not hide the options list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mverticalView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    hideOption_RecyclerView();
                }
            });
        }
    }


    void setupView(View view) {
        // The shadow colour is picked to contrast with the text colour from C.A(): dark for white
        // text, white for black text. Any other colour gets no shadow, and any shadow already set
        // stays on the view.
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
        tvDateString1.setTextColor(C.A());
        mTextTypeFormat2.setTextColor(C.A());
        mTextTypeFormat3.setTextColor(C.A());


        // createFromAsset throws if no asset matches this name exactly, including case.
        Typeface typeface = Typeface.createFromAsset(getLifecycleActivity().getAssets(), "ROBOTO_BOLD.TTF");

        String fontPath3 = "ROBOTO_MEDIUM.TTF";
        Typeface typeface1 = Typeface.createFromAsset(getLifecycleActivity().getAssets(), fontPath3);
        mTextTypeFormat.setTypeface(typeface1);
        mTextTypeFormat2.setTypeface(typeface);
        mTextTypeFormat3.setTypeface(typeface);

        mTextTitle.setText(getLifecycleActivity().getResources().getText(R.string.date_and_time));
        new CommonFunction();

        tvDateString1.setTypeface(typeface);
        mTextTypeFormat2.setTypeface(typeface);
        mTextTypeFormat3.setTypeface(typeface);

        // LinearLayoutManager built from a context alone lays items out vertically.
        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(horizontalLayoutManager);


    }

    /**
     * Refreshes the first preview line. It uses the custom-date formatter when P.Q() is 1, and the
     * current-time formatter otherwise.
     */
    void normalView() {

        if (P.Q() == 1) {
            tvDateString1.setText(moCommonFunction.setDateTimeFormatCustom(getLifecycleActivity(), D.A(), S.M()));
        } else {
            tvDateString1.setText(mCommonFunction.setDateTimeFormat(getLifecycleActivity(), D.A()));
        }

    }

    /**
     * Returns the view's bounds in screen coordinates. It returns null when v is null or when
     * getLocationOnScreen throws a NullPointerException.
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
        // Right and bottom come from width and height. For example, a 50x30 view at (100, 200)
        // gives Rect(100, 200, 150, 230). Before the view is laid out, its size is 0 and the rect
        // is empty.
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();

        return rect;
    }
}
