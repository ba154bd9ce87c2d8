/*
 * Stores an FXPixelFireJson, with its toneMode and speed, in ObjectBox as a JSON string through
 * Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXPixelFireJsonConvert implements PropertyConverter<FXPixelFireJson, String> {
    @Override
    public FXPixelFireJson convertToEntityProperty(String databaseValue) {
        // Gson runs the no-arg constructor first, so a stored string that lacks speed yields speed
        // 50.
        return new Gson().fromJson(databaseValue,FXPixelFireJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPixelFireJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
