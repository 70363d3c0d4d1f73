/*
 * Neither state is enforced: the field list and the error fields are set and checked
 * independently, so a model can report both at once.
 */
package com.obverel.showtime.vipercomponent.survey.surveyview.model;

import android.text.TextUtils;

import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;

import java.util.List;

/**
 * Holds either the survey's field list or the field that failed validation with its message.
 */
public class SurveyViewModel {

    private List<FieldListItemViewModel> fieldList;

    // Error info.
    private String errorField;
    private String errorMessage;

    public boolean hasFieldList() {
        // False for a null list and for an empty one, so an empty survey counts as having no
        // fields.
        return fieldList != null && !fieldList.isEmpty();
    }

    public List<FieldListItemViewModel> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldListItemViewModel> fieldList) {
        this.fieldList = fieldList;
    }

    public boolean hasError() {
        // Only errorField decides; an errorMessage set without a field is not reported as an
        // error.
        return !TextUtils.isEmpty(errorField);
    }

    public String getErrorField() {
        return errorField;
    }

    public void setErrorField(String errorField) {
        this.errorField = errorField;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
