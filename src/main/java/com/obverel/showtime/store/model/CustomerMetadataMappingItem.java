package com.obverel.showtime.store.model;

import java.util.Arrays;

/**
 * One customer metadata field: its key, whether it must be filled in, and the values it can take
 * (none for a free text field).
 */
public class CustomerMetadataMappingItem
{
    private String key;
    private boolean mandatory;
    /**
     * null or empty for a free text field; toString then prints "null" or "[]".
     */
    private String[] value;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public void setMandatory(boolean mandatory)
    {
        this.mandatory = mandatory;
    }

    /**
     * The array itself is returned, not a copy, so changes made by a caller show in the item.
     */
    public String[] getValue()
    {
        return value;
    }

    public void setValue(String[] value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "CustomerMetadataMappingItem{" +
                "key='" + key + '\'' +
                ", mandatory=" + mandatory +
                ", value=" + Arrays.toString(value) +
                '}';
    }
}
