/*
 * greenDAO gets the column text for an FXRgbFadeInJson from convertToDatabaseValue and rebuilds
 * the object through convertToEntityProperty, with a fresh Gson each time.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXRgbFadeInJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXRgbFadeInJson as Gson JSON text in the greenDAO tables.
 */
public class FXRgbFadeInJsonConvert implements PropertyConverter<FXRgbFadeInJson, String> {

    @Override
    public FXRgbFadeInJson convertToEntityProperty(String databaseValue) {
        // A null column returns null.
        return new Gson().fromJson(databaseValue, FXRgbFadeInJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbFadeInJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
