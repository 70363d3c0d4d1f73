package com.obverel.wordpress.service;

/**
 * Ids for an include query; IntArrayConverterFactory joins them with commas.
 */
class IntArray {

    /**
     * Kept as passed, not copied, so later changes to the array show here.
     */
    private final int[] array;

    IntArray(int[] array) {
        this.array = array;
    }

    int[] getArray() {
        return array;
    }
}
