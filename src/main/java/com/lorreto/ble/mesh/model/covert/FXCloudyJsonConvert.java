/*
 * The cloudy effect's speed and lightDark are stored as JSON text, converted on each greenDAO save
 * and load with a new Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXCloudyJson as Gson JSON text in the greenDAO tables.
 */
public class FXCloudyJsonConvert implements PropertyConverter<FXCloudyJson, String> {

    @Override
    public FXCloudyJson convertToEntityProperty(String databaseValue) {
        // Keys absent from the text keep their defaults of 50.
        return new Gson().fromJson(databaseValue, FXCloudyJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXCloudyJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
