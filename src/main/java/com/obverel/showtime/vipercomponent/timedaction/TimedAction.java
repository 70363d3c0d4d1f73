package com.obverel.showtime.vipercomponent.timedaction;

/**
 * Common definitions shared by the Survey and Review timed actions.
 */
public interface TimedAction {

    /**
     * Selects which target the timed action opens and which fetch path the presenter takes.
     */
    enum Type {
        REVIEW,
        SURVEY
    }

    /**
     * User responses: open the target, postpone it, or disable it for good.
     */
    enum CallToAction {
        SHOW,
        DEFER,
        NEVER_AGAIN
    }
}
