/*
 * The whole flash setting (option, temp, hue, colour, speed, mode and trigger) is saved as one
 * JSON object and parsed back on load.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXFlashJson as Gson JSON text in the greenDAO tables.
 */
public class FXFlashJsonConvert implements PropertyConverter<FXFlashJson, String> {

    @Override
    public FXFlashJson convertToEntityProperty(String databaseValue) {
        // Absent keys keep their defaults, for example hue 180.
        return new Gson().fromJson(databaseValue, FXFlashJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFlashJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
