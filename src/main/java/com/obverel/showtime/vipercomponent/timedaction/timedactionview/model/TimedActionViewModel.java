package com.obverel.showtime.vipercomponent.timedaction.timedactionview.model;

import android.graphics.drawable.Drawable;

/**
 * This class contains all the information related to and rendered by the {@link com.obverel.showtime.vipercomponent.timedaction.TimedActionView}.
 * <p/>
 */
public class TimedActionViewModel {

    /**
     * Title and logo are object references and stay null until set, so the view must cope with a
     * model whose setters were never called.
     */
    private String title;
    private Drawable logo;
    /**
     * Held as an int, not text, so the view resolves it to a string. An unset value is 0, which is
     * not a usable resource ID.
     */
    private int feedbackMessage;
    /**
     * Like the other int fields below, this defaults to 0 when never set, so callers must assign
     * every label before rendering.
     */
    private int showTargetActionStringRes;
    private int deferStringRes;
    private int neverAgainStringRes;

    /**
     * Get the title of the view model.
     *
     * @return The title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the view model.
     *
     * @param title The title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get the logo of the view model.
     *
     * @return The logo.
     */
    public Drawable getLogo() {
        return logo;
    }

    /**
     * Set the logo of the view model.
     *
     * @param logo The logo.
     */
    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    /**
     * Get the feedback message of the view model.
     *
     * @return The feedback message.
     */
    public int getFeedbackMessage() {
        return feedbackMessage;
    }

    /**
     * Set the feedback message of the view model.
     *
     * @param feedbackMessage The feedback message.
     */
    public void setFeedbackMessage(int feedbackMessage) {
        this.feedbackMessage = feedbackMessage;
    }

    /**
     * Get the show target action string res ID.
     *
     * @return The string res ID.
     */
    public int getShowTargetActionStringRes() {
        return showTargetActionStringRes;
    }

    /**
     * Set the show target action string res ID.
     *
     * @param showTargetActionStringRes The string res ID
     */
    public void setShowTargetActionStringRes(int showTargetActionStringRes) {
        this.showTargetActionStringRes = showTargetActionStringRes;
    }

    /**
     * Get the defer string res ID.
     *
     * @return The string res ID.
     */
    public int getDeferStringRes() {
        return deferStringRes;
    }

    /**
     * Set the defer string res ID.
     *
     * @param deferStringRes The string res ID.
     */
    public void setDeferStringRes(int deferStringRes) {
        this.deferStringRes = deferStringRes;
    }

    /**
     * Get the never again string res ID.
     *
     * @return The string res ID.
     */
    public int getNeverAgainStringRes() {
        return neverAgainStringRes;
    }

    /**
     * Set the never again string res ID.
     *
     * @param neverAgainStringRes The string res ID.
     */
    public void setNeverAgainStringRes(int neverAgainStringRes) {
        this.neverAgainStringRes = neverAgainStringRes;
    }
}
