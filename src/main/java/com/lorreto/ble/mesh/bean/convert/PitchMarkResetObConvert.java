/*
 * Lets ObjectBox keep a PitchAxisBean.MarkResetDTO in a String column as Gson JSON, converting in
 * both directions.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.PitchAxisBean;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class PitchMarkResetObConvert implements PropertyConverter<PitchAxisBean.MarkResetDTO,String> {

    @Override
    public PitchAxisBean.MarkResetDTO convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,PitchAxisBean.MarkResetDTO.class);
    }

    @Override
    public String convertToDatabaseValue(PitchAxisBean.MarkResetDTO entityProperty) {
        // Produces the JSON text that convertToEntityProperty parses back into a MarkResetDTO when
        // the entity is read.
        return new Gson().toJson(entityProperty);
    }
}
