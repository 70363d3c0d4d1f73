/*
 * Extends the base card detail ViewModel factory by adding link view models to the base result.
 * The base create runs first with all arguments. When the presenter model is the TuttoDanza
 * subtype, its company fields fill a left link and its theatre fields fill a right link, each only
 * if its id is non-empty. Any other presenter model comes back as the base factory built it.
 */
package com.obverel.showtime.vipercomponent.detail.tuttodanzacarddetailviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.TuttoDanzaCardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailLeftLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailRightLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory.CardDetailViewModelFactoryImpl;

/**
 * Constructs the card detail ViewModel for TuttoDanza: the card detail of the base factory, with
 * the company of the show as the left link and its theatre as the right link.
 */
public class TuttoDanzaCardDetailViewModelFactoryImpl extends CardDetailViewModelFactoryImpl {

    public TuttoDanzaCardDetailViewModelFactoryImpl(ResourceManager resourceManager,
                                                    ThemeManager themeManager,
                                                    ViewModelConfigurationManager viewModelConfigurationManager) {
        // All three managers go to the base factory unchanged; this subclass keeps no state of its
        // own.
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    public CardDetailViewModel create(CardDetailPresenterModel presenterModel, Bundle extras, boolean isFavourite,
                                      boolean isCustomerLogged, boolean isLocationPermissionGranted) {
        // The base model is built first, so the links set below replace any left or right link the
        // base result carries.
        CardDetailViewModel viewModel = super.create(presenterModel, extras, isFavourite, isCustomerLogged, isLocationPermissionGranted);

        // Only shows have a company and a theatre; news and theatres come in the base model.
        if (presenterModel instanceof TuttoDanzaCardDetailPresenterModel) {
            TuttoDanzaCardDetailPresenterModel tuttoDanzaModel = (TuttoDanzaCardDetailPresenterModel) presenterModel;

            // A null or empty company id leaves the left link as the base factory set it, so a
            // title and subtitle without an id never make a link.
            if (!TextUtils.isEmpty(tuttoDanzaModel.getCompanyId())) {
                CardDetailLeftLinkViewModel company = new CardDetailLeftLinkViewModel();
                company.setId(tuttoDanzaModel.getCompanyId());
                company.setTitle(tuttoDanzaModel.getCompanyTitle());
                company.setSubtitle(tuttoDanzaModel.getCompanySubtitle());
                viewModel.setLeftLinkViewModel(company);
            }

            // The same rule holds for the right link: a show with a company id but an empty
            // theatre id gets only the left link.
            if (!TextUtils.isEmpty(tuttoDanzaModel.getTheatreId())) {
                CardDetailRightLinkViewModel theatre = new CardDetailRightLinkViewModel();
                theatre.setId(tuttoDanzaModel.getTheatreId());
                theatre.setTitle(tuttoDanzaModel.getTheatreTitle());
                theatre.setSubtitle(tuttoDanzaModel.getTheatreSubtitle());
                viewModel.setRightLinkViewModel(theatre);
            }
        }

        return viewModel;
    }
}
