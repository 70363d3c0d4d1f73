/*
 * Bean holding an array of mandatory keys and an array of mapping items, both set through setters
 * and printed element by element in toString.
 */
package com.obverel.showtime.store.model;

import java.util.Arrays;

public class CustomerMetadataMapping
{
    private String[] mandatoryKeys;
    private CustomerMetadataMappingItem[] items;

    public String[] getMandatoryKeys()
    {
        return mandatoryKeys;
    }

    public void setMandatoryKeys(String[] mandatoryKeys)
    {
        this.mandatoryKeys = mandatoryKeys;
    }

    /**
     * False both when items is null and when it is an empty array, so callers check both cases in
     * one call.
     */
    public boolean hasItems()
    {
        return items != null && items.length > 0;
    }

    public CustomerMetadataMappingItem[] getItems()
    {
        return items;
    }

    public void setItems(CustomerMetadataMappingItem[] items)
    {
        this.items = items;
    }

    @Override
    public String toString()
    {
        return "CustomerMetadataMapping{" +
                "mandatoryKeys=" + Arrays.toString(mandatoryKeys) +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
