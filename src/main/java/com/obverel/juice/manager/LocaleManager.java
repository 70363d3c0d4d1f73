package com.obverel.juice.manager;

import com.obverel.juice.store.ContentStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * LocaleManager.
 */
public class LocaleManager {
  /** Set of languages . */
  private static Set<String> availableLanguages;

  /** Default language */
  private static String defaultLanguage;

  /**
   * Get Available languages.
   *
   * @return Set<String> a set of strings with the available languages
   */

  public static Set<String> getAvailableLanguages() {
    // Null until one of the setMultiLanguageSupport methods has run.
    return availableLanguages;
  }

  /**
   * Set Available languages.
   *
   * @param availableLanguages a set of strings with the available languages
   */

  private static void setAvailableLanguages(Set<String> availableLanguages) {
    LocaleManager.availableLanguages = availableLanguages;
  }

  /**
   * Set Default languages.
   *
   * @param defaultLanguage a string with the default languages
   */

  private static void setDefaultLanguage(String defaultLanguage) {
    LocaleManager.defaultLanguage = defaultLanguage;
  }

  /**
   * Set the language support.
   *
   * @param contentStore a content store with the languages information
   */

  public static void setMultiLanguageSupport(final ContentStore contentStore) {
    final String availableLanguages = contentStore.loadApplication().getLanguages();
    // Takes a comma-separated list, trimmed, whose first entry is the default. For example, "en,
    // it" gives the set {en, it} with default en. Duplicates collapse, and the LinkedHashSet keeps
    // the order.
    String array[] = availableLanguages.split(",");
    for(int i = 0; i<array.length; i++){
      array[i] = array[i].trim();
    }
    String defaultLanguage = array[0];
    Set<String> set = new LinkedHashSet<>();
    Collections.addAll(set, array);
    setAvailableLanguages(set);
    setDefaultLanguage(defaultLanguage);
  }

  /**
   * Set the language support.
   *
   * @param availableLanguages the Array of strings with teh available languages
   * @param defaultLanguage the string with the default languages
   */

  public static void setMultiLanguageSupport(final String[] availableLanguages, String defaultLanguage) {
    Set<String> set = new LinkedHashSet<>();
    Collections.addAll(set, availableLanguages);
    setAvailableLanguages(set);
    setDefaultLanguage(defaultLanguage);
  }

  /**
   * Get a string value for the system locale language.
   * If available languages are set, this method adjusts the value in order
   * to return a value which matches one of the available languages.
   *
   * @return a string with the system language
   */

  public static String getLocaleLanguage() {
    final String defaultLocaleLanguage = Locale.getDefault().getLanguage();
    final Set<String> availableLanguages = LocaleManager.availableLanguages;
    // Falls back to the default language when the system language is not listed; before setup that
    // default is null.
    if(availableLanguages != null && availableLanguages.contains(defaultLocaleLanguage)) {
      return defaultLocaleLanguage;
    }
    return defaultLanguage;
  }

  /**
   * Get a Locale value for the system locale.
   * If available languages are set, this method adjusts the value in order
   * to return a value which matches one of the available languages.
   *
   * @return Locale the locate information for the system
   */
  public static Locale getLocale() {
    // new Locale does not accept null, so this needs a language set first unless the system
    // language matches.
    return new Locale(LocaleManager.getLocaleLanguage());
  }
}
