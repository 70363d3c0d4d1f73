/*
 * Formats review data for email. The subject is TITLE, or an empty string when TITLE is absent.
 * The body joins non-empty CONTENT, application URL and application name with blank lines between
 * them, and unlike the content sharer's mail body it does not start with the title.
 */
package com.obverel.juice.service.sharing.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.service.sharing.ShareManager;

class DefaultEmailSharingStrategy
        implements SharingStrategy {

    @Override
    public Bundle process(Bundle input) {
        Bundle results = new Bundle();

        // only title
        String emailSubject = input.getString(ShareManager.Data.TITLE);

        // An absent title becomes an empty subject, so EXTRA_SUBJECT is always present in the
        // result.
        results.putString(Intent.EXTRA_SUBJECT, emailSubject != null ? emailSubject : "");
        // The email content should be combination of the extra content Text if available and application url
        StringBuilder mailContent = new StringBuilder();

        String content = input.getString(ShareManager.Data.CONTENT);
        if (!TextUtils.isEmpty(content)) {
            mailContent.append(content);
        }

        String applicationUrl = input.getString(ShareManager.Data.APPLICATION_URL);
        if (!TextUtils.isEmpty(applicationUrl)) {
            if (mailContent.length() > 0) {
                mailContent.append("\n\n");
            }

            mailContent.append(applicationUrl);
        }

        String applicationName = input.getString(ShareManager.Data.APPLICATION_NAME);
        if (!TextUtils.isEmpty(applicationName)) {
            if (mailContent.length() > 0) {
                mailContent.append("\n\n");
            }

            mailContent.append(applicationName);
        }

        // When all three parts are empty, the result holds only the subject and no EXTRA_TEXT key.
        // For example, CONTENT Great, an empty URL and name App give Great\n\nApp.
        if (mailContent.length() > 0) {
            results.putString(Intent.EXTRA_TEXT, mailContent.toString());
        }

        return results;
    }
}
