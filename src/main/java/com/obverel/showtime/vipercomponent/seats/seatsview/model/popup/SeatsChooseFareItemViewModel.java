package com.obverel.showtime.vipercomponent.seats.seatsview.model.popup;

/**
 * One fare row of the fare popup: price and name, description, and whether it is the chosen one.
 */
public class SeatsChooseFareItemViewModel {

    private String name;
    private String description;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Defaults to false; nothing here keeps a single fare selected per page, so whoever fills the
     * list sets each flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
