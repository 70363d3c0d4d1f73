/*
 * Formats review data for a WhatsApp message as TITLE - body - URL, with the same layout the
 * content sharer uses for its WhatsApp text.
 */
package com.obverel.juice.service.sharing.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.service.sharing.ShareManager;

class DefaultWhatsAppSharingStrategy
        implements SharingStrategy {

    @Override
    public Bundle process(Bundle extra) {
        Bundle results = new Bundle();
        final StringBuilder messageWhatsApp = new StringBuilder();
        messageWhatsApp.append(extra.getString(ShareManager.Data.TITLE));

        // The presence of PRECOMPILED_TEXT wins even when its value is empty, and both separators
        // stay, so an empty precompiled text gives "Pie -  - u".
        if (extra.containsKey(ShareManager.Data.PRECOMPILED_TEXT)) {
            String content = extra.getString(ShareManager.Data.PRECOMPILED_TEXT);

            messageWhatsApp.
                    append(" - ").
                    append(content).
                    append(" - ").
                    append(extra.getString(ShareManager.Data.APPLICATION_URL));
        } else {
            String content = extra.getString(ShareManager.Data.CONTENT);
            if (!TextUtils.isEmpty(content)) {
                messageWhatsApp.
                        append(" - ").
                        append(content).
                        append(" - ").
                        append(extra.getString(ShareManager.Data.APPLICATION_URL));
            } else {
                // Without CONTENT only one separator is used, so TITLE Pie and URL u give "Pie -
                // u". TITLE and the URL are appended unchecked, so both are expected to be
                // present.
                messageWhatsApp.
                        append(" - ").
                        append(extra.getString(ShareManager.Data.APPLICATION_URL));
            }
        }

        results.putString(Intent.EXTRA_TEXT, messageWhatsApp.toString());
        return results;
    }
}
