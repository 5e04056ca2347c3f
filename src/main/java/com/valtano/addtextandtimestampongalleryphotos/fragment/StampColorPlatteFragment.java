/*
 * Lets the user pick one color for a stamp part, with a transparency percentage from a seek bar
 * and, for the shadow sections, an on/off switch. The part is chosen by the section number given
 * to newInstance. init loads the stored color, palette position and percentage for that section
 * from static getters into fields. The palette grid and the seek bar then change currentColor and
 * repaint the preview swatch through changeCurruntColor. saveData writes the fields back through
 * the matching setters and pops the back stack, and back navigation compares current and loaded
 * values and asks before discarding changes.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ebizzinfotech.amjad.colorselector.CustomColorPickerDialog;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.adapter.ColorAdapter;
import com.valtano.addtextandtimestampongalleryphotos.interfaces.OnRecyclerItemClickListener;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.G;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;

/**
 * Must be created through newInstance, because onViewCreated reads the section number from
 * getArguments() without a null check. The hosting activity must be an AutoStamperActivity,
 * because onAttach and onDetach cast to it.
 */
public class StampColorPlatteFragment extends Fragment implements View.OnClickListener {
    ColorAdapter mAdapter;
    RecyclerView mRecyclerView;
    ImageView iv_color21;
    AlertDialog proDialog;
    RelativeLayout mToolbarDone, mToolbarBack, mToolbar_Pro;
    TextView mToolbarTitle;
    /**
     * Percentage loaded in init; onBackPressed compares it with the seek bar's current percentage
     * to detect a change.
     */
    int mProgressValue;
    SwitchCompat mShadowToggle;
    /**
     * Shadow switch state loaded in init for sections 7 to 9; it stays false for the others, where
     * the switch is hidden and never checked.
     */
    boolean isShadowToggle;
    private static final String ARG_SECTION_COLOR_NUMBER = "section_color_number";
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private TextView mTextViewTransparentPercentage;
    private SeekBar seekbar_trans;
    private PreferenceHelper activityHelper;
    private ConnectionDetector connectionDetector;
    /**
     * Section number from the arguments; 0 to 2 use the plain palette, 4 to 6 the background
     * palette and 7 to 9 the shadow title and switch.
     */
    private int selectedNumber = 0;
    /**
     * Palette for the section; it stays null if the section number matches none of the groups in
     * init.
     */
    private int[] colorPlate;
    /**
     * Color loaded in init and kept unchanged, so back navigation can tell whether currentColor
     * was edited.
     */
    private int savedColor = -1;
    private int currentColor = -1;
    /**
     * Palette index of the current color; position 0 makes changeCurruntColor skip the alpha step.
     */
    private int currentSelectedPos = 0;
    private CommonFunction mCommonFunction = new CommonFunction();

    static {
        // Runs once when the class is first initialised, before any instance or lifecycle method
        // exists.
        System.loadLibrary("Native");
    }

    public static StampColorPlatteFragment newInstance(int sectionNumber) {
        StampColorPlatteFragment fragment = new StampColorPlatteFragment();
        // Arguments are restored by the framework when the fragment is recreated, so the section
        // number survives configuration changes.
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_COLOR_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_colorplatte, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityHelper = new PreferenceHelper(getActivity());
        A.V(getContext());
        Bundle bundle = getArguments();
        // Must run before init, whose branches all depend on selectedNumber.
        selectedNumber = bundle.getInt(ARG_SECTION_COLOR_NUMBER);
        // init fills mProgressValue, currentColor and colorPlate, which setUpSeekbar, the swatch
        // line and setAdapter below all read.
        init(view);
        setUpSeekbar();
        ((GradientDrawable) iv_color21.getBackground().getCurrent()).setColor(currentColor);
        // The adapter is built after setUpSeekbar, so progress events that fire before this point
        // see a null mAdapter, which changeCurruntColor guards against.
        setAdapter();
        mToolbarBack.setOnClickListener(this);
        mToolbarDone.setOnClickListener(this);
        mToolbar_Pro.setOnClickListener(this);

        // The ad is requested last, once the rest of the UI is wired.
        loadAds(view);
    }

