package com.obverel.showtime.common.widget.form.model;

/**
 * A gender choice of the form: the symbol sent to the server and the label shown in the spinner.
 */
public class Gender {

    private final String symbol;
    private final String label;

    public Gender(String symbol, String label) {
        this.symbol = symbol;
        this.label = label;
    }

    /**
     * equals is not overridden, so two Genders with the same symbol are still different objects.
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return label;
    }
}
