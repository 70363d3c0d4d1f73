package com.obverel.juice.service.content;

/**
 * This interface contains some constants shared by multiple classes in the
 * content management package.
 * 
 */
public interface Constants {
    /**
     * Connection timeout for remote connections (in ms)
     */
    public static final int HTTP_CONNECT_TIMEOUT = 5000;

    /**
     * Read timeout for remote connections (in ms)
     */
    public static final int HTTP_READ_TIMEOUT = 5000;

}
