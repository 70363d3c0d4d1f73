/*
 * Immutable seat-map result: the legend and seat arrays, the grid width and height, the stage
 * position, and the ticket service's result code with an error message. Every field is set once in
 * the constructor and returned as is. The arrays are kept by reference and not copied, so a change
 * made through one getter's array is seen by every other reader.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

import com.obverel.juice.model.Legend;
import com.obverel.juice.model.Seat;
import com.obverel.juice.service.ticket.TicketManager;

public class SeatMapPresenterModel {

    private final Legend[] legend;
    private final Seat[] seats;
    private final TicketManager.ResultCode resultCode;
    private final String errorMessage;
    private final int width;
    private final int height;
    private final int stagePosition;

    /**
     * The argument order differs from the field order: width, height and stagePosition come before
     * resultCode and errorMessage. All three are ints, so swapping two of them still compiles.
     */
    public SeatMapPresenterModel(Legend[] legend, Seat[] seats, int width, int height, int stagePosition, TicketManager.ResultCode resultCode, String errorMessage) {
        this.legend = legend;
        this.seats = seats;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.width = width;
        this.height = height;
        this.stagePosition = stagePosition;
    }

    public Legend[] getLegend() {return legend;}

    public Seat[] getSeats() {return seats;}

    public int getWidth() {return width;}

    public int getHeight() {return height;}

    public int getStagePosition() {
        return stagePosition;
    }

    public TicketManager.ResultCode getResultCode() {return resultCode;}

    public String getErrorMessage() {
        return errorMessage;
    }
}
