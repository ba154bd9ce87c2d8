/*
 * Saving serialises the XyModel with a fresh Gson into the column text, and loading parses that
 * text into a new XyModel.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.XyModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a XyModel as Gson JSON text in the greenDAO tables.
 */
public class XyModelConvert implements PropertyConverter<XyModel, String> {

    @Override
    public XyModel convertToEntityProperty(String databaseValue) {
        // Null text gives null; malformed text throws JsonSyntaxException.
        return new Gson().fromJson(databaseValue, XyModel.class);
    }

    @Override
    public String convertToDatabaseValue(XyModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
