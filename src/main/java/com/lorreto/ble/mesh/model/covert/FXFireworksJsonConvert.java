/*
 * The fireworks setting's speed and ember travel as one JSON object, written on greenDAO save and
 * parsed on load by a fresh Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXFireworksJson as Gson JSON text in the greenDAO tables.
 */
public class FXFireworksJsonConvert implements PropertyConverter<FXFireworksJson, String> {

    @Override
    public FXFireworksJson convertToEntityProperty(String databaseValue) {
        // Missing keys keep the default 50.
        return new Gson().fromJson(databaseValue, FXFireworksJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXFireworksJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
