/*
 * convertToDatabaseValue serialises each FXSosJson for greenDAO on save, and
 * convertToEntityProperty parses it back on load; each call builds its own Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXSosJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXSosJson as Gson JSON text in the greenDAO tables.
 */
public class FXSosJsonConvert implements PropertyConverter<FXSosJson, String> {

    @Override
    public FXSosJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, FXSosJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXSosJson entityProperty) {
        // A null property becomes the text null.
        return new Gson().toJson(entityProperty);
    }
}
