package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.light.greendao.bean.ColorChipBean;

import java.util.List;

/**
 * Reply of the colour-chip list, in the older table's form; also the form of the bundled
 * colorchips.json.
 */
public class ColorChipsV3Bean extends NodataBean {
    private List<ColorChipBean> data;

    public List<ColorChipBean> getData() {
        return data;
    }
}
