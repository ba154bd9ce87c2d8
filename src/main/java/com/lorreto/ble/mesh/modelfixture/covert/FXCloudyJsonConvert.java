/*
 * Serializes an FXCloudyJson property to a JSON string for ObjectBox and deserializes it when the
 * entity is read, both through Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXCloudyJsonConvert implements PropertyConverter<FXCloudyJson, String> {
    @Override
    public FXCloudyJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXCloudyJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXCloudyJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
