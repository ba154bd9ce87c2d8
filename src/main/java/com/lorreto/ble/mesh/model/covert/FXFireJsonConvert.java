/*
 * On save greenDAO asks convertToDatabaseValue for the column text, and on load
 * convertToEntityProperty rebuilds an FXFireJson from it; a new Gson serves each call.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXFireJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXFireJson as Gson JSON text in the greenDAO tables.
 */
public class FXFireJsonConvert implements PropertyConverter<FXFireJson, String> {

    @Override
    public FXFireJson convertToEntityProperty(String databaseValue) {
        // Null text returns null.
        return new Gson().fromJson(databaseValue, FXFireJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFireJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
