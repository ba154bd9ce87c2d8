/*
 * Stores an FXRgbCycleJson entity property in ObjectBox as a JSON string: Gson writes it on save
 * and reads it back into the class on load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXRgbCycleJsonConvert implements PropertyConverter<FXRgbCycleJson, String> {

    @Override
    public FXRgbCycleJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXRgbCycleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbCycleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
