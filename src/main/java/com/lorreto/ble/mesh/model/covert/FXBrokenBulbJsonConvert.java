/*
 * Saving turns the FXBrokenBulbJson into JSON text with a fresh Gson, and loading parses that text
 * back into the same class.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXBrokenBulbJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXBrokenBulbJson as Gson JSON text in the greenDAO tables.
 */
public class FXBrokenBulbJsonConvert implements PropertyConverter<FXBrokenBulbJson, String> {

    @Override
    public FXBrokenBulbJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, FXBrokenBulbJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXBrokenBulbJson entityProperty) {
        // A null property is stored as the text null.
        return new Gson().toJson(entityProperty);
    }
}
