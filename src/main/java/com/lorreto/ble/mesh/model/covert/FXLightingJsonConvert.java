/*
 * convertToDatabaseValue produces the column text from an FXLightingJson on save, and
 * convertToEntityProperty parses it back on load.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXLightingJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXLightingJson as Gson JSON text in the greenDAO tables.
 */
public class FXLightingJsonConvert implements PropertyConverter<FXLightingJson, String> {

    @Override
    public FXLightingJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, FXLightingJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXLightingJson entityProperty) {
        // A null property becomes the text null, which reads back as null.
        return new Gson().toJson(entityProperty);
    }
}
