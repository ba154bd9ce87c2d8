/*
 * Saving writes the FXRgbFlowJson as JSON text through a new Gson, and loading parses the stored
 * text back into a new FXRgbFlowJson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXRgbFlowJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXRgbFlowJson as Gson JSON text in the greenDAO tables.
 */
public class FXRgbFlowJsonConvert implements PropertyConverter<FXRgbFlowJson, String> {

    @Override
    public FXRgbFlowJson convertToEntityProperty(String databaseValue) {
        // Malformed column text makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(databaseValue, FXRgbFlowJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbFlowJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
