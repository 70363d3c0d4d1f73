package com.obverel.showtime.vipercomponent.menu;

/**
 * Loads the content needed by the main menu and reports it through a callback.
 */
public interface MainMenuInteractor {
    String TAG = "MainMenuInteractor";

    /**
     * Fetch all necessary contents for application.
     * @param callback a callback that delivers result to receiver
     */
    void fetchContent(MainMenuInteractorCallback callback);
}
