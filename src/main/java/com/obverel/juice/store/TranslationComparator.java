/*
 * Sorts translations by where their language first appears in LocaleManager's available languages,
 * with unlisted languages last.
 */
package com.obverel.juice.store;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Translation;

import java.util.Comparator;

class TranslationComparator implements Comparator<Translation> {

	private static TranslationComparator instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static TranslationComparator getInstance() {
		if (instance == null) {
			instance = new TranslationComparator();
		}
		return instance;
	}

	private TranslationComparator() {
	}

	/**
	 * Sorts translations by language following the list of available languages
	 */
	@Override
	public int compare(Translation translationA, Translation translationB) {
		int i = 0;
		Integer posA = null, posB = null;

		// Example: with languages en, de, fr, a "de" translation gets 1 and "fr" gets 2, so de
		// sorts first; an unlisted or null language keeps a null position and sorts after both.
		for (String language : LocaleManager.getAvailableLanguages()) {
			if (posA == null && language.equals(translationA.getLanguage())) {
				posA = i;
			}
			if (posB == null && language.equals(translationB.getLanguage())) {
				posB = i;
			}
			i++;
		}

		return compareIndexes(posA, posB);
	}

	private int compareIndexes(Integer posA, Integer posB) {
		if (posA == null && posB == null) {
			return 0;
		} else if (posA == null) {
			return 1;
		} else if (posB == null) {
			return -1;
		} else {
			return posA.compareTo(posB);
		}
	}
}
