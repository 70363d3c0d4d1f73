/*
 * Routes a review share request to Facebook, Twitter, WhatsApp, email or the clipboard, chosen by
 * the Platform value. The Twitter, WhatsApp, URL and strategy-less email branches first pass a
 * link through UrlShorter. The shortener's callback writes the resulting link into the bundle
 * under the application.url key and then hands that bundle to the platform's sender. Facebook
 * instead gets the unshortened deep link from Sharing.extractDeepLink. For Twitter, WhatsApp and
 * email, a SharingStrategy (or a default one when null) turns the bundle into the final extras
 * just before sending. The hosting activity must forward onActivityResult here so Facebook results
 * reach FacebookShareManager.
 */
package com.obverel.juice.service.sharing.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obverel.juice.R;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.util.Sharing;
import com.obverel.juice.service.sharing.util.UrlShorter;
import com.obverel.juice.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ReviewShareManagerImpl implements ReviewShareManager {

    /**
     * Request code for the Twitter share activity; results carrying it are dropped in
     * onActivityResult instead of being forwarded.
     */
    private static final int TWITTER_SHARE_REQUEST_CODE = 64010;

    private final Activity activity;
    private final UrlShorter urlShorter;
    /**
     * Built from the same activity in the constructor; it receives every activity result whose
     * code is not the Twitter one.
     */
    private final FacebookShareManager facebookShareManager;

    public ReviewShareManagerImpl(Activity activity, UrlShorter urlShorter) {
        this.activity = activity;
        this.urlShorter = urlShorter;
        facebookShareManager = new FacebookShareManager(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TWITTER_SHARE_REQUEST_CODE) {
            facebookShareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void shareReview(Platform platform, Bundle data, SharingStrategy sharingStrategy) {
        share(platform, data, sharingStrategy);
    }

    private void share(Platform platform,
                       Bundle data,
                       SharingStrategy sharingStrategy) {
        switch (platform) {
            case FACEBOOK:
                // Facebook receives the full deep link without shortening, stored under the same
                // key the shortener fills for the other platforms.
                data.putString("com.obverel.juice.share.application.url", Sharing.extractDeepLink(data));
                shareOnFacebook(data);
                break;
            case TWITTER: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // Only an activity from a known Twitter client package qualifies; when none is
                // installed the user is offered a store search and nothing is shared.
                ComponentName twitterComponentName = queryTwitterActivities(intent);
                if (twitterComponentName == null) {
                    showTwitterDownloadDialog();
                    return;
                }
                // A copy keeps the caller's bundle untouched, since the removals and the account
                // name below apply only to Twitter.
                Bundle twitterData = new Bundle();
                twitterData.putAll(data);
                // image extras are not passed on to Twitter
                twitterData.remove("com.obverel.juice.share.image.url");
                twitterData.remove("com.obverel.juice.share.thumbnail.url");

                // The configured Twitter account name is stored under the application.name key,
                // overwriting any value copied from data.
                String twitterUserName = ManagerFactory.getInstance().getMetaData().getValue("com.obverel.juice.contentTwitterUser", String.class);
                twitterData.putString("com.obverel.juice.share.application.name", twitterUserName);

                // Twitter shortens the deep link, while WhatsApp, email and URL shorten the web
                // URL from formatSharingUrl; the captured intent is filled in only once shortening
                // completes, which may be after share returns.
                shortenUrl(Sharing.extractDeepLink(data), twitterData, new ShortenUrlCallback() {
                    @Override
                    public void onShortenUrlFinished(Bundle finalTwitterData) {
                        shareOnTwitter(twitterComponentName,
                                intent,
                                finalTwitterData,
                                sharingStrategy == null ? new DefaultTwitterSharingStrategy() : sharingStrategy);
                    }
                });
                break;
            }
            case WHATSAPP: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Pinning the package makes the query below resolve only WhatsApp activities, so
                // an empty result means it is not installed.
                intent.setPackage("com.whatsapp");
                if (!queryWhatsAppActivities(intent)) {
                    showWhatsAppDownloadDialog();
                    return;
                }
                // Unlike the Twitter branch, the shortener here writes into the caller's own
                // bundle rather than a copy.
                shortenUrl(formatSharingUrl(data), data, new ShortenUrlCallback() {
                    @Override
                    public void onShortenUrlFinished(Bundle finalData) {
                        if (sharingStrategy == null) {
                            shareOnWhatsApp(intent, finalData, new DefaultWhatsAppSharingStrategy());
                        } else {
                            shareOnWhatsApp(intent, finalData, sharingStrategy);
                        }
                    }
                });
                break;
            }
            case EMAIL:
                // A caller-supplied email strategy skips shortening and gets data as passed in;
                // only the default path adds the shortened web URL.
                if (sharingStrategy == null) {
                    shortenUrl(formatSharingUrl(data), data, new ShortenUrlCallback() {
                        @Override
                        public void onShortenUrlFinished(Bundle finalData) {
                            shareByEmail(finalData, new DefaultEmailSharingStrategy());
                        }
                    });
                } else {
                    shareByEmail(data, sharingStrategy);
                }
                break;
            case URL:
                // No strategy applies here; the clipboard gets whatever the shortener stored,
                // which is the original URL when shortening fails or is not configured.
                shortenUrl(formatSharingUrl(data), data, new ShortenUrlCallback() {
                    @Override
                    public void onShortenUrlFinished(Bundle finalData) {
                        copyUrlInClipboard(finalData);
                    }
                });
                break;
        }
    }

    private void shareOnFacebook(Bundle data) {
        facebookShareManager.shareOnFacebook(data);
    }

    /**
     * Walks the activities that accept an image ACTION_SEND, in the order PackageManager returns
     * them. Picks the first whose package is in the fixed client list, and returns null when none
     * match.
     */
    private ComponentName queryTwitterActivities(Intent intent) {
        PackageManager pm = activity.getPackageManager();
        List<String> twitterApps = Arrays.asList(
                "com.twitter.android",
                "com.handmark.tweetcaster",
                "com.thedeck.android",
                "jp.r246.twicca",
                "com.twidroid");

        // Filter out the right activity, we care only about Twitter here.
        for(ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ActivityInfo ai = info.activityInfo;
            String packageName = ai.packageName;
            if(twitterApps.contains(packageName)) {
                return new ComponentName(ai.packageName, ai.name);
            }
        }
        return null;
    }

    private void showTwitterDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.download_twitter_app))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.google_play), (dialog, id) -> {
                    final String appPackageName = "twitter";
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    // The store is searched by keyword; startActivity throws
                    // ActivityNotFoundException if no app handles the market scheme.
                    intent1.setData(Uri.parse("market://search?q=" + appPackageName));
                    activity.startActivity(intent1);
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void shareOnTwitter(ComponentName twitterComponentName,
                                Intent intent,
                                Bundle data,
                                SharingStrategy sharingStrategy) {
        // share() already returns before reaching here when no client was found, so this only
        // guards direct calls.
        if (twitterComponentName == null) {
            return;
        }
        // The strategy's returned bundle replaces data, so every read below sees only its output.
        data = sharingStrategy.process(data);

        // An image is attached only when the processed bundle has both an image URL and a file
        // name under EXTRA_STREAM; share() removed the image URL from the copy, so the strategy
        // has to supply it.
        String imageUrl = data.getString("com.obverel.juice.share.image.url");
        if (imageUrl != null) {
            String imageFileName = data.getString(Intent.EXTRA_STREAM);
            if (imageFileName != null) {
                // The remote image is cached to a local file and exposed through a FileProvider
                // content URI with a read grant, because the receiving app cannot read this app's
                // private files directly.
                final File file = FileUtils.cacheRemoteImage(activity, imageUrl, imageFileName);
                if (file != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.obverel.ntfi.provider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        }

        intent.putExtra(Intent.EXTRA_TEXT, data.getString(Intent.EXTRA_TEXT));
        // Targets the package found earlier; startActivityForResult makes the result return with
        // the Twitter request code.
        intent.setPackage(twitterComponentName.getPackageName());

        activity.startActivityForResult(intent, TWITTER_SHARE_REQUEST_CODE);
    }

    private boolean queryWhatsAppActivities(Intent intent) {
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private void showWhatsAppDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.download_whatsapp_app))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.google_play), (dialog, id) -> {
                    final String appPackageName = "whatsapp";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=" + appPackageName));
                    activity.startActivity(intent);
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void shareOnWhatsApp(Intent intent, Bundle data, SharingStrategy sharingStrategy) {
        data = sharingStrategy.process(data);
        // The intent already carries the text/plain type and the WhatsApp package, so only the
        // processed text is added.
        intent.putExtra(Intent.EXTRA_TEXT, data.getString(Intent.EXTRA_TEXT));
        activity.startActivity(intent);
    }

    private void shareByEmail(Bundle data, SharingStrategy sharingStrategy) {
        data = sharingStrategy.process(data);

        // ACTION_SENDTO with a bare mailto URI limits the chooser to email apps; the subject is
        // put even when absent, as null.
        Intent emailIntent = new Intent (Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, data.getString(Intent.EXTRA_SUBJECT));
        if (data.containsKey(Intent.EXTRA_TEXT)) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, data.getString(Intent.EXTRA_TEXT));
        }
        emailIntent.setData(Uri.parse("mailto:"));
        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.EmailBy)));
    }

    private String formatSharingUrl(Bundle data) {
        MetaData metaData = ManagerFactory.getInstance().getMetaData();
        String host = metaData.getValue("com.obverel.juice.sharingHost", String.class);
        String port = metaData.getValue("com.obverel.juice.sharingPort", String.class);
        String url = "http://" + (TextUtils.isEmpty(port) ? host : host + ":" + port) + activity.getString(R.string.sharing_path);
        return String.format(url, data.getString("com.obverel.juice.itemPk"));
    }

    private void copyUrlInClipboard(Bundle data) {
        // Reads the key that shortenUrl just wrote, so this must run from the shortener callback.
        String url = data.getString("com.obverel.juice.share.application.url");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(activity.getString(R.string.Url), url);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapts the string callback to a bundle one. The shortened URL, or the original when
     * shortening fails or is unconfigured, is written into the given bundle under application.url,
     * mutating it in place before passing it on.
     */
    private void shortenUrl(String url, Bundle data, ShortenUrlCallback callback) {
        urlShorter.shortenUrl(url, new UrlShorter.ShortenUrlCallback() {
            @Override
            public void onShortenUrlFinished(String shortenedUrl) {
                data.putString("com.obverel.juice.share.application.url", shortenedUrl);
                callback.onShortenUrlFinished(data);
            }
        });
    }

    /**
     * Bundle-level counterpart of UrlShorter.ShortenUrlCallback, used only inside this class.
     */
    private interface ShortenUrlCallback {
        void onShortenUrlFinished(Bundle data);
    }
}
