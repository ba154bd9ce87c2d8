/*
 * Keeps a ColorChipJson property in ObjectBox as a JSON string, converted by a fresh Gson instance
 * in each direction.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.ColorChipJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class ColorChipJsonConvert implements PropertyConverter<ColorChipJson, String> {

    @Override
    public ColorChipJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,ColorChipJson.class);
    }

    @Override
    public String convertToDatabaseValue(ColorChipJson entityProperty) {
        // Gson writes the object's fields as JSON keys.
        return new Gson().toJson(entityProperty);
    }
}
