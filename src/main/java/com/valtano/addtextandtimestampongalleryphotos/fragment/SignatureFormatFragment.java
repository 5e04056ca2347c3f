/*
 * Shows a list of text signatures kept through SignatureDBHandler and lets the user pick, edit,
 * add or delete one. handleData seeds the database, loads the list newest first into a
 * SingleListItemSignatureAdapter and fills a label with the value of F.H(). Taps on the label are
 * sent as SignatureEvents to the default EventBus, and onEvent receives them to open either the
 * edit dialog or the delete dialog. Both dialogs change the shared mSignatureModels list in place
 * and then notify the adapter. Leaving through the select button or the back press decides whether
 * the label text is passed to F.P before the back stack is popped.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.adapter.SingleListItemSignatureAdapter;
import com.valtano.addtextandtimestampongalleryphotos.database.SignatureDBHandler;
import com.valtano.addtextandtimestampongalleryphotos.events.SignatureEvent;
import com.valtano.addtextandtimestampongalleryphotos.model.SignatureModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.I;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus from attach to detach and swaps the host activity's back handler for its
 * own while attached, so it must be hosted by AutoStamperActivity.
 */
public class SignatureFormatFragment extends Fragment implements View.OnClickListener {

    private PreferenceHelper preferenceHelper;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack;
    private RelativeLayout mToolbarImageViewSelect;
    private TextView mTextViewPatternLeft;
    private TextView mTextViewPatternRight;
    private EditText mEditTextSignature;
    private RecyclerView mRecyclerView;
    private TextView mTextViewCustomSignature;
    private SingleListItemSignatureAdapter mSingleListItemSignatureAdapter;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * The one list that the adapter, the dialogs and the delete path all read and change by index,
     * so positions in events refer to this order.
     */
    private ArrayList<SignatureModel> mSignatureModels = new ArrayList<>();
    private Admob admob;
    private ConnectionDetector connectionDetector;
    FrameLayout banner_native_frameLayout;
    /**
     * Set on each handleData call and used later by the delete and save paths, which run only
     * after the view exists.
     */
    SignatureDBHandler db = null;

