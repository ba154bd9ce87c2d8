/*
 * Stores an FXRgbChaseJson, including its ColorBlock list, in ObjectBox as one Gson JSON string.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXRgbChaseJsonConvert implements PropertyConverter<FXRgbChaseJson, String> {
    @Override
    public FXRgbChaseJson convertToEntityProperty(String databaseValue) {
        // Keys missing from the text keep their defaults, so a string without sat gives sat 100.
        return new Gson().fromJson(databaseValue,FXRgbChaseJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbChaseJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
