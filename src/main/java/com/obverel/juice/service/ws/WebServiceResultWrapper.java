package com.obverel.juice.service.ws;

/**
 * <p>
 * Wrapper around service results.
 * </p>
 *
 */
public class WebServiceResultWrapper<T>
{
    /**
     * Wrapping the result separates a successful call with a null result from a failure, which has
     * no wrapper at all.
     */
    private T result;

    /**
     * <p>
     * Constructor.
     * </p>
     */
    WebServiceResultWrapper(T result)
    {
        // Save the result
        this.result = result;
    }

    /**
     * <p>
     * Returns the result of a web service request.
     * </p>
     *
     * @return Result object
     */
    public T getResult()
    {
        return result;
    }
}
