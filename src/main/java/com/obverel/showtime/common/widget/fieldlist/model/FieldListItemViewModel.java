/*
 * Holds the state of one field-list entry as plain mutable properties: identifier, label, current
 * text, optional choices, style and a clear drawable. Two derived checks read that state: hasValue
 * treats null and "" alike as no value, and isSelect is true only for a non-null, non-empty
 * choices array.
 */
package com.obverel.showtime.common.widget.fieldlist.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * One field of a field list: a free text field, or a choice among fixed values when it has
 * choices.
 */
public class FieldListItemViewModel {

    /**
     * DEFAULT fields are the compact login-form fields, MULTILINE ones the survey questions.
     */
    public enum StyleType {
        DEFAULT, MULTILINE
    }

    private String id;
    private String label;
    private String value;
    /**
     * An empty array counts the same as null, so new String[0] makes isSelect false.
     */
    private String[] choices;
    private StyleType style;
    private Drawable clearDrawable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean hasValue() {
        return !TextUtils.isEmpty(value);
    }

    public String[] getChoices() {
        return choices;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to its elements show
     * through here.
     */
    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    /**
     * A field with choices is shown as a select.
     */
    public boolean isSelect() {
        return choices != null && choices.length > 0;
    }

    public StyleType getStyle() {
        return style;
    }

    public void setStyle(StyleType style) {
        this.style = style;
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }

    public void setClearDrawable(Drawable clearDrawable) {
        this.clearDrawable = clearDrawable;
    }
}
