/*
 * The party setting's speed and sat are kept as JSON text, converted by a new Gson on every
 * greenDAO save and load.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXPartyJson as Gson JSON text in the greenDAO tables.
 */
public class FXPartyJsonConvert implements PropertyConverter<FXPartyJson, String> {

    @Override
    public FXPartyJson convertToEntityProperty(String databaseValue) {
        // Missing keys keep their defaults: speed 50, sat 100.
        return new Gson().fromJson(databaseValue, FXPartyJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPartyJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
