/*
 * Shows a web page inside a WebView, with the URL and toolbar title passed in through the fragment
 * arguments by newInstance. Each onResume reads those arguments again, hooks a drawer toggle onto
 * the host activity's drawer and toolbar, installs the WebView clients and loads the page. If
 * there is no connection, it shows a retry view instead. Back presses reach the fragment through a
 * listener it registers with the host activity in onAttach and clears in onDetach. The host must
 * be an AutoStamperActivity, because every activity call here casts to it.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;

public class InternalWebBrowserFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onResume.
     */
    private static final String ARG_URL_LINK = "urllink";
    private static final String ARG_URL_TITLE = "urltitle";

    private DrawerLayout mDrawerLayout;
    /**
     * Kept in a field so the next onResume can remove this toggle before it adds a new one.
     */
    private ActionBarDrawerToggle mToggle;
    private WebView mWebViewInternalBrowser;
    private ProgressBar mProgressBar;
    private View mViewNoInternet;


    private TextView mTextViewToolbarTitle;

    private RelativeLayout mToolbarImageViewNav;

    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;

    /**
     * The URL and title go into the argument bundle rather than into fields, because the framework
     * restores fragment arguments when it recreates the fragment.
     */
    public static InternalWebBrowserFragment newInstance(String urllink, String title) {
        InternalWebBrowserFragment fragment = new InternalWebBrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL_LINK, urllink);
        args.putString(ARG_URL_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The container is ignored; getViewInit inflates the layout with no parent and caches the
        // child views in fields.
        return getViewInit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back first walks back through the WebView's own history, one page per press, and only
        // asks the activity to exit once that history is empty.
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                if (canGoBack()) {
                    webViewGoBack();
                } else {
                    ((AutoStamperActivity) getActivity()).exitApplication();
                }
            }
        };

        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    @Override
    public void onDetach() {
        // Clearing the listener on the activity stops it from routing back presses into a fragment
        // that is no longer attached.
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    private View getViewInit() {
        View view = View.inflate(getActivity(), R.layout.fragment_web_browser, null);

        mToolbarImageViewNav =  view.findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mWebViewInternalBrowser = view.findViewById(R.id.webview_internal);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mViewNoInternet = view.findViewById(R.id.include_no_internet);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The arguments are read on every resume, so each return to this screen loads the argument
        // URL again.
        final String url = getArguments().getString(ARG_URL_LINK);
        mTextViewToolbarTitle.setText(getArguments().getString(ARG_URL_TITLE));

        mToolbarImageViewNav.setOnClickListener(this);

        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);

        // The toggle of an earlier resume is taken off the drawer, so only one stays on it.
        if (mToggle != null) {
            mDrawerLayout.removeDrawerListener(mToggle);
        }
        mToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);

        // syncState makes the toolbar's drawer icon match whether the drawer is open right now.
        mToggle.syncState();

        mWebViewInternalBrowser.setWebViewClient(new WebViewClientDemo());
        mWebViewInternalBrowser.setWebChromeClient(new WebChromeClientDemo());

        loadUrl(url);

        // The retry button reuses the same captured URL, so a retry repeats the original request.
        mViewNoInternet.findViewById(R.id.textview_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(url);
            }
        });

        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        // Menu item index 3 is marked as checked to highlight this screen, so this depends on the
        // navigation menu's item order.
        MenuItem menuItem = navigationView.getMenu().getItem(3);
        menuItem.setChecked(true);
    }

    private void webViewGoBack() {
        mWebViewInternalBrowser.goBack();
    }

    private void loadUrl(String url) {
        // Exactly one of the WebView and the no-internet view is visible after this branch; the
        // page is only requested when the connection check passes.
        if (new ConnectionDetector().check_internet(getContext())) {
            mViewNoInternet.setVisibility(View.GONE);
            mWebViewInternalBrowser.setVisibility(View.VISIBLE);
            mWebViewInternalBrowser.loadUrl(url);
        } else {
            mWebViewInternalBrowser.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    public boolean canGoBack() {
        return mWebViewInternalBrowser.canGoBack();
    }

    @Override
    public void onClick(View v) {
        // The toolbar_back button acts as a drawer toggle: an open drawer closes and a closed
        // drawer opens.
        if (v.getId() == R.id.toolbar_back) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
            mToggle.syncState();
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView follow links itself instead
     * of passing them to another app.
     */
    private class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    private class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. For example, 40 shows the bar at 40 percent, and 100
            // hides the bar until the next page starts.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
