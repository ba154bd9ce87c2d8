/*
 * Stores an FXFireJson property in ObjectBox as a JSON string produced by Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXFireJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXFireJsonConvert implements PropertyConverter<FXFireJson, String> {

    @Override
    public FXFireJson convertToEntityProperty(String databaseValue) {
        // Malformed stored text makes Gson throw JsonSyntaxException instead of returning an
        // object.
        return new Gson().fromJson(databaseValue,FXFireJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFireJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
