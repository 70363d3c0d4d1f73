/*
 * Shows a web page inside a fragment, under a themed toolbar with a title and a close button,
 * using a URL and title passed in its arguments. onCreateView inflates the layout, caches the
 * child views and sets up the WebView's settings and clients, but loads nothing yet.
 * onActivityCreated injects the ThemeManager, styles every view, sets the title and only then
 * loads the URL, so theme lookups never run before injection. Two callbacks drive the progress
 * bar: it is shown when a page starts and hidden shortly after the page finishes or progress
 * reaches 100. Certificate errors open a dialog that must be answered before anything else
 * happens.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class CardDetailWebView extends Fragment {
    public static final String TAG = CardDetailWebView.class.getSimpleName();

    /**
     * Keys for the bundle passed to newInstance: onActivityCreated reads ARG_TITLE for the toolbar
     * text and ARG_URL for the page to load.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";

    private View mView;
    private View mWebViewContainer;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;
    private CustomFontTextView mCloseButton;

    @Inject ThemeManager mThemeManager;

    /**
     * Every entry of the caller's bundle is copied into a fresh arguments bundle, so later puts
     * into the caller's bundle do not change this fragment's arguments.
     */
    public static CardDetailWebView newInstance(Bundle bundle) {
        CardDetailWebView webView = new CardDetailWebView();
        Bundle args = new Bundle();
        args.putAll(bundle);
        webView.setArguments(args);
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_web_page, container, false);
        mProgressBar = mView.findViewById(R.id.progress_bar);
        mWebViewContainer = mView.findViewById(R.id.web_view_container);
        mWebView = mView.findViewById(R.id.web_view);
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.toolbar_title);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);
        mCloseButton = mView.findViewById(R.id.close_button);

        // The page is laid out at its own viewport width and zoomed out to fit the screen; pinch
        // zoom works while the on-screen zoom buttons stay hidden, and JavaScript and DOM storage
        // are enabled for the page's scripts.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressBar();
            }

            // Returning true after loading the URL here keeps every link navigation inside this
            // WebView instead of passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
             view.loadUrl(url);
             return true;
            }

            // The handler is not resolved in this callback; it waits for one of the dialog's
            // buttons.
            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError err) {
                showSslErrorDialog(view, handler, err);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                // Reaching 100 also triggers a hide, alongside onPageFinished, so the bar may be
                // hidden twice; the second call only posts another GONE.
                if(progress == 100)
                    hideProgressBar();
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);

        // The same background color key goes on the root, the container and the WebView, so no
        // mismatched color shows around or behind the page while it loads.
        mView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));
        mWebViewContainer.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));

        mWebView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));

        mToolbar.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mToolbarTitle, "webPage_navigationBar_titleFont", "webPage_navigationBar_titleColor", "webPage_navigationBar_titleSize", true);
        mThemeManager.applyTheme(mCloseButton, "webPage_navigationBar_closeButton_textFont", "webPage_navigationBar_closeButton_textColor", "webPage_navigationBar_closeButton_textSize");
        mCloseButton.setOnClickListener(view -> close());
        mCloseButton.setVisibility(View.VISIBLE);

        // This Boolean is unboxed when the title is set below.
        Boolean titleCaps = mThemeManager.getBoolean("webPage_navigationBar_titleCaps");
        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
        }

        mToolbarTitle.setText(titleCaps ? title.toUpperCase() : title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // The page is loaded last, after all theming, so the first page event lands on a fully
        // styled screen.
        mWebView.loadUrl(getArguments().getString(ARG_URL));
    }

    private void hideProgressBar() {

        // The bar stays on screen for 100 ms after completion before it is set to GONE; a new
        // onPageStarted can make it visible again.
        mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), 100);
    }

    private void showSslErrorDialog(WebView webView, SslErrorHandler handler,
                                    SslError sslError) {
        // The names stay empty when the certificate or either distinguished name is missing, so
        // the message is formatted with blanks rather than failing.
        String sslIssuedBy = "";
        String sslIssuedTo = "";
        SslCertificate certificate = sslError.getCertificate();
        if (certificate != null) {
            SslCertificate.DName issuedByDName = certificate.getIssuedBy();
            sslIssuedBy = issuedByDName != null ? issuedByDName.getCName() : "";
            SslCertificate.DName issuedToDName = certificate.getIssuedTo();
            sslIssuedTo = issuedToDName != null ? issuedToDName.getCName() : "";
        }
        String message = String.format(getString(R.string.cardDetail_ticketDialogSslMessage), sslIssuedBy, sslIssuedTo);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        // Both buttons cancel the handler, so the load that hit the certificate error never
        // continues; Cancel additionally steps back in history, or closes the screen when there is
        // no history.
        builder.setPositiveButton(R.string.Ok, (dialog, which) -> {
            dialog.dismiss();
            handler.cancel();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            handler.cancel();
            dialog.dismiss();
            if(webView.canGoBack())
                webView.goBack();
            else
                close();
        });
        // The dialog cannot be dismissed by back or an outside tap, so a button is always chosen
        // and the handler is always resolved.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Closing goes through the activity's back handling, so the host decides how the fragment is
     * removed.
     */
    private void close() {
        getActivity().onBackPressed();
    }
}
