/*
 * Builds the date-and-time stamp settings screen: it fills each row's title and value from static
 * getters on the single-letter classes, then sends each tap to a dialog, a picker or a screen that
 * replaces this one in R.id.frame_container. A switch shows T.D() and passes every change to D.T.
 * While T.D() is false, taps on any row other than back first ask for confirmation, and confirming
 * turns the switch on. The date-type dialog keeps its pending choice in
 * isFromOriginalCustomCurrent and writes it with P.D; setValue and checkStoredDateType then read
 * P.Q() again to redraw the labels and radios. While this screen is shown it hides the host's app
 * bar and locks its drawer closed, and onDetach unlocks the drawer.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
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
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.DateTimePicker;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both listener interfaces, so one onClick serves all the settings rows, the colour
 * swatch and back (branching on view id), and one onCheckedChanged serves the switch.
 */
public class DateTimeFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "DateTimeFragment";
    /**
     * Created with the instance, so it is ready before onViewCreated. Every computed label and
     * typeface on this screen comes from it, and callUpgrade swaps in a fresh instance.
     */
    private CommonFunction mCommonFunction = new CommonFunction();
    private RelativeLayout rel_stamp_background_color, rel_shadow_color;
    private FloatingActionButton fabPrev;
    /**
     * Title and value pairs, one pair per settings row. Titles are set once in setTextValue, and
     * values are rewritten by setTextValue, setValue, setDateText and the picker callback.
     */
    private TextView mTextViewDateValue, mTextViewToolbarTitle, mTextViewFontSizeValue, mTextViewFontStyleValue, mTextViewStampPositionValue, mTextViewStampColorValue,
            mTextViewFontSizeTitle, mTextViewFontStyleTitle, mTextViewStampPositionTitle, mTextViewStampColorTitle, mTextViewFormatValue, mTextViewFormatTitle,
            tv_stamp_background_color_value, tv_shadow_color_value;
    private RelativeLayout mRelativeLayoutDate, mRelativeLayoutFormat, mRelativeLayoutFontSize, mRelativeLayoutFontStyle, mRelativeLayoutStampPosition, mRelativeLayoutColorPlatte, mToolbarImageViewBack;
    private ImageView mRoundImageViewSelectedColor, img_background_color, img_selected_shadow_color;
    private AppBarLayout mAppBarLayout;
    private DrawerLayout mDrawerLayout;
    /**
     * These dialog views are looked up again each time showTimeTypeDialogs runs.
     * checkStoredDateType uses the radios, so calling it before the dialog has been built once
     * throws NullPointerException.
     */
    private LinearLayout lay_selected_original, lay_selected_custom, lay_selected_current;
    private RadioButton radio_original_date, radio_custom_date, radio_current_date;
    private Admob admob;
    private ConnectionDetector connectionDetector;
    private PreferenceHelper preferenceHelper;
    /**
     * Holds 0, 1 or 2, matching the original, custom and current rows of the date dialog; setValue
     * shows txt_original_date, txt_custom_date and txt_current_date for the same three values.
     */
    private int isFromOriginalCustomCurrent;
    FrameLayout banner_native_frameLayout;
    private SharePref sharePref;
    /**
     * Set only inside the picker's onSet as day/month/year hour:min:sec AM_PM, with no zero
     * padding. For example, day 5, monthNumber 2, year Y, hour12 9, min 7, sec 3 and "PM" give
     * "5/3/Y 9:7:3 PM".
     */
    String customDateFormat = "";
    private SwitchCompat mSwitchToggle;

    static {
        // Runs once when the class is initialized, before any instance exists; if the library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("Native");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so container is not used and the root's layout params are not
        // resolved against it; the fragment manager attaches the returned view itself.
        View view = View.inflate(getActivity(), R.layout.fragment_date_time, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        admob = new Admob();
        // Slot for the banner that is loaded further down only when the ad conditions hold.
        banner_native_frameLayout = (FrameLayout) view.findViewById(R.id.framelayout_ads);
        mRoundImageViewSelectedColor = (ImageView) view.findViewById(R.id.imageview_selected_color);
        img_background_color = (ImageView) view.findViewById(R.id.img_background_color);
        img_selected_shadow_color = (ImageView) view.findViewById(R.id.img_selected_shadow_color);
        mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mRelativeLayoutDate = (RelativeLayout) view.findViewById(R.id.rel_lay_date);
        mRelativeLayoutDate.setVisibility(View.VISIBLE);
        mRelativeLayoutFormat = (RelativeLayout) view.findViewById(R.id.rel_lay_format);
        mRelativeLayoutFontSize = (RelativeLayout) view.findViewById(R.id.rel_lay_font_size);
        mRelativeLayoutFontStyle = (RelativeLayout) view.findViewById(R.id.rel_lay_font_style);
        mRelativeLayoutStampPosition = (RelativeLayout) view.findViewById(R.id.rel_lay_stamp_position);
        mRelativeLayoutColorPlatte = (RelativeLayout) view.findViewById(R.id.rel_lay_color_platte);

        rel_stamp_background_color = (RelativeLayout) view.findViewById(R.id.rel_stamp_background_color);
        rel_shadow_color = (RelativeLayout) view.findViewById(R.id.rel_shadow_color);

        mTextViewFormatTitle = (TextView) view.findViewById(R.id.textview_format_title);
        mTextViewDateValue = (TextView) view.findViewById(R.id.textview_date_value);
        mTextViewFormatValue = (TextView) view.findViewById(R.id.textview_format_value);
        mTextViewFontSizeTitle = (TextView) view.findViewById(R.id.textview_font_size_title);
        mTextViewFontSizeValue = (TextView) view.findViewById(R.id.textview_font_size_value);
        mTextViewFontStyleTitle = (TextView) view.findViewById(R.id.textview_font_style_title);
        mTextViewFontStyleValue = (TextView) view.findViewById(R.id.textview_font_style_value);

        mTextViewStampPositionTitle = (TextView) view.findViewById(R.id.textview_stamp_position_title);
        mTextViewStampPositionValue = (TextView) view.findViewById(R.id.textview_stamp_position_value);

        mTextViewStampColorTitle = (TextView) view.findViewById(R.id.textview_stamp_color_title);
        mTextViewStampColorValue = (TextView) view.findViewById(R.id.textview_stamp_color_value);

        tv_stamp_background_color_value = (TextView) view.findViewById(R.id.tv_stamp_background_color_value);
        tv_shadow_color_value = (TextView) view.findViewById(R.id.tv_shadow_color_value);

        mSwitchToggle = (SwitchCompat) view.findViewById(R.id.switch_on_off);
        fabPrev = (FloatingActionButton) view.findViewById(R.id.fab_details);

        // Looked up in the host activity, not in this fragment's view, so the host layout must
        // contain appbar_nav and drawer_layout or the next call throws NullPointerException.
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar_nav);
        mAppBarLayout.setVisibility(View.GONE);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Locked closed while this screen is visible; onDetach sets LOCK_MODE_UNDEFINED to undo
        // this.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        preferenceHelper = new PreferenceHelper(getContext());

        connectionDetector = new ConnectionDetector();
        // The ad is requested only when four things hold: the fragment is attached, it is not
        // being removed, F.O() is true, and check_internet reports a connection.
        if (!isRemoving() && isAdded()) {
            if (F.O()) {
                if (connectionDetector.check_internet(getContext())) {
                    admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
                }
            }
        }
        // This field holds the pending choice of the date dialog, seeded from the stored value. It
        // is written back only through P.D.
        isFromOriginalCustomCurrent = P.Q();
        mTextViewToolbarTitle.setText(getResources().getString(R.string.date_time));
        mRelativeLayoutDate.setOnClickListener(this);
        mRelativeLayoutFormat.setOnClickListener(this);
        mRelativeLayoutFontSize.setOnClickListener(this);
        mRelativeLayoutFontStyle.setOnClickListener(this);
        mRelativeLayoutStampPosition.setOnClickListener(this);
        mRelativeLayoutColorPlatte.setOnClickListener(this);
        rel_stamp_background_color.setOnClickListener(this);
        rel_shadow_color.setOnClickListener(this);
        mRoundImageViewSelectedColor.setOnClickListener(this);
        mToolbarImageViewBack.setOnClickListener(this);

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the rows, the preview button has its own listener and is not gated on
                // T.D(); it opens StampPreviewFragment with argument 0 on the back stack.
                callFragmentPreview(StampPreviewFragment.newInstance(0), "DateTimeStampPreview");
            }
        });
        ((GradientDrawable) mRoundImageViewSelectedColor.getBackground().getCurrent()).setColor(C.A());
        // %08X prints the int as eight upper-case hex digits, alpha first, and treats negatives as
        // unsigned: C.A() returning -65536 (0xFFFF0000) shows "#FFFF0000".
        mTextViewStampColorValue.setText(String.format("#%08X", C.A()));

        ((GradientDrawable) img_background_color.getBackground().getCurrent()).setColor(C.DBC());
        tv_stamp_background_color_value.setText(String.format("#%08X", C.DBC()));

        ((GradientDrawable) img_selected_shadow_color.getBackground().getCurrent()).setColor(D.GSC());

        if (D.DBST()) {
            tv_shadow_color_value.setText(getString(R.string.text_on));
        } else {
            tv_shadow_color_value.setText(getString(R.string.text_off));
        }

        // Labels are filled before the switch is wired, so the switch listener never fires against
        // rows that are still empty.
        setTextValue();
        setUpToggle();
    }

    private void setUpToggle() {
        // The listener is attached before setChecked. If the value from T.D()
        // differs from the switch's current state, onCheckedChanged runs here and passes that
        // value to D.T. Swapping these two lines would skip that call.
        mSwitchToggle.setOnCheckedChangeListener(this);
        mSwitchToggle.setChecked(T.D());
        // The text is set here as well, because when T.D() already equals the switch's state,
        // setChecked changes nothing and onCheckedChanged does not run.
        if (T.D()) {
            mSwitchToggle.setText(getString(R.string.date_time_stamp) + " " + getString(R.string.text_on));

        } else {
            mSwitchToggle.setText(getString(R.string.date_time_stamp) + " " + getString(R.string.text_off));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A.V runs after the activity exists, since it is handed getContext(); the same call
        // repeats on every resume.
        super.onActivityCreated(savedInstanceState);
        try {
            // A.V is called with the context when the activity is created and again
            // on every resume. Any exception is ignored, so the screen still opens.
            A.V(getContext());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            A.V(getContext());
            // Both helpers are rebuilt on each resume. If A.V throws, the catch skips these two
            // lines too, and sharePref keeps its old value, or null on the first resume.
            connectionDetector = new ConnectionDetector();
            sharePref = new SharePref(getContext());
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {

        try {
            // Wrapped in try because these fields are null when the fragment detaches before
            // onViewCreated ran; the NullPointerException is swallowed and super.onDetach still
            // runs.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            mDrawerLayout.closeDrawer(Gravity.START);
            // The app bar stays hidden on the way out; this screen does not make it visible again.
            mAppBarLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        super.onDetach();
    }

    /**
     * Builds the rows for a list screen. Key "0" gives one row per datetime_arry entry with index
     * D.A() selected; key "1" gives 27 rows with index T.A() selected. Any other key, or a null
     * key (the String switch throws and the catch handles it), returns an empty list.
     */
    private ArrayList<SingleItemListModel> setItemDataList(String mCalledFrom, FragmentActivity mFragmentActivity) {
        ArrayList<SingleItemListModel> mSingleItemListModel = new ArrayList<>();
        try {
            mSingleItemListModel.clear();
            List<String> mMangeGridArray = new ArrayList<>();
            switch (mCalledFrom) {
                case "0": {
                    mMangeGridArray.clear();
                    // Arrays.asList wraps the resource array as a fixed-size list, and this code
                    // only iterates it.
                    mMangeGridArray = Arrays.asList(mFragmentActivity.getResources().getStringArray(R.array.datetime_arry));
                    for (String myStampText : mMangeGridArray) {
                        mSingleItemListModel.add(new SingleItemListModel(myStampText, false));
                    }
                    // If D.A() is outside the array, get throws IndexOutOfBoundsException and the
                    // catch returns the filled list with no row selected.
                    mSingleItemListModel.get(D.A()).setSelected(true);
                }
                break;
                case "1": {
                    // All 27 rows carry the same app_name text. A selection that succeeds means
                    // T.A() is 0 to 26, which the font-size row (T.A() + 3) shows as 3 to 29.
                    for (int i = 0; i < 27; i++) {
                        mSingleItemListModel.add(new SingleItemListModel(mFragmentActivity.getResources().getString(R.string.app_name), false));
                    }
                    mSingleItemListModel.get((T.A())).setSelected(true);
                }
                break;
            }
        } catch (Exception e) {
        }
        return mSingleItemListModel;
    }


    private void setTextValue() {
        mTextViewFormatTitle.setText(getString(R.string.date_time_date_format));
        // A non-null F.A() chooses the typeface through CommonFunction; otherwise a fixed asset
        // font is loaded.
        if (F.A() != null) {
            Typeface typeface = mCommonFunction.setTypefaceFontStyle(getContext(), F.A());
            mTextViewFontStyleValue.setTypeface(typeface);
        } else {
            // This is used when F.A() is null. The asset name must match a file in
            // assets exactly, or createFromAsset throws RuntimeException.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0" + ".TTF");
            mTextViewFontStyleValue.setTypeface(typeface);
        }
        mTextViewStampPositionTitle.setText(getString(R.string.date_time_stamp_position));
        // The position text is derived from D.P() by CommonFunction.getPosition.
        mTextViewStampPositionValue.setText(mCommonFunction.getPosition(getContext(), D.P()));

        mTextViewStampColorTitle.setText(getString(R.string.stamp_color));

        mTextViewFontSizeTitle.setText(getString(R.string.date_time_font_size));
        // The int sum is evaluated before the string concatenation. When T.A()
        // returns 9, this shows "12", not "93".
        mTextViewFontSizeValue.setText(T.A() + 3 + "");

        mTextViewFontStyleTitle.setText(getString(R.string.date_time_font_format));

        // setValue runs last, so the date and format texts it writes replace anything set earlier
        // in this method.
        setValue();
    }

    /**
     * P.Q() is read again here rather than isFromOriginalCustomCurrent, so the
     * labels follow the stored value and not the pending dialog choice. Values other than 0, 1 and
     * 2 leave the texts as they were.
     */
    void setValue() {
        // This first chain fills the format and font-style values; 0 and 2 lead to the same texts,
        // because setDateText treats every index other than 1 alike.
        if (P.Q() == 0) {
            setDateText(0);
            mCommonFunction.setDateText(0, mTextViewFontStyleValue, getContext());

        } else if (P.Q() == 1) {

            mCommonFunction.setDateText(1, mTextViewFontStyleValue, getContext());
            setDateText(1);
        } else if (P.Q() == 2) {
            mCommonFunction.setDateText(2, mTextViewFontStyleValue, getContext());
            setDateText(2);
        }
        // This second chain sets the date row's label from P.Q().
        if (P.Q() == 1) {
            if (H.GT()) {
                String currentDates = mCommonFunction.desireDate(C.GSS());
                mTextViewDateValue.setText(currentDates);

            }
            mTextViewDateValue.setText(getActivity().getResources().getString(R.string.txt_custom_date));
        } else if (P.Q() == 2 || P.Q() == 0) {
            if (P.Q() == 2) {
                mTextViewDateValue.setText(getActivity().getResources().getString(R.string.txt_current_date));
            } else {
                mTextViewDateValue.setText(getResources().getString(R.string.txt_original_date));
            }

        }
    }

    /**
     * The first of N.GT(), V.GT() and H.GT() that is true picks the format. If none is true, the
     * format value keeps its previous text. Only index 1 uses the custom inputs (S.M() or
     * desireDate); any other index formats C.GSS() with the normal method.
     */
    private void setDateText(int index) {
        if (N.GT()) {
            String date = "";
            if (index == 1) {
                date = mCommonFunction.setDateTimeFormatCustom(getContext(), D.A(), S.M());
            } else {
                date = mCommonFunction.setDateTimeFormat(getContext(), D.A());
            }
            mTextViewFormatValue.setText(date);
        } else if (V.GT()) {
            String mDate = "";

            if (index == 1) {
                // In this mode the date text is combined with D.P() by stringWithTextNoSpace.
                mDate = mCommonFunction.stringWithTextNoSpace(D.P(), mCommonFunction.desireDate(C.GSS()));
            } else {
                mDate = mCommonFunction.stringWithTextNoSpace(D.P(), mCommonFunction.setdate(getContext(), C.GSS()));

            }
            mTextViewFormatValue.setText(mDate);
        } else if (H.GT()) {
            String mDate = "";
            if (index == 1) {
                mDate = mCommonFunction.desireDate(C.GSS());
            } else {
                mDate = mCommonFunction.setdate(getContext(), C.GSS());
            }
            mTextViewFormatValue.setText(mDate);
        }


    }

    /**
     * Pushes the list screen for mCalledFrom. Any exception, such as IllegalStateException from
     * committing after the activity saved its state, is swallowed, so the tap simply does nothing.
     */
    private void showFragment(String mCalledFrom, String tagFragmentName) {
        try {
            SingleItemListFragment mSingleItemListFragment =
                    SingleItemListFragment.newInstance(setItemDataList(mCalledFrom, getActivity()),
                            mCalledFrom, 0);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // replace removes this fragment's view; when back pops the entry, onCreateView and
            // onViewCreated run again and re-read every value, which is how changes made on the
            // pushed screen appear here.
            transaction.replace(R.id.frame_container, mSingleItemListFragment, tagFragmentName);
            // A null back-stack name means one back press pops exactly this transaction.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Same transaction as showFragment, but it uses the activity passed in instead of
     * getActivity().
     */
    private void callFragmentitem(FragmentActivity mFragmentActivity, String mCalledFrom, String tagFragmentName) {
        try {
            SingleItemListFragment mSingleItemListFragment =
                    SingleItemListFragment.newInstance(setItemDataList(mCalledFrom, mFragmentActivity),
                            mCalledFrom, 0);
            FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mSingleItemListFragment, tagFragmentName);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Opens DateTimeMainFragment with the rows built for key "0", so the entry at D.A() arrives
     * selected.
     */
    private void showDateFormat(FragmentActivity mFragmentActivity, String mCalledFrom, String tagFragmentName) {
        try {

            FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
            DateTimeMainFragment mTimeMainFragment =
                    DateTimeMainFragment.newInstance(setItemDataList(mCalledFrom,
                            mFragmentActivity),
                            mCalledFrom, 0);
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mTimeMainFragment, tagFragmentName);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Generic form used by the preview button; it accepts any Fragment.
     */
    private void callFragmentPreview(Fragment mFragment, String tagFragmentName) {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mFragment, tagFragmentName);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Both colour rows push through here with the same tag, so findFragmentByTag returns whichever
     * palette screen was added last.
     */
    private void callFragment(FragmentActivity mFragmentActivity, StampColorPlatteFragment mFragment, String tagFragmentName) {
        try {
            FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mFragment, tagFragmentName);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Same transaction as callFragment, typed for StampPositionFragment.
     */
    private void callFragmentStamp(FragmentActivity mFragmentActivity, StampPositionFragment mFragment, String tagFragmentName) {
        try {
            FragmentTransaction transaction = mFragmentActivity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mFragment, tagFragmentName);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Every row except back is gated on T.D(), the same value that sets the
        // switch at start. When it is false, the user must confirm before the row's action runs.
        if (v.getId() == R.id.toolbar_back) {
            // Back hides the app bar and hands over to the activity's back handling, which pops
            // this fragment's back-stack entry if it has one.
            mAppBarLayout.setVisibility(View.GONE);
            getActivity().onBackPressed();
        } else {
            if (!T.D()) {
                createDateTimeDialog(v);
            } else {

                callLinkedToggle(v);
            }
        }
    }


    /**
     * Dispatches by view id; ids with no case do nothing, and any exception from the called screen
     * or dialog is swallowed.
     */
    private void callLinkedToggle(View v) {
        try {
            switch (v.getId()) {

                // The colour swatch and the colour-palette row both open C.D with the activity.
                case R.id.imageview_selected_color:
                    C.D(getActivity());
                    break;


                case R.id.rel_lay_date:
                    showTimeTypeDialogs();
                    break;
                case R.id.rel_lay_format:
                    // Key "0" gives the datetime_arry rows; the tag is used when the fragment is
                    // added.
                    showDateFormat(getActivity(), "0", "datetimeWhole");
                    break;
                case R.id.rel_lay_font_size:
                    P.F(getActivity());
                    break;
                case R.id.rel_lay_font_style:
                    J.F(getActivity());
                    break;
                case R.id.rel_lay_stamp_position:
                    D.F(false, getActivity());
                    break;
                case R.id.rel_lay_color_platte:
                    C.D(getActivity());
                    break;

                case R.id.rel_stamp_background_color:
                    // The background row passes 4 and the shadow row passes 7 to the same palette
                    // screen.
                    callFragment(getActivity(), StampColorPlatteFragment.newInstance(4), "StampColorPlatteFragment");
                    break;
                case R.id.rel_shadow_color:
                    callFragment(getActivity(), StampColorPlatteFragment.newInstance(7), "StampColorPlatteFragment");
                    break;

            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog edits only isFromOriginalCustomCurrent. The choice is written with
     * P.D on OK, or when a date is set in the custom-date picker. Back or an
     * outside tap closes the dialog without writing.
     */
    public void showTimeTypeDialogs() {
        final View mView = View.inflate(getActivity(), R.layout.dialog_date_categories_selected, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mView);
        final TextView lst_txt_selected_date_ok = (TextView) mView.findViewById(R.id.lst_txt_selected_date_ok);
        // The fields point at this dialog's views from now on, so later calls to
        // checkStoredDateType update these radios even after the dialog closes.
        lay_selected_original = (LinearLayout) mView.findViewById(R.id.lay_selected_original);
        lay_selected_custom = (LinearLayout) mView.findViewById(R.id.lay_selected_custom);
        lay_selected_current = (LinearLayout) mView.findViewById(R.id.lay_selected_current);

        radio_original_date = (RadioButton) mView.findViewById(R.id.radio_original_date);
        radio_custom_date = (RadioButton) mView.findViewById(R.id.radio_custom_date);
        radio_current_date = (RadioButton) mView.findViewById(R.id.radio_current_date);
        // All three radios are cleared first, so checkStoredDateType leaves exactly one checked,
        // matching the stored value. None stays checked when that value is outside 0 to 2.
        radio_original_date.setChecked(false);
        radio_custom_date.setChecked(false);
        radio_current_date.setChecked(false);
        checkStoredDateType();
        final AlertDialog mDataTypeSelected = builder.create();
        // Cancelable means back or an outside tap closes it, which skips the OK handler and its
        // P.D call.
        mDataTypeSelected.setCancelable(true);
        // The dialog is shown before the row listeners are set; this is harmless, since taps are
        // delivered on the main thread only after this method returns.
        mDataTypeSelected.show();
        lay_selected_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radios update at once, but setValue reads P.Q(), so the screen labels only
                // change after OK writes the choice.
                isFromOriginalCustomCurrent = 0;
                radio_original_date.setChecked(true);
                radio_custom_date.setChecked(false);
                radio_current_date.setChecked(false);

                setValue();
            }
        });
        lay_selected_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromOriginalCustomCurrent = 1;
                radio_custom_date.setChecked(true);
                radio_original_date.setChecked(false);
                radio_current_date.setChecked(false);
                // The picker opens and this dialog closes. The choice is written in the picker's
                // onSet; if the picker is cancelled, onCancel does nothing, so nothing is written
                // and the field stays at 1.
                openDateTimePicker();
                mDataTypeSelected.cancel();
                setValue();
            }
        });
        lay_selected_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromOriginalCustomCurrent = 2;
                radio_current_date.setChecked(true);
                radio_original_date.setChecked(false);
                radio_custom_date.setChecked(false);
                setValue();
            }
        });

        lst_txt_selected_date_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending choice is written before checkStoredDateType and setValue, since both
                // read the stored value back.
                P.D(isFromOriginalCustomCurrent);
                checkStoredDateType();
                setValue();
                mDataTypeSelected.cancel();
            }
        });
    }

    public void checkStoredDateType() {
        // Reads P.Q() rather than the pending field, so after OK or onSet the radios match what
        // was just written; other values leave the radios unchanged.
        int checkValueTypes = P.Q();
        if (checkValueTypes == 0) {
            radio_original_date.setChecked(true);
            radio_custom_date.setChecked(false);
            radio_current_date.setChecked(false);
        } else if (checkValueTypes == 1) {
            radio_custom_date.setChecked(true);
            radio_original_date.setChecked(false);
            radio_current_date.setChecked(false);
        } else if (checkValueTypes == 2) {
            radio_current_date.setChecked(true);
            radio_original_date.setChecked(false);
            radio_custom_date.setChecked(false);
        }
        // Runs on every path, so the screen labels are redrawn even when no radio matched.
        setValue();

    }

    private void openDateTimePicker() {
        DateTimePicker mDateTimePicker = new DateTimePicker(getActivity(), new DateTimePicker.ICustomDateTimeListener() {
            @Override
            public void onSet(Dialog dialog, Calendar calendarSelected,
                              Date dateSelected, int year, String monthFullName,
                              String monthShortName, int monthNumber, int date,
                              String weekDayFullName, String weekDayShortName,
                              int hour24, int hour12, int min, int sec,
                              String AM_PM) {
                Calendar calendar = Calendar.getInstance(); /* Set the Date and Time from the Pickers */
                calendar.setTimeInMillis(calendarSelected.getTimeInMillis());

                // The chosen moment is saved in milliseconds through SharePref, apart from the
                // text form built next.
                new SharePref(getActivity()).setcustomDateMiliSecond(calendarSelected.getTimeInMillis());
                customDateFormat = calendarSelected.get(Calendar.DAY_OF_MONTH) + "/" + (monthNumber + 1) + "/" + year + " " + hour12 + ":" + min + ":" + sec + " " + AM_PM;
                // The text form is passed to S.D; openDateTimePicker later parses S.M() to preset
                // the picker.
                S.D(customDateFormat);

                // The same custom-format text fills three labels here; checkStoredDateType below
                // then runs setValue, which redraws the labels from P.Q().
                mTextViewDateValue.setText(mCommonFunction.setDateTimeFormatCustom(getContext(), D.A(), S.M()));
                mTextViewFontStyleValue.setText(mCommonFunction.setDateTimeFormatCustom(getContext(), D.A(), S.M()));
                mTextViewFormatValue.setText(mCommonFunction.setDateTimeFormatCustom(getContext(), D.A(), S.M()));
                // The pending choice, 1 when the picker was opened from the custom row, is written
                // only once a date is set.
                P.D(isFromOriginalCustomCurrent);
                checkStoredDateType();

            }

            @Override
            public void onCancel() {
            }
        });
        /* 12-hour format with AM/PM */
        mDateTimePicker.set24HourFormat(false);
        SimpleDateFormat format;
        // The pattern choice: when P.Q() is 1, S.M() is parsed as 12-hour text with a marker (hh,
        // aa); otherwise it is parsed as 24-hour text (HH). When parsing, SimpleDateFormat ignores
        // the count of numeric pattern letters, so unpadded text such as "5/3/Y 9:7:3 PM" is
        // accepted by the 12-hour pattern.
        if (P.Q() == 1) {
            format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a", Locale.getDefault());
        }
        try {
            // On ParseException the stack trace is printed, setDate is skipped and the picker
            // opens at whatever date it starts with.
            mDateTimePicker.setDate(format.parse(S.M()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDateTimePicker.showDialog();
    }

    public void createDateTimeDialog(final View view) {
        // When the fragment is not added or is being removed, the tap is ignored and no dialog
        // appears.
        if (isAdded()) {
            if (!(isRemoving())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.date_time_stamp));
                builder.setMessage(getString(R.string.alert_date_time_enable));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setChecked comes first, so when the switch was off, onCheckedChanged
                        // passes true to D.T before the row's action opens.
                        mSwitchToggle.setChecked(true);
                        // The tapped view is passed through, so the confirmed action is the one
                        // for the row that was tapped.
                        callLinkedToggle(view);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel only closes the dialog; the switch stays off and the row's action
                        // does not run.
                        dialog.dismiss();

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Opens InAppNewAct when check_internet reports a connection, and otherwise shows a
     * no-internet snackbar on the given view; exceptions are swallowed.
     */
    private void callUpgrade(FragmentActivity mFragmentActivity, View view) {
        try {
            mCommonFunction = new CommonFunction();

            connectionDetector = new ConnectionDetector();
            if (connectionDetector.check_internet(mFragmentActivity)) {
                mFragmentActivity.startActivity(new Intent(mFragmentActivity, InAppNewAct.class));

            } else {
                mCommonFunction.showSnackBar(view, mFragmentActivity.getResources().getString(R.string.no_internet_available));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user toggles and for any setChecked call that changes the state. In both cases
        // the new state goes to D.T and the switch text is set to match.
        if (isChecked) {
            D.T(true);
            mSwitchToggle.setText(getString(R.string.date_time_stamp) + " " + getString(R.string.text_on));
        } else {
            D.T(false);
            mSwitchToggle.setText(getString(R.string.date_time_stamp) + " " + getString(R.string.text_off));
        }
    }
}
