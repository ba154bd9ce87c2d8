/*
 * greenDAO calls convertToDatabaseValue on each write and convertToEntityProperty on each read;
 * both build a fresh Gson, so the converter keeps no state between calls.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.Brightness;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a Brightness as Gson JSON text in the greenDAO tables.
 */
public class BrightnessConvert implements PropertyConverter<Brightness, String> {

    @Override
    public Brightness convertToEntityProperty(String databaseValue) {
        // A null column reads back as null.
        return new Gson().fromJson(databaseValue, Brightness.class);
    }

    @Override
    public String convertToDatabaseValue(Brightness entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
