/*
 * Builds card detail view models for calendar entries by running the parent factory and then
 * narrowing the result to one date. The date is either the model's only one or the one
 * Dates.getNextOrLastDate picks against the current time. It is stored in a field before the four
 * value texts are refreshed, because the overridden value lookup reads that field. The factory
 * also clears the bottom widget type and the secondary call-to-action's performed-action title.
 */
package com.obverel.showtime.vipercomponent.detail.calendardetailviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory.CardDetailViewModelFactoryImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDetailViewModelFactoryImpl extends CardDetailViewModelFactoryImpl {

    /**
     * Shared between create and getViewModelConfigurationValue, and assigned only when the date
     * list is non-empty, so a model without dates leaves the earlier value in place.
     */
    private Date nextOrLastDate;

    public CalendarDetailViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager, ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    public CardDetailViewModel create(CardDetailPresenterModel model, Bundle extras, boolean hasMessages, boolean hasAlerts, boolean hasWeb) {
        CardDetailViewModel viewModel = super.create(model, extras, hasMessages, hasAlerts, hasWeb);

        List<Date> dates  = model.getDates();
        // An empty list skips both date selection and the value refresh; a null list would throw
        // here.
        if(!dates.isEmpty()){

            // A single date is used as is, without checking the current time, so even a past date
            // is chosen.
            nextOrLastDate = (dates.size() == 1) ?
                    dates.get(0) :
                    Dates.getNextOrLastDate(Calendar.getInstance(), dates);

            updateValues(viewModel, model);
            viewModel.setDefaultDate(nextOrLastDate);
        }
        // Cleared whether or not dates exist, replacing whatever the parent set.
        viewModel.setBottomWidgetType(null);

        CardDetailCtaViewModel secondaryCta = viewModel.getSecondaryCta();

        if (secondaryCta != null){
            secondaryCta.setPerformedActionTitle(null);
        }

        return viewModel;
    }

    /**
     * Overridden with an empty body, so any call from the parent adds no date widget.
     */
    @Override
    protected void addDateWidget(CardDetailViewModel viewModel, List<Date> dates) {
    }

    private void updateValues(CardDetailViewModel viewModel, CardDetailPresenterModel presenterModel){

        boolean value1Capitalize = mThemeManager.getBoolean("cardDetail_value1_textCaps");
        boolean value2Capitalize = mThemeManager.getBoolean("cardDetail_value2_textCaps");
        boolean value3Capitalize = mThemeManager.getBoolean("cardDetail_value3_textCaps");
        boolean value4Capitalize = mThemeManager.getBoolean("cardDetail_value4_textCaps");

        viewModel.setValue1(getViewModelConfigurationValue("cardDetail.value1", presenterModel, value1Capitalize));
        viewModel.setValue2(getViewModelConfigurationValue("cardDetail.value2", presenterModel, value2Capitalize));
        viewModel.setValue3(getViewModelConfigurationValue("cardDetail.value3", presenterModel, value3Capitalize));
        viewModel.setValue4(getViewModelConfigurationValue("cardDetail.value4", presenterModel, value4Capitalize));
    }

    @Override
    protected String getViewModelConfigurationValue(String key, CardDetailPresenterModel presenterModel, boolean textCaps) {
        Bundle bundle = new Bundle();
        bundle.putString("card.title", presenterModel.getTitle());
        bundle.putString("card.subtitle", presenterModel.getSubtitle());
        // Start and end both get the one chosen date, so templates using either key show the same
        // day.
        bundle.putSerializable("card.startDate", nextOrLastDate);
        bundle.putSerializable("card.endDate", nextOrLastDate);
        bundle.putString("card.duration", presenterModel.getDuration());
        bundle.putString("location.title", presenterModel.getLocationTitle());
        bundle.putString("card.location", presenterModel.getLocationTitle());
        bundle.putString("card.freefieldA", presenterModel.getFreeFieldA());
        bundle.putString("card.freefield1", presenterModel.getFreeField1());

        String value = mViewModelConfigurationManager.getViewModelValue(key, bundle);

        // Null or empty values pass through unchanged; other values are uppercased with the
        // default locale only when textCaps is set.
        return TextUtils.isEmpty(value) ?
                value :
                (textCaps ? value.toUpperCase() : value);
    }
}
