/*
 * Lets ObjectBox persist a PitchAxisSmoothnessDTO as a Gson JSON string and restore the object
 * from that string on read.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.PitchAxisSmoothnessDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 运动模式的 俯仰和轴平滑 数据库转换器
 * <p>
 */
public class PitchAxisSmoothnessObConvert implements PropertyConverter<PitchAxisSmoothnessDTO, String> {
    /**
     * JSON keys that are missing from the stored text leave the matching fields unset instead of
     * causing a failure.
     */
    @Override
    public PitchAxisSmoothnessDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, PitchAxisSmoothnessDTO.class);
    }

    @Override
    public String convertToDatabaseValue(PitchAxisSmoothnessDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
