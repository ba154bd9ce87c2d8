/*
 * greenDAO passes each FXBombJson through convertToDatabaseValue when saving and the stored text
 * through convertToEntityProperty when loading, with a new Gson each time.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.FXBombJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a FXBombJson as Gson JSON text in the greenDAO tables.
 */
public class FXBombJsonConvert implements PropertyConverter<FXBombJson, String> {

    @Override
    public FXBombJson convertToEntityProperty(String databaseValue) {
        // A null column gives null.
        return new Gson().fromJson(databaseValue, FXBombJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXBombJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
