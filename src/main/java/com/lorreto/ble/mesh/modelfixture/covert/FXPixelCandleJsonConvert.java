/*
 * Keeps an FXPixelCandleJson property in ObjectBox as a Gson JSON string and parses it back into a
 * new object when the entity loads.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXPixelCandleJsonConvert implements PropertyConverter<FXPixelCandleJson, String> {
    @Override
    public FXPixelCandleJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXPixelCandleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPixelCandleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
