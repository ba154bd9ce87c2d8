/*
 * Each write goes through convertToDatabaseValue and each read through convertToEntityProperty,
 * with a new Gson per call and no shared state.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.CctModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a CctModel as Gson JSON text in the greenDAO tables.
 */
public class CctModelConvert implements PropertyConverter<CctModel, String> {

    @Override
    public CctModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, CctModel.class);
    }

    @Override
    public String convertToDatabaseValue(CctModel entityProperty) {
        // A null property becomes the text null.
        return new Gson().toJson(entityProperty);
    }
}
