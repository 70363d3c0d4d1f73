/*
 * Joins the content and review sharing contracts into one interface and names the Bundle keys that
 * callers fill with share data. The formatters read these keys to build each target's text,
 * subject and link.
 */
package com.obverel.juice.service.sharing;

import com.obverel.juice.service.sharing.content.ContentShareManager;
import com.obverel.juice.service.sharing.review.ReviewShareManager;

public interface ShareManager extends
        ContentShareManager,
        ReviewShareManager {

    interface Data {
        String APPLICATION_NAME = "com.obverel.juice.share.application.name";

        String APPLICATION_URL = "com.obverel.juice.share.application.url";

        String TITLE = "com.obverel.juice.share.title";

        String CONTENT = "com.obverel.juice.share.content";

        String IMAGE_URL = "com.obverel.juice.share.image.url";

        String THUMBNAIL_URL = "com.obverel.juice.share.thumbnail.url";

        String ITEM_PK = "com.obverel.juice.share.item.pk";

        /**
         * Formatters test for this key with containsKey, so its presence, even with an empty
         * value, selects the precompiled branch over TITLE and CONTENT.
         */
        String PRECOMPILED_TEXT = "com.obverel.juice.share.precompiled";
    }
}
