package com.sahooz.library.countrypicker;

/** The language the country names are loaded in. */
public enum Language {
    SIMPLIFIED_CHINESE("zh"), ENGLISH("en");

    /** The key of a country's name in the country-code file. */
    public final String key;

    Language(String key) {
        this.key = key;
    }
}
