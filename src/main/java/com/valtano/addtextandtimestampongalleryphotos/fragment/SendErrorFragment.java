/*
 * Collects a typed error report and passes it to CommonFunction.reportBug once the text passes a
 * length check and a connection check. onCreateView binds the field and toolbar and shows the
 * select button, onResume sets the title and click handlers on each resume, and onClick hides the
 * keyboard before either going back or calling SendMail.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

public class SendErrorFragment extends Fragment  implements View.OnClickListener{
    private EditText mEditTextErrorMessage;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack,mToolbarImageViewSelect;
    private CommonFunction mCommonFunction = new CommonFunction();
    private ConnectionDetector connectionDetector = new ConnectionDetector();

    static {
        // Loads the same Native library as LocationFragment; loading it again in the same class
        // loader has no further effect.
        System.loadLibrary("Native");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.fragment_send_an_error,null);
        mEditTextErrorMessage = view.findViewById(R.id.edittext_error_message);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = view.findViewById(R.id.toolbar_select);
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions here are caught and dropped; the listeners are reattached on every resume
        // rather than once at creation.
        try {
            A.V(getContext());
            mTextViewToolbarTitle.setText(getString(R.string.menu_send_error));
            mToolbarImageViewBack.setOnClickListener( this);
            mToolbarImageViewSelect.setOnClickListener( this);
        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard manager is fetched before the switch because both branches hide the soft
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.toolbar_back:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                SendMail(view,imm);
                break;
        }
    }

    private void SendMail(View view, InputMethodManager imm) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Both checks must pass: the trimmed text must be non-empty and the untrimmed length at
        // least 30, so "a" followed by 29 spaces passes while 29 letters fail.
        if (!mEditTextErrorMessage.getText().toString().trim().isEmpty() && mEditTextErrorMessage.length() >= 30){
            if (connectionDetector.check_internet(getContext())) {
                // The body is the typed text prefixed with "Error message :", sent with the
                // app_recipient and error-subject strings; 10.0F is passed through as given.
                mCommonFunction.reportBug(getContext(), getContext().getString(R.string.app_recipient),
                        getContext().getString(R.string.email_subject_send_error_title), "Error message :" +
                                mEditTextErrorMessage.getText().toString(), 10.0F);
            } else {
                mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
            }
        }else {
            // This message is anchored to the text field and shows for empty or short text, before
            // any connection check.
            mCommonFunction.showSnackBar(mEditTextErrorMessage, getString(R.string.txt_send_error_message));

        }
    }
}