    static {
        // Loads the library named "Native" once, when the class is first initialized and before
        // any instance method runs.
        System.loadLibrary("Native");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from a container are applied to the root.
        final View rootView = View.inflate(getActivity(), R.layout.fragment_signature_format, null);

        mTextViewToolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        mTextViewCustomSignature = (TextView) rootView.findViewById(R.id.textview_custom_signature);
        mToolbarImageViewBack = (RelativeLayout) rootView.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = (RelativeLayout) rootView.findViewById(R.id.toolbar_select);
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_single_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        connectionDetector = new ConnectionDetector();
        // The ad is loaded only while the fragment is attached and not being removed, F.O()
        // returns true and the connection check passes; otherwise admob and the banner frame stay
        // null.
        if (!isRemoving() && isAdded() && F.O() && connectionDetector.check_internet(getContext())) {
            banner_native_frameLayout = (FrameLayout) rootView.findViewById(R.id.framelayout_ads);
            admob = new Admob();
            admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here and again in onResume, so a first display fills the views twice; the list is
        // reloaded only when empty, so the second pass keeps it.
        handleData();
    }

    @Override
    public void onResume() {
        super.onResume();

        A.V(getContext());
        handleData();

        // onAttach already registers, and EventBus throws if a subscriber registers twice, so this
        // only registers after an earlier unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void handleData() {
        mTextViewToolbarTitle.setText(getString(R.string.signature));

        A.V(getContext());
        // A new handler is made on every call, and db always holds the latest one.
        db = new SignatureDBHandler(getContext());
        // The five default entries are passed with true and a two-word pattern on each call;
        // user-made entries are later added with false. Each pattern word is "true" or "false" and
        // marks a fixed first or last word.
        db.addNewSign("🎁 Happy Birthday 🎁", true,  "true true");
        db.addNewSign("©️ Company Name", true,  "true false");
        db.addNewSign("Company Name ®", true, "false true");
        db.addNewSign("♥️ Your Name ♥", true, "true true");
        db.addNewSign(getString(R.string.app_name_short), true, "false false");

        // The list is reloaded, newest first, only when empty. Otherwise the in-memory list,
        // including entries added by the dialog, is kept.
        if(mSignatureModels != null && mSignatureModels.size() == 0) {
            mSignatureModels = db.getAllCustomSign();
            Collections.reverse(mSignatureModels);
        } 

        // A new adapter wraps the same list instance, so later in-place changes show after
        // notifyDataSetChanged.
        mSingleListItemSignatureAdapter = new SingleListItemSignatureAdapter(mSignatureModels);
        mRecyclerView.setAdapter(mSingleListItemSignatureAdapter);

        // Overwrites the label on every resume, so a choice not yet passed to F.P is lost when the
        // fragment is resumed.
        mTextViewCustomSignature.setText(F.H());

        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        mTextViewCustomSignature.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        // On back press, a label that differs from F.H() means the selection changed, so the user
        // is asked first; otherwise the fragment just pops.
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {

                if (!F.H().equals(mTextViewCustomSignature.getText().toString())) {
                    discardDialog();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();

                }
            }
        };

        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    /**
     * Yes calls storeSignatureList, which stores the label and pops; No pops without storing,
     * leaving the stored value as it was.
     */
    public void discardDialog() {

        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

            alert.setMessage(getString(R.string.discard_message));
            alert.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    storeSignatureList();
                }
            });
            alert.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    @Override
    public void onDetach() {
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * MAIN mode delivers events on the UI thread, so the handler can show dialogs and touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent pSignatureEvent) {
        if (pSignatureEvent.isDelete()) {
            showSignatureDeleteDialog(getContext(), getString(R.string.signature_delete_title), getString(R.string.signature_delete_message), pSignatureEvent);

        } else {
            // The event's position is passed to I.S before the edit dialog opens with the
            // signature text at that position and the event's pattern.
            I.S(pSignatureEvent.getPosition());
            ShowPatternSignatureDialog(mSignatureModels.get(pSignatureEvent.getPosition()).getSignature(), pSignatureEvent.getSignaturePattern());
        }
    }

    /**
     * The database row is found by signature text, the list entry by position. Afterwards the
     * selection is reset to index 0. Example: deleting position 2 of five entries leaves four, and
     * the label shows the new first entry.
     */
    private void deleteSignature(SignatureEvent pSignatureEvent){
        db.deleteSign(mSignatureModels.get(pSignatureEvent.getPosition()).getSignature());
        mSignatureModels.remove(pSignatureEvent.getPosition());
        mSingleListItemSignatureAdapter.notifyDataSetChanged();

        I.S(0);
        mTextViewCustomSignature.setText(mSignatureModels.get(I.P()).getSignature());
        F.P(mSignatureModels.get(I.P()).getSignature());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; all three listeners are set in handleData.
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;

            case R.id.toolbar_select:
                storeSignatureList();
                break;

            case R.id.textview_custom_signature:

                // Linear search for the label text. With list ["A","B"], label "B" gives i = 1,
                // and label "C" ends the loop with i = 2, which equals the size.
                int i;
                for (i = 0; i < mSignatureModels.size(); i++) {
                    if (mSignatureModels.get(i).getSignature().equals("" + mTextViewCustomSignature.getText().toString())) {
                        break;
                    }
                }

                // A found index opens the dialog for that entry; otherwise the position from I.P()
                // is used instead.
                if (i >= 0 && i < mSignatureModels.size()) {
                    EventBus.getDefault().post(new SignatureEvent(i, mSignatureModels.get(i).getSignaturePattern(), false));
                } else {
                    EventBus.getDefault().post(new SignatureEvent(I.P(), mSignatureModels.get(I.P()).getSignaturePattern(), false));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes the label text to F.P and the adapter's position to I.S, then leaves the screen.
     */
    private void storeSignatureList() {
        F.P(mTextViewCustomSignature.getText().toString());
        I.S(mSingleListItemSignatureAdapter.getPosition());

        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Splits mainSignature into fixed left and right words and an editable middle, then rebuilds
     * and saves the signature when Save is tapped.
     */
    private void ShowPatternSignatureDialog(String mainSignature, final String signaturePattern) {
        if (isAdded() && !isRemoving()) {
            final View sign_view = View.inflate(getActivity(), R.layout.dialog_signature, null);

            final AlertDialog alertDialog = (new AlertDialog.Builder(getContext())).create();
            alertDialog.setView(sign_view);
            mEditTextSignature = (EditText) (sign_view.findViewById(R.id.edittext_signature_input));
            mTextViewPatternLeft = (TextView) (sign_view.findViewById(R.id.textview_pattern_left));
            mTextViewPatternRight = (TextView) (sign_view.findViewById(R.id.textview_pattern_right));

            mEditTextSignature.setMaxLines(2);
            mEditTextSignature.requestFocus();
            mEditTextSignature.setFocusable(true);
            mEditTextSignature.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Keep the input within two lines and 60 characters by dropping the last typed character
                    if (count != 0) {
                        try {
                            if (mEditTextSignature.getLayout() != null && mEditTextSignature.getLayout().getLineCount() > 2) {
                                mEditTextSignature.getText().delete(mEditTextSignature.getText().length() - 1, mEditTextSignature.getText().length());
                            }
                            if (mEditTextSignature.getLayout() != null && mEditTextSignature.getLayout().getText().length() > 60) {
                                mEditTextSignature.getText().delete(mEditTextSignature.getText().length() - 1, mEditTextSignature.getText().length());
                            }
                        } catch (ArrayIndexOutOfBoundsException pE) {
                            pE.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Back presses and outside taps do nothing; only Save or Cancel closes the dialog.
            alertDialog.setCancelable(false);

            // The pattern flags mark whether the first and last words are fixed prefix and suffix
            final String[] patterns = signaturePattern.split(" ");
            // Example: "©️ Company Name" with "true false" gives left "©️", right "" and editable
            // text " Company Name"; "Company Name ®" with "false true" gives right "®" and text
            // "Company Name ".
            final String[] split = mainSignature.split(" ");

            String left = "";
            String right = "";
            if (patterns.length >= 1) {
                if (patterns[0].equals("true")) {
                    left = split[0];
                }
                if (patterns[1].equals("true")) {
                    right = split[split.length - 1];
                }
            }

            // replace removes every occurrence of the left and right words, not only at the ends;
            // an empty right word changes nothing.
            String mText = mainSignature.replace(left, "").replace(right, "");
            mEditTextSignature.setText(mText);
            mTextViewPatternLeft.setText(left);
            mTextViewPatternRight.setText(right);
            // Places the cursor after the editable text so typing appends.
            mEditTextSignature.setSelection(mEditTextSignature.length());
            openKeyboard(mEditTextSignature);

            sign_view.findViewById(R.id.textview_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Posting runs the save on a later pass of the current thread's message loop
                    // rather than inside the click callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            boolean alreadyStored = false;
                            if (mEditTextSignature.getText().toString().trim().length() > 0) {

                                String mText = mEditTextSignature.getText().toString();
                                // Padding keeps one space between the typed text and each fixed
                                // word. Example: left "©️" and typed "Acme" become " Acme", giving
                                // "©️ Acme".
                                if (patterns[1].equals("true") && !mText.endsWith(" ")) {
                                    mText += " ";
                                }
                                if (patterns[0].equals("true") && !mText.startsWith(" ")) {
                                    mText = " " + mText;
                                }

                                String signature = mTextViewPatternLeft.getText().toString() + mText + mTextViewPatternRight.getText().toString();

                                // The duplicate check uses the in-memory list, so an existing text
                                // is not inserted again but still becomes the label below.
                                for (SignatureModel model : mSignatureModels) {
                                    if ((model.getSignature()).equals(signature)) {
                                        alreadyStored = true;
                                        break;
                                    }
                                }

                                if (!alreadyStored) {

                                    // The new entry is stored with false and the dialog's pattern.
                                    // Only after a successful insert is it put at index 0,
                                    // matching the newest-first order, and 0 passed to I.S.
                                    boolean success = db.addNewSign(signature, false, signaturePattern);
                                    if(success){
                                        mSignatureModels.add(0, new SignatureModel("0", signature, false, signaturePattern));
                                        I.S(0);
                                    }
                                }

                                // The label is set whether the text was new or already stored; the
                                // back-press check then sees a change against F.H().
                                mTextViewCustomSignature.setText(signature);
                                mSingleListItemSignatureAdapter.notifyDataSetChanged();
                                hideSoftKeyboard(mEditTextSignature);
                                alertDialog.dismiss();
                            } else {
                                // Whitespace-only input is cleared and a hint shown, and the
                                // dialog stays open.
                                mEditTextSignature.setText("");
                                mEditTextSignature.setHint(getResources().getString(R.string.signature_plz_enter_sign));
                            }
                        }
                    });
                }
            });
            sign_view.findViewById(R.id.textview_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard(mEditTextSignature);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    private void openKeyboard(EditText mEditTextSignature) {
        mEditTextSignature.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard when it is hidden.
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hideSoftKeyboard(EditText mEditTextSignature) {
        // Guards against a dialog that was never opened, since the field is only set in the edit
        // dialog.
        if (mEditTextSignature != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEditTextSignature.getWindowToken(), 0);
        }
    }

    public void showSignatureDeleteDialog(final Context context, final String title, final String msg, final SignatureEvent pSignatureEvent) {
        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);

            // The dialog created here is discarded; show() below builds a new one that includes
            // the buttons set afterwards.
            alertDialog.create();
            alertDialog.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteSignature(pSignatureEvent);
                    dialog.dismiss();
                }
            });

            // A back press or outside tap dismisses the dialog without deleting.
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }
}
