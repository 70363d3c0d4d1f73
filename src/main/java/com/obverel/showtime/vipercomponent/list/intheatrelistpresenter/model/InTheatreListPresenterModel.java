package com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.model;

import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;

import java.util.List;
import java.util.Set;

/**
 * Extends {@link CardListPresenterModel} with list states.
 * Added fields help to decide on which type of message to show when list
 * is empty. See {@link com.obverel.showtime.vipercomponent.list.intheatrelistviewmodelfactory.InTheatreListViewModelFactoryImpl#setEmptyListMessage}.
 */
public class InTheatreListPresenterModel extends CardListPresenterModel {
	private boolean regionsPresent;
	private boolean bluetoothEnabled;
	/**
	 * Not set by the constructor and false until setPermissionEnabled is called; the presenter
	 * sets it before each view model is built.
	 */
	private boolean permissionEnabled;
	private boolean isInsideAnyRegion;

	/**
	 * The ItemType parameter is passed straight to the base model and is not checked to be an
	 * in-theatre type.
	 */
	public InTheatreListPresenterModel(int itemsCategoryId,
	                                   int version,
	                                   CardList.ItemType inTheatre,
	                                   String toolbarTitle,
	                                   Set<String> filters,
	                                   List<CardListGroupPresenterModel> presenterModels,
	                                   boolean regionsPresent,
	                                   boolean bluetoothEnabled,
	                                   boolean isInsideAnyRegion) {
		super(itemsCategoryId, version, inTheatre, toolbarTitle, filters, presenterModels);

		this.regionsPresent = regionsPresent;
		this.bluetoothEnabled = bluetoothEnabled;
		this.isInsideAnyRegion = isInsideAnyRegion;
	}


	/**
	 * Indicates that regions to show exist.
	 */
	public boolean areRegionsPresent() {
		return regionsPresent;
	}

	/**
	 * Indicates that location permission is granted.
	 *
	 * @see com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.InTheatreListPresenterImpl#createViewModel(boolean, CardListPresenterModel)
	 */
	public boolean isPermissionEnabled() {
		return permissionEnabled;
	}

	public void setPermissionEnabled(boolean permissionEnabled) {
		this.permissionEnabled = permissionEnabled;
	}

	/**
	 * Indicates that bluetooth adapter enabled or not (in case of presence).
	 */
	public boolean isBluetoothEnabled() {
		return bluetoothEnabled;
	}

	/**
	 * Indicates that user found in region. If not, it may indicate user should change its location and come to the venue.
	 */
	public boolean isInsideAnyRegion() {
		return isInsideAnyRegion;
	}
}
