/*
 * Stores an XyModel in ObjectBox as JSON text through Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.XyModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class XyModelConvert implements PropertyConverter<XyModel, String> {

    /**
     * Gson starts from the no-argument constructor, so a missing x or y stays at 3127 or 3290.
     */
    @Override
    public XyModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,XyModel.class);
    }

    @Override
    public String convertToDatabaseValue(XyModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
