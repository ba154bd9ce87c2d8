/*
 * Serializes a CctSliceJson property to JSON text for its ObjectBox column and deserializes it on
 * read.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.CctSliceJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class CctSliceJsonConvert implements PropertyConverter<CctSliceJson, String> {
    @Override
    public CctSliceJson convertToEntityProperty(String databaseValue) {
        // Each load builds a separate object; nothing is cached between calls.
        return new Gson().fromJson(databaseValue,CctSliceJson.class);
    }

    @Override
    public String convertToDatabaseValue(CctSliceJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
