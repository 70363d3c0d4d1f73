/*
 * Plain holder with no database table that pairs a code and an availability number with a map flag
 * and a Rerun; unknown JSON properties are ignored when it is read.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RerunAvailability {
    private String vcode;
    private int availability;

    private boolean hasMap;
    private Rerun rerun;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public void setHasMap(boolean hasMap) {
        this.hasMap = hasMap;
    }

    /**
     * Boolean accessor named without a get or is prefix.
     */
    public boolean hasMap() {
        return hasMap;
    }

    public Rerun getRerun() {
        return rerun;
    }

    public void setRerun(Rerun rerun) {
        this.rerun = rerun;
    }
}
