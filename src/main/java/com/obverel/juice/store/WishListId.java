/*
 * Identifies a wish list entry by a type string and an id, with the text form type-id used as its
 * storage key.
 */
package com.obverel.juice.store;

public class WishListId {
	private String type;
	private String favouriteId;

	public static WishListId parse(String s) {
		// Splits at the first hyphen, so hyphens inside the id survive: "a.B-12-x" gives type
		// "a.B" and id "12-x"; text with no hyphen returns null.
		int index = s.indexOf('-');
		if (index == -1) {
			return null;
		}
		String type = s.substring(0, index);
		String id = s.substring(index+1);
		return new WishListId(type, id);
	}

	private WishListId(String type, String favouriteId) {
		this.type = type;
		this.favouriteId = favouriteId;
	}

	public WishListId(Class<?> type, String favouriteId) {
		this.type = type.getName();
		this.favouriteId = favouriteId;
	}

	public String getFavouriteId() {
		return favouriteId;
	}

	public void setFavouriteId(String favouriteId) {
		this.favouriteId = favouriteId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean hasType(String t) {
		return type.equals(t);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WishListId)) {
			return false;
		}
		WishListId wishListId = (WishListId) o;

		return (favouriteId.equals(wishListId.getFavouriteId()) && type.equals(wishListId.getType()));
	}

	@Override
	public int hashCode() {
		// Hashes the type-id text, so two ids that are equal under equals also get equal hashes.
		return this.toString().hashCode();
	}

	@Override
	public String toString() {
		return type + "-" + favouriteId;
	}

}
