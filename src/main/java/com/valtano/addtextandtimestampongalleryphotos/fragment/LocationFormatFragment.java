/*
 * Edits how the location is shown: either as free custom text, or as a chosen set of address parts
 * (area, city, state, country) previewed as one line. Saved values are read from SharePref when
 * the view is created and copied into fields and widgets. A popup switches between the two types,
 * and choosing the use_img_loc type asks for the location permissions. Nothing is written until
 * setLocationVariables runs, either from the toolbar select button or from "yes" in the discard
 * dialog. Back presses go through a listener registered with the host activity, which checks the
 * input and asks before dropping unsaved changes. A banner native ad is also loaded into the
 * bottom frame.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.util.ArrayList;
import java.util.List;

public class LocationFormatFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Snapshot of the saved checkbox values taken in setUpImageLocation; anyChange compares the
     * live checkboxes against it.
     */
    private boolean isArea, iscity, isState, isCountry;
    private RelativeLayout mToolbarImageViewBack;
    private RelativeLayout mToolbarImageViewSelect;
    EditText mEditTextLocationHeaderValue;
    EditText mEditTextCustomText;
    EditText mExposedDropdownMenu;
    private TextView mTextViewToolbarTitle;
    private CheckBox chkArea, chkCity, chkState, chkCountry;
    /**
     * Preview text built by setLocationValue from the checked boxes.
     */
    private String addressFull;
    String[] arrayLocationType;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    SharePref mSharePref;
    private ConnectionDetector connectionDetector;
    private Admob admob;
    private CommonFunction mCommonFunction;
    private LinearLayout lay_main_location_format;
    private LinearLayout li_img_location;
    FrameLayout banner_native_frameLayout, frameLayout;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * The type currently selected. It starts from the saved preference, the popup replaces it, and
     * it is only written back by setLocationVariables.
     */
    String locationType;

    static {
        // The static block runs once when the class is initialized, before any instance exists,
        // and loads the library named "Native".
        System.loadLibrary("Native");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_location_format, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.valtano.addtextandtimestampongalleryphotos.nativehandle.A.V(getContext());
        connectionDetector = new ConnectionDetector();
        mSharePref = new SharePref(getActivity());
        mCommonFunction = new CommonFunction();
        arrayLocationType = getResources().getStringArray(R.array.location_type_array);
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);
        frameLayout = view.findViewById(R.id.frameLayout);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = (RelativeLayout) view.findViewById(R.id.toolbar_select);
        lay_main_location_format = view.findViewById(R.id.lay_main_location_format);
        mEditTextCustomText = view.findViewById(R.id.edittext_custom_location);
        mEditTextLocationHeaderValue = view.findViewById(R.id.edittext_location_header_value);
        mExposedDropdownMenu = view.findViewById(R.id.filled_exposed_dropdown);
        chkArea = view.findViewById(R.id.chkArea);
        chkCity = view.findViewById(R.id.chkCity);
        chkState = view.findViewById(R.id.chkState);
        chkCountry = view.findViewById(R.id.chkCountry);
        li_img_location = view.findViewById(R.id.li_img_location);

        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        mTextViewToolbarTitle.setText(getString(R.string.location));
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        mEditTextCustomText.setOnClickListener(this);

        // The edit text is filled before the dropdown decides which panel to show, and the
        // checkboxes are restored last, after all views are found.
        setUpEditText();
        setUpDropDown();
        loadAds();
        setUpImageLocation();
    }

    private void setUpImageLocation() {
        // Each flag defaults to false when nothing has been stored, so on first use every box is
        // unchecked.
        isArea = mSharePref.getBoolean("is_area", false);
        iscity = mSharePref.getBoolean("is_city", false);
        isState = mSharePref.getBoolean("is_state", false);
        isCountry = mSharePref.getBoolean("is_country", false);

        chkArea.setChecked(isArea);
        chkCity.setChecked(iscity);
        chkState.setChecked(isState);
        chkCountry.setChecked(isCountry);

        // The listeners are attached only after the boxes are restored, so the restore does not
        // trigger setLocationValue once per box; this single call builds the preview instead.
        setLocationValue();

        chkArea.setOnCheckedChangeListener(this);
        chkCity.setOnCheckedChangeListener(this);
        chkState.setOnCheckedChangeListener(this);
        chkCountry.setOnCheckedChangeListener(this);
    }


    private void setUpDropDown() {
        locationType = getLocationType();
        mExposedDropdownMenu.setText(locationType);
        // The focus listener is attached after this call, so taking focus here does not open the
        // popup when the screen is created.
        mExposedDropdownMenu.requestFocus();

        // The custom type shows the text field; the other type shows the checkbox block. The panel
        // not shown keeps its layout visibility.
        if (locationType.equals(getString(R.string.custom_location))) {
            mEditTextCustomText.setVisibility(View.VISIBLE);
        } else {
            li_img_location.setVisibility(View.VISIBLE);
        }
        mExposedDropdownMenu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Both focus gain and click open the popup, because a field that already has focus
                // gets no further focus change when tapped.
                if (hasFocus) {
                    locationType_Popup();
                }
            }
        });
        mExposedDropdownMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationType_Popup();
            }
        });
    }

    private void locationType_Popup() {
        View customView = View.inflate(getActivity(), R.layout.dropdown_menu_popup_item, null);

        // Initialize a new instance of popup window
        final PopupWindow mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        mPopupWindow.setOutsideTouchable(true);
        TextView tvCustom = customView.findViewById(R.id.tv_custom);
        TextView tvImgLoc = customView.findViewById(R.id.tv_img_loc);

        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationType = getString(R.string.custom_location);
                mExposedDropdownMenu.setText(locationType);
                mEditTextCustomText.setVisibility(View.VISIBLE);
                li_img_location.setVisibility(View.GONE);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        tvImgLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationType = getString(R.string.use_img_loc);
                // The type and panels switch right away; they do not wait for the answer to the
                // permission request.
                requestPermission(101);
                mExposedDropdownMenu.setText(locationType);
                mEditTextCustomText.setVisibility(View.GONE);
                li_img_location.setVisibility(View.VISIBLE);
                if (mPopupWindow != null) {

                    mPopupWindow.dismiss();
                }
            }
        });


        // Show the popup window below the dropdown container
        mPopupWindow.showAsDropDown(frameLayout);
    }

    private void setUpEditText() {
        // The text field is pre-filled with F.G() unless that call returns "Not Set".
        if (!F.G().equals("Not Set")) {
            mEditTextCustomText.setText(F.G());
        }

        mEditTextCustomText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The message appears on every change at or past 30 characters. The text itself is
                // not cut here, so typing a 31st character shows the message again.
                if (s != null && s.toString().length() >= 30) {
                    mCommonFunction.showSnackBar(lay_main_location_format, getString(R.string.maximum_limit_msg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // ***** Load Ads function call Start*******//

    private void loadAds() {

        admob = new Admob();

        // The ad is only requested while the fragment is attached and not being removed, and only
        // when F.O() is true and the connection check passes.
        if (!isRemoving() && isAdded()) {
            if (F.O() && connectionDetector.check_internet(getContext())) {
                admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));

            }
        }
    }


    // *****Load Ads function call End*******//

    private String getLocationType() {
        // When no type is stored, this falls back to custom_location, so the screen first opens in
        // custom mode.
        return mSharePref.getString("location_type", getString(R.string.custom_location));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {


                // Back is refused with a message while the input is invalid: no type, blank custom
                // text, or the use_img_loc type with no box checked. Valid input leaves directly
                // when nothing changed, and otherwise asks through discardDialog.
                if (locationType != null) {
                    if (locationType.equals(getString(R.string.custom_location)) && isEmpty()) {
                        mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.enter_custom_location));
                    } else if (locationType.equals(getString(R.string.use_img_loc)) && !chkArea.isChecked() && !chkState.isChecked() && !chkCity.isChecked() && !chkCountry.isChecked()) {
                        mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.select_one_value_msg));
                    } else {
                        if (anyChange()) {
                            discardDialog();
                        } else {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                } else {
                    mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.select_one_value_msg));
                }

            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    private boolean isEmpty() {
        // Trimming makes text made only of spaces count as empty.
        return mEditTextCustomText.getText().toString().trim().isEmpty();
    }

    public void discardDialog() {
        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(getString(R.string.discard_message));
            // "Yes" tries to save; setLocationVariables only pops the screen when validation
            // passes, so an invalid form stays open.
            dialog.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditTextCustomText.getWindowToken(), 0);
                    setLocationVariables();

                }
            });

            // "No" leaves without saving, calling L.R(false) before popping the back stack.
            dialog.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    L.R(false);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    @Override
    public void onDetach() {
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Validates the current type and stores it together with its data: the trimmed custom text
     * goes to F.L, and the address mode writes all four checkbox flags. It leaves the screen only
     * after a successful write.
     */
    private void setLocationVariables() {
        if (locationType != null) {
            // The type is stored only together with a valid custom text or address parts.
            if (locationType.equals(getString(R.string.custom_location))) {
                // validateString decides what counts as valid custom text, which can differ from
                // the trim-based isEmpty used by the back handler.
                if (!mCommonFunction.validateString(mEditTextCustomText.getText().toString())) {
                    mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.enter_custom_location));
                } else {
                    mSharePref.setString("location_type", locationType);
                    F.L(mEditTextCustomText.getText().toString().trim());

                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                if (!chkArea.isChecked() && !chkCity.isChecked() && !chkState.isChecked() && !chkCountry.isChecked()) {
                    mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.select_one_value_msg));
                } else {
                    mSharePref.setString("location_type", locationType);
                    mSharePref.setBoolean("is_area", chkArea.isChecked());
                    mSharePref.setBoolean("is_city", chkCity.isChecked());
                    mSharePref.setBoolean("is_state", chkState.isChecked());
                    mSharePref.setBoolean("is_country", chkCountry.isChecked());

                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        } else {
            mCommonFunction.showSnackBar(mEditTextCustomText, getString(R.string.select_one_value_msg));
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditTextCustomText.getWindowToken(), 0);
                // The toolbar back button hides the keyboard and then hands off to the activity's
                // onBackPressed.
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(mEditTextCustomText.getWindowToken(), 0);
                // The select button saves. It hides the keyboard first, because the screen may pop
                // right after.
                setLocationVariables();
                break;
            default:
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox change rebuilds the preview from all four boxes, not just the one that
        // changed.
        setLocationValue();

    }

    /**
     * Joins the checked labels in the fixed order Area, City, State, Country, adding ", " after a
     * part only when a later part is also checked. For example, Area and Country give "Area,
     * Country", City alone gives "City", and no boxes give "".
     */
    private void setLocationValue() {
        addressFull = "";
        if (chkArea.isChecked()) {
            addressFull = "Area";
        }
        if (chkArea.isChecked() && (chkCountry.isChecked() || chkState.isChecked() || chkCity.isChecked())) {
            addressFull += ", ";
        }

        if (chkCity.isChecked()) {
            addressFull += "City";
        }
        if (chkCity.isChecked() && (chkState.isChecked() || chkCountry.isChecked())) {
            addressFull += ", ";
        }

        if (chkState.isChecked()) {
            addressFull += "State";
        }
        if (chkState.isChecked() && chkCountry.isChecked()) {
            addressFull += ", ";
        }

        if (chkCountry.isChecked()) {
            addressFull += "Country";
        }
        if (!chkArea.isChecked() && !chkCountry.isChecked() && !chkCity.isChecked() && !chkState.isChecked()) {
            addressFull = "";
        }

        mEditTextLocationHeaderValue.setText(addressFull);
    }

    /**
     * Returns true when both location permissions are already granted or the SDK is below
     * JELLY_BEAN. It returns false after issuing a runtime request on M and later, or if an
     * exception is thrown. On JELLY_BEAN up to below M it returns true even with missing
     * permissions, since no runtime request is made there.
     */
    private boolean requestPermission(int requestCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                List<String> listPermissionsNeeded = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                if (!listPermissionsNeeded.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    private boolean anyChange() {
        // In custom mode the untrimmed text is compared exactly with F.G(), so an added trailing
        // space counts as a change. In the other mode the type and each box are compared with the
        // snapshot. For example, if only City was saved and State is now also checked, this
        // returns true.
        if (locationType.equals(getString(R.string.custom_location))) {
            return !mEditTextCustomText.getText().toString().equals(F.G()) || !locationType.equals(getLocationType());
        } else
            return !locationType.equals(getLocationType()) || isArea != chkArea.isChecked() || iscity != chkCity.isChecked() || isCountry != chkCountry.isChecked() || isState != chkState.isChecked();
    }
}
