/*
 * convertToDatabaseValue turns an FXRgbChaseJson into column text on save, and
 * convertToEntityProperty rebuilds it on load; each call makes its own Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXRgbChaseJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXRgbChaseJson as Gson JSON text in the greenDAO tables.
 */
public class FXRgbChaseJsonConvert implements PropertyConverter<FXRgbChaseJson, String> {

    @Override
    public FXRgbChaseJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, FXRgbChaseJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbChaseJson entityProperty) {
        // A null property is stored as the text null.
        return new Gson().toJson(entityProperty);
    }
}
