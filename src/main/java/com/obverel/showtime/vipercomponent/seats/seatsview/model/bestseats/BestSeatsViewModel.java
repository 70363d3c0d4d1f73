package com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that represents the view model of the best seats modal view.
 */
public class BestSeatsViewModel {

    /**
     * Starts as an empty list, so a fresh instance never returns null. The setter replaces the
     * reference as given, and may store null.
     */
    private List<BestSeatsItemViewModel> seatsItemViewModels = new ArrayList<>();

    /**
     * Constructor.
     */
    public BestSeatsViewModel() {
        // Empty constructor.
    }

    public List<BestSeatsItemViewModel> getSeatsItemViewModels() {
        return this.seatsItemViewModels;
    }

    public void setSeatsItemViewModels(List<BestSeatsItemViewModel> seatsItemViewModels) {
        this.seatsItemViewModels = seatsItemViewModels;
    }
}
