/*
 * Opens the system share chooser for a plain-text item and supplies separate text for three target
 * packages through replacement extras. The base intent carries only the application URL and the
 * title. Each private formatter reads the share keys from its own copy of the bundle and returns a
 * new bundle holding EXTRA_TEXT (and, for mail, EXTRA_SUBJECT), which shareContent files under
 * that target's package name. The twitter formatter also reads a user handle from the app metadata
 * through ManagerFactory.
 */
package com.obverel.juice.service.sharing.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.sharing.ShareManager;

public class ContentShareManagerImpl
        implements ContentShareManager {

    private final Activity activity;

    public ContentShareManagerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void shareContent(Bundle data) {
        // Template intent for the share picker.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // Targets without a replacement entry get just the application URL as their text, which is
        // null if the key is absent.
        share.putExtra(Intent.EXTRA_TEXT, data.getString(ShareManager.Data.APPLICATION_URL));
        share.putExtra(Intent.EXTRA_TITLE, data.getString(ShareManager.Data.TITLE));

        // Intent instance to be shown by Android.
        Intent shareIntent = Intent.createChooser(share, null);

        // Maps a package name to an extras Bundle; the chooser merges the entry matching the
        // chosen app's package into the extras sent to that app, so its EXTRA_TEXT overrides the
        // base text.
        Bundle replacementExtras = new Bundle();

        Bundle gMailExtra = new Bundle(data);
        gMailExtra = processGmailSharingData(gMailExtra);
        final Bundle gmailExtras = new Bundle();
        gmailExtras.putString(Intent.EXTRA_SUBJECT, gMailExtra.getString(Intent.EXTRA_SUBJECT));
        gmailExtras.putString(Intent.EXTRA_TEXT, gMailExtra.getString(Intent.EXTRA_TEXT));
        replacementExtras.putBundle("com.google.android.gm", gmailExtras);

        Bundle twitterExtra = new Bundle(data);
        twitterExtra = processTwitterSharingData(twitterExtra);
        Bundle twitterExtras = new Bundle();
        twitterExtras.putString(Intent.EXTRA_TEXT, twitterExtra.getString(Intent.EXTRA_TEXT));
        replacementExtras.putBundle("com.twitter.android", twitterExtras);

        Bundle whatsAppExtra = new Bundle(data);
        whatsAppExtra = processWhatsAppSharingData(whatsAppExtra);
        Bundle whatsAppExtras = new Bundle();
        whatsAppExtras.putString(Intent.EXTRA_TEXT, whatsAppExtra.getString(Intent.EXTRA_TEXT));
        replacementExtras.putBundle("com.whatsapp", whatsAppExtras);

        shareIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacementExtras);

        activity.startActivity(shareIntent);
    }

    /**
     * Builds the mail subject and body. The subject is TITLE, or an empty string when TITLE is
     * absent. The body starts with that subject, then adds the precompiled text or CONTENT after
     * one newline, then the URL and the application name after blank lines. For TITLE Pie, CONTENT
     * Great, URL u and name App, the body is Pie\nGreat\n\nu\n\nApp.
     */
    private Bundle processGmailSharingData(Bundle data) {
        Bundle results = new Bundle();

        // only title
        String emailSubject = data.getString(ShareManager.Data.TITLE);

        results.putString(Intent.EXTRA_SUBJECT, emailSubject != null ? emailSubject : "");
        // The email content should be combination of the extra content Text if available and
        // application url
        StringBuilder mailContent = new StringBuilder(
                results.getString(Intent.EXTRA_SUBJECT));

        String content;
        // containsKey decides the branch, so a PRECOMPILED_TEXT key holding null yields no content
        // rather than falling back to CONTENT.
        if (data.containsKey(ShareManager.Data.PRECOMPILED_TEXT)) {
            content = data.getString(ShareManager.Data.PRECOMPILED_TEXT);
        } else {
            content = data.getString(ShareManager.Data.CONTENT);
        }
        if (!TextUtils.isEmpty(content)) {
            if (mailContent.length() > 0) {
                mailContent.append("\n");
            }

            mailContent.append(content);
        }

        String applicationUrl = data.getString(ShareManager.Data.APPLICATION_URL);
        if (!TextUtils.isEmpty(applicationUrl)) {
            if (mailContent.length() > 0) {
                mailContent.append("\n\n");
            }

            mailContent.append(applicationUrl);
        }

        String applicationName = data.getString(ShareManager.Data.APPLICATION_NAME);
        if (!TextUtils.isEmpty(applicationName)) {
            if (mailContent.length() > 0) {
                mailContent.append("\n\n");
            }

            mailContent.append(applicationName);
        }

        // When every part is empty, EXTRA_TEXT is never set, so the caller reads null and stores a
        // null body.
        if (mailContent.length() > 0) {
            results.putString(Intent.EXTRA_TEXT, mailContent.toString());
        }

        return results;
    }

    private Bundle processTwitterSharingData(Bundle data) {
        Bundle results = new Bundle();

        String twitterUserName = ManagerFactory.getInstance().getMetaData().getValue(
                "com.obverel.juice.contentTwitterUser", String.class);

        if (data.containsKey(ShareManager.Data.PRECOMPILED_TEXT)) {
            StringBuilder messageTweet = new StringBuilder();
            messageTweet.append(data.getString(
                    ShareManager.Data.PRECOMPILED_TEXT));

            // Add the twitter UserName
            if (!TextUtils.isEmpty(twitterUserName)) {
                messageTweet.append(" ").append(twitterUserName);
            }

            results.putString(Intent.EXTRA_TEXT,
                    messageTweet.append(" ").append(
                            data.getString(ShareManager.Data.APPLICATION_URL)).toString());
        } else {
            StringBuilder messageTweet = new StringBuilder();
            //The twitter message should be title and Message and at the end the uniqueTinyUrl
            messageTweet.append(data.getString(ShareManager.Data.TITLE));
            String message = data.getString(ShareManager.Data.CONTENT);
            if (!TextUtils.isEmpty(message)) {
                messageTweet.append(" - ").append(message);
            }
            messageTweet.append(".");

            // Add the twitter UserName
            if (!TextUtils.isEmpty(twitterUserName)) {
                messageTweet.append(" ").append(twitterUserName);
            }

            results.putString(Intent.EXTRA_TEXT,
                    messageTweet.append(" ").append(
                            data.getString(ShareManager.Data.APPLICATION_URL)).toString());
        }

        return results;
    }

    /**
     * Builds the text as TITLE - body - URL, where body is the precompiled text or a non-empty
     * CONTENT. With neither, the middle part is dropped, giving for example "Pie - u". TITLE and
     * the URL are appended without null checks, so both are expected to be set.
     */
    private Bundle processWhatsAppSharingData(Bundle data) {
        Bundle results = new Bundle();
        final StringBuilder messageWhatsApp = new StringBuilder();
        messageWhatsApp.append(data.getString(ShareManager.Data.TITLE));

        if (data.containsKey(ShareManager.Data.PRECOMPILED_TEXT)) {
            String content = data.getString(ShareManager.Data.PRECOMPILED_TEXT);

            messageWhatsApp.
                    append(" - ").
                    append(content).
                    append(" - ").
                    append(data.getString(ShareManager.Data.APPLICATION_URL));
        } else {
            String content = data.getString(ShareManager.Data.CONTENT);
            if (!TextUtils.isEmpty(content)) {
                messageWhatsApp.
                        append(" - ").
                        append(content).
                        append(" - ").
                        append(data.getString(ShareManager.Data.APPLICATION_URL));
            } else {
                messageWhatsApp.
                        append(" - ").
                        append(data.getString(ShareManager.Data.APPLICATION_URL));
            }
        }

        results.putString(Intent.EXTRA_TEXT, messageWhatsApp.toString());

        return results;
    }
}
