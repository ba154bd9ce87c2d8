/*
 * Gson turns an FXRgbFlowJson into the JSON string that ObjectBox stores, and turns the stored
 * string back into an FXRgbFlowJson when the entity is read.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXRgbFlowJsonConvert implements PropertyConverter<FXRgbFlowJson, String> {

    @Override
    public FXRgbFlowJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXRgbFlowJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbFlowJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
