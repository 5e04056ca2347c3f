/*
 * Shows a web page inside the app for a link the activity was opened with. The page address comes
 * from the launching intent's data: host and path are joined behind an http scheme. Nothing loads
 * in onCreate: handleIntent runs on every onResume and on each new intent, wires the clients and
 * buttons, and calls loadUrl. loadUrl checks connectivity on each call and shows either the
 * WebView or a "no internet" panel with a retry button that loads the same address again. The
 * chrome client drives a progress bar from load progress.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;

public class InternalBrowserActivity extends Activity implements View.OnClickListener {

    private static final String ARG_URL_LINK = "urllink";
    private static final String ARG_URL_TITLE = "urltitle";
    /**
     * Address last built by handleIntent; read again by the retry button, so it must stay set
     * between calls.
     */
    private String mUrl;
    private WebView mWebViewInternalBrowser;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack;
    private ProgressBar mProgressBar;
    /**
     * Included layout shown instead of the WebView when there is no connection; it holds the "try
     * again" view that handleIntent looks up.
     */
    private View mViewNoInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_browser);
        mToolbarImageViewBack = (RelativeLayout) findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebViewInternalBrowser = (WebView) findViewById(R.id.webview_internal);
        mViewNoInternet = findViewById(R.id.include_no_internet);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Intent appLinkIntent = getIntent();

        // Without data, mUrl keeps its earlier value, which is null on a first run.
        Uri appLinkData = appLinkIntent.getData();
        String url = "";
        if (appLinkData != null) {
            url = appLinkData.getPath();
            mUrl = "http://" + appLinkData.getHost() + appLinkData.getPath();
            url = url.replace("-app", " ").replace("-", " ").substring(1);
            if (!url.isEmpty()) {
                url.substring(0, 1).toUpperCase();
                url.substring(1);
            }
        }

        // The toolbar title is this fixed string whatever the link path is.
        mTextViewToolbarTitle.setText(getString(R.string.help_privacy_policy));
        mToolbarImageViewBack.setOnClickListener(this);

        // Clients are set before loadUrl so progress and navigation callbacks apply from the first
        // request.
        mWebViewInternalBrowser.setWebViewClient(new WebViewClientDemo());
        mWebViewInternalBrowser.setWebChromeClient(new WebChromeClientDemo());
        loadUrl(mUrl);

        TextView textViewTryAgain = (TextView) mViewNoInternet
                .findViewById(R.id.textview_try_again);
        textViewTryAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through loadUrl, so connectivity is checked again before the WebView is
                // shown.
                loadUrl(mUrl);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        handleIntent();
    }

    /**
     * Visibility of the two views is always switched as a pair, so exactly one of the WebView and
     * the no-internet panel is visible after each call.
     */
    private void loadUrl(String url) {
        if (new ConnectionDetector().check_internet(InternalBrowserActivity.this)) {
            mViewNoInternet.setVisibility(View.GONE);
            mWebViewInternalBrowser.setVisibility(View.VISIBLE);
            mWebViewInternalBrowser.loadUrl(url);
        } else {
            mWebViewInternalBrowser.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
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
            mProgressBar.setProgress(newProgress);
            // The bar is hidden only at 100, so each new load shows it again from its first
            // progress event.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
