/*
 * Holds the display state of one call-to-action button on the card detail screen: its action type,
 * its enabled and checking flags, and up to three titles. The has-methods report whether the
 * alternative titles can be used, so a caller can fall back to the plain title when they are
 * absent.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

import android.text.TextUtils;

import com.obverel.showtime.vipercomponent.detail.CardDetailCallToAction;

public class CardDetailCtaViewModel {

    private boolean enabled;
    private CardDetailCallToAction.Type type;
    private String title;
    private String performedActionTitle;
    private String disabledActionTitle;
    private boolean checking;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CardDetailCallToAction.Type getType() {
        return type;
    }

    public void setType(CardDetailCallToAction.Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as absent, so an unset title and ""
     * both give false.
     */
    public boolean hasPerformedActionTitle() {
        return !TextUtils.isEmpty(performedActionTitle);
    }

    public String getPerformedActionTitle() {
        return performedActionTitle;
    }

    public void setPerformedActionTitle(String performedActionTitle) {
        this.performedActionTitle = performedActionTitle;
    }

    public boolean hasDisabledActionTitle() {
        return !TextUtils.isEmpty(disabledActionTitle);
    }

    public String getDisabledActionTitle() {
        return disabledActionTitle;
    }

    public void setDisabledActionTitle(String disabledActionTitle) {
        this.disabledActionTitle = disabledActionTitle;
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }
}
