/*
 * Builds card-list view models for a news list on top of the inherited card-list factory. The
 * list-level create turns off the advanced search widget after the parent builds the model. The
 * per-item create adds a filter colour chosen by group position. Each card's image URL comes from
 * the first image of its item.
 */
package com.obverel.showtime.vipercomponent.list.tuttodanzanewslistviewmodelfactory;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.tuttodanzacardlistviewmodelfactory.TuttoDanzaCardListViewModelFactoryImpl;

import java.util.List;

public class TuttoDanzaNewsListViewModelFactoryImpl extends TuttoDanzaCardListViewModelFactoryImpl {

    public TuttoDanzaNewsListViewModelFactoryImpl(ResourceManager resourceManager,
                                            ThemeManager themeManager,
                                            ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    public CardListViewModel create(boolean isLoading, boolean message, boolean favoriteButton, CardListPresenterModel cardListPresenterModel) {
        final CardListViewModel model = super.create(isLoading, message, favoriteButton, cardListPresenterModel);
        // This is set after super.create, so the parent's value for this flag never reaches the
        // caller.
        model.setSearchWidgetAdvanced(false);
        return model;
    }

    @Override
    protected CardViewModel create(int groupPosition, boolean isLoading, boolean message, boolean favorite, boolean icon, CardListItemPresenterModel cardListItemPresenterModel) {
        final CardViewModel model = super.create(groupPosition, isLoading, message, favorite, icon, cardListItemPresenterModel);
        // The inherited getFilterColor receives only the group position, so cards created with the
        // same group position get the colour from the same call.
        model.setFilterColor(getFilterColor(groupPosition));
        return model;
    }

    @Override
    protected String getImageUrl(CardListItemPresenterModel cardListItemPresenterModel) {
        // The URL stays null when the image list is null or empty, or when its first entry is
        // null. Only index 0 is read, so a null first image gives null even if later images exist.
        String url = null;
        final List<Image> images = cardListItemPresenterModel.getImages();
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (image != null) {
                url = image.getPath();
            }
        }
        return url;
    }

}
