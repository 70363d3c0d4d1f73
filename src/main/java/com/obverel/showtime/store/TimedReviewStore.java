package com.obverel.showtime.store;

/**
 * State of the timed review: the prompt to review the app that appears after the app has been
 * opened, or chats commented, a number of times (the thresholds).
 */
public interface TimedReviewStore {

    /*TAG*/
    String TAG = TimedReviewStore.class.getSimpleName();

    /**
     * The thresholds. Each is read from the setting named by its key and falls back to its
     * default when the setting is unset.
     */
    enum ThresholdType {
        /**
         * App openings before the first prompt.
         */
        TIMED_REVIEW_OPENING_THRESHOLD("timedReviewOpeningThreshold", 5),
        /**
         * App openings before a new prompt, once negative feedback has been sent.
         */
        TIMED_REVIEW_NEGATIVE_OPENING_THRESHOLD("timedReviewNegativeOpeningThreshold", 20),
        /**
         * Different chats commented before the prompt.
         */
        TIMED_REVIEW_CHATTING_THRESHOLD("timedReviewChattingThreshold", 3);

        /**
         * name is the short setting name; getName adds the prefix to it.
         */
        private final String name;
        private final int defaultValue;

        ThresholdType(String name, int defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /**
         * For example, TIMED_REVIEW_OPENING_THRESHOLD reads the setting
         * "com.obverel.juice.timedReviewOpeningThreshold".
         */
        public String getName() {
            return "com.obverel.juice." + name;
        }

        public int getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * False once the user has reviewed the app or turned the prompt off.
     */
    boolean canShowTimedReview();

    /**
     * False keeps hasTimedReviewToBeShown false for every threshold type until it is set back. The
     * counters are left as they are.
     */
    void setShowTimedAction(boolean showTimedAction);

    /**
     * One opening counter serves both opening thresholds, so resetting it restarts both.
     */
    void incrementTimedReviewOpeningCounter();

    void resetTimedReviewOpeningCounter();

    boolean hasNegativeFeedbackBeenSent();

    void setNegativeFeedbackBeenSent(boolean negativeFeedbackBeenSent);

    /**
     * Remembers a chat the user commented in; a chat counts once however many comments it gets.
     */
    void storeChatCommentSocialId(String socialId);

    /**
     * After this the chatting count is 0 until new chats are stored.
     */
    void resetChatCommentsSocialIds();

    /**
     * True when the prompt may be shown and the counter of the threshold type has reached it.
     */
    boolean hasTimedReviewToBeShown(ThresholdType thresholdType);
}
