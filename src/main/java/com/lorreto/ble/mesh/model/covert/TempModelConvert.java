/*
 * greenDAO stores each TempModel as JSON text through convertToDatabaseValue and reads it back
 * through convertToEntityProperty, creating a Gson per call.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.TempModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a TempModel as Gson JSON text in the greenDAO tables.
 */
public class TempModelConvert implements PropertyConverter<TempModel, String> {

    @Override
    public TempModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, TempModel.class);
    }

    @Override
    public String convertToDatabaseValue(TempModel entityProperty) {
        // A null property is written as the text null.
        return new Gson().toJson(entityProperty);
    }
}
