/*
 * Converts an FXTelevisionJson entity property into a JSON string for ObjectBox, and parses that
 * string back with Gson when the entity loads.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXTelevisionJsonConvert implements PropertyConverter<FXTelevisionJson, String> {

    @Override
    public FXTelevisionJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXTelevisionJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXTelevisionJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
