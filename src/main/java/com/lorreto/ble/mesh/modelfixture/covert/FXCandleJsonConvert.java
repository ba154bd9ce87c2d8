/*
 * Keeps an FXCandleJson property in ObjectBox as JSON text, encoded and decoded by Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXCandleJsonConvert implements PropertyConverter<FXCandleJson, String> {
    @Override
    public FXCandleJson convertToEntityProperty(String databaseValue) {
        // Returns a newly built object on every load, and a null column yields null.
        return new Gson().fromJson(databaseValue,FXCandleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXCandleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
