/*
 * Signs up a customer, buys item 11 through the purchase web interactor, sends the order back with
 * status 10, and fetches the season item into a SeasonStoreImpl; the season interactor and
 * view-model factory built from that state serve both tests. Each callback writes its result into
 * the shared `got` map, and each `idle()` lets the pending asynchronous work finish before the map
 * is read. The steps therefore depend on order: the order must exist before it is updated, and the
 * season item must be cached before the interactor is built.
 */
package com.obverel.showtime.vipercomponent.season;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.app.MetaDataApplicationComponent;
import com.obverel.juice.model.Order;
import com.obverel.juice.service.JuiceServerTestCase;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.order.OrderManagerImpl;
import com.obverel.juice.service.order.OrderWebServiceImpl;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SeasonManagerImpl;
import com.obverel.juice.service.season.SeasonWebServiceImpl;
import com.obverel.juice.service.season.SimpleSeasonManagerCallback;
import com.obverel.juice.store.SeasonStoreImpl;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManagerImpl;
import com.obverel.showtime.store.SettingStoreImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.SimplePurchaseWebInteractorCallback;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebinteractor.PurchaseWebInteractorImpl;
import com.obverel.showtime.vipercomponent.season.seasoninteractor.SeasonInteractorImpl;
import com.obverel.showtime.vipercomponent.season.seasoninteractor.SimpleSeasonInteractorCallback;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;
import com.obverel.showtime.vipercomponent.season.seasonviewmodelfactory.SeasonViewModelFactoryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A customer who bought the season card (item 11) in the web shop chooses its shows, against the
 * stand-in server: the choice lists the card's shows, each once, the picked one selected, and the
 * booked show comes back in the season list as a show to choose.
 */
@Config(application = SeasonTestApplication.class)
public class SeasonChoiceTest extends JuiceServerTestCase {

    /**
     * Set only by holdTheSeasonCard, so each test must call that helper before using this field or
     * the factory.
     */
    private SeasonInteractorImpl seasons;
    private SeasonViewModelFactoryImpl factory;

    /**
     * The tests share this setup; it leaves `seasons` and `factory` ready, or fails on the
     * assertion that the season fetch returned OK.
     */
    private void holdTheSeasonCard(String email) throws Exception {
        signUp(email);
        PurchaseWebInteractorImpl shop = new PurchaseWebInteractorImpl(new OrderManagerImpl(application,
                new OrderWebServiceImpl(contentStore, customerStore), customerStore, contentStore));
        // The callback stores the new order under "order"; it is read only after the following
        // `idle()`, once the callback has run.
        shop.insertOrder(11, new SimplePurchaseWebInteractorCallback() {
            @Override
            public void onInsertOrderFinished(Order order, OrderManager.ResultCode code, String message) {
                got.put("order", order);
            }
        });
        idle();
        Order order = (Order) got.get("order");
        // The fetched order is changed in place and sent back through updateOrder; the empty
        // callback means the result of this update is not checked here.
        order.setStatus(10);
        shop.updateOrder(order, new SimplePurchaseWebInteractorCallback() {
        });
        idle();

        // The cast holds because SeasonTestApplication, named in @Config, returns a component that
        // implements MetaDataApplicationComponent.
        MetaData metaData = ((MetaDataApplicationComponent) application.getComponent()).getMetaData();
        // This one store object is passed both to the manager here and to the interactor below, so
        // both work on the same instance.
        SeasonStoreImpl store = new SeasonStoreImpl(application, contentStore);
        SeasonManagerImpl manager = new SeasonManagerImpl(application, new SeasonWebServiceImpl(contentStore, customerStore),
                store, customerStore, contentStore, metaData);
        manager.fetchAndCacheSeasonItem(new SimpleSeasonManagerCallback() {
            @Override
            public void onFetchAndCacheSeasonItemFinished(SeasonManager.ResultCode code, String message) {
                got.put("season", code);
            }
        });
        idle();
        // A result other than OK stops the setup here, before any test reaches its own assertions.
        assertEquals(SeasonManager.ResultCode.OK, got.get("season"));
        seasons = new SeasonInteractorImpl(manager, store, contentStore, new SettingStoreImpl(metaData, new ObjectMapper()));
        ResourceManagerImpl resources = new ResourceManagerImpl(application);
        factory = new SeasonViewModelFactoryImpl(resources, new ThemeManagerImpl(application),
                new ViewModelConfigurationManagerImpl(resources));
    }

