package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A country of the dial-code list: its code (86), region locale ("CN"), name in the loaded
 * language and the pinyin (or English name) it is sorted by. The list comes from the country-code
 * file, an array of {code, locale, en, zh, pinyin}.
 */
public class Country implements PyEntity {
    private static final ArrayList<Country> countries = new ArrayList<>();

    public int code;
    public String name;
    public String locale;
    public String pinyin;
    /** Where the row sits in its letter group, an or of ItemPosition values. */
    public int itemPosition;

    public Country(int code, String name, String locale, String pinyin) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        this.pinyin = pinyin;
    }

    public enum ItemPosition {
        Top(1), Middle(1 << 1), Bottom(1 << 2);

        public final int value;

        ItemPosition(int value) {
            this.value = value;
        }
    }

    /**
     * Replaces the list with the countries of json, named in language; Chinese names sort by their
     * pinyin. An empty json leaves the list empty.
     */
    public static void load(Context context, Language language, String json) throws JSONException {
        ArrayList<Country> loaded = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String name = o.optString(language.key, o.optString("en"));
                String pinyin = language == Language.SIMPLIFIED_CHINESE ? o.optString("pinyin", name) : name;
                loaded.add(new Country(o.getInt("code"), name, o.optString("locale"), pinyin));
            }
        }
        synchronized (countries) {
            countries.clear();
            countries.addAll(loaded);
        }
    }

    /** A copy of the loaded list. */
    public static ArrayList<Country> getAll() {
        synchronized (countries) {
            return new ArrayList<>(countries);
        }
    }

    /** The country toJson wrote, or null when json is not one. */
    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.getString("name"), o.optString("locale"), o.optString("pinyin"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("locale", locale)
                    .put("pinyin", pinyin).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }
}
