package com.obverel.showtime.app;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;

/**
 * Called from ModuleManagerHandler once a queued module or view operation is taken off the message
 * queue.
 */
public interface ModuleManagerHandlerCallback {
    /**
     * Activates a module.
     * @param module Module
     * @param extras Extras to give to the builder
     */
    void activateModuleFromHandler(@NonNull Module module,
                                   ViewAnimation viewAnimation,
                                   Bundle extras);

    /**
     * Deactivates a module instance.
     * @param module Module
     * @param disableAnimation If true, deactivate with no animation
     */
    void deactivateModuleFromHandler(@NonNull Module module,
                                     boolean disableAnimation);

    /**
     * Deactivates every possible instance of a module.
     * @param module Module
     * @param disableAnimation If true, deactivate with no animation
     */
    void deactivateAllModulesByExampleFromHandler(@NonNull Module module,
                                                  boolean disableAnimation);

    /**
     * Shows a module view.
     * @param moduleView Module view type
     */
    void showModuleViewFromHandler(@NonNull ModuleView moduleView,
                                   ViewAnimation viewAnimation,
                                   Bundle extras);

    /**
     * Hides a module view.
     * @param moduleView Module view type
     * @param disableAnimation If true, hide with no animation
     */
    void hideModuleViewFromHandler(@NonNull ModuleView moduleView,
                                   boolean disableAnimation);
}
