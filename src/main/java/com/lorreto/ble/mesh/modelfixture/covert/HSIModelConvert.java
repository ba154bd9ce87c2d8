/*
 * Stores an HSIModel, colour cards included, as one JSON string in ObjectBox through Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class HSIModelConvert implements PropertyConverter<HSIModel, String> {

    /**
     * isSelected is transient, so Gson neither writes nor reads it, and a loaded model starts with
     * it false.
     */
    @Override
    public HSIModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,HSIModel.class);
    }

    @Override
    public String convertToDatabaseValue(HSIModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
