/*
 * Lets ObjectBox persist the haze part of SoftLightBean as one JSON string column, converting with
 * Gson in both directions.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.SoftLightBean;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class SoftHazeObConvert implements PropertyConverter<SoftLightBean.HazeDTO, String> {
    @Override
    public SoftLightBean.HazeDTO convertToEntityProperty(String s) {
        // A null column value gives back a null haze object, as Gson returns null for null input.
        return new Gson().fromJson(s, SoftLightBean.HazeDTO.class);
    }

    @Override
    public String convertToDatabaseValue(SoftLightBean.HazeDTO hazeDTO) {
        return new Gson().toJson(hazeDTO);
    }
}