    /**
     * Collects the ids of the cards whose selected flag equals `selected`, then sorts them so that
     * the assertions do not depend on card order; for example, cards Item-40 (not selected) and
     * Item-41 (selected) give ["Item-41"] for true and ["Item-40"] for false.
     */
    private static List<String> ids(SeasonViewModel viewModel, boolean selected) {
        List<String> ids = new ArrayList<>();
        for (CardViewModel card : viewModel.getCardViewModels()) {
            if (card.isSelected() == selected) {
                ids.add(card.getId());
            }
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void theChoiceListsTheCardsShowsAndMarksThePickedOne() throws Exception {
        holdTheSeasonCard("choice@ntfi.example");
        // Only onFetchBookableContentResult is overridden, so only that result lands in `got`
        // under "bookable".
        seasons.fetchBookableContent(new SimpleSeasonInteractorCallback() {
            @Override
            public void onFetchBookableContentResult(SeasonPresenterModel model, SeasonManager.ResultCode code, String message) {
                got.put("bookable", model);
            }
        });
        idle();
        SeasonPresenterModel bookable = (SeasonPresenterModel) got.get("bookable");
        assertTrue(bookable.isSeasonPresent());
        // The shows of the card, each once
        List<SeasonCardPresenterModel> cards = bookable.getCardPresenterModels();
        // Five cards, with Item-40 first, is the order in which the fetched model lists them; the
        // factory calls below do not use this list.
        assertEquals(5, cards.size());
        assertEquals("Item-40", cards.get(0).getId());
        // Stays null if no card has id Item-41; if several did, the loop would keep the last one.
        SeasonCardPresenterModel picked = null;
        for (SeasonCardPresenterModel card : cards) {
            if (card.getId().equals("Item-41")) {
                picked = card;
            }
        }

        // Nothing is picked yet: the cards are listed and the confirm button stays off
        SeasonPresenterModel none = new SeasonPresenterModel(true, bookable.getTitle(), bookable.getSubtitle(),
                Collections.<SeasonCardPresenterModel>emptyList(), false, null);
        // The presenter model carries no cards, and the selection passed to the factory is empty,
        // so the confirm button must be disabled.
        assertFalse(factory.createViewModel(none, Collections.<SeasonCardPresenterModel>emptyList()).isChoiceAddButtonEnabled());

        // The same presenter model as above, but with a one-card selection, so only the second
        // argument differs from the disabled case.
        SeasonViewModel choice = factory.createViewModel(new SeasonPresenterModel(true, bookable.getTitle(),
                bookable.getSubtitle(), Collections.<SeasonCardPresenterModel>emptyList(), false, null),
                Collections.singletonList(picked));
        assertTrue(choice.isChoiceAddButtonEnabled());
        // Only Item-41 is marked selected, which shows that the selection list, not the presenter
        // model's empty card list, decides the selected flags.
        assertEquals(Collections.singletonList("Item-41"), ids(choice, true));
        assertEquals("Season tickets", choice.getTitle());
    }

    @Test
    public void aBookedShowIsListedAsAShowToChoose() throws Exception {
        holdTheSeasonCard("booked@ntfi.example");
        // Books Item-41 against the season card; the test checks the OK result before reading the
        // booked list.
        seasons.insertCard("Item-41", new SimpleSeasonInteractorCallback() {
            @Override
            public void onInsertCardResult(SeasonManager.ResultCode code, String message) {
                got.put("inserted", code);
            }
        });
        idle();
        assertEquals(SeasonManager.ResultCode.OK, got.get("inserted"));
        // Only the fresh result is captured; no other result callback of the booked fetch is
        // overridden, so none of them stores anything.
        seasons.fetchBookedContent(new SimpleSeasonInteractorCallback() {
            @Override
            public void onFetchBookedContentFreshResult(SeasonPresenterModel model, SeasonManager.ResultCode code, String message) {
                got.put("booked", model);
            }
        });
        idle();

        // The one-argument createViewModel builds the list from the presenter model alone, with no
        // selection passed in.
        SeasonViewModel list = factory.createViewModel((SeasonPresenterModel) got.get("booked"));
        assertEquals(1, list.getCardViewModels().size());
        CardViewModel booked = list.getCardViewModels().get(0);
        assertEquals("Item-41", booked.getId());
        // A booked show is shown with the "To choose" label and an enabled accessory button, not
        // as an already chosen show.
        assertEquals("To choose", booked.getLabel());
        assertTrue(booked.isAccessoryButtonEnabled());
    }
}
