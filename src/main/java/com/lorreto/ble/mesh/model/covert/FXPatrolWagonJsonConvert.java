/*
 * The patrol setting's mode, color and speed are written as one JSON object on save and rebuilt
 * from it on load, each call with its own Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXPatrolWagonJson as Gson JSON text in the greenDAO tables.
 */
public class FXPatrolWagonJsonConvert implements PropertyConverter<FXPatrolWagonJson, String> {

    @Override
    public FXPatrolWagonJson convertToEntityProperty(String databaseValue) {
        // Null text returns null.
        return new Gson().fromJson(databaseValue, FXPatrolWagonJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPatrolWagonJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
