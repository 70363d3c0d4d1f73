/*
 * Contract that turns a share bundle into the extras actually sent.
 */
package com.obverel.juice.service.sharing.review;

import android.os.Bundle;

public interface SharingStrategy {
    Bundle process(Bundle data);
}
