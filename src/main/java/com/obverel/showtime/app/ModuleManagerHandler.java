/*
 * Routes module activation, deactivation and module-view show and hide requests to a
 * ModuleManagerHandlerCallback. A sender puts an Operation and its arguments into the message's
 * data Bundle under the ARG_ keys. handleMessage reads the operation and dispatches to one private
 * method. That method reads its own keys, removes some of them, and calls the matching callback
 * method. For activate and show, the trimmed Bundle itself is forwarded as extras, so whatever
 * keys remain reach the callback.
 */
package com.obverel.showtime.app;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;

class ModuleManagerHandler
        extends BaseHandler<ModuleManagerHandlerCallback> {

    /**
     * Prefix for every ARG_ key, so for example ARG_MODULE reads "ModuleManagerHandlerModule",
     * keeping these entries apart from caller extras in the same Bundle.
     */
    private static final String TAG = "ModuleManagerHandler";

    /**
     * Handler operations
     */
    enum Operation {
        ACTIVATE,
        DEACTIVATE,
        /**
         * Shares deactivateModule with DEACTIVATE; only the byExample flag passed to it differs.
         */
        DEACTIVATE_ALL_BY_EXAMPLE,
        SHOW_VIEW,
        HIDE_VIEW
    }

    /**
     * Handler extras keys
     */
    final static String ARG_OPERATION = TAG + "Operation";
    final static String ARG_MODULE = TAG + "Module";
    final static String ARG_MODULE_VIEW = TAG + "ModuleView";
    final static String ARG_MODULE_ANIMATION = TAG + "Animation";
    final static String ARG_DISABLE_ANIMATION = TAG + "DisableAnimation";

    ModuleManagerHandler(@NonNull ModuleManagerHandlerCallback interaction) {
        super(interaction);
    }

    @Override
    void handleMessage(Message msg, ModuleManagerHandlerCallback interaction) {
        Bundle args = msg.getData();
        // A message with no ARG_OPERATION entry is dropped silently. getData() returns the same
        // Bundle already held in args.
        Operation op = (Operation) msg.getData().getSerializable(ARG_OPERATION);
        if (op != null) {
            switch (op) {
                case ACTIVATE:
                    activateModule(args, interaction);
                    break;
                case DEACTIVATE:
                    deactivateModule(false, args, interaction);
                    break;
                case DEACTIVATE_ALL_BY_EXAMPLE:
                    deactivateModule(true, args, interaction);
                    break;
                case SHOW_VIEW:
                    showModuleView(args, interaction);
                    break;
                case HIDE_VIEW:
                    hideModuleView(args, interaction);
                    break;
            }
        }
    }

    /**
     * Activates a module.
     * @param args handler message arguments
     * @param callback handler messages callback
     */
    private void activateModule(@NonNull Bundle args,
                                @NonNull ModuleManagerHandlerCallback callback) {
        // Only the module key is stripped before forwarding. The animation entry is read but left
        // in the Bundle, so the callback's extras still contain ARG_MODULE_ANIMATION, and a
        // missing animation arrives as null.
        Module module = (Module) args.getSerializable(ARG_MODULE);
        args.remove(ARG_MODULE);
        callback.activateModuleFromHandler(module,
                (ViewAnimation) args.getParcelable(ARG_MODULE_ANIMATION),
                args);
    }

    /**
     * Deactivates a module.
     * @param byExample If true, deactivates every instance of the module
     * @param args handler message arguments
     * @param callback handler messages callback
     */
    private void deactivateModule(boolean byExample,
                                  @NonNull Bundle args,
                                  @NonNull ModuleManagerHandlerCallback callback) {
        Module module = (Module) args.getSerializable(ARG_MODULE);
        // A missing flag defaults to false, meaning the module is deactivated with animation.
        boolean disableAnimation = args.getBoolean(ARG_DISABLE_ANIMATION, false);
        // Remove added args
        args.remove(ARG_MODULE);
        args.remove(ARG_DISABLE_ANIMATION);
        // True targets every instance of the module through the by-example callback; false targets
        // a single instance.
        if (byExample) {
            callback.deactivateAllModulesByExampleFromHandler(module, disableAnimation);
        } else {
            callback.deactivateModuleFromHandler(module, disableAnimation);
        }
    }

    /**
     * Shows a module view.
     * @param args handler message arguments
     * @param callback handler messages callback
     */
    private void showModuleView(@NonNull Bundle args,
                                @NonNull ModuleManagerHandlerCallback callback) {
        // Mirrors activateModule for views: only the view key is removed, so the forwarded extras
        // still hold the animation entry.
        ModuleView moduleView = (ModuleView) args.getSerializable(ARG_MODULE_VIEW);
        args.remove(ARG_MODULE_VIEW);
        callback.showModuleViewFromHandler(moduleView,
                (ViewAnimation) args.getParcelable(ARG_MODULE_ANIMATION),
                args);
    }

    /**
     * Hides a module view.
     * @param args handler message arguments
     * @param callback handler messages callback
     */
    private void hideModuleView(@NonNull Bundle args,
                                @NonNull ModuleManagerHandlerCallback callback) {
        ModuleView moduleView = (ModuleView) args.getSerializable(ARG_MODULE_VIEW);
        // Same default as deactivation: with no flag, the view hides with animation. Unlike show,
        // no extras are forwarded, only the view and the flag.
        boolean disableAnimation = args.getBoolean(ARG_DISABLE_ANIMATION, false);
        // Remove added args
        args.remove(ARG_MODULE_VIEW);
        args.remove(ARG_DISABLE_ANIMATION);
        callback.hideModuleViewFromHandler(moduleView, disableAnimation);
    }
}
