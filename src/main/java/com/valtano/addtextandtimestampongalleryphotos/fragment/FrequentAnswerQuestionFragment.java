package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.adapter.SingleListItemFAQAdapter;
import com.valtano.addtextandtimestampongalleryphotos.events.FrequentQuestionAnswerEvent;
import com.valtano.addtextandtimestampongalleryphotos.model.FAQData;
import com.valtano.addtextandtimestampongalleryphotos.model.GennericArrayResponse;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiClient;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiServices;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the FAQs fetched from the server. Tapping an item arrives as a FrequentQuestionAnswerEvent
 * over EventBus and opens the detail screen for that entry.
 */
public class FrequentAnswerQuestionFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRecyclerView; //RecyclerView to display faq data fetch from server
    private TextView mTextViewToolbarTitle; //textview toolbar title
    private RelativeLayout mToolbarImageViewBack; //ImageView toolbar back
    private ProgressBar mProgressBar; //ProgressBar that display while data is fetched from server
    private View mViewNoInternet; //refer to linearlayout in the include file no internet.xml
    private SingleListItemFAQAdapter mSingleListItemFAQAdapter;
    /**
     * Starts as an empty list, so onEvent and the response callback never see null before the
     * first response.
     */
    private ArrayList<FAQData> faqDatas = new ArrayList<>();// faqdata pojo class to map data after data fetch from server
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.recyclerview_single_item, null);
        TextView singleItemTextViewFontLogo;  //textview that display the logo for faq, kept hidden
        singleItemTextViewFontLogo = (TextView) view.findViewById(R.id.img_font);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_single_item);

        //set progress bar until data is fetched from server
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The progress bar is visible from creation. It is hidden when there is no internet, on
        // request failure, or when a non-empty list arrives.
        mProgressBar.setVisibility(View.VISIBLE);

        //Linear layout manager to add the layout in linear manner
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Layout that view when there is no internet connection is available
        mViewNoInternet = view.findViewById(R.id.include_no_internet);
        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);
        // The shared single-item layout has a logo view that this screen keeps hidden.
        singleItemTextViewFontLogo.setVisibility(View.GONE);
        return view;

    }

    @Override
    public void onAttach(Context context) {
        // Registration lasts from onAttach until onDetach, and the two must stay paired. EventBus
        // throws if the same subscriber is registered twice.
        super.onAttach(context);
        //register with the event bus to receive the faq click events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        //unregister from the event bus when leaving this fragment
        EventBus.getDefault().unregister(this);
        // Unregisters before the superclass detach, keeping the lifetime symmetric with onAttach.
        super.onDetach();
    }

    /**
     * This action is called as soon as we get the faq position clicked by user
     *
     * @param frequentQuestionAnswerEvent This is the event object from eventbus from which we get the position of
     *                                    the faq to show in detail of faq.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FrequentQuestionAnswerEvent frequentQuestionAnswerEvent) {
        /*get the position from eventBus and open the detail fragment with the faq at that position */
        callFragment(FrequentAnswerQuestionDetailFragment.newInstance(faqDatas.get(frequentQuestionAnswerEvent.getPosition())), "frequentAnswerQuestionDetailFragment");
    }


    @Override
    public void onResume() {
        // Runs on every resume, so the list is fetched again each time this screen returns, for
        // example when coming back from the detail screen.
        super.onResume();

        //assign title to the toolbar
        mTextViewToolbarTitle.setText(getString(R.string.help_faq));

        //onclick of back button of the toolbar
        mToolbarImageViewBack.setOnClickListener(this);

        //onclick of try again button if found no internet connection
        TextView textViewTryAgain = (TextView) mViewNoInternet.findViewById(R.id.textview_try_again);
        // Try again repeats the same internet check and request as onResume.
        textViewTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Onclick of try again button call the retriveData() method to fetch the data from server */
                retriveData();
            }
        });

        //call the method that fetch the faq data from server
        retriveData();
    }

    /**
     * This method check if we have internet available then retive all the frequentAsk question stored in server
     * otherwise show no internet connection
     */
    private void retriveData() {
        // call the method that check if internet is available or not
        ConnectionDetector mConnectionDetector = new ConnectionDetector();

        //check the internet connection
        if (mConnectionDetector.check_internet(getContext())) {

            //hide the no internet view if internet is available
            mViewNoInternet.setVisibility(View.GONE);

            //show the recyclerview that displays the faq data fetched from server
            mRecyclerView.setVisibility(View.VISIBLE);

            //set the list of faq from getFAQList() method which check the server and retrive the faq data
            faqDatas = getFAQList();
        } else {

            //hide the progress bar
            mProgressBar.setVisibility(View.GONE);

            //if no internet connection is available then set the no internet view to visible
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /*this onclick is used to go back to the previous screen */
    @Override
    public void onClick(View v) {
        //if user click on the toolbar back button
        if (v.getId() == R.id.toolbar_back) {

            //return to previous screen.
            getActivity().onBackPressed();
        }
    }

    /**
     * This method replaces the current fragment with the fragment passed as parameter and tag
     *
     * @param fragment this is the fragment to show
     * @param tag      tag of the fragment
     */

    private void callFragment(Fragment fragment, String tag) {
        //initilaize the fragment manager
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        //Begin the transaction of fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace the present fragment by passes fragment.
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        // Adding to the back stack makes back from the detail screen return here, which triggers
        // onResume and a new fetch.
        fragmentTransaction.addToBackStack(null);

        // Commit the transaction.
        fragmentTransaction.commit();
    }


    /**
     * This method fetch the frequent ask question from server by using retrofit
     * as soon as we got the faq data from server it is assign to the recylerview that should display
     * on main screen of frequentAnswerQuestionFragment
     */
    public ArrayList<FAQData> getFAQList() {
        // Sends the request asynchronously. The callback replaces faqDatas and the adapter when
        // the response arrives.
        ApiServices apiServices = ApiClient.getClient().create(ApiServices.class);
        Call<GennericArrayResponse<FAQData>> call = apiServices.getFAQ();
        call.enqueue(new Callback<GennericArrayResponse<FAQData>>() {
            @Override
            public void onResponse(Call<GennericArrayResponse<FAQData>> call, Response<GennericArrayResponse<FAQData>> response) {
                try {
                    if (response != null && response.isSuccessful() && faqDatas != null) {
                        /*if the list already has some data then clear it before taking the new data*/
                        if (faqDatas.size() > 0) {
                            // Clears the old list in place. That is also the list held by any
                            // adapter already set.
                            faqDatas.clear();

                        }

                        GennericArrayResponse<FAQData> faqDataList = response.body();

                        //just retrive the faq data fetch from server
                        faqDatas = faqDataList.getValue();

                        if (faqDatas.size() > 0) {
                            //set adapter with list of data as set on the main screen
                            mSingleListItemFAQAdapter = new SingleListItemFAQAdapter(getActivity(), faqDatas);

                            //finally set to the adapter as soon as we get data from server and assign to adapter of recyclerview lis
                            mRecyclerView.setAdapter(mSingleListItemFAQAdapter);

                            /*Make the progress bar off at the time of result returned*/
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GennericArrayResponse<FAQData>> call, Throwable t) {
                //if server error then keep the list, which the rows still shown are built from

                //Make the progress bar off on failure
                mProgressBar.setVisibility(View.GONE);
            }
        });

        return faqDatas;
    }
}
