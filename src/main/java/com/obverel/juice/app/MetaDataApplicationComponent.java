/*
 * Exposes the MetaData instance that other code reads keyed values from.
 */
package com.obverel.juice.app;

import com.obverel.juice.service.metadata.MetaData;

public interface MetaDataApplicationComponent {

  MetaData getMetaData();
}
