/*
 * Lets ObjectBox persist the LightReductionEvDTO part of SoftLightBean as one JSON text column;
 * each call builds a fresh Gson, so no state is shared.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.SoftLightBean;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class SoftLightReductionEvObConvert implements PropertyConverter<SoftLightBean.LightReductionEvDTO, String> {
    @Override
    public SoftLightBean.LightReductionEvDTO convertToEntityProperty(String s) {
        return new Gson().fromJson(s, SoftLightBean.LightReductionEvDTO.class);
    }

    @Override
    public String convertToDatabaseValue(SoftLightBean.LightReductionEvDTO lightReductionEvDTO) {
        // A null object is written as the text null.
        return new Gson().toJson(lightReductionEvDTO);
    }
}
