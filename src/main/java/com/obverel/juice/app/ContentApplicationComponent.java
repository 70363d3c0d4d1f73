/*
 * Gives code that holds the component access to the ContentStore.
 */
package com.obverel.juice.app;

import com.obverel.juice.store.ContentStore;

public interface ContentApplicationComponent {

  ContentStore getContentStore();
}
