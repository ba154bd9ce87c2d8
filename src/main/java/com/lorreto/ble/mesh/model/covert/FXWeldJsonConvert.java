/*
 * An FXWeldJson is serialised to JSON text when greenDAO saves the row and parsed back when the
 * row loads, using a fresh Gson each call.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXWeldJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXWeldJson as Gson JSON text in the greenDAO tables.
 */
public class FXWeldJsonConvert implements PropertyConverter<FXWeldJson, String> {

    @Override
    public FXWeldJson convertToEntityProperty(String databaseValue) {
        // Null text returns null.
        return new Gson().fromJson(databaseValue, FXWeldJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXWeldJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
