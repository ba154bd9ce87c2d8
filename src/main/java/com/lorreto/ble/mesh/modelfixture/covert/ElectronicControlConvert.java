/*
 * Maps an ElectronicControlJson property to a JSON string and back for ObjectBox, using a new Gson
 * instance in both directions, so the column holds the whole object as text.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class ElectronicControlConvert implements PropertyConverter<ElectronicControlJson, String> {
    @Override
    public ElectronicControlJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,ElectronicControlJson.class);
    }

    @Override
    public String convertToDatabaseValue(ElectronicControlJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
