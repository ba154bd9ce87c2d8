/*
 * Keeps an FXFlashJson property in ObjectBox as JSON text: Gson writes it on save and reads it
 * back on load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXFlashJsonConvert implements PropertyConverter<FXFlashJson, String> {
    @Override
    public FXFlashJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXFlashJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFlashJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
