package com.sahooz.library.countrypicker;

/** Receives the country a picker row was tapped for. */
public interface PickCountryCallback {
    void onPick(Country country);
}
