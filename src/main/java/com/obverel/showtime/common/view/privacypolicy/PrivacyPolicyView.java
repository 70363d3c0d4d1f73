/*
 * Shows privacy-policy HTML, passed in the fragment arguments under PRIVACY_POLICY, in a WebView
 * below a themed toolbar with a close button. onCreateView inflates the layout, finds the views
 * and wires the close button and the progress callbacks. onActivityCreated then injects the
 * ThemeManager, themes the toolbar, title and backgrounds, and loads the HTML, so it depends on
 * the views found earlier. The progress bar appears when a page starts and hides shortly after the
 * page finishes or progress reaches 100. Closing is handed to MainActivity.
 */
package com.obverel.showtime.common.view.privacypolicy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class PrivacyPolicyView extends Fragment {

    public static final String TAG = "PrivacyPolicyView";
    public static final String PRIVACY_POLICY = "privacyPolicy";

    private View mView;
    private ProgressBar mProgressBar;
    private View mToolbar;
    private ImageView mToolbarLine;
    private CustomFontTextView mCloseButton;
    private CustomFontTextView mToolbarTitle;
    private FrameLayout mWebViewContainer;
    private WebView mWebView;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Copies the caller's entries into a new Bundle, so later changes to the caller's bundle do
     * not reach the fragment's arguments.
     */
    public static PrivacyPolicyView newInstance(Bundle args) {
        PrivacyPolicyView fragment = new PrivacyPolicyView();
        Bundle arguments = new Bundle();
        arguments.putAll(args);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_web_page, container, false);

        mProgressBar = mView.findViewById(R.id.progress_bar);

        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);
        mCloseButton = mView.findViewById(R.id.close_button);
        mToolbarTitle = mView.findViewById(R.id.toolbar_title);

        mWebViewContainer = mView.findViewById(R.id.web_view_container);
        mWebView = mView.findViewById(R.id.web_view);

        mCloseButton.setOnClickListener(view -> close());

        // Shows the bar when a page starts and hides it when the page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressBar();
            }
        });

        // Moves the bar with load progress; finishing can call hideProgressBar both here and in
        // onPageFinished, which does no harm because each call only sets GONE.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);

                if (progress == 100) {
                    hideProgressBar();
                }
            }
        });

        return mView;
    }

    private void hideProgressBar() {
        // Hides the bar 100 ms later on its message queue; a page start in between sets it
        // visible, but the pending hide still runs afterwards.
        mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), 100);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // The theme lookups from here on need mThemeManager, which the injection just above
        // provides.
        mToolbar.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        mView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));
        mWebViewContainer.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));
        mWebView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));

        mThemeManager.applyTheme(mCloseButton,
                "webPage_navigationBar_closeButton_textFont",
                "webPage_navigationBar_closeButton_textColor",
                "webPage_navigationBar_closeButton_textSize");
        mCloseButton.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mToolbarTitle,
                "webPage_navigationBar_titleFont",
                "webPage_navigationBar_titleColor",
                "webPage_navigationBar_titleSize");
        String title = getString(R.string.privacyPolicy_title);
        // When the theme flag is set, the title is upper-cased in the default locale, so "Privacy
        // Policy" becomes "PRIVACY POLICY".
        boolean titleCaps = mThemeManager.getBoolean("webPage_navigationBar_titleCaps");
        mToolbarTitle.setText(titleCaps ? title.toUpperCase() : title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Arguments are present when the fragment comes from newInstance; the string is null if
        // the key was not supplied.
        showPrivacyPolicy(getArguments().getString(PRIVACY_POLICY));
    }

    public void showPrivacyPolicy(String url) {
        // The parameter is loaded as HTML content with a null base URL and UTF-8 encoding, not
        // fetched as an address.
        mWebView.loadDataWithBaseURL(null, url , "text/html", "UTF-8", null);
    }

    private void close() {
        // getActivity is null once the fragment is detached, which the check below handles; any
        // host that is not a MainActivity makes this cast throw.
        MainActivity activity = (MainActivity)getActivity();

        if(activity != null) {
            activity.closePrivacyPolicy();
        }
    }
}
