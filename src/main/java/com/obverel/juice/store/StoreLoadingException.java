/*
 * Checked exception that only wraps a cause, as thrown from loadItemByPk.
 */
package com.obverel.juice.store;

public class StoreLoadingException extends Exception {
	public StoreLoadingException(Throwable e) {
		super(e);
	}
}
