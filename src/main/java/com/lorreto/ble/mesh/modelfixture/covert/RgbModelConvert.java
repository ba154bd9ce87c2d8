/*
 * Keeps every RgbModel channel and its type in one JSON text column of ObjectBox, written and read
 * by Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class RgbModelConvert implements PropertyConverter<RgbModel, String> {

    @Override
    public RgbModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,RgbModel.class);
    }

    @Override
    public String convertToDatabaseValue(RgbModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
