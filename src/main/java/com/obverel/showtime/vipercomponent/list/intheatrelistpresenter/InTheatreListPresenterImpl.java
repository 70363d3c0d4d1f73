/*
 * Presents the in-theatre card list. Before the shared card-list code builds the view model, it
 * records on the presenter model whether location permission is granted, which the empty-list
 * message depends on.
 */
package com.obverel.showtime.vipercomponent.list.intheatrelistpresenter;

import android.os.Bundle;

import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.model.InTheatreListPresenterModel;

public class InTheatreListPresenterImpl extends CardListPresenterImpl {

	@Override
	protected CardListViewModel createViewModel(boolean filterable, CardListPresenterModel presenterModel) {
		// The cast requires the in-theatre presenter model; any other CardListPresenterModel
		// throws ClassCastException.
		final InTheatreListPresenterModel model = (InTheatreListPresenterModel) presenterModel;

		model.setPermissionEnabled(isLocationPermissionGranted());

		return super.createViewModel(filterable, model);
	}

	public static InTheatreListPresenterImpl newInstance(Bundle arguments) {
		InTheatreListPresenterImpl presenter = new InTheatreListPresenterImpl();
		presenter.setRetainInstance(true);

		// The presenter keeps its own Bundle, so later changes to the caller's Bundle do not reach
		// it.
		Bundle newArguments = new Bundle();
		newArguments.putAll(arguments);

		presenter.setArguments(newArguments);
		return presenter;
	}
}
