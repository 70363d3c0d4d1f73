package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Application;

/**
 * Payload of getSeatMap: the pk of the rerun whose seat map is wanted.
 */
public class GetSeatMapRequest {
    /**
     * An Integer, so it stays null until set; nothing in this class checks it.
     */
    private Integer pk;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
