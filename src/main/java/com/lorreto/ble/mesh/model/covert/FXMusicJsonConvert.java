/*
 * greenDAO round-trips each FXMusicJson column through JSON: convertToDatabaseValue serialises it
 * on save and convertToEntityProperty parses it on load, with one Gson per call.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXMusicJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXMusicJson as Gson JSON text in the greenDAO tables.
 */
public class FXMusicJsonConvert implements PropertyConverter<FXMusicJson, String> {

    @Override
    public FXMusicJson convertToEntityProperty(String databaseValue) {
        // Malformed column text makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(databaseValue, FXMusicJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXMusicJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
