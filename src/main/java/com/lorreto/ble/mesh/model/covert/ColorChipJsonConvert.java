/*
 * greenDAO hands the column text to convertToEntityProperty on load and the object to
 * convertToDatabaseValue on save; no Gson instance is kept between calls.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.ColorChipJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a ColorChipJson as Gson JSON text in the greenDAO tables.
 */
public class ColorChipJsonConvert implements PropertyConverter<ColorChipJson, String> {

    @Override
    public ColorChipJson convertToEntityProperty(String databaseValue) {
        // Text that is not valid JSON makes Gson throw.
        return new Gson().fromJson(databaseValue, ColorChipJson.class);
    }

    @Override
    public String convertToDatabaseValue(ColorChipJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
