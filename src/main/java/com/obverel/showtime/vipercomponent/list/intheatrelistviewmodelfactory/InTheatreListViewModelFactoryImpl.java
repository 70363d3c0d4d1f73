/*
 * Builds the in-theatre list's view model with the shared card-list factory, then removes its
 * header title. When the list is empty, the title, subtitle and themed image come from the
 * in-theatre presenter model's flags. The flags are checked in a fixed order: regions present,
 * location permission, Bluetooth, inside a region. The first flag that is false picks the message.
 * If none is false, the no-promos title is used with no image.
 */
package com.obverel.showtime.vipercomponent.list.intheatrelistviewmodelfactory;

import android.graphics.drawable.Drawable;

import com.obverel.showtime.R;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.model.InTheatreListPresenterModel;

public class InTheatreListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

	public InTheatreListViewModelFactoryImpl(ResourceManager resourceManager,
	                                         ThemeManager themeManager,
	                                         ViewModelConfigurationManager viewModelConfigurationManager) {
		super(resourceManager, themeManager, viewModelConfigurationManager);
	}

	@Override
	public CardListViewModel create(boolean filterable,
	                                boolean initialSearch,
	                                boolean synced,
	                                CardListPresenterModel presenterModel) {
		final CardListViewModel model = super.create(filterable, initialSearch, synced, presenterModel);
		// Runs after super.create, so it overrides any header title the base factory set.
		model.setHeaderTitle(null);
		return model;
	}

	@Override
	protected void setEmptyListMessage(CardListViewModel model,
	                                   CardListPresenterModel presenterModel,
	                                   boolean initialSearch, boolean synced, boolean selectedDates) {

		model.setHighlightEmptyMessageTitle(true);
		// The cast requires an InTheatreListPresenterModel; any other model throws
		// ClassCastException.
		final InTheatreListPresenterModel inTheatreListPresenterModel = (InTheatreListPresenterModel) presenterModel;

		String emptyMessageTitle;
		String emptyMessageLocalDescription = null;
		Drawable emptyMessageDrawable = null;

		// The order decides which problem is reported. For example, with regions present,
		// permission off and Bluetooth off, only the location message appears. The Bluetooth
		// message shows only after permission is granted.
		if (!inTheatreListPresenterModel.areRegionsPresent()) {
			emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noPromos);
		} else if (!inTheatreListPresenterModel.isPermissionEnabled()) {
			emptyMessageDrawable = mThemeManager.getDrawable(
					"cardList_locationNeededImage",
					"cardList_locationNeededImageColor");

			emptyMessageTitle = mResourceManager.getString(R.string.cardList_LocationNeeding);
			emptyMessageLocalDescription = mResourceManager.getString(R.string.cardList_LocationNeedingReason);
		} else if (!inTheatreListPresenterModel.isBluetoothEnabled()) {
			emptyMessageDrawable = mThemeManager.getDrawable(
					"cardList_bluetoothNeededImage",
					"cardList_bluetoothNeededImageColor");

			emptyMessageTitle = mResourceManager.getString(R.string.cardList_bluetoothNeeding);
			emptyMessageLocalDescription = mResourceManager.getString(R.string.cardList_enableBluetooth);
		} else if (!inTheatreListPresenterModel.isInsideAnyRegion()) {
			emptyMessageDrawable = mThemeManager.getDrawable(
					"cardList_beaconOutsideVenueImage",
					"cardList_beaconOutsideVenueImageColor");

			emptyMessageTitle = mResourceManager.getString(R.string.cardList_insideVenueQuestion);
			emptyMessageLocalDescription = mResourceManager.getString(R.string.cardList_goToTheVenue);
		} else {
			emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noPromos);
		}

		// Set on every call, null included, so a drawable from an earlier call does not remain.
		model.setEmptyDrawable(emptyMessageDrawable);
		model.setEmptyMessageTitle(emptyMessageTitle);
		model.setEmptyMessageSubtitle(emptyMessageLocalDescription == null ? "" : emptyMessageLocalDescription);
	}
}
