package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.FAQData;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleMessageData;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiClient;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiServices;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one FAQ's question and answer and sends the user's yes or no feedback for it to the
 * server.
 */
public class FrequentAnswerQuestionDetailFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle, mTextViewFaqQuestion, mTextViewFaqAnswer; //Textview To display title and question of FAQ on detail screen
    private FAQData mFaqData; // faqdata to display question and answer of frequent QuestionFragment selected by user
    private RelativeLayout mToolbarImageViewBack; //ImageView toolbar back
    private LinearLayout mLinearLayoutProgress; //ProgrssBar while user send feedback
    private AppCompatButton mButtonYes, mButtonNo; //yes and No button
    private CommonFunction mCommonFunction; //Common function to perform general operation
    private ConnectionDetector mConnectionDetector; //Check Internet connection
    private static final String ARG_FAQ_QUESTION = "faq_question";//to pass the data of perticular faq selected by user

    //Store the data in variable from perticular frequent question
    public static FrequentAnswerQuestionDetailFragment newInstance(FAQData faqQuestion) {
        // The FAQ goes through the arguments bundle, which the fragment keeps when it is
        // recreated. Create this fragment through this factory, because onResume reads that
        // argument.
        FrequentAnswerQuestionDetailFragment fragment = new FrequentAnswerQuestionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FAQ_QUESTION, faqQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_faq_detail, null);
        mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mTextViewFaqQuestion = (TextView) view.findViewById(R.id.textview_faq_question);
        mTextViewFaqAnswer = (TextView) view.findViewById(R.id.textview_faq_answer);
        mButtonYes = (AppCompatButton) view.findViewById(R.id.button_yes);
        mButtonNo = (AppCompatButton) view.findViewById(R.id.button_no);
        mLinearLayoutProgress = (LinearLayout) view.findViewById(R.id.linearlayout_progress);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //inicialize the object of CommonFunction
        mCommonFunction = new CommonFunction();

        //inicialize the object of ConnectionDetector for checking the internet connection
        mConnectionDetector = new ConnectionDetector();

        // assign title for toolbar
        mTextViewToolbarTitle.setText(getString(R.string.faq_details));

        //get faq details in bundle to display on faq detail screen
        mFaqData = getArguments().getParcelable(ARG_FAQ_QUESTION);

        //Onclick of back button of toolbar
        mToolbarImageViewBack.setOnClickListener(this);

        //Onclick of yes button
        mButtonYes.setOnClickListener(this);

        //Onclick of No button
        mButtonNo.setOnClickListener(this);

        //show the question and answer of the selected faq
        if (mFaqData != null) {
            mTextViewFaqQuestion.setText(mFaqData.getQuestion());
            mTextViewFaqAnswer.setText(mFaqData.getAnswer());
        }
    }

    @Override
    public void onClick(View v) {
        //client is monitoring click events
        switch (v.getId()) {
            /* this is Onclick method of back button of toolbar that goes back to the previous screen */
            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;

            /* this is Onclick of yes button it displays progressbar and sends the feedback if internet is available
            otherwise display internet connection not available. */
            case R.id.button_yes:
                if (mConnectionDetector.check_internet(getContext())) {
                    // The progress view is shown before the request. Only the response and failure
                    // callbacks hide it.
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    // The FAQ id is held as a string and parsed here. A non-numeric id throws
                    // NumberFormatException.
                    sendFAQFeedback(getString(R.string.yes), Integer.parseInt(mFaqData.getId()), v);
                } else {
                    mCommonFunction.showSnackBar(v, getString(R.string.no_internet_available));
                }
                break;

            /* this is Onclick of No button it displays progressbar and sends the feedback if internet is available
            otherwise display internet connection not available. */
            case R.id.button_no:
                if (mConnectionDetector.check_internet(getContext())) {
                    mLinearLayoutProgress.setVisibility(View.VISIBLE);
                    sendFAQFeedback(getString(R.string.no), Integer.parseInt(mFaqData.getId()), v);
                } else {
                    mCommonFunction.showSnackBar(v, getString(R.string.no_internet_available));
                }
                break;
        }
    }

    /* sending the feedback of faq to server based on feedback like yes or no */
    public void sendFAQFeedback(String feedback, int faqID, final View view) {
        // this call sends the feedback selected by user with the id of the selected faq
        ApiServices apiServices = ApiClient.getClient().create(ApiServices.class);
        Call<SingleMessageData> call = apiServices.sendFAQFeedback(feedback, faqID);
        // The request is asynchronous. On Android, Retrofit delivers both callbacks on the main
        // thread, so they may update views directly.
        call.enqueue(new Callback<SingleMessageData>() {

            //On a successful response show the server message and hide the progress bar
            @Override
            public void onResponse(Call<SingleMessageData> call, Response<SingleMessageData> response) {
                // A screen the user left before the answer arrived shows nothing: a snackbar on its
                // detached views would be added into their scroll view and throw.
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response != null && response.isSuccessful()) {
                        //SingleMessageData will append with response
                        SingleMessageData singleMessageData = response.body();
                        mCommonFunction.showSnackBar(view, singleMessageData.getMessage());
                        mLinearLayoutProgress.setVisibility(View.GONE);
                    } else {
                        //an error status shows the server message and ends the wait, as a failure does
                        mCommonFunction.showSnackBar(view, getString(R.string.server_message));
                        mLinearLayoutProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // An exception while showing the result, such as from a null body, is printed
                    // and swallowed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SingleMessageData> call, Throwable t) {
                // A screen the user left before the failure arrived shows nothing.
                if (!isAdded()) {
                    return;
                }
                //display the server not responding properly
                mCommonFunction.showSnackBar(view, getString(R.string.server_message));
                // Any failure hides the progress view and shows one generic server message.
                mLinearLayoutProgress.setVisibility(View.GONE);
            }
        });
    }
}
