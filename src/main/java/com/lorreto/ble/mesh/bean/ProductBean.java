package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;

import java.util.List;

/**
 * Reply of the product list, in the older table's form.
 */
public class ProductBean extends NodataBean {
    private List<LightDeviceBean> data;

    public List<LightDeviceBean> getData() {
        return data;
    }
}
