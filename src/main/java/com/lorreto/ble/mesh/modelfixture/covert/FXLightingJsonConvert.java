/*
 * Converts an FXLightingJson property to and from the JSON string ObjectBox stores, with Gson
 * doing both steps.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXLightingJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXLightingJsonConvert implements PropertyConverter<FXLightingJson, String> {
    @Override
    public FXLightingJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXLightingJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXLightingJson entityProperty) {
        // The output lists the object's fields as JSON keys.
        return new Gson().toJson(entityProperty);
    }
}
