package com.obverel.showtime.common.view.infobar.model;

import com.obverel.showtime.common.view.infobar.InfoBarView;

/**
 * A social channel shown in the info bar, with the URL it opens.
 */
public class InfoBarSocialViewModel {

    /**
     * Both fields stay null until they are set; nothing here checks the URL.
     */
    private InfoBarView.Channel channel;
    private String url;

    public InfoBarView.Channel getChannel() {
        return channel;
    }

    public void setChannel(InfoBarView.Channel channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
