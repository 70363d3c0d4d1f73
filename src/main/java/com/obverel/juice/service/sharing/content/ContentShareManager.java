package com.obverel.juice.service.sharing.content;

import android.os.Bundle;

/**
 * Shares a Bundle keyed by ShareManager.Data through a system chooser.
 */
public interface ContentShareManager {
    /**
     * Shares data with a chooser dialog
     *
     * @param data the actual data defining which text and link to share.
     */
    void shareContent(Bundle data);
}
