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

import androidx.fragment.app.Fragment;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

/**
 * Screen where the user writes a support message. The toolbar's select button sends it through
 * CommonFunction.reportBug.
 */
public class ContactSupportFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;//textview toolbar title
    private RelativeLayout mToolbarImageViewBack, mToolbarImageViewSelect; //toolbar back and select buttons
    private CommonFunction mCommonFunction;
    private EditText mEditTextContactSupport;//EditText Contact Support

    public ContactSupportFragment() {
        mCommonFunction = new CommonFunction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_support, container, false);

        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mEditTextContactSupport = (EditText) view.findViewById(R.id.edittext_contact_support);
        mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);

        mToolbarImageViewSelect = (RelativeLayout) view.findViewById(R.id.toolbar_select);
        // The select button is hidden by default in the shared toolbar and acts as the send action
        // on this screen.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        // Listeners and title are set on every resume, not only once in onCreateView.
        super.onResume();
        //Onclick of back button of toolbar
        mToolbarImageViewBack.setOnClickListener(this);

        //Onclick of select button of toolbar
        mToolbarImageViewSelect.setOnClickListener(this);

        //Set the toolbar title
        mTextViewToolbarTitle.setText(getString(R.string.email_subject_contact_support));
    }

    @Override
    public void onClick(View view) {

        //Used to hide the soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        switch (view.getId()) {

            //Onclick of toolbar back button hide the soft keyboard and go back
            case R.id.toolbar_back:
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;

            //Onclick of toolbar select button when click on select button hide the soft keyboard
            case R.id.toolbar_select:
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // text is not empty and length is at least 12 then check for internet connection
                if (!mEditTextContactSupport.getText().toString().trim().isEmpty() && mEditTextContactSupport.length() >= 12) {
                    ConnectionDetector cd = new ConnectionDetector();

                    //if internet is available then send the message otherwise show message no internet connection available.
                    if (cd.check_internet(getContext())) {
                        // Sends the untrimmed text after the fixed prefix "Contact Support Message
                        // :".
                        mCommonFunction.reportBug(getContext(), getContext().getString(R.string.app_recipient), getContext().getString(R.string.email_subject_contact_support), "Contact Support Message :" + mEditTextContactSupport.getText().toString(), 10.0F);
                    } else {
                        mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
                    }
                } else {
                    // The error snackbar is anchored on the input field, not on the clicked
                    // button.
                    mCommonFunction.showSnackBar(mEditTextContactSupport, getString(R.string.txt_send_error_message));
                }
                break;
        }
    }
}
