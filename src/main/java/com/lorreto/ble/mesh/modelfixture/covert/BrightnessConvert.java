/*
 * Converts a Brightness property to a JSON string for its ObjectBox column and back, creating a
 * new Gson instance on each call.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class BrightnessConvert implements PropertyConverter<Brightness, String> {
    @Override
    public Brightness convertToEntityProperty(String databaseValue) {
        // A null column value returns null.
        return new Gson().fromJson(databaseValue,Brightness.class);
    }

    @Override
    public String convertToDatabaseValue(Brightness entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
