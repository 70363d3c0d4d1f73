package com.obverel.showtime.common.interactor;

/**
 * What an interactor fetched for its presenter: the content, or the error that stopped it.
 *
 * @param <T> type of the content
 */
public class FetchContentResult<T> {

    private final T content;
    private final Exception error;

    public FetchContentResult(T content, Exception error) {
        this.content = content;
        this.error = error;
    }

    public T getContent() {
        return content;
    }

    public Exception getError() {
        return error;
    }

    /**
     * The error alone decides. Content is whatever the interactor passed and may be null.
     */
    public boolean hasError() {
        return error != null;
    }
}
