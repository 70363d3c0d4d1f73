package com.obverel.showtime.vipercomponent.popup.popupview.model;

/**
 * A pop-up button: its label and the action it asks the presenter for.
 */
public class PopUpCtaViewModel {

    /**
     * The actions a pop-up button can ask for.
     */
    public enum Type {
        SHOW_MORE,
        OK,
        CONTINUE,
        LOGOUT,
        DOWNLOAD
    }

    /**
     * Both fields stay null until set, so readers must handle a button with no type or no title.
     */
    private Type type;
    private String title;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
