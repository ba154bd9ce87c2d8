/*
 * Maps an FXRgbFadeInJson property to and from a JSON text column for ObjectBox, using Gson in
 * both directions.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXRgbFadeInJsonConvert implements PropertyConverter<FXRgbFadeInJson, String> {

    /**
     * Each conversion builds its own Gson, so no parser state is shared between rows.
     */
    @Override
    public FXRgbFadeInJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXRgbFadeInJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbFadeInJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
