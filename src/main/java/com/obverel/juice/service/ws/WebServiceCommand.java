package com.obverel.juice.service.ws;

/**
 * <p>
 * Defines the basic contract for any web service command.
 * </p>
 */
public interface WebServiceCommand
{
    /**
     * <p>
     * Returns the command's remote name.
     * </p>
     *
     * @return String
     */
    public String getName();
}
