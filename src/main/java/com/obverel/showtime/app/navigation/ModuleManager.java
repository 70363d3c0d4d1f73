/*
 * Declares the navigation contract: a Module is activated with a ViewAnimation and argument
 * Bundles, modules are deactivated one at a time or by example, and single ModuleViews are shown
 * or hidden.
 */
package com.obverel.showtime.app.navigation;

import android.os.Bundle;

public interface ModuleManager {
    /**
     * These values come back from performBackNavigation as an array, so one back step can report
     * several of them.
     */
    enum BackNavigationAction {
        UPDATE_PROFILE,
        UPDATE_RECENTS,
        UPDATE_CHAT,
        BACK
    }

    public void activateModule(Module module, ViewAnimation viewAnimation, Bundle bundle);

    public void activateModule(Module module, ViewAnimation viewAnimation, Bundle bundle,
                               Bundle originBundle);

    public void deactivateModule(Module module, boolean skipStars);

    public void deactivateAllModulesByExample(Module module, boolean skipStars);

    public void showModuleView(ModuleView view, ViewAnimation viewAnimation,
                               Bundle bundle);

    public void hideModuleView(ModuleView view, boolean skipStars);

    public void hideModuleView(ModuleView view, boolean skipStars, Bundle backNavigationBundle);

    BackNavigationAction[] performBackNavigation();
}
