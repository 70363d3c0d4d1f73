/*
 * Pairs a zone id with the list of seat summaries for that zone; both are stored as given.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model.summary;

import java.util.List;

public class SummaryZoneViewModel {
    /**
     * Declared as a boxed Integer, so it is null until set, and callers that unbox it must set it
     * first.
     */
    private Integer id;
    private List<SummarySeatViewModel> seatViewModels;

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public List<SummarySeatViewModel> getSeatViewModels() {
        return seatViewModels;
    }

    public void setSeatViewModels(final List<SummarySeatViewModel> seatViewModels) {
        this.seatViewModels = seatViewModels;
    }
}
