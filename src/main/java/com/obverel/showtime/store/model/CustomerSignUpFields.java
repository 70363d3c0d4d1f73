/*
 * Bean pairing an array of mandatory keys with a map from string keys to boolean flags; both start
 * null until set, and toString prints the array element by element and the map through its own
 * toString.
 */
package com.obverel.showtime.store.model;

import java.util.Arrays;
import java.util.Map;

public class CustomerSignUpFields
{
    private String[] mandatoryKeys;
    private Map<String, Boolean> fields;

    public String[] getMandatoryKeys()
    {
        return mandatoryKeys;
    }

    public void setMandatoryKeys(String[] mandatoryKeys)
    {
        this.mandatoryKeys = mandatoryKeys;
    }

    public Map<String, Boolean> getFields()
    {
        return fields;
    }

    public void setFields(Map<String, Boolean> fields)
    {
        this.fields = fields;
    }

    @Override
    public String toString()
    {
        return "CustomerSettingFields{" +
                "mandatoryKeys=" + Arrays.toString(mandatoryKeys) +
                ", fields=" + fields +
                '}';
    }
}
