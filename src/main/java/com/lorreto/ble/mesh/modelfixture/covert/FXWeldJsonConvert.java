/*
 * Serialises an FXWeldJson to JSON text for its ObjectBox column and deserialises it on load, with
 * a new Gson for each direction.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXWeldJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXWeldJsonConvert implements PropertyConverter<FXWeldJson, String> {

    @Override
    public FXWeldJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXWeldJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXWeldJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
