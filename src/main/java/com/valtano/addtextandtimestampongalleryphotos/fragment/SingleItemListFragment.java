/*
 * A fragment that shows one selectable list and stores the chosen row. newInstance packs a list
 * type ("0", "1" or "2") and a section number (0, 1 or 2) into the arguments. onAttach reads them
 * and builds the one matching adapter. onResume then sets the title, attaches that adapter,
 * scrolls to its position and, for list type "2", fetches a font list over Retrofit and caches it
 * through SharePref. The select button and the "Yes" answer of the discard dialog both call
 * saveData, which passes the adapter position to static calls chosen by section and type, then
 * pops the back stack.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.adapter.SingleListItemAdapter;
import com.valtano.addtextandtimestampongalleryphotos.adapter.SingleListItemFontAdapter;
import com.valtano.addtextandtimestampongalleryphotos.adapter.SingleListItemFontStyleAdapter;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.model.GennericArrayResponse;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiClient;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiServices;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleItemListFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key for the section number; the title switch in onResume reads it as 0, 1 or 2.
     */
    private static final String ARG_SECTION_LIST_NUMBER = "section_list_number";
    /**
     * Bundle key for the parcelable row list; only list types "0" and "1" read it.
     */
    public static final String ARG_LIST_ITEM_ARRAY = "listitemarray";
    public static final String ARG_LIST_ITEM_TYPE = "listitemtype";
    public static final String TAG = "SingleItemListFragment";
    /**
     * "0", "1" or "2"; it picks which of the three adapters exists and which branches run in
     * onResume, changesAny and saveData.
     */
    private String listType;
    /**
     * Section 0, 1 or 2; it picks the title, the font-list request code and which static calls
     * saveData uses.
     */
    private int selctionNumber;
    private TextView mTextViewToolbarTitle, mTextViewListHeader;
    private RelativeLayout mToolbarImageViewBack, mToolbarImageViewSelect, mToolbar_Pro;
    private RecyclerView mRecyclerView;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    /**
     * One list object is shared by the font-style adapter, the download callback and saveData;
     * getFontList clears and refills it in place rather than replacing it.
     */
    private ArrayList<FontData> fontList = new ArrayList<>();
    private SingleListItemAdapter mSingleListItemAdapter;
    private SingleListItemFontAdapter mSingleListItemFontAdapter;
    private SingleListItemFontStyleAdapter mSingleListItemFontStyleAdapter;
    /**
     * Keeps its value between calls to changesAny; only saveData and the default branches set it
     * back to false.
     */
    private boolean flag = false;
    /**
     * Replaced with a new instance in onCreateView and used only for the ad check there.
     */
    private ConnectionDetector connectionDetector = new ConnectionDetector();
    private Admob admob;
    FrameLayout banner_native_frameLayout;

    /**
     * Used only by the purchase dialog's internet check.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private CommonFunction mCommonFunction;
    private PreferenceHelper preferenceStore;
    private SharePref sharePref;

    /**
     * Arguments go in a Bundle so the framework can recreate the fragment with them; for example
     * (rows, "1", 2) builds the font-size list for section 2.
     */
    public static SingleItemListFragment newInstance(
            ArrayList<SingleItemListModel> mSingleItemListModels,
            String typeLabel,
            int sectionLabel) {
        SingleItemListFragment fragment = new SingleItemListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST_ITEM_ARRAY, mSingleItemListModels);
        args.putString(ARG_LIST_ITEM_TYPE, typeLabel);
        args.putInt(ARG_SECTION_LIST_NUMBER, sectionLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Any exception while building the view is caught below, and the fragment is then left
            // with no view.
            View view = View.inflate(getActivity(), R.layout.recyclerview_single_item, null);

            admob = new Admob();
            banner_native_frameLayout = (FrameLayout) view.findViewById(R.id.framelayout_ads);

            mTextViewListHeader = (TextView) view.findViewById(R.id.img_font);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_single_item);
            // LinearLayoutManager with no orientation lays the rows out vertically.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);

            mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
            mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);
            mToolbarImageViewSelect = (RelativeLayout) view.findViewById(R.id.toolbar_select);
            mToolbar_Pro = (RelativeLayout) view.findViewById(R.id.toolbar_Pro);

            // The select button is shown for every list type, so saveData is always reachable from
            // the toolbar.
            mToolbarImageViewSelect.setVisibility(View.VISIBLE);


            connectionDetector = new ConnectionDetector();
            // The bottom ad is requested only while the fragment is attached and not being
            // removed, F.O() is true and the device is online.
            if (!isRemoving() && isAdded()) {
                if (F.O()) {
                    if (connectionDetector.check_internet(getContext())) {
                        admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
                    }
                }
            }
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sharePref is set only while the fragment is attached; getFontList's callback uses it to
        // cache the downloaded list.
        if (isAdded()) {
            sharePref = new SharePref(getContext());
        }

        try {
            // These helpers are created again on each resume, so they are fresh before any click
            // or callback that uses them.
            preferenceStore = new PreferenceHelper(getActivity());

            A.V(getContext());

            mCommonFunction = new CommonFunction();

            // Other section values leave the title unchanged.
            switch (selctionNumber) {
                case 0:
                    mTextViewToolbarTitle.setText(getString(R.string.date_time));
                    break;
                case 1:
                    mTextViewToolbarTitle.setText(getString(R.string.location));
                    break;
                case 2:
                    mTextViewToolbarTitle.setText(getString(R.string.signature));
                    break;
                default:
                    break;
            }

            mToolbarImageViewBack.setOnClickListener(this);
            mToolbarImageViewSelect.setOnClickListener(this);
            mToolbar_Pro.setOnClickListener(this);

            // onAttach has already run setListItem, so the adapter matching listType exists by the
            // time the switch below attaches it.
            switch (listType) {
                case "0":
                    mRecyclerView.setAdapter(mSingleListItemAdapter);
                    // A saved position above 3 is scrolled to directly: position 7 scrolls to row
                    // 7, while position 2 scrolls to row 0.
                    if (mSingleListItemAdapter.getPosition() > 3) {
                        mRecyclerView.scrollToPosition(mSingleListItemAdapter.getPosition());
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    mTextViewListHeader.setText(getString(R.string.date_time_date_format));
                    break;
                case "1":
                    mRecyclerView.setAdapter(mSingleListItemFontAdapter);
                    if (mSingleListItemFontAdapter.getPosition() > 3) {
                        mRecyclerView.scrollToPosition(mSingleListItemFontAdapter.getPosition());
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    mTextViewListHeader.setText(getString(R.string.date_time_font_size));
                    break;
                case "2":

                    // The Pro button appears only when J.O() returns 0. That same
                    // value makes saveData open the purchase dialog instead of storing a font
                    // style.
                    if (J.O() != 0) {
                        mToolbar_Pro.setVisibility(View.GONE);
                    } else {
                        mToolbar_Pro.setVisibility(View.VISIBLE);
                    }

                    mRecyclerView.setAdapter(mSingleListItemFontStyleAdapter);
                    if (mSingleListItemFontStyleAdapter.getPosition() > 3) {
                        mRecyclerView.scrollToPosition(mSingleListItemFontStyleAdapter.getPosition());
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    mTextViewListHeader.setText(getString(R.string.date_time_font_format));

                    // The request code sent to the server is "SS" for section 2 and "DT" for
                    // sections 0 and 1.
                    if (selctionNumber == 2) {
                        getFontList("SS", getContext());
                    } else {
                        getFontList("DT", getContext());
                    }

                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Starts an asynchronous request when online; Retrofit on Android delivers the callback on the
     * main thread, so the adapter can be refreshed there. When offline it may show a snackbar
     * instead, and any exception is swallowed.
     */
    public void getFontList(String type, final Context context) {
        try {
            ConnectionDetector connectionDetector = new ConnectionDetector();
            if (connectionDetector.check_internet(context)) {
                ApiServices apiClientService = ApiClient.getClient().create(ApiServices.class);
                Call<GennericArrayResponse<FontData>> call = apiClientService.getFontData(type);
                call.enqueue(new Callback<GennericArrayResponse<FontData>>() {
                    @Override
                    public void onResponse(Call<GennericArrayResponse<FontData>> call, Response<GennericArrayResponse<FontData>> response) {
                        try {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    if (fontList != null) {
                                        ArrayList<FontData> data = response.body().getValue();
                                        // The list is rebuilt only when the server sends a
                                        // non-empty list whose size differs from the current one:
                                        // a single default entry against 12 fonts from the server
                                        // is replaced, but 12 against 12 is left as it is, even if
                                        // the names differ.
                                        if (data != null && data.size() > 0 && data.size() != fontList.size()) {
                                            if (fontList.size() > 0) {
                                                fontList.clear();
                                            }
                                            for (int j = 0; j < data.size(); j++) {
                                                // Only the font name is copied from each server item
                                                // into a new FontData.
                                                FontData fontDatamodel = new FontData();
                                                fontDatamodel.setFontname(data.get(j).getFontName());
                                                fontList.add(fontDatamodel);
                                            }
                                            if (fontList.size() > 0) {
                                                mSingleListItemFontStyleAdapter.refreshAdapter(fontList);

                                                if (selctionNumber == 2) {
                                                    // The key, trailing space included, must match the
                                                    // one setListItem reads, or the cache would not be
                                                    // found.
                                                    sharePref.saveFontList("SIGNATURE_FONT_LIST ", fontList);
                                                    // Stores false in the downloaded flag each time a
                                                    // new list is saved.
                                                    preferenceStore.setBoolean(HelperClass.IS_ALL_SIGNATURE_FONT_DOWNLOADED, false);
                                                } else {
                                                    sharePref.saveFontList("DATE_TIME_FONT_LIST", fontList);
                                                    preferenceStore.setBoolean(HelperClass.IS_ALL_DATE_FONT_DOWNLOADED, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<GennericArrayResponse<FontData>> call, Throwable t) {
                        // On a network failure the field keeps the list object the adapter shows,
                        // so a save still finds the selected font in it.
                    }
                });
            } else {
                // The offline snackbar appears only when the list holds fewer than two fonts, for
                // example just the default entry that fillEmptyList adds; a cached list of two or
                // more stays silent.
                if (fontList != null && fontList.size() < 2) {
                    mCommonFunction.showSnackBar(mRecyclerView, getActivity().getResources().getString(R.string.no_internet_available));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * setListItem runs here, before onCreateView and onResume, because both use the adapter it
     * builds.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            setListItem();
            // Back presses routed through the activity either offer the discard dialog when the
            // selection differs from the stored value, or pop this fragment straight away.
            onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
                @Override
                public void doBack() {
                    if (changesAny()) {
                        discardDialog();
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            };
            ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        } catch (IndexOutOfBoundsException e) {
            mRecyclerView.getRecycledViewPool().clear();
        }
    }

    /**
     * "Yes" saves through saveData, which in some cases stays on screen (font style with J.O()
     * equal to 0, or no font file); "No" pops without saving. Nothing is shown once the fragment
     * is detached or being removed.
     */
    public void discardDialog() {
        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    saveData();
                }
            });
            builder.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onDetach() {
        try {
            // Clearing the listener here keeps the activity from calling back into a detached
            // fragment.
            onBackPressedListener = null;
            ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        } catch (Exception e) {

        }
        super.onDetach();
    }

    /**
     * Compares the value returned by each section's static getter with the adapter's current
     * position. For example, D.A() returning 3 while row 5 is selected gives true. Sections 1 and
     * 2 have no list type "0" branch, so that case yields false.
     */
    private boolean changesAny() {
        try {
            switch (selctionNumber) {
                case 0:
                    switch (listType) {
                        case "0":
                            if (D.A() != mSingleListItemAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        case "1":
                            if (T.A() != mSingleListItemFontAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        case "2":
                            if (F.DP() != mSingleListItemFontStyleAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        default:
                            flag = false;
                            break;
                    }
                    break;
                case 1:
//                    location
                    switch (listType) {
                        case "1":
                            if (L.S() != mSingleListItemFontAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        case "2":
                            if (F.FLP() != mSingleListItemFontStyleAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        default:
                            flag = false;
                            break;
                    }
                    break;
                case 2:
//                    signature
                    switch (listType) {
                        case "1":
                            if (U.S() != mSingleListItemFontAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        case "2":
                            if (X.FSP() != mSingleListItemFontStyleAdapter.getPosition()) {
                                flag = true;
                            }
                            break;
                        default:
                            flag = false;
                            break;
                    }
                    break;
                default:
                    flag = false;
                    break;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        try {
            // The back button goes through the activity's onBackPressed, so it reaches the same
            // listener and discard check as a hardware back press.
            switch (view.getId()) {
                case R.id.toolbar_back:
                    getActivity().onBackPressed();
                    break;
                case R.id.toolbar_Pro:
                    createInAppDialog();

                    break;
                case R.id.toolbar_select:
                    saveData();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }


    /**
     * The Pro answer opens InAppNewAct only when online; otherwise a snackbar is anchored to the
     * back button. Nothing is shown when the fragment has no context.
     */
    private void createInAppDialog() {
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getContext().getString(R.string.add_font_inapp_msg));
            builder.setPositiveButton(getContext().getString(R.string.pro), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (mConnectionDetector.check_internet(getActivity())) {
                        Intent i = new Intent(getActivity(), InAppNewAct.class);
                        startActivity(i);
                    } else {
                        mCommonFunction.showSnackBar(mToolbarImageViewBack, getString(R.string.no_internet_available));
                    }
                }
            });

            builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void saveData() {
        // Resetting flag here means a later changesAny starts from false.
        flag = false;
        if (listType == null) {
            return;
        }
        switch (selctionNumber) {
            case 0:
                // For list types "0" and "1", the adapter position is passed straight to the
                // section's static setter and the screen closes.
                switch (listType) {
                    case "0":
                        D.Z(mSingleListItemAdapter.getPosition());
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case "1":
                        T.Z(mSingleListItemFontAdapter.getPosition());
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case "2":
                        // A font style can be stored only when J.O() is nonzero;
                        // otherwise the purchase dialog is offered and the screen stays open.
                        if (J.O() == 0) {
                            createInAppDialog();
                        } else {
                            // A font style is accepted only if a file named after the selected
                            // font exists under filesDir/font. The adapter position must lie
                            // inside fontList, since it indexes that list. For example, position 3
                            // checks filesDir/font/ followed by the name at fontList[3].
                            File fontFolder = new File(getActivity().getFilesDir(), "font/" + fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                            if (fontFolder.exists()) {
                                // Section 0 passes the font name to F.Z and then the position to
                                // F.SDP before closing.
                                F.Z(fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                                F.SDP(mSingleListItemFontStyleAdapter.getPosition());
                                getActivity().getSupportFragmentManager().popBackStack();
                            } else {
                                // When the font file is absent, the snackbar shows the no-internet
                                // text and the screen stays open.
                                mCommonFunction.showSnackBar(getView(), getResources().getString(R.string.no_internet_available));
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
//                location
                switch (listType) {
                    case "1":
                        L.Z(mSingleListItemFontAdapter.getPosition());
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case "2":
                        if (J.O() == 0) {
                            createInAppDialog();
                        } else {
                            File fontFolder = new File(getActivity().getFilesDir(), "font/" + fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                            if (fontFolder.exists()) {
                                // Section 1 passes the name to F.S and the position to F.SLP.
                                F.S(fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                                F.SLP(mSingleListItemFontStyleAdapter.getPosition());
                                getActivity().getSupportFragmentManager().popBackStack();
                            } else {
                                mCommonFunction.showSnackBar(getView(), getResources().getString(R.string.no_internet_available));
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
//                signature
                switch (listType) {
                    case "1":
                        U.Z(mSingleListItemFontAdapter.getPosition());
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case "2":
                        if (J.O() == 0) {
                            createInAppDialog();
                        } else {
                            File fontFolder = new File(getActivity().getFilesDir(), "font/" + fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                            if (fontFolder.exists()) {
                                // Section 2 passes the position to X.SP first and then the name to
                                // X.Z.
                                X.SP(mSingleListItemFontStyleAdapter.getPosition());
                                X.Z(fontList.get(mSingleListItemFontStyleAdapter.getPosition()).getFontName());
                                getActivity().getSupportFragmentManager().popBackStack();
                            } else {
                                mCommonFunction.showSnackBar(getView(), getResources().getString(R.string.no_internet_available));
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the arguments, makes sure the font directory exists, and builds exactly one adapter
     * chosen by listType. Any exception is swallowed, which leaves the adapter null.
     */
    private void setListItem() {
        try {
            listType = getArguments().getString(ARG_LIST_ITEM_TYPE);
            selctionNumber = getArguments().getInt(ARG_SECTION_LIST_NUMBER);

            File fontFolder = new File(getActivity().getFilesDir(), "font");

            if (!fontFolder.exists()) {
                // mkdir creates only the last level, font; the app's files directory already
                // exists.
                fontFolder.mkdir();
            }
            switch (listType) {
                case "0":
                    // List types "0" and "1" share the row list passed through newInstance.
                    singleItemListModels = getArguments().getParcelableArrayList(ARG_LIST_ITEM_ARRAY);
                    mSingleListItemAdapter = new SingleListItemAdapter(getActivity(), singleItemListModels);
                    break;
                case "1":
                    singleItemListModels = getArguments().getParcelableArrayList(ARG_LIST_ITEM_ARRAY);
                    mSingleListItemFontAdapter = new SingleListItemFontAdapter(getActivity(), singleItemListModels, selctionNumber);
                    break;
                case "2":

                    if (selctionNumber == 2) {
                        SharePref sharePref = new SharePref(getContext());
                        // Section 2 loads its own cached list, and the other sections share the
                        // date-time list; each then falls back to a single bundled default font
                        // name.
                        fontList = sharePref.getFontList("SIGNATURE_FONT_LIST ");
                        fillEmptyList("Signature_Bilbo_Regular.ttf");
                    } else {
                        SharePref sharePref = new SharePref(getContext());
                        fontList = sharePref.getFontList("DATE_TIME_FONT_LIST");
                        fillEmptyList("DateTime_ROBOTO_REGULAR_0.TTF");
                    }

                    mSingleListItemFontStyleAdapter = new SingleListItemFontStyleAdapter(getActivity(), fontList, selctionNumber);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Guarantees that fontList is non-null and holds at least one entry, so the adapter has a row
     * 0 and saveData's lookup at position 0 finds an item. A non-empty cached list is left
     * untouched.
     */
    private void fillEmptyList(String fontName) {
        if (fontList == null) {
            fontList = new ArrayList<>();
            if (fontList.size() == 0) {
                FontData defaultFont = new FontData();
                defaultFont.setFontname(fontName);
                fontList.add(defaultFont);
            }
        } else {
            if (fontList.size() == 0) {
                FontData defaultFont = new FontData();
                defaultFont.setFontname(fontName);
                fontList.add(defaultFont);
            }
        }
    }

    static {
        // Runs once when the class is first initialized; on Android this loads libNative.so, and a
        // missing library throws UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }
}
