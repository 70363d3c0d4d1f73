/*
 * Orders translations by the position of their language in the list from
 * LocaleManager.getAvailableLanguages(), so earlier listed languages sort first. Languages missing
 * from that list sort after all listed ones and tie with each other. getInstance lazily creates
 * one shared comparator.
 */
package com.obverel.juice.model.custom;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Translation;

import java.util.Comparator;

/**
 * The type Translation comparator.
 */
public class TranslationComparator implements Comparator<Translation> {
    private static TranslationComparator instance;

    private TranslationComparator() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static TranslationComparator getInstance() {
        if (instance == null) {
            instance = new TranslationComparator();
        }

        return instance;
    }

    @Override
    public int compare(Translation o1, Translation o2) {
        // The language list is fetched again on every comparison.
        String[] availableLanguages = LocaleManager.getAvailableLanguages().toArray(new String[0]);

        Integer index1 = null;
        Integer index2 = null;

        for (int i = 0; i < availableLanguages.length; i++) {
            String language = availableLanguages[i];

            // Only the first match counts, and a null language never equals a listed string, so
            // its index stays null.
            if (index1 == null && language.equals(o1.getLanguage())) {
                index1 = i;
            }

            if (index2 == null && language.equals(o2.getLanguage())) {
                index2 = i;
            }
        }

        return compareIndexes(index1, index2);
    }

    /**
     * A null index means an unlisted language. For example, index1 null and index2 2 returns 1,
     * placing o1 after o2.
     */
    private int compareIndexes(Integer index1, Integer index2) {
        if (index1 == null && index2 == null) {
            return 0;
        }

        if (index1 == null) {
            return 1;
        }

        if (index2 == null) {
            return -1;
        }

        return index1.compareTo(index2);
    }
}
