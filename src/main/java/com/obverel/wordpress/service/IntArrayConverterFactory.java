/*
 * Turns an IntArray into a comma-separated string so Retrofit can send it as one query parameter.
 * The string converter returns a converter only for IntArray. That converter boxes each int into a
 * list and hands the list to join.
 */
package com.obverel.wordpress.service;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A factory for IntArray values
 */
class IntArrayConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
        // Only exact IntArray types are handled. For any other type, the base factory's answer is
        // returned, so Retrofit falls back to its other factories or its default string
        // conversion.
        if (!type.equals(IntArray.class)) {
            return super.stringConverter(type, annotations, retrofit);
        }

        return new Converter<IntArray, String>() {
            @Override
            public String convert(IntArray ints) throws IOException {
                int[] array = ints.getArray();
                List<Integer> list = new ArrayList<>(array.length);
                for (int i : array) {
                    list.add(i);
                }
                // For example, {3, 7, 12} becomes "3,7,12", and an empty array becomes an empty
                // string.
                return join(",", list);
            }
        };
    }

    /**
     * The delimiter goes before every token except the first, so there is no leading or trailing
     * comma. Tokens are appended with their toString form.
     */
    private String join(CharSequence delimiter, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }
}
