/*
 * Maps an FXFireworksJson property to a Gson JSON string for ObjectBox and back, creating a new
 * Gson instance for each conversion.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXFireworksJsonConvert implements PropertyConverter<FXFireworksJson, String> {
    @Override
    public FXFireworksJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXFireworksJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFireworksJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
