package com.sahooz.library.countrypicker;

/** The header row above each letter group of a PyAdapter list. */
public class LetterEntity implements PyEntity {
    public final String letter;

    public LetterEntity(String letter) {
        this.letter = letter;
    }

    @Override
    public String getPinyin() {
        return letter.toLowerCase();
    }
}
