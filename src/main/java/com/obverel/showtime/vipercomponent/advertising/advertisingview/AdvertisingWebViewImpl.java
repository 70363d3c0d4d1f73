/*
 * Shows a sponsor web page inside a fragment with a themed toolbar and a close button that goes
 * back in the host activity. onCreateView injects the theme manager, finds the views and sets the
 * toolbar title. onActivityCreated then applies theme colours and fonts, sets up the WebView
 * clients and loads the URL passed in the arguments. The WebView client controls the progress bar,
 * keeps link navigation inside the view and asks the user what to do on certificate errors.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingview;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class AdvertisingWebViewImpl extends Fragment {

    /**
     * Argument key for the page address; newInstance callers must put it in the bundle, or
     * onActivityCreated passes null to loadUrl.
     */
    public static final String ARG_URL = "url";

    @Inject
    ThemeManager mThemeManager;

    private View mToolbar;
    private FrameLayout mAdvertisingContainer;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private ImageView mToolbarLine;

    /**
     * Copies the given arguments into a new Bundle, so later changes to the caller's bundle do not
     * reach the fragment.
     */
    public static AdvertisingWebViewImpl newInstance(Bundle arguments) {
        AdvertisingWebViewImpl fragment = new AdvertisingWebViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Application)getActivity().getApplication()).getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_advertising, container, false);
        mAdvertisingContainer = rootView.findViewById(R.id.advertising_container);
        mToolbar = rootView.findViewById(R.id.toolbar);
        mToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mCloseButton = rootView.findViewById(R.id.close_button);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        mWebView = rootView.findViewById(R.id.advertising_view);
        mToolbarLine = rootView.findViewById(R.id.toolbar_line);

        String sponsorString = getString(R.string.common_sponsor);
        boolean textAllCaps = mThemeManager.getBoolean("advertising_navigationBar_titleCaps");
        // The theme flag decides casing; toUpperCase uses the default locale.
        mToolbarTitle.setText(textAllCaps ? sponsorString.toUpperCase() : sponsorString);
        mCloseButton.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Closing goes through the activity's back handling rather than removing the fragment
        // directly.
        mCloseButton.setOnClickListener(view -> getActivity().onBackPressed());

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Theme first, then the clients, then loading, so the progress bar and error dialog are in
        // place before the first page event; getView is non-null here because onCreateView
        // returned the root.
        applyTheme();
        initWebView();
        mWebView.loadUrl(getArguments().getString(ARG_URL));
    }

    private void applyTheme() {
        getView().setBackgroundColor(mThemeManager.getColor("advertising_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("advertising_navigationBar_backgroundColor"));
        // The toolbar line colour comes from the login theme key, not an advertising one.
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);
        mThemeManager.applyTheme(mToolbarTitle, "advertising_navigationBar_titleFont", "advertising_navigationBar_titleColor", "advertising_navigationBar_titleSize");
        mThemeManager.applyTheme(mCloseButton, "advertising_navigationBar_closeButton_titleFont", "advertising_navigationBar_closeButton_titleColor", "advertising_navigationBar_closeButton_titleSize");
        mAdvertisingContainer.setBackgroundColor(mThemeManager.getColor("advertising_backgroundColor"));
    }

    private void initWebView() {
        // Together with the wide viewport, the page is zoomed out to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // Loads every link in this same WebView and returns true, so navigation never leaves
            // the fragment.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                SslCertificate sslCertificate = error.getCertificate();
                // Empty names are used when the certificate, issuer or subject is missing, so the
                // message still formats.
                String serverName = "";
                String ticketName = "";
                if (sslCertificate != null) {
                    serverName = sslCertificate.getIssuedBy() != null ? sslCertificate.getIssuedBy().getCName() : "";
                    ticketName = sslCertificate.getIssuedTo() != null ? sslCertificate.getIssuedTo().getCName() : "";
                }

                // The issuer name fills the first placeholder and the subject name the second.
                String message = String.format(getString(R.string.cardDetail_ticketDialogSslMessage), serverName, ticketName);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(message);
                // OK still cancels the load and leaves the current page as it was.
                builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
                    dialog.dismiss();
                    handler.cancel();
                });
                // Cancel also steps back one page in WebView history, or leaves the fragment when
                // there is none.
                builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    handler.cancel();
                    dialog.dismiss();
                    if (view.canGoBack()) {
                        view.goBack();
                    } else {
                        getActivity().onBackPressed();
                    }
                });
                // Not cancelable, so the handler is always settled by one of the two buttons.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);

                // At 100 the page is done loading; smaller values only move the bar.
                if (progress == 100) {
                    hideProgressBar();
                }
            }
        });
    }

    private void hideProgressBar() {
        // The filled bar stays on screen for 100 ms before it is hidden; onPageStarted shows it
        // again for the next page.
        mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), 100);
    }
}
