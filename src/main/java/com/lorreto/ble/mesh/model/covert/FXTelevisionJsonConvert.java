/*
 * greenDAO keeps each FXTelevisionJson as JSON text: convertToDatabaseValue writes it on save and
 * convertToEntityProperty reads it on load, with one new Gson per call.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXTelevisionJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXTelevisionJson as Gson JSON text in the greenDAO tables.
 */
public class FXTelevisionJsonConvert implements PropertyConverter<FXTelevisionJson, String> {

    @Override
    public FXTelevisionJson convertToEntityProperty(String databaseValue) {
        // A null column yields null.
        return new Gson().fromJson(databaseValue, FXTelevisionJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXTelevisionJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
