/*
 * greenDAO calls convertToDatabaseValue to store an FXPixelCandleJson as text and
 * convertToEntityProperty to rebuild it when the row loads; no Gson is reused.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXPixelCandleJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXPixelCandleJson as Gson JSON text in the greenDAO tables.
 */
public class FXPixelCandleJsonConvert implements PropertyConverter<FXPixelCandleJson, String> {

    @Override
    public FXPixelCandleJson convertToEntityProperty(String databaseValue) {
        // A null column yields a null object.
        return new Gson().fromJson(databaseValue, FXPixelCandleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPixelCandleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
