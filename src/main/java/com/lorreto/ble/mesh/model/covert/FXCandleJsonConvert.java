/*
 * greenDAO calls convertToDatabaseValue on save and convertToEntityProperty on load, each with a
 * new Gson, for the speed-only candle setting.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXCandleJson as Gson JSON text in the greenDAO tables.
 */
public class FXCandleJsonConvert implements PropertyConverter<FXCandleJson, String> {

    @Override
    public FXCandleJson convertToEntityProperty(String databaseValue) {
        // A missing speed key keeps the constructor default of 50.
        return new Gson().fromJson(databaseValue, FXCandleJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXCandleJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
