/*
 * Shows a themed purchase screen: a toolbar with a title, a cancel button, a line and an oval
 * badge, above a WebView that loads the payment page. onCreateView binds the views,
 * onActivityCreated injects the ThemeManager and styles the toolbar, and renderViewModel then sets
 * the title and configures and starts the WebView, so it must run after onActivityCreated.
 * Navigation, progress dialogs and cancellation go to the PurchasePresenter, which is looked up
 * from the hosting MainActivity on every call. SSL errors open a dialog whose buttons both cancel
 * the load.
 */
package com.obverel.showtime.module.purchase.view;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenter;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class PurchaseViewImpl extends TransitionAnimatorFragment implements PurchaseView {

    /**
     * Filled by injection in onActivityCreated and null before it, so no theming can happen
     * earlier.
     */
    @Inject ThemeManager mThemeManager;

    private FrameLayout mWebViewContainer;
    private WebView mWebView;

    // Toolbar
    private View mViewContainer;
    private View mToolbarLayout;
    private CustomFontTextView mToolbarTitle;
    private CustomFontAutofitTextView mToolbarUserBadge;

    /**
     * Read once in initToolbar and used by renderViewModel to decide whether the title is
     * upper-cased.
     */
    private Boolean mTitleCapsEnabled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_purchase, container, false);
        // The root is kept so initToolbar can paint its background with the purchase background
        // colour.
        mViewContainer = rootView;
        mWebViewContainer = rootView.findViewById(R.id.web_view_container);
        mWebView = rootView.findViewById(R.id.web_view);
        mToolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        mToolbarUserBadge = rootView.findViewById(R.id.toolbar_user_badge);

        return rootView;
    }

    /**
     * Injection has to come before initToolbar, because initToolbar reads mThemeManager straight
     * away.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        initToolbar();
    }

    /**
     * Every colour, font and size comes from a ThemeManager key; the badge reuses the chat_badge
     * keys rather than purchase keys.
     */
    private void initToolbar() {

        mViewContainer.setBackgroundColor(mThemeManager.getColor("purchase_backgroundColor"));
        mWebViewContainer.setBackgroundColor(mThemeManager.getColor("purchase_backgroundColor"));

        // The title view is looked up here, not in onCreateView, so renderViewModel needs
        // initToolbar to have run first.
        mToolbarTitle = mToolbarLayout.findViewById(R.id.toolbar_title);
        CustomFontTextView cancelButton = mToolbarLayout.findViewById(R.id.close_button);
        View toolbarLine = mToolbarLayout.findViewById(R.id.toolbar_line);

        mToolbarLayout.setBackgroundColor(mThemeManager.getColor("purchase_navigationBar_backgroundColor"));

        // Title in navigationBar
        mTitleCapsEnabled = mThemeManager.getBoolean("purchase_navigationBar_titleCaps");
        mThemeManager.applyTheme(mToolbarTitle, "purchase_navigationBar_titleFont", "purchase_navigationBar_titleColor", "purchase_navigationBar_titleSize");
        mToolbarTitle.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(cancelButton, "purchase_navigationBar_closeButton_textFont", "purchase_navigationBar_closeButton_textColor", "purchase_navigationBar_closeButton_textSize");
        cancelButton.setText(R.string.common_cancel);
        cancelButton.setVisibility(View.VISIBLE);

        toolbarLine.setBackgroundColor(mThemeManager.getColor("purchase_navigationBar_lineColor"));
        toolbarLine.setVisibility(View.VISIBLE);

        // A cancel tap takes the same cancelPurchase path as a back press.
        cancelButton.setOnClickListener(v -> cancelPurchase());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // getColor is unboxed here with intValue because GradientDrawable.setColor takes a
        // primitive int.
        shape.setColor(mThemeManager.getColor("chat_badge_backgroundColor").intValue());
        mToolbarUserBadge.setBackground(shape);

        mThemeManager.applyTheme(mToolbarUserBadge, "chat_badge_numberTextFont", "chat_badge_numberTextColor", "chat_badge_numberTextSize");

    }

    /**
     * Each call reapplies the WebView settings, replaces both clients and reloads the payment URL
     * from the view model.
     */
    @Override
    public void renderViewModel(PurchaseViewModel viewModel) {
        // Toolbar title
        mToolbarTitle.setText(mTitleCapsEnabled ? viewModel.getToolbarTitle().toUpperCase() : viewModel.getToolbarTitle());

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return manageUrlLoading(url);
            }

            // This overload is for API 24 and up; a null request URL becomes an empty string,
            // which manageUrlLoading sends down the receipt branch.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return manageUrlLoading(request.getUrl() != null ? request.getUrl().toString() : "");
            }

            private boolean manageUrlLoading(String url) {
                // We will open .pdf files in other app.
                if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
                    getPresenter().showExternalUrl(url);
                    return true;
                } else {
                    getPresenter().showProgressDialog();
                    return getPresenter().showReceiptByUrl(url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Empty defaults keep the format arguments non-null when the certificate or either
                // name is missing.
                String thisCName = "";
                String thisIssuedTo = "";

                SslCertificate certificate = error.getCertificate();

                if (certificate != null) {
                    SslCertificate.DName issuedBy = certificate.getIssuedBy();
                    if (issuedBy != null) {
                        thisCName = issuedBy.getCName();
                    }

                    SslCertificate.DName issuedTo = certificate.getIssuedTo();
                    if (issuedTo != null) {
                        thisIssuedTo = issuedTo.getCName();
                    }
                }

                // The first placeholder gets the issuer's common name and the second gets the
                // subject's.
                String message = String.format(getString(R.string.cardDetail_ticketDialogSslMessage), thisCName, thisIssuedTo);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(message);

                builder.setPositiveButton(R.string.common_ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    // An untrusted certificate is never accepted, so loading stops.
                    handler.cancel();
                });
                // Besides cancelling, this steps back in the WebView history, or hands the back
                // press to the activity when there is no history.
                builder.setNegativeButton(R.string.common_cancel, (dialogInterface, i) -> {
                    // Don't allow loading
                    handler.cancel();
                    dialogInterface.dismiss();

                    if (view.canGoBack()) {
                        view.goBack();
                    } else {
                        getActivity().onBackPressed();
                    }
                });

                // Because the dialog can't be dismissed any other way, the handler is always
                // answered through one of the two buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This closes the progress dialog that manageUrlLoading opened before each in-page
                // navigation.
                if (newProgress == 100) {
                    dismissProgressDialog();
                }
            }
        });

        mWebView.loadUrl(viewModel.getPaymentUrl());
    }

    @Override
    public void stopWebViewLoading() {
        mWebView.stopLoading();
    }

    private void dismissProgressDialog() {
        getPresenter().dismissProgressDialog();
    }

    @Override
    public boolean onBackPressed() {
        return cancelPurchase();
    }

    /**
     * Returns false when no presenter is registered, so the caller can fall back to its default
     * back handling.
     */
    private boolean cancelPurchase() {
        boolean handledBackPressed = false;
        if (getPresenter() != null) {
            getPresenter().cancelPurchase();
            handledBackPressed = true;
        }
        return handledBackPressed;
    }

    private PurchasePresenter getPresenter() {
        // The cast throws ClassCastException if the host activity is not a MainActivity, and the
        // lookup by TAG is redone on every call rather than cached.
        return (PurchasePresenter) ((MainActivity) getActivity()).getPresenter(PurchasePresenter.TAG);
    }
}
