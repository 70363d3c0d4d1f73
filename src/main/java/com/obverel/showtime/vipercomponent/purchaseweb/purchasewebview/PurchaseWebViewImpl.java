/*
 * Hosts a WebView for a purchase flow and turns the pages it shows into begin and complete signals
 * for the presenter. renderViewModel stores four match markers (a URL and a content snippet each
 * for new order and complete order) and loads the purchase URL. After every finished page, the
 * script from PurchaseJavascriptInterface runs, and the callback gets the page URL and HTML back.
 * On the UI thread, the callback checks them against the markers before calling the presenter. The
 * markers are the shared state and survive recreation through the saved-instance bundle.
 * onActivityCreated must inject mThemeManager before renderViewModel uses it.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebPresenter;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebView;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.model.PurchaseWebViewModel;

import javax.inject.Inject;

public class PurchaseWebViewImpl extends Fragment implements PurchaseWebView {

    /**
     * The complete-order keys hold string values that differ from their constant names, so saving
     * and restoring must both go through these constants.
     */
    private static final String STATE_NEW_ORDER_LOADED_URL = "stateNewOrderLoadedUrl";
    private static final String STATE_NEW_ORDER_PAGE_CONTENT = "stateNewOrderPageContent";
    private static final String STATE_COMPLETE_ORDER_LOADED_URL = "stateUpdateOrderLoadedUrl";
    private static final String STATE_COMPLETE_ORDER_PAGE_CONTENT = "stateUpdateOrderPageContent";
    private View mView;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;
    private CustomFontTextView mCloseButton;
    private View mWebViewContainer;

    /**
     * An empty URL marker matches any URL, but an empty content marker never matches, so begin or
     * complete can only fire when its content snippet is set.
     */
    private String mNewOrderLoadedUrl;
    private String mNewOrderScrapingContent;
    private String mCompleteOrderLoadedUrl;
    private String mCompleteOrderScrapingContent;

    /**
     * Filled in onActivityCreated from the application component, so it is still null while
     * onCreateView runs.
     */
    @Inject
    ThemeManager mThemeManager;

    /**
     * Creates new instance.
     *
     * @param args these should contain the tag of the desired presenter that owns this fragment
     * @return new instance of this fragment with the passed in arguments
     */
    public static PurchaseWebViewImpl newInstance(Bundle args) {
        // The caller's entries are copied into a fresh Bundle; they must include the
        // modulePresenterTag string, because getPresenter reads it every time.
        PurchaseWebViewImpl purchaseWebViewFragment = new PurchaseWebViewImpl();
        Bundle newArgs = new Bundle();
        newArgs.putAll(args);

        purchaseWebViewFragment.setArguments(newArgs);
        return purchaseWebViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_web_page, container, false);

        mProgressBar = mView.findViewById(R.id.progress_bar);
        mWebViewContainer = mView.findViewById(R.id.web_view_container);
        mWebView = mView.findViewById(R.id.web_view);

        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.toolbar_title);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);

        mCloseButton = mView.findViewById(R.id.close_button);
        // The presenter is looked up when the button is clicked, not here, so the activity only
        // has to hold it at that moment.
        mCloseButton.setOnClickListener(v -> getPresenter().dismissPurchase());

        // Restoring the markers lets a matching page loaded after recreation still trigger begin
        // or complete, even before renderViewModel runs again.
        if (savedInstanceState != null) {
            mNewOrderLoadedUrl = savedInstanceState.getString(STATE_NEW_ORDER_LOADED_URL);
            mNewOrderScrapingContent = savedInstanceState.getString(STATE_NEW_ORDER_PAGE_CONTENT);

            mCompleteOrderLoadedUrl = savedInstanceState.getString(STATE_COMPLETE_ORDER_LOADED_URL);
            mCompleteOrderScrapingContent = savedInstanceState.getString(STATE_COMPLETE_ORDER_PAGE_CONTENT);
        }

        // Declare settings for the webWebView component.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // JavaScript must stay enabled for the script that onPageFinished runs to report the URL
        // and HTML back.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);

        // Declare the javascript interface class and pass in the callback.
        PurchaseJavascriptInterface purchaseJavascriptInterface =
                new PurchaseJavascriptInterface(new PurchaseJavascriptCallbackImpl());

        // Inject the javascript interface into the webWebView.
        mWebView.addJavascriptInterface(purchaseJavascriptInterface, PurchaseJavascriptInterface.FUNCTION_NAME);

        // Handle WebView events (load url, errors, etc).
        mWebView.setWebViewClient(new WebViewClient() {
            // Show the progress bar when a page starts loading.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // Page has finished loading. Run the javascript function to pass back the url and html.
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including intermediate ones, so every page is
                // checked against the markers and a marker may match more than once.
                mWebView.loadUrl(PurchaseJavascriptInterface.FUNCTION_CODE);
            }

            // Override loading of links within this web page and keep them all in this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps all navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // A request without a URL loads an empty string instead of throwing on toString.
                view.loadUrl(request.getUrl() != null ? request.getUrl().toString() : "");
                return true;
            }

            // Notify the user if there was an SSL error; the page load does not continue.
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler sslErrorHandler,
                                           final SslError error) {
                // The handler is passed on so the dialog buttons decide its outcome; proceed is
                // never called here.
                showSslErrorDialog(view, sslErrorHandler, error);
            }
        });

        // Set the WebChromeClient and update the progress for the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);

                // Progress runs from 0 to 100 and only 100 hides the bar; onPageStarted shows it
                // again for the next load.
                if (newProgress == 100) {
                    hideProgressBar();
                }
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so the view fields below are already bound. Injection has
        // to come before the first mThemeManager call.
        super.onActivityCreated(savedInstanceState);
        // Inject with the application's dependency graph.
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // Set the styles.
        mView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));
        mWebViewContainer.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));
        mWebView.setBackgroundColor(mThemeManager.getColor("webPage_backgroundColor"));

        mToolbar.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_backgroundColor"));

        mToolbarLine.setBackgroundColor(mThemeManager.getColor("webPage_navigationBar_lineColor"));
        // The line, title and close button are made visible only after their theme values are
        // applied.
        mToolbarLine.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mToolbarTitle,
                "webPage_navigationBar_titleFont",
                "webPage_navigationBar_titleColor",
                "webPage_navigationBar_titleSize");
        mToolbarTitle.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mCloseButton,
                "webPage_navigationBar_closeButton_textFont",
                "webPage_navigationBar_closeButton_textColor",
                "webPage_navigationBar_closeButton_textSize");
        mCloseButton.setOnClickListener(v -> getPresenter().dismissPurchase());
        mCloseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null markers are stored as null, and getString returns null for them on restore, which
        // keeps the same matching rules.
        outState.putString(STATE_NEW_ORDER_LOADED_URL, mNewOrderLoadedUrl);
        outState.putString(STATE_NEW_ORDER_PAGE_CONTENT, mNewOrderScrapingContent);

        outState.putString(STATE_COMPLETE_ORDER_LOADED_URL, mCompleteOrderLoadedUrl);
        outState.putString(STATE_COMPLETE_ORDER_PAGE_CONTENT, mCompleteOrderScrapingContent);
    }

    @Override
    public void renderViewModel(PurchaseWebViewModel viewModel) {
        // The markers are replaced before the new URL loads, so the first finished page is checked
        // against the new values.
        mNewOrderLoadedUrl = viewModel.getNewOrderLoadedUrl();
        mNewOrderScrapingContent = viewModel.getNewOrderScrapingContent();

        mCompleteOrderLoadedUrl = viewModel.getCompleteOrderLoadedUrl();
        mCompleteOrderScrapingContent = viewModel.getCompleteOrderScrapingContent();

        mWebView.loadUrl(viewModel.getPurchaseUrl());

        // Set title and uppercase values if label themes specify.
        String title = viewModel.getPurchaseTitle();
        // When the titleCaps flag is true, a title of "Tickets" is shown as "TICKETS", using the
        // default locale.
        boolean shouldCapitalizeTitle = mThemeManager.getBoolean("webPage_navigationBar_titleCaps");
        mToolbarTitle.setText(shouldCapitalizeTitle ?
                title.toUpperCase() : title);
    }

    // Hide the progress bar after a short delay.
    private void hideProgressBar() {
        // Posting through the progress bar runs the hide on the UI thread 100 ms later.
        mProgressBar.postDelayed((Runnable) () -> mProgressBar.setVisibility(View.GONE), 100);
    }

    /**
     * Called with the url and html of a page that finished loading. Begins and/or completes the
     * purchase when the url and page content match the configured new order and complete order
     * values.
     *
     * @param url                     loaded from the web view
     * @param purchaseScrapingContent html of the loaded page
     */
    private void beginOrCompletePurchase(String url, String purchaseScrapingContent) {
        // The two checks are independent. A page that matches both sets of markers calls
        // beginPurchase and then completePurchase, in that order.
        if (canBeginPurchaseWithUrl(url) && canBeginPurchaseWithPageContent(purchaseScrapingContent)) {
            getPresenter().beginPurchase();
        }

        if (canCompletePurchaseWithUrl(url) && canCompletePurchaseWithPageContent(purchaseScrapingContent)) {
            getPresenter().completePurchase();
        }
    }

    private boolean canBeginPurchaseWithUrl(String loadedUrl) {
        // The URL must match exactly: with a marker of "shop/cart", a loaded "shop/cart?step=2"
        // fails, while an empty marker accepts any URL.
        return TextUtils.isEmpty(mNewOrderLoadedUrl) || mNewOrderLoadedUrl.equals(loadedUrl);
    }

    private boolean canCompletePurchaseWithUrl(String loadedUrl) {
        return TextUtils.isEmpty(mCompleteOrderLoadedUrl) || mCompleteOrderLoadedUrl.equals(loadedUrl);
    }

    private boolean canBeginPurchaseWithPageContent(String pageContent) {
        // pageContent must be non-null; the callback drops null HTML before it gets here. With the
        // snippet "Order summary", a page whose HTML contains it passes.
        return !TextUtils.isEmpty(mNewOrderScrapingContent) && pageContent.contains(mNewOrderScrapingContent);
    }

    private boolean canCompletePurchaseWithPageContent(String pageContent) {
        return !TextUtils.isEmpty(mCompleteOrderScrapingContent) && pageContent.contains(mCompleteOrderScrapingContent);
    }

    private PurchaseWebPresenter getPresenter() {
        String presenterTag =
                getArguments().getString("modulePresenterTag");

        // The host activity must be a MainActivity that holds a presenter registered under this
        // tag; otherwise the cast fails.
        return (PurchaseWebPresenter) ((MainActivity) getActivity()).getPresenter(presenterTag);
    }

    // Callback to return the proccessed html results of the webWebView.
    // The url used for matching is the one the WebView actually shows, not the one reported
    // by the page script.
    private class PurchaseJavascriptCallbackImpl implements PurchaseJavascriptCallback {

        @Override
        public void onProcessHtmlFinished(String loadedUrl, String htmlPageScrapingContent) {
            // When the fragment is no longer attached, the result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (mWebView == null || htmlPageScrapingContent == null) {
                        return;
                    }
                    String currentUrl = mWebView.getUrl();
                    // A result from a page the WebView has since left is ignored, because the
                    // reported URL must equal the WebView's current URL exactly.
                    if (currentUrl != null && currentUrl.equals(loadedUrl)) {
                        beginOrCompletePurchase(currentUrl, htmlPageScrapingContent);
                    }
                });
            }
        }

    }

    private void showSslErrorDialog(final WebView webView,
                                    final SslErrorHandler sslErrorHandler,
                                    SslError sslError) {
        // Lookup cname values from the SslCertificate.
        String issuedBy = "";
        String issuedTo = "";
        // The certificate or either name can be absent. Each name then defaults to an empty
        // string, so the format call still gets two arguments.
        SslCertificate sslCertificate = sslError.getCertificate();
        if (sslCertificate != null) {
            SslCertificate.DName issuedByDName = sslCertificate.getIssuedBy();
            issuedBy = issuedByDName != null ? issuedByDName.getCName() : "";
            SslCertificate.DName issuedToDName = sslCertificate.getIssuedTo();
            issuedTo = issuedToDName != null ? issuedToDName.getCName() : "";
        }

        // Format the alert dialog message with the SSL certificate values.
        String message = String.format(
                getString(R.string.cardDetail_ticketDialogSslMessage),
                issuedBy,
                issuedTo);

        // Create and show the alert dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        // Both buttons cancel the handler. Only the negative button also goes back in history, or
        // dismisses the purchase through the presenter when there is no history.
        builder.setPositiveButton(R.string.Ok, (dialog, which) -> {
            dialog.dismiss();
            sslErrorHandler.cancel();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            sslErrorHandler.cancel();
            dialog.dismiss();

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getPresenter().dismissPurchase();
            }
        });
        // The dialog cannot be cancelled, so the handler is always settled by one of the two
        // buttons and never left pending by the back key or an outside tap.
        builder.setCancelable(false);
        builder.create().show();
    }
}
