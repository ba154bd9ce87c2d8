package com.sahooz.library.countrypicker.utils;

public class CoverUtil {
    /**
     * The flag emoji of a two-letter region code: each letter becomes its regional indicator
     * symbol, so "DE" gives 🇩🇪. Anything else gives an empty string.
     */
    public static String localeToEmoji(String locale) {
        if (locale == null || locale.length() != 2) return "";
        StringBuilder flag = new StringBuilder();
        for (char c : locale.toUpperCase().toCharArray()) {
            if (c < 'A' || c > 'Z') return "";
            flag.appendCodePoint(0x1F1E6 + (c - 'A'));
        }
        return flag.toString();
    }
}
