/*
 * Each save serialises the FXPixelFireJson with a fresh Gson, and each load parses the column back
 * into a new instance.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXPixelFireJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXPixelFireJson as Gson JSON text in the greenDAO tables.
 */
public class FXPixelFireJsonConvert implements PropertyConverter<FXPixelFireJson, String> {

    @Override
    public FXPixelFireJson convertToEntityProperty(String databaseValue) {
        // Null text gives null; malformed text throws JsonSyntaxException.
        return new Gson().fromJson(databaseValue, FXPixelFireJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPixelFireJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
