/*
 * Builds SurveyViewModel objects for the survey screen. One form makes a multiline field for each
 * customer metadata mapping item, and the other makes an error model that names one field and
 * carries a mandatory-answer message. Both forms get their labels from the resource key
 * "customer_metadata_" plus the field key, and use the raw key when that resource is empty.
 */
package com.obverel.showtime.vipercomponent.survey.surveyviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.showtime.R;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;
import com.obverel.showtime.vipercomponent.survey.surveyview.model.SurveyViewModel;

import java.util.ArrayList;
import java.util.List;

public class SurveyViewModelFactoryImpl implements SurveyViewModelFactory {

    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

    public SurveyViewModelFactoryImpl(ResourceManager resourceManager,
            ThemeManager themeManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
    }

    @Override
    public SurveyViewModel createViewModel(CustomerMetadataMapping mapping) {
        SurveyViewModel viewModel = new SurveyViewModel();
        // A null mapping or null items gives a model with no field list set, and it is returned
        // without reading the theme or resources.
        if (mapping == null) {
            return viewModel;
        }

        CustomerMetadataMappingItem[] items = mapping.getItems();
        if (items == null) {
            return viewModel;
        }

        // One drawable instance is created and shared by every field, and it uses the login form's
        // clear-button theme keys.
        Drawable clearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");
        String optionalText = "(" + mResourceManager.getString(R.string.form_optional) + ")";
        List<FieldListItemViewModel> viewModels = new ArrayList<>();
        for (CustomerMetadataMappingItem item : items) {
            FieldListItemViewModel itemViewModel = new FieldListItemViewModel();
            String label = getFieldLabel(item.getKey());
            itemViewModel.setId(item.getKey());
            if (!item.isMandatory()) {
                // For key "email" with label "E-mail" and a form_optional string of "optional",
                // the label becomes "E-mail (optional)". Mandatory fields keep the plain label.
                label += " " + optionalText;
            }
            itemViewModel.setLabel(label);
            itemViewModel.setChoices(item.getValue());
            itemViewModel.setStyle(FieldListItemViewModel.StyleType.MULTILINE);
            itemViewModel.setClearDrawable(clearDrawable);
            viewModels.add(itemViewModel);
        }

        viewModel.setFieldList(viewModels);
        return viewModel;
    }

    @Override
    public SurveyViewModel createViewModel(DataValidator.Error error, String jsonField) {
        SurveyViewModel viewModel = new SurveyViewModel();
        // The field's resolved label is substituted into the mandatory-answer string, while the
        // raw jsonField is kept as the error id, so the view can find the field by its key.
        String errorMessage = String.format(mResourceManager.getString(R.string.survey_answer_mandatory),
                getFieldLabel(jsonField));
        viewModel.setErrorField(jsonField);
        viewModel.setErrorMessage(errorMessage);
        return viewModel;
    }

    private String getFieldLabel(String jsonField) {
        String resourceKey = "customer_metadata_" + jsonField;
        String label = mResourceManager.getString(resourceKey);
        // An empty or missing resource falls back to the key itself, so "customer_metadata_age"
        // with no text gives the label "age".
        if (TextUtils.isEmpty(label)) {
            label = jsonField;
        }
        return label;
    }
}