    private void loadAds(View view) {
        connectionDetector = new ConnectionDetector();
        // The fragment must still be attached and not on its way out, and F.O() must return true,
        // before the connectivity check runs.
        if (!isRemoving() && isAdded() && F.O()) {
            if (connectionDetector.check_internet(getContext())) {
                Admob admob = new Admob();
                FrameLayout frameLayout_ads = view.findViewById(R.id.framelayout_ads);
                admob.bannerNative_GoogleAd(getContext(), frameLayout_ads, getString(R.string.bottom_native_ads_id));
            }
        }
    }

    /**
     * Seek bar progress is shifted by 7, so progress 0 reads as 7% and progress 50 as 57%.
     */
    private int getSeekProg() {
        return (7 + seekbar_trans.getProgress());
    }

    private void setUpSeekbar() {
        seekbar_trans.incrementProgressBy(1);
        // Subtracting 7 undoes the offset in getSeekProg; a stored value of 57 sets progress 50.
        // The listener is attached after this call, so the initial position does not recolor the
        // swatch.
        seekbar_trans.setProgress(mProgressValue - 7);
        mTextViewTransparentPercentage.setText(getSeekProg() + "%");
        seekbar_trans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Uses the same +7 offset as getSeekProg, so the label and the saved percentage
                // agree.
                mTextViewTransparentPercentage.setText((progress + 7) + "%");
                // currentColor may already carry an alpha, but addAlpha replaces the alpha
                // component rather than scaling it, so repeated drags never compound.
                changeCurruntColor(currentColor, (progress + 7));
            }
        });

    }

    private void init(View view) {
        mToolbarBack = view.findViewById(R.id.toolbar_back);
        mToolbarDone = view.findViewById(R.id.toolbar_select);
        mToolbar_Pro = view.findViewById(R.id.toolbar_Pro);
        mToolbarDone.setVisibility(View.VISIBLE);
        mRecyclerView = view.findViewById(R.id.color_recyclerview);
        iv_color21 = view.findViewById(R.id.iv_color21);
        seekbar_trans = view.findViewById(R.id.seekbar_trans);
        mTextViewTransparentPercentage = view.findViewById(R.id.textview_transpernt_percentage);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mShadowToggle = view.findViewById(R.id.shadowToggle);
        // Each branch loads the color, palette position and percentage for its section; the shadow
        // sections also load the switch state. The toolbar_Pro button is shown only in sections 0
        // to 2, and only when J.O() returns 0.
        if (selectedNumber == 0) {
            savedColor = C.A();
            currentSelectedPos = D.CP();
            currentColor = savedColor;
            mProgressValue = D.CA();
            if (J.O() != 0) {
                mToolbar_Pro.setVisibility(View.GONE);
            } else {
                mToolbar_Pro.setVisibility(View.VISIBLE);
            }
        } else if (selectedNumber == 2) {
            savedColor = V.A();
            currentSelectedPos = S.CP();
            currentColor = savedColor;
            mProgressValue = S.CA();
            if (J.O() != 0) {
                mToolbar_Pro.setVisibility(View.GONE);
            } else {
                mToolbar_Pro.setVisibility(View.VISIBLE);
            }
        } else if (selectedNumber == 1) {
            savedColor = G.A();
            currentSelectedPos = L.CP();
            currentColor = savedColor;
            mProgressValue = L.CA();
            if (J.O() != 0) {
                mToolbar_Pro.setVisibility(View.GONE);
            } else {
                mToolbar_Pro.setVisibility(View.VISIBLE);
            }
        } else if (selectedNumber == 4) {
            savedColor = C.DBC();
            currentSelectedPos = D.DBCP();
            currentColor = savedColor;
            mProgressValue = D.DBCA();
        } else if (selectedNumber == 5) {
            savedColor = V.SBC();
            currentSelectedPos = S.SBCP();
            currentColor = savedColor;
            mProgressValue = S.SBCA();
        } else if (selectedNumber == 6) {
            savedColor = G.LBC();
            currentSelectedPos = L.LBCP();
            currentColor = savedColor;
            mProgressValue = L.LBCA();
        } else if (selectedNumber == 7) {
            savedColor = D.GSC();
            currentSelectedPos = D.GSCP();
            currentColor = savedColor;
            mProgressValue = D.GSCA();
            isShadowToggle = D.DBST();
        } else if (selectedNumber == 8) {
            savedColor = S.GSC();
            currentSelectedPos = S.GSCP();
            currentColor = savedColor;
            mProgressValue = S.GSCA();
            isShadowToggle = S.SBST();
        } else if (selectedNumber == 9) {
            savedColor = L.GSC();
            currentSelectedPos = L.GSCP();
            currentColor = savedColor;
            mProgressValue = L.GSCA();
            isShadowToggle = L.LBST();
        }

        // The palette, title and switch visibility are set by group; a number outside these groups
        // leaves colorPlate null and the switch in its layout state.
        if (selectedNumber == 0 || selectedNumber == 2 || selectedNumber == 1) {
            colorPlate = getResources().getIntArray(R.array.demo_colors);
            mToolbarTitle.setText(getResources().getString(R.string.stamp_color));

            mShadowToggle.setVisibility(View.GONE);
        } else if (selectedNumber == 4 || selectedNumber == 6|| selectedNumber == 5) {
            colorPlate = getResources().getIntArray(R.array.demo_backgrund_colors);
            mToolbarTitle.setText(getResources().getString(R.string.stamp_background_color));
            mShadowToggle.setVisibility(View.GONE);
        } else if (selectedNumber == 7|| selectedNumber == 9|| selectedNumber == 8) {
            colorPlate = getResources().getIntArray(R.array.demo_colors);
            mToolbarTitle.setText(getResources().getString(R.string.shadow_color));
            mShadowToggle.setVisibility(View.VISIBLE);

        }

        // The stored switch state is applied only where the switch is visible, that is, in
        // sections 7 to 9.
        if (mShadowToggle.getVisibility() == View.VISIBLE) {
            mShadowToggle.setChecked(isShadowToggle);
        }
    }


    /**
     * Sets currentColor and repaints the swatch. For any position other than 0 the alpha comes
     * from the percentage; at 50% the alpha is (50*255)/100, which integer division makes 127. At
     * position 0 the color is used exactly as given.
     */
    private void changeCurruntColor(int color, int percent) {
        if (currentSelectedPos != 0) {
            currentColor = color;
            currentColor = addAlpha(color, percent);
        } else {
            currentColor = color;
        }
        ((GradientDrawable) iv_color21.getBackground().getCurrent()).setColor(currentColor);
        // The percentage is passed on to the adapter so the grid can follow the seek bar.
        if (mAdapter != null) mAdapter.refreshAdapetr(percent);
    }

    private void setAdapter() {
        // Five columns per row in the palette grid.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 5);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new ColorAdapter(getActivity(), colorPlate, selectedNumber, new OnRecyclerItemClickListener() {
            @Override
            public void OnClick(int pos, View mView) {
                // Guards against a null palette and out-of-range positions before indexing
                // colorPlate.
                if (colorPlate != null && colorPlate.length > 0) {
                    if (pos >= 0 && pos < colorPlate.length) {
                        // The last palette cell opens the custom picker. The shared flag is set to
                        // 1 so another tap cannot open a second picker, and the picker's callbacks
                        // reset it to 0.
                        if (pos == colorPlate.length - 1 && HelperClass.COLOR_PICKER_SINGLE_CLICK == 0) {
                            showColorPicker();
                            HelperClass.COLOR_PICKER_SINGLE_CLICK = 1;
                        } else {
                            currentSelectedPos = pos;
                            // Uses the seek bar's current percentage, so a new swatch keeps the
                            // transparency already chosen.
                            changeCurruntColor(colorPlate[pos], getSeekProg());

                        }
                    }
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public int addAlpha(int color, int progress) {
        // Maps a 0 to 100 percentage onto the 0 to 255 alpha range. Because (progress * 255) / 100
        // is integer division, 7% gives 17 and 100% gives 255.
        return ColorUtils.setAlphaComponent(color, Math.round((progress * 255) / 100));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Routes the activity's back press into this fragment's onBackPressed, so unsaved edits
        // trigger the discard prompt.
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {

            @Override
            public void doBack() {

                onBackPressed();
            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    @Override
    public void onDetach() {
        // Dismisses a visible in-app dialog so it does not outlive the fragment's window.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        // The listener is cleared here and on the activity, so later back presses no longer reach
        // a detached fragment.
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    private void showColorPicker() {
        // The picker starts from the current color and gets 100 minus the current percentage, so a
        // 57% setting passes 43.
        CustomColorPickerDialog picker = CustomColorPickerDialog.newInstance(getActivity(), currentColor, 100 - getSeekProg(),
                new CustomColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(CustomColorPickerDialog dialog) {
                        dialog.dismiss();
                        // Resetting the flag lets the last palette cell open the picker again.
                        HelperClass.COLOR_PICKER_SINGLE_CLICK = 0;
                    }

                    @Override
                    public void onOk(CustomColorPickerDialog dialog, int color, int alpha) {

                        // A nonzero position makes changeCurruntColor apply the seek bar's
                        // percentage to the picked color.
                        currentSelectedPos = 19;
                        changeCurruntColor(color, getSeekProg());
                        HelperClass.COLOR_PICKER_SINGLE_CLICK = 0;
                    }
                });
        // Shown through the activity's framework fragment manager, not the support manager used
        // for popping this fragment.
        picker.show(getActivity().getFragmentManager(), "dialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.toolbar_select:
                saveData();
                break;
            case R.id.toolbar_Pro:
                createInAppDialog();
                break;
        }
    }

    private void onBackPressed() {
        // With no change to color, switch or percentage the fragment closes at once. Otherwise a
        // dialog offers to save (Yes) or to discard and close (No).
        if (currentColor == savedColor && isShadowToggle == mShadowToggle.isChecked() && mProgressValue == getSeekProg()) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // In sections 0 to 2, saveData may open the in-app dialog instead of saving,
                    // and then the fragment stays open.
                    saveData();
                }
            });
            builder.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void saveData() {
        // Each branch writes the percentage, palette position and color through its section's
        // setters before popping the back stack. Sections 0 to 2 save only when J.O() is nonzero,
        // and sections 7 to 9 also save the switch state.
        if (selectedNumber == 0) {
            if (J.O() == 0) {
                // Nothing is saved and the fragment stays open; only the dialog appears.
                createInAppDialog();
            } else {
                D.SA(getSeekProg());
                D.SP(currentSelectedPos);
                C.Z(currentColor);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (selectedNumber == 2) {
            if (J.O() == 0) {
                createInAppDialog();
            } else {
                S.SA(getSeekProg());
                S.SP(currentSelectedPos);
                V.Z(currentColor);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (selectedNumber == 1) {
            if (J.O() == 0) {
                createInAppDialog();
            } else {
                L.SA(getSeekProg());
                L.SP(currentSelectedPos);
                G.Z(currentColor);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (selectedNumber == 4) {
            D.DBC(currentColor);
            D.SDBCP(currentSelectedPos);
            D.SDBCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (selectedNumber == 5) {
            S.SSBC(currentColor);
            S.SSBCP(currentSelectedPos);
            S.SSBCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (selectedNumber == 6) {
            L.LBC(currentColor);
            L.SLBCP(currentSelectedPos);
            L.SLBCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (selectedNumber == 7) {
            D.SDBST(mShadowToggle.isChecked());
            D.SC(currentColor);
            D.SCP(currentSelectedPos);
            D.SCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (selectedNumber == 8) {
            S.SSBCST(mShadowToggle.isChecked());
            S.SC(currentColor);
            S.SCP(currentSelectedPos);
            S.SCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (selectedNumber == 9) {
            L.SLBST(mShadowToggle.isChecked());
            L.SC(currentColor);
            L.SCP(currentSelectedPos);
            L.SCA(getSeekProg());
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    //In-App
    private void createInAppDialog() {
        // getContext() is null once the fragment is detached, and then no dialog is built.
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getContext().getString(R.string.color_inapp_msg));
            builder.setPositiveButton(getContext().getString(R.string.pro), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Opens InAppNewAct only when the connectivity check passes; otherwise a
                    // snackbar anchored on the back button reports no internet.
                    if (mConnectionDetector.check_internet(getActivity())) {
                        Intent mIntent = new Intent(getActivity(), InAppNewAct.class);
                        startActivity(mIntent);
                    } else {
                        mCommonFunction.showSnackBar(mToolbarBack, getString(R.string.no_internet_available));
                    }
                }
            });

            builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Kept in a field so onDetach can dismiss it.
            proDialog = builder.create();
            proDialog.show();
        }
    }

}
