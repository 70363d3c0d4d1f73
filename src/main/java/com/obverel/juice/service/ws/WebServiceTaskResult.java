package com.obverel.juice.service.ws;

/**
 * A null resultWrapper means failure, and only then do errorCode and errorMessage apply. On
 * success errorCode is RESULT_OK.
 */
public class WebServiceTaskResult<T>
{
    private WebServiceResultWrapper<T> resultWrapper;
    private int errorCode;
    private String errorMessage;

    /**
     * Constructor.
     *
     * @param wrapper   Result wrapper object
     * @param errorCode result code
     */
    WebServiceTaskResult(WebServiceResultWrapper<T> wrapper, int errorCode)
    {
        this(wrapper, errorCode, null);
    }

    /**
     * Constructor.
     *
     * @param wrapper   Result wrapper object
     * @param errorCode result code
     * @param errorMessage error message
     */
    WebServiceTaskResult(WebServiceResultWrapper<T> wrapper, int errorCode, String errorMessage)
    {
        this.resultWrapper = wrapper;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public WebServiceResultWrapper<T> getResultWrapper()
    {
        return resultWrapper;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
