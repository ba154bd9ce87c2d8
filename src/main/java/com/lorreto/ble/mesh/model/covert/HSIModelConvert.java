/*
 * Saving writes hue, sat and colorCards as JSON with a new Gson, and loading parses them back.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a HSIModel as Gson JSON text in the greenDAO tables.
 */
public class HSIModelConvert implements PropertyConverter<HSIModel, String> {

    @Override
    public HSIModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, HSIModel.class);
    }

    @Override
    public String convertToDatabaseValue(HSIModel entityProperty) {
        // isSelected is transient, so Gson leaves it out and it reads back false.
        return new Gson().toJson(entityProperty);
    }
}
