/*
 * The neon cycle setting's speed and sat are kept as one JSON object, written on greenDAO save and
 * parsed on load.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXRgbCycleJson as Gson JSON text in the greenDAO tables.
 */
public class FXRgbCycleJsonConvert implements PropertyConverter<FXRgbCycleJson, String> {

    @Override
    public FXRgbCycleJson convertToEntityProperty(String databaseValue) {
        // Absent keys keep their defaults: speed 50, sat 100.
        return new Gson().fromJson(databaseValue, FXRgbCycleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXRgbCycleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
