package com.obverel.juice.model;

/**
 * The interface Translation.
 */
public interface Translation {
    /**
     * Gets language.
     *
     * @return the language
     */
    String getLanguage();
}
