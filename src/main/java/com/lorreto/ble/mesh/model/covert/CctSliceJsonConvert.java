/*
 * The value round-trips through Gson reflection: fields become JSON keys on write and are set back
 * from the same keys on read.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.CctSliceJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a CctSliceJson as Gson JSON text in the greenDAO tables.
 */
public class CctSliceJsonConvert implements PropertyConverter<CctSliceJson, String> {

    @Override
    public CctSliceJson convertToEntityProperty(String databaseValue) {
        // Null column text gives a null object.
        return new Gson().fromJson(databaseValue, CctSliceJson.class);
    }

    @Override
    public String convertToDatabaseValue(CctSliceJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
